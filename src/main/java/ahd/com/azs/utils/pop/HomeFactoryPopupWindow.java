/*
 * Full-screen reward popup whose main image depends on a reward type, with a close icon and a
 * native express ad banner. initViews binds the views and creates the ad inside the base
 * constructor, before rewardType and ownerActivity are assigned. That is why the type is applied
 * in show() rather than initViews. A content tap goes through closePopup, which dismisses the
 * window and then destroys the ad; dismissal restores the host alpha to 1.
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

public class HomeFactoryPopupWindow extends BasePopupWindow {
    public RelativeLayout factoryImage;
    public ImageView closeButton;
    private String tag = "HomeFactoryPopupWindow";
    FrameLayout bannerContainer;
    CSJNativeExpressAd nativeAd;
    public int rewardType;
    public Activity ownerActivity;

    public HomeFactoryPopupWindow(final Activity activity, int type) {
        super(activity);
        // Assigned only after super() returns, so initViews cannot see it; any value other than 1
        // or 2 leaves factoryImage with the background from its layout.
        this.rewardType = type;
        this.ownerActivity = activity;

        setOnDismissListener(new PopupWindow.OnDismissListener(){

            @Override
            public void onDismiss(){
                setWindowAlpha(activity, 1f);
            }
        });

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
        factoryImage = contentView.findViewById(R.id.pop_factory_img);
        // No listener is attached to closeButton in this class; only the content tap closes the
        // popup from here.
        closeButton = contentView.findViewById(R.id.pop_factory_close);

        bannerContainer = contentView.findViewById(R.id.banner_container);
        nativeAd =  new CSJNativeExpressAd(bannerContainer,activity);
    }

    @Override
    public void show() {
        super.show();
        // 1: fez reward, 2: water reward
        if (rewardType == 1) {
            factoryImage.setBackground(ownerActivity.getResources().getDrawable(R.drawable.home_fez));
        } else if (rewardType == 2) {
            factoryImage.setBackground(ownerActivity.getResources().getDrawable(R.drawable.home_water));
        }

        // Requested on every show() call, after the reward image has been chosen.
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
        return R.layout.pop_factory;
    }
}
