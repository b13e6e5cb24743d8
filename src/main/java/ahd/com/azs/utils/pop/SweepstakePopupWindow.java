/*
 * Standalone full-screen prize popup built directly on PopupWindow, showing an icon, a tip, reward
 * text, a claim button, two ad-style images and a native express ad banner. The constructor
 * records the host, inflates the prize layout and binds the views, creating the ad around the
 * banner container. show() requests an ad first and displays the window only if it is not already
 * showing. Because dismiss() is overridden, every dismissal also destroys the ad.
 */
package ahd.com.azs.utils.pop;

import ahd.com.azs.R;
import ahd.com.azs.view.BabushkaText;
import ahd.com.lock.config.CSJNativeExpressAd;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

public class SweepstakePopupWindow extends PopupWindow {

    Activity hostActivity;
    public View contentView;

    public ImageView iconImage;
    public TextView tipText;
    public ImageView claimButton;
    public BabushkaText rewardText;
    public ImageView adGifImage;
    public ImageView adGifImage2;

    FrameLayout bannerContainer;
    CSJNativeExpressAd nativeAd;

    public String tag="SweepstakePopupWindow";


    public SweepstakePopupWindow(Activity activity) {
        super(activity);
        // Must be set before bindViews, which passes it to the ad constructor.
        this.hostActivity = activity;
        contentView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_sweepstake_prize, null);//获取view

        bindViews();
    }

    private void bindViews() {
        iconImage = contentView.findViewById(R.id.sweeps_pop_icon);
        tipText = contentView.findViewById(R.id.sweeps_pop_tip);
        rewardText = contentView.findViewById(R.id.sweeps_get_reward);
        claimButton = contentView.findViewById(R.id.sweepstake_get);

        adGifImage = contentView.findViewById(R.id.adGif);
        adGifImage2 = contentView.findViewById(R.id.adGif2);

        bannerContainer = contentView.findViewById(R.id.banner_container);
        nativeAd =  new CSJNativeExpressAd(bannerContainer,hostActivity);
    }

    public void show(){
        // Called before the isShowing check, so repeated show() calls request a new ad even while
        // the window is visible.
        nativeAd.loadAd("YOUR_AD_SLOT_ID");

        if(!isShowing()){

            displayWindow();
        }
    }

    private void displayWindow() {
        this.setContentView(contentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // 0xffffff has no alpha byte, so this background is fully transparent.
        ColorDrawable dw = new ColorDrawable(0xffffff);
        this.setBackgroundDrawable(dw);
        // Half alpha on the host activity window; this class registers no dismiss listener, so
        // nothing here sets it back to 1.
        setWindowAlpha(hostActivity, 0.5f);
        this.showAtLocation(contentView, Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    public void setWindowAlpha(Activity mContext, float alpha) {
        final WindowManager.LayoutParams params = mContext.getWindow().getAttributes();
        params.alpha = alpha;
        mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mContext.getWindow().setAttributes(params);
    }

    @Override
    public void dismiss(){
        super.dismiss();

        if(nativeAd!=null){
            nativeAd.destroy();
        }
    }
}
