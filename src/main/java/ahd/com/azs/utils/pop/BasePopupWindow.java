/*
 * Base for full-screen popups that inflate one layout, let a subclass bind its views, and show it
 * centred while lowering the host activity's alpha. The constructor calls getLayoutId() and then
 * initViews() before any subclass constructor body or field initializer runs, so subclasses may
 * use only the Activity argument and contentView there. A subclass field that initViews sets must
 * have no initializer, or the initializer would overwrite it after super() returns. show() does
 * nothing while the window is already showing.
 */
package ahd.com.azs.utils.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

public abstract class BasePopupWindow extends PopupWindow {

    public BasePopupWindow(final Activity activity) {
        super(activity);
        // Inflated with a null parent; this one view is reused on every show().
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
        setFocusable(true);
        //点击空白处不去除弹窗
        setOutsideTouchable(false);
        //背景空白的颜色
        ColorDrawable dw = new ColorDrawable(0xffffff);
        // 0xffffff has no alpha byte, so this background drawable is fully transparent.
        setBackgroundDrawable(dw);

        // Alpha 0.2 makes the whole host window mostly see-through; subclasses that register a
        // dismiss listener set it back to 1.
        setWindowAlpha(hostActivity, 0.2f);//0.0-1.0
        showAtLocation(contentView, Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Changes the alpha of the entire host window, not a separate dim layer; FLAG_DIM_BEHIND is
     * added on each call and is not cleared here.
     */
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
