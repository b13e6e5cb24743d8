/*
 * Base for fragments that keeps the host activity as a Context and opens the same private "myTime"
 * preferences file that BaseActivity uses, so both see the same stored values. It also wraps
 * inflated layouts in a full-size vertical LinearLayout, skips saving instance state, and
 * throttles taps to one per 1.5 seconds per fragment.
 */
package ahd.com.azs.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

public abstract class BaseFragment extends Fragment {
    public Context activity;
    protected String title;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taken in onCreate; prefs and wrapInflatedView both depend on it.
        activity = getActivity();
        prefs = activity.getSharedPreferences("myTime", Context.MODE_PRIVATE);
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
    public void onSaveInstanceState(Bundle outState) {
        // 不调用父类实现, 不保存状态
    }

    public View wrapInflatedView(LayoutInflater inflater, int resource, ViewGroup root, boolean attachToRoot) {
        LinearLayout v = new LinearLayout(activity);
        v.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        lp.weight = 1;
        v.setLayoutParams(lp);
        // Inflated against root so its XML layout params resolve, but not attached; addView then
        // applies lp in their place.
        View inflatedView = inflater.inflate(resource, root, false);
        v.addView(inflatedView, lp);
        return v;
    }

    public void showToast(String str) {
        // A fragment with no context, such as a detached one, shows no toast.
        if (getContext() != null) {
            Toast.makeText(getContext(), str, Toast.LENGTH_SHORT).show();
        }
    }

    public String getTitle() {
        // Null and empty titles both come back as an empty string.
        return TextUtils.isEmpty(title) ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Returns false for every event unless overridden.
     */
    public boolean shouldInterceptTouch(MotionEvent event) {
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    private long lastClickTime = 0;
    /*** 防止快速点击 点击间隔需大于1.5秒*/
    public boolean isNotFastClick(){
        // Same rule as in BaseActivity but with a 1500 ms gap: a call exactly 1500 ms after the
        // last accepted one still returns false.
        if ((System.currentTimeMillis() - lastClickTime) <= 1500){
            return false;
        }
        lastClickTime = System.currentTimeMillis();
        return true;
    }
}
