/*
 * Renders skin rows through BaseQuickAdapter's convert callback and skips any null item. For each
 * row it logs and loads the skin image and writes the exchanged count and the card requirement
 * texts. It always sets the open-box button background and attaches a click handler that passes
 * the item's card counts, id, image and title to the ComplexListerner. One lastClickTime on the
 * adapter throttles clicks from all rows together.
 */
package ahd.com.azs.adpters;

import ahd.com.azs.R;
import ahd.com.azs.models.ShowSkinBean;
import ahd.com.azs.utils.LogsUtil;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SkinCardAdapter extends BaseQuickAdapter<ShowSkinBean.DataBean> {
    List<ShowSkinBean.DataBean> skins;
    private ComplexListerner listener;
    private long lastClickTime = 0;
    String tag = "SkinCardAdapter";

    public SkinCardAdapter(List<ShowSkinBean.DataBean> list) {
        super(R.layout.item_get_skin, list);
        this.skins = list;
    }

    public void setSkins(List<ShowSkinBean.DataBean> skins) {
        this.skins = skins;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShowSkinBean.DataBean item) {

        // A null item rewrites nothing, so a recycled row keeps the views it showed before.
        if (item != null) {
            LogsUtil.log(tag,item.getImg());
            ImageView skinImage = helper.getView(R.id.get_skin_iv);
            // The URL is a fixed host prefix plus item.getImg(); a placeholder shows while loading
            // and a no-network drawable on failure.
            Glide.with(mContext)
                    .load("http://images.example/" + item.getImg())
                    .placeholder(R.drawable.skin_loading)
                    .error(R.drawable.skin_no_net)
                    .into(skinImage);

            TextView needCardView = helper.getView(R.id.need_card_number);
            TextView haveCardView = helper.getView(R.id.have_card_number);
            TextView rewardView = helper.getView(R.id.get_skin_reward);
            TextView amountView = helper.getView(R.id.item_skin_amount);
            int cardNum = item.getCard_num();          //需要卡数量
            int userCardNum = item.getUser_card_num(); //用户拥有的卡数量

//        设置获得皮膚兑换次数
            amountView.setText("已兑换:" + item.getAmount());

//        这里设置需要兑换的卡
            if (item.getType() == 0) {
                // Types 0, 1 and 2 select among three card labels; any other type leaves both
                // views with their existing text.
                needCardView.setText("需要铜苹果x" + cardNum);
                haveCardView.setText("x" + userCardNum);
            } else if (item.getType() == 1) {
                needCardView.setText("需要银苹果x" + cardNum);
                haveCardView.setText("x" + userCardNum);
            } else if (item.getType() == 2) {
                needCardView.setText("需要金苹果x" + cardNum);
                haveCardView.setText("x" + userCardNum);
            }

//        不管有多少张卡 都显示开出
            rewardView.setBackgroundResource(R.drawable.answer_open_box);


            // The handler runs for any row whatever its card counts, gated only by canClick; the
            // listener must be set before a click.
            rewardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (canClick()) {
                        listener.onRewardClick(item.getCard_num(), item.getUser_card_num(), item.getId(), item.getImg(), item.getTitle());
                    }
                }
            });
        }
    }

    public boolean canClick() {
        long currentTimeMillis = System.currentTimeMillis();
        // Passes only when more than 1000 ms have passed since the last accepted click, then
        // records the time, while a refused click leaves the mark alone. Example: accepted at
        // 2000, refused at 2900, accepted at 3001.
        if ((currentTimeMillis - lastClickTime) > 1000) {
            lastClickTime = System.currentTimeMillis();
            return true;
        } else {

            return false;
        }
    }

    public void setListener(ComplexListerner listener) {
        this.listener = listener;
    }

    public interface ComplexListerner {
        void onRewardClick(int cardNum, int userCardNum, int skinId, String img, String title);
    }
}
