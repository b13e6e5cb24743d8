/*
 * Full-screen popup listing three reward kinds (goods, game and point), each a layout with a text.
 * initViews binds the six views during the base constructor. The constructor body then registers a
 * dismiss listener that restores host alpha to 1 and makes a tap on the content dismiss the
 * window. No ad is involved, and show() adds nothing to the base display.
 */
package ahd.com.azs.utils.pop;

import ahd.com.azs.R;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

public class SkinRewardPopupWindow extends BasePopupWindow {
    public TextView goodsCorText;
    public LinearLayout goodsLayout;

    public TextView gameCorText;
    public LinearLayout gameLayout;

    public TextView pointCorText;
    public LinearLayout pointLayout;

    private String tag = "SkinRewardPopupWindow";
    public Activity ownerActivity;

    public SkinRewardPopupWindow(final Activity activity) {
        super(activity);
        this.ownerActivity = activity;
        setOnDismissListener(new PopupWindow.OnDismissListener(){

            @Override
            public void onDismiss(){
                setWindowAlpha(activity, 1f);
            }
        });

        // Child views that handle their own clicks keep those taps from reaching this listener;
        // any other tap on the full-screen content closes the popup.
        contentView.setOnClickListener(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View v) {
                                               dismiss();
                                           }
                                       }
        );

    }

    @Override
    public void initViews(Activity activity) {
        goodsCorText = contentView.findViewById(R.id.skin_goods_cor);
        goodsLayout = contentView.findViewById(R.id.skin_ll_goods);

        gameCorText = contentView.findViewById(R.id.skin_game_cor);
        gameLayout = contentView.findViewById(R.id.skin_ll_game);

        pointCorText = contentView.findViewById(R.id.skin_point_cor);
        pointLayout = contentView.findViewById(R.id.skin_ll_point);

    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_skin_kind;
    }
}
