/*
 * Full-screen reward popup with three reward images, a text, a reward button, a close icon and a
 * native express ad banner. initViews binds them and creates the ad during the base constructor.
 * show() displays the window and requests an ad, and closePopup() dismisses it before destroying
 * the ad. This class attaches no click listeners, so the buttons are exposed only as public
 * fields, and closing depends on closePopup() or dismiss() being called.
 */
package ahd.com.azs.utils.pop;

import ahd.com.azs.R;
import ahd.com.lock.config.CSJNativeExpressAd;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

public class HomeRewardPopupWindow extends BasePopupWindow {
    public ImageView rewardImage1;
    public ImageView rewardImage2;
    public ImageView rewardImage3;
    public TextView rewardText;
    public ImageView rewardButton;
    public ImageView closeButton;

    private String tag = "HomeFactoryPopupWindow";
    FrameLayout bannerContainer;
    CSJNativeExpressAd nativeAd;
    public Activity ownerActivity;

    public HomeRewardPopupWindow(final Activity activity) {
        super(activity);
        this.ownerActivity = activity;

        // Restores the host window to alpha 1 whichever way the window is dismissed.
        setOnDismissListener(new PopupWindow.OnDismissListener(){

            @Override
            public void onDismiss(){
                setWindowAlpha(activity, 1f);
            }
        });
    }

    @Override
    public void initViews(Activity activity) {
        rewardImage1 = contentView.findViewById(R.id.home_reward_1);
        rewardImage2 = contentView.findViewById(R.id.home_reward_2);
        rewardImage3 = contentView.findViewById(R.id.home_reward_3);
        rewardText = contentView.findViewById(R.id.home_reward_text);
        rewardButton = contentView.findViewById(R.id.home_reward_btn);
        closeButton = contentView.findViewById(R.id.home_reward_close);

        bannerContainer = contentView.findViewById(R.id.banner_container);
        nativeAd =  new CSJNativeExpressAd(bannerContainer,activity);
    }


    @Override
    public void show() {
        super.show();

        // Runs on every show(), including when the window was already visible.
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
        return R.layout.pop_homereward;
    }
}
