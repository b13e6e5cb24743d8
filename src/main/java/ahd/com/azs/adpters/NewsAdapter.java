/*
 * Renders skin exchange rows through BaseQuickAdapter, which calls convert for each item with a
 * reusable row helper. convert loads the skin image with Glide and writes the exchanged count and
 * the card requirement texts. It then picks the button background from the card counts and sets a
 * click handler that reports the item to the ComplexListerner. All rows share one lastClickTime,
 * so canClick throttles clicks across the whole list, not per row.
 */
package ahd.com.azs.adpters;

import ahd.com.azs.R;
import ahd.com.azs.models.ShowSkinBean;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class NewsAdapter extends BaseQuickAdapter<ShowSkinBean.DataBean> {

    private ComplexListerner listener;
    private long lastClickTime = 0;

    public NewsAdapter(List<ShowSkinBean.DataBean> list) {
        super(R.layout.item_get_skin, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShowSkinBean.DataBean item) {

        ImageView skinImage = helper.getView(R.id.get_skin_iv);
        // The URL is a fixed host prefix plus item.getImg(); a loading drawable shows until the
        // image arrives, and a no-network drawable shows if loading fails.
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
            // Types 0, 1 and 2 pick among three card labels; any other type leaves both views with
            // whatever text they already hold.
            needCardView.setText("需要铜苹果x" + cardNum);
            haveCardView.setText("x" + userCardNum);
        } else if (item.getType() == 1) {
            needCardView.setText("需要银苹果x" + cardNum);
            haveCardView.setText("x" + userCardNum);
        } else if (item.getType() == 2) {
            needCardView.setText("需要金苹果x" + cardNum);
            haveCardView.setText("x" + userCardNum);
        }

//        控制按钮显示
        if (userCardNum > 0 && userCardNum >= cardNum){
            // The open-box background needs at least one card and at least cardNum cards: with
            // cardNum 3, owning 3 qualifies and owning 2 does not; owning 0 never qualifies, even
            // when cardNum is 0.
            rewardView.setBackgroundResource(R.drawable.answer_open_box);
        }else {
            rewardView.setBackgroundResource(R.drawable.answer_open_time);
        }

        rewardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canClick()) {
                    // Counts are read from this row's item at click time; setListener must have
                    // been called before any click reaches here.
                    listener.onRewardClick(item.getCard_num(), item.getUser_card_num(), item.getId(), item.getImg(), item.getTitle());
                }
            }
        });


    }

    public boolean canClick() {
        long currentTimeMillis = System.currentTimeMillis();
        // Only a gap over 1000 ms passes, and only then is the time recorded: after a click
        // accepted at 5000, one at 5800 is refused and leaves the mark at 5000, so one at 6001
        // passes.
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
