/*
 * Full-screen share popup with a themed background, QQ, WeChat and friend-link buttons, a close
 * icon and a native express ad banner. During the base constructor, initViews binds the views,
 * wires the close icon, sets the share background and creates the ad. The constructor body then
 * adds the alpha-restoring dismiss listener and a content tap that dismisses. show() displays the
 * window and requests an ad, while closePopup() dismisses the window and then destroys the ad.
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

public class SharePopupWindow extends BasePopupWindow {


    public RelativeLayout shareLayout;
    public ImageView closeButton;
    public ImageView friendLinkButton;
    public ImageView qqButton;
    public ImageView wechatButton;

    FrameLayout bannerContainer;
    CSJNativeExpressAd nativeAd;
    public Activity ownerActivity;
    public SharePopupWindow(final Activity activity) {
        super(activity);

        this.ownerActivity = activity;


        setOnDismissListener(new PopupWindow.OnDismissListener(){

            @Override
            public void onDismiss(){
                setWindowAlpha(activity, 1f);
            }
        });


        // Both this tap and the close icon call dismiss() directly, so neither goes through
        // closePopup() and neither destroys the ad.
        contentView.setOnClickListener(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View v) {
                                               dismiss();
                                           }
                                       }
        );
    }

    @Override
    public void show() {
        super.show();
        nativeAd.loadAd("YOUR_AD_SLOT_ID");
    }

    @Override
    public void initViews(Activity activity) {
        shareLayout = contentView.findViewById(R.id.answer_share);
        qqButton = contentView.findViewById(R.id.answer_qq);
        wechatButton = contentView.findViewById(R.id.answer_wechat);
        friendLinkButton = contentView.findViewById(R.id.answer_friend_link);
        closeButton = contentView.findViewById(R.id.answer_share_close);
        // Registered before the constructor body adds the dismiss listener, but a tap can only
        // happen once the window is shown, and by then the listener exists.
        closeButton.setOnClickListener(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View v) {
                                               dismiss();
                                           }
                                       }
        );

        // Applied once at construction, so every show() of this instance uses the same background.
        shareLayout.setBackground(activity.getResources().getDrawable(R.drawable.share_bg_hpjy));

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
        return R.layout.pop_share;
    }
}
