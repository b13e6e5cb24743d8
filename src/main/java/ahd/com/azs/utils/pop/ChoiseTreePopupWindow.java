/*
 * Full-screen popup showing three icons and a native express ad banner, closed by tapping anywhere
 * on its content. initViews binds the icons and builds the ad around the banner container during
 * the base constructor. show() displays the window and then requests an ad, and closePopup()
 * dismisses the window before destroying that ad. Any dismissal runs the listener that puts the
 * host window alpha back to 1.
 */
package ahd.com.azs.utils.pop;

import ahd.com.azs.R;
import ahd.com.lock.config.CSJNativeExpressAd;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

public class ChoiseTreePopupWindow extends BasePopupWindow {

    public ImageView gameIcon;
    public ImageView goodsIcon;
    public ImageView pointIcon;
    RelativeLayout rootLayout;
    FrameLayout bannerContainer;
    CSJNativeExpressAd nativeAd;
    public Activity ownerActivity;

    public ChoiseTreePopupWindow(final Activity activity) {
        super(activity);
        this.ownerActivity = activity;

        // Without this the host activity would keep the 0.2 alpha set when the window was shown.
        setOnDismissListener(new PopupWindow.OnDismissListener(){

            @Override
            public void onDismiss(){
                setWindowAlpha(activity, 1f);
            }
        });

        // Goes through closePopup so the ad is destroyed with the window; child views that handle
        // their own clicks keep those taps from reaching this listener.
        contentView.setOnClickListener(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View v) {
                                               closePopup();
                                           }
                                       }
        );
    }

    @Override
    public void initViews(Activity activity) {
        gameIcon = contentView.findViewById(R.id.tree_my_game_id);
        goodsIcon = contentView.findViewById(R.id.tree_my_goods_id);
        pointIcon = contentView.findViewById(R.id.tree_my_point_id);
        //广告
        bannerContainer = contentView.findViewById(R.id.banner_container);

        nativeAd =  new CSJNativeExpressAd(bannerContainer,activity);
    }

    @Override
    public void show() {
        super.show();

        // Runs on every show() call, even when the base call found the window already showing.
        nativeAd.loadAd("YOUR_AD_SLOT_ID");
    }

    @Override
    public void closePopup() {
        super.closePopup();

        if(nativeAd!=null){
            nativeAd.destroy();
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_smalltree;
    }
}
