/*
 * Sets up every subclassed activity the same way. In onCreate it colors or clears the status bar,
 * handles the display cutout, sets layout flags, records the activity in a static list and in
 * AppManager, and opens the private "myTime" preferences with one editor. Every setContentView
 * call ends in wrapContentView, which places the content inside a full-size vertical LinearLayout.
 * Subclasses steer the status bar by overriding isTranslucentStatus and getStatusBarColor, which
 * initStatusBar reads during onCreate. isNotFastClick lets callers drop taps that come within one
 * second of the last accepted one.
 */
package ahd.com.azs.base;

import ahd.com.azs.R;
import ahd.com.azs.utils.AppManager;
import ahd.com.azs.utils.FitUtil;
import ahd.com.azs.utils.SystemBarTintManager;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.LinkedList;
import java.util.List;

public class BaseActivity extends FragmentActivity {
    /**
     * 已创建且未销毁的 Activity 列表
     */
    public static List<Activity> activityStack = new LinkedList<>();
    public Context context;
    protected String pageTag;
    /**
     * Filled in onCreate, and setContentViewWithFlag inflates through it, so layouts can only be
     * set after super.onCreate has run.
     */
    protected LayoutInflater inflater;
    public LayoutInflater layoutInflater;
    SharedPreferences prefs;
    /**
     * One editor per activity, created in onCreate; edits made through it persist only after apply
     * or commit.
     */
    SharedPreferences.Editor prefsEditor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        initStatusBar();
        FitUtil.fitDisplayCutout( this, false);
        // Runs after initStatusBar and replaces the whole system-UI flag set on the decor view, so
        // any flags initStatusBar set there do not remain.
        setFullScreen(true);

        layoutInflater=getLayoutInflater();//创建layoutInflater
        // Removed from this list again in onDestroy.
        activityStack.add(this);
        AppManager.getInstance().addActivity(this);

        prefs = this.context.getSharedPreferences("myTime", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();//获取编辑器
    }

    public SharedPreferences getPrefs() {
        return prefs;
    }

    public void setPrefs(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public SharedPreferences.Editor getPrefsEditor() {
        return prefsEditor;
    }

    public void setPrefsEditor(SharedPreferences.Editor prefsEditor) {
        this.prefsEditor = prefsEditor;
    }

    @Override
    public Resources getResources() {
        return super.getResources();
    }

    @Override
    protected void attachBaseContext(Context newBase){
      super.attachBaseContext(newBase);
    }

    @Override
    public void setContentView(int layoutResID) {
        setContentViewWithFlag(layoutResID, false);
    }

    @Override
    public void setContentView(View view) {
        wrapContentView(view, false, true);
    }

    /**
     * Inflated with no parent, so the layout's own root layout params are dropped; wrapContentView
     * gives it new ones.
     */
    public void setContentViewWithFlag(int layoutResID, boolean backgroundWhite) {
        View view = inflater.inflate(layoutResID, null);
        wrapContentView(view, backgroundWhite, true);
    }

    public void showToast(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }

    public void wrapContentView(View view, boolean backgroundWhite, boolean centerVertical) {
        LinearLayout rootLayout = new LinearLayout(this);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        lp.weight = 1;
        view.setLayoutParams(lp);
        rootLayout.addView(view);
        // Calls the superclass version because the overridden setContentView(View) would lead back
        // here and recurse without end.
        super.setContentView(rootLayout);
    }

    protected int getStatusBarColor() {
        return getThemeColor();
    }

    protected boolean isTranslucentStatus() {
        return false;
    }

    /**
     * When translucent, Lollipop and later draw a transparent bar with content laid out beneath
     * it, and KitKat sets the translucent flag. Otherwise the bar takes getStatusBarColor, drawn
     * by the window from Lollipop on and by SystemBarTintManager on KitKat. Below KitKat nothing
     * changes.
     */
    protected void initStatusBar() {
        Window window = getWindow();
        if (isTranslucentStatus()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getStatusBarColor());
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                SystemBarTintManager tintManager = new SystemBarTintManager(this);
                tintManager.setStatusBarTintEnabled(true);
                tintManager.setStatusBarTintColor(getStatusBarColor());
            }
        }
    }

   //内容延伸到状态栏下方; 为 true 时状态栏使用深色图标
    public void setFullScreen(boolean set) {
        View decorView = getWindow().getDecorView();
        if (set) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    public int getThemeColor() {
        TypedValue tv = new TypedValue();
        // With resolveRefs true a reference is followed, so data holds the final color value of
        // colorPrimary.
        getTheme().resolveAttribute(R.attr.colorPrimary, tv, true);
        return tv.data;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        activityStack.remove(this);
        super.onDestroy();
    }

    private long lastClickTime = 0;
    /*** 防止快速点击 点击间隔需大于1秒*/
    public boolean isNotFastClick(){
        // lastClickTime starts at 0, so the first call passes. Example: with the last accepted tap
        // at 10000 ms, a call at 10800 gives 800, not above 1000, so it returns false without
        // updating the time; a call at 11001 passes and becomes the new last time.
        if ((System.currentTimeMillis() - lastClickTime) <= 1000){
            return false;
        }
        lastClickTime = System.currentTimeMillis();
        return true;
    }

}
