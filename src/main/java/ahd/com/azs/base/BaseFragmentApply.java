/*
 * Base fragment that delays a subclass's data load until its view exists and it is visible to the
 * user. onCreate opens a private SharedPreferences file and its editor, then tries to open a user
 * file on external storage. onCreateView hands off to createView, marks the view as built and
 * calls lazyLoad. setUserVisibleHint and onHiddenChanged update userVisible and call
 * onVisibleToUser, which also calls lazyLoad, so loadData runs once per created view, at the first
 * moment both conditions hold. Subclasses supply createView and loadData and can use showToast,
 * getTitle and isNotDoubleClick.
 */
package ahd.com.azs.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;

public abstract class BaseFragmentApply extends Fragment {
    /**
     * The Bundle passed to the latest onCreateView, kept for subclasses; it is null on a first
     * creation.
     */
    protected Bundle savedState;

    protected String title;  //存储(Title)标题
    //保存LayoutInflater
    protected LayoutInflater inflater;
    /**
     * Like inflater, this is the parent passed to the latest onCreateView and is stored before
     * createView runs; it may be null.
     */
    protected ViewGroup container;

    private static final String TAG = "BaseFragment";
    private boolean needsLoad = true; //true每次切换回本Fragment都重新load数据
    /**
     * Starts true, so a fragment that never gets a visibility callback still loads once its view
     * is built.
     */
    private boolean userVisible = true; // 内部维护的Visible状态,确定页面是否可见
    /**
     * Set only after createView returns and never cleared here, so it stays true when the view is
     * later recreated.
     */
    private boolean viewCreated; // view是否已经创建完成

    /**
     * Time in ms of the last click that isNotDoubleClick accepted; the starting value of 0 lets
     * the first call pass.
     */
    private long lastClickTime = 0; //最后按下按钮的时间

    public Context context;
    SharedPreferences preferences;
    SharedPreferences.Editor preferencesEditor;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Platform setup runs first; getContext() is non-null from here because the fragment is
        // attached.
        super.onCreate(savedInstanceState);
        //获得Context
        context = getContext();


        // Every instance opens the same private file. The editor is created once here, and changes
        // made through it are stored only after apply() or commit().
        preferences = context.getSharedPreferences("myTime", Context.MODE_PRIVATE);
        preferencesEditor = preferences.edit();

        // Runs last, after context and preferences are ready; any IOException, including a missing
        // file, is only logged.
        readUserFile();
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    public void setPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public SharedPreferences.Editor getPreferencesEditor() {
        return preferencesEditor;
    }

    public void setPreferencesEditor(SharedPreferences.Editor preferencesEditor) {
        this.preferencesEditor = preferencesEditor;
    }

    /**
     * Chooses the path by API level: on Android 10 (Q) and above it uses the app-specific
     * Downloads folder, and below that the shared external storage root, each followed by
     * aqb/user.txt.
     */
    private void readUserFile(){

        try {
            FileInputStream inputStream;
            ObjectInputStream objectInputStream;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                inputStream = new FileInputStream(new File(getActivity().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/aqb/user.txt"));
                objectInputStream = new ObjectInputStream(inputStream);
            } else {
                inputStream = new FileInputStream(new File(Environment.getExternalStorageDirectory() + "/aqb/user.txt"));
                objectInputStream = new ObjectInputStream(inputStream);
            }
            objectInputStream.close();

        } catch (IOException e) {
            Log.e(TAG, "IOException:" + e.getMessage());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.inflater = inflater;
        this.container = container;
        savedState = savedInstanceState;

        needsLoad = true;//true每次切换回本Fragment都重新load数据
        // viewCreated is set only after createView returns, so lazyLoad below sees finished views.
        // If the fragment is not visible yet, the load waits for a later visibility callback.
        View view = createView(inflater, container, savedInstanceState);
        viewCreated = true;
        lazyLoad();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the hint back from Fragment after super has stored it. When this arrives before
        // onCreateView, lazyLoad returns early and the load happens in onCreateView instead.
        if (getUserVisibleHint()) {
            userVisible = true;
            onVisibleToUser();
        } else {
            userVisible = false;
            onInvisibleToUser();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Gives show()/hide() transactions the same visibility update as setUserVisibleHint, so
        // both paths reach lazyLoad.
        if (!hidden) {
            userVisible = true;
            onVisibleToUser();
        } else {
            userVisible = false;
            onInvisibleToUser();
        }
    }

    /**
     * Hook for subclasses; an override that does not call super.onVisibleToUser() stops loading on
     * visibility changes.
     */
    protected void onVisibleToUser() {
        lazyLoad();
    }

    protected void onInvisibleToUser() {

    }

    protected void lazyLoad() {
        // All three must hold: the view is built, the fragment is visible (as Fragment's own hint
        // starts, or from setUserVisibleHint or onHiddenChanged), and this view has not loaded
        // yet. Clearing needsLoad first stops a second visibility event from loading twice.
        if (!viewCreated || !userVisible || !needsLoad) return;
        needsLoad = false;
        loadData();
    }

    public void showToast(String msg) {
        // Skipped while the fragment is detached, because getContext() then returns null.
        if (getContext() != null) {
            Toast.makeText(getContext(),msg, Toast.LENGTH_SHORT).show();
        }
    }


    protected abstract void loadData();

    protected abstract View createView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState);

    public String getTitle() {
        // Returns an empty string for both null and empty titles, so callers never receive null.
        return TextUtils.isEmpty(title) ? "" : title;
    }

    public void setTitle(final String title) {
        this.title = title;
    }


    public boolean isNotDoubleClick() {
        // Rejected calls leave lastClickTime unchanged, so the window counts from the last
        // accepted click: accepted at 5000 ms, a call at 5800 returns false and a call at 6001
        // returns true.
        if (System.currentTimeMillis() - lastClickTime <= 1000) {
            return false;
        }

        lastClickTime = System.currentTimeMillis();
        return true;
    }
}
