/*
 * Base for full-screen guide popups that inflate one layout, let a subclass bind views, and
 * display it centred on show(). As in BasePopupWindow, the constructor calls getLayoutId() and
 * initViews() before subclass constructor bodies and field initializers run. Unlike it,
 * displayWindow sets no background drawable and leaves the host window alpha unchanged.
 * setWindowAlpha exists but is never called by this class.
 */
package ahd.com.azs.utils.pop;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 用于引导用户，没有遮罩效果
 * */
public abstract class GuideBasePopupWindow extends PopupWindow {

    public GuideBasePopupWindow(final Activity activity) {
        super(activity);
        this.contentView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(getLayoutId(), null);
        this.hostActivity = activity;
        initViews(activity);
    }

    public View contentView;
    public Activity hostActivity;


    public abstract void initViews(Activity hostActivity);

    public abstract int getLayoutId();

    public void show() {

        if (!isShowing()) {
            displayWindow();
        }
    }

    private void displayWindow() {
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Focusable, so the popup takes key input, including the back key, while it is showing.
        setFocusable(true);
        //点击空白处不去除弹窗
        setOutsideTouchable(false);
        showAtLocation(contentView, Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public void setWindowAlpha(Activity context, float alpha) {
        final WindowManager.LayoutParams params = context.getWindow().getAttributes();
        params.alpha = alpha;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(params);
    }

    public void closePopup() {
        dismiss();
    }
}
