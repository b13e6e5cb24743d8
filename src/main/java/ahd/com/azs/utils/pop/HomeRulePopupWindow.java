/*
 * Full-screen popup showing a rules image above a native express ad banner, closed by tapping its
 * content. The base constructor runs initViews, which binds the image and creates the ad. show()
 * displays the window and requests an ad, and closePopup() dismisses the window and then destroys
 * the ad.
 */
package ahd.com.azs.utils.pop;

import ahd.com.azs.R;
import ahd.com.lock.config.CSJNativeExpressAd;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

public class HomeRulePopupWindow extends BasePopupWindow {
    public ImageView ruleImage;
    private String tag = "HomeFactoryPopupWindow";
    FrameLayout bannerContainer;
    CSJNativeExpressAd nativeAd;
    public Activity ownerActivity;

    public HomeRulePopupWindow(final Activity activity) {
        super(activity);
        this.ownerActivity = activity;

        setOnDismissListener(new PopupWindow.OnDismissListener(){

            @Override
            public void onDismiss(){
                setWindowAlpha(activity, 1f);
            }
        });

        // Calls dismiss() directly rather than closePopup(): the dismiss listener restores the
        // alpha, but the ad's destroy() runs only through closePopup().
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
        ruleImage = contentView.findViewById(R.id.pop_ruleinfo);

        bannerContainer = contentView.findViewById(R.id.banner_container);
        nativeAd =  new CSJNativeExpressAd(bannerContainer,activity);
    }


    @Override
    public void show() {
        super.show();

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
        return R.layout.pop_rule;
    }
}
