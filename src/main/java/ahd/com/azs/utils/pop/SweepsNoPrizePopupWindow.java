/*
 * Full-screen no-prize popup with an image, two ad-style images and a native express ad banner.
 * initViews binds them and creates the ad in the base constructor. show() displays the window and
 * requests an ad, and closePopup() dismisses it and destroys the ad. This class registers neither
 * a dismiss listener nor any click listener.
 */
package ahd.com.azs.utils.pop;

import ahd.com.azs.R;
import ahd.com.lock.config.CSJNativeExpressAd;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class SweepsNoPrizePopupWindow extends BasePopupWindow {

    Activity ownerActivity;

    public ImageView noPrizeImage;
    public ImageView adGifImage;
    public ImageView adGifImage2;

    public String tag="SweepsNoPrizePopupWindow";

    FrameLayout bannerContainer;
    CSJNativeExpressAd nativeAd;


    public SweepsNoPrizePopupWindow(Activity activity) {
        super(activity);
    }

    @Override
    public void show(){

        super.show();

        // Requested on each show(), after the base call, whether or not the window was already
        // showing.
        nativeAd.loadAd("YOUR_AD_SLOT_ID");
    }

    @Override
    public void initViews(Activity activity) {
        noPrizeImage = contentView.findViewById(R.id.sweep_no_prize);

        adGifImage = contentView.findViewById(R.id.adGif);
        adGifImage2 = contentView.findViewById(R.id.adGif2);

        bannerContainer = contentView.findViewById(R.id.banner_container);
        nativeAd =  new CSJNativeExpressAd(bannerContainer,activity);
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

        return R.layout.pop_sweep_no_prize;
    }
}
