/*
 * Drives a RadioGroup tab bar that swaps fragments inside one container. The constructor adds the
 * starting fragment and registers this object as the group's listener. Each later checked change
 * then pauses the current fragment, adds or resumes the chosen one, and shows it while hiding the
 * rest. The group's child at index i is paired with fragments.get(i), so both must keep the same
 * order. currentPosition is the state these steps share: getCurrentFragment reads it and
 * showFragment advances it.
 */
package ahd.com.azs.adpters;

import ahd.com.azs.base.BaseFragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.List;

public class FragmentTabAdapter implements RadioGroup.OnCheckedChangeListener {
    private List<BaseFragment> fragments; // 一个tab页面对应一个Fragment
    private RadioGroup radioGroup; // 用于切换tab
    private FragmentActivity activity; // Fragment所属的Activity
    private int containerId; // 内容容器的id
    private int currentPosition; // 当前选择的tab位置
    /**
     * Optional hook told after each completed switch; when null, nobody is notified.
     */
    private OnRgsExtraCheckedChangedListener extraListener;
    /**
     * Time of the last accepted change; its starting value of 0 lets the first change through the
     * 100 ms guard.
     */
    private long lastClickTime; // 上次切换的时间,用于防止快速点击

    public FragmentTabAdapter() {

    }

    public FragmentTabAdapter(FragmentActivity activity,
                              List<BaseFragment> fragments, int containerId,
                              RadioGroup rgs, int position) {
        this.fragments = fragments;
        this.radioGroup = rgs;
        this.activity = activity;
        this.containerId = containerId;

        // 添加初始显示的fragment
        FragmentTransaction ft = this.activity.getSupportFragmentManager()
                .beginTransaction();
        // currentPosition is not set here and stays 0 until setCurrentPosition or a switch changes
        // it, so getCurrentFragment answers for index 0 meanwhile.
        ft.add(containerId, this.fragments.get(position));
        ft.commit();

        // 监听底部导航栏
        this.radioGroup.setOnCheckedChangeListener(this);
    }

    /**
     * A change within 100 ms of the last accepted one switches to the first tab instead: the guard
     * clears lastClickTime, so checking the first button (or, if it is the one just checked, the
     * direct call) takes the ordinary switch below.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        //快速点击防抖
        long differTime = System.currentTimeMillis() - lastClickTime;// 计算相隔的点击时间
        // 如果用户点的太快了则回到第一个tab
        if (differTime < 100) {
            // Example: changes at t=1000 and t=1050 are 50 ms apart, under 100, so the second one
            // lands here instead of opening its own tab.
            lastClickTime = 0;
            RadioButton first = (RadioButton) radioGroup.getChildAt(0);
            if (first.isChecked()) {
                onCheckedChanged(group, first.getId());
            } else {
                first.setChecked(true);
            }
            return;
        }
        lastClickTime = System.currentTimeMillis();

        // Finds the tab index by matching checkedId against the group's child ids; an id with no
        // matching child switches nothing, though lastClickTime has already been updated.
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            if (radioGroup.getChildAt(i).getId() == checkedId) {

                //获取需要显示的fragment
                BaseFragment fragment = fragments.get(i);

                //获取事务,准备添加fragment
                FragmentTransaction ft = newTransaction();

                //主动执行上一个显示的fragment的onPause方法
                getCurrentFragment().onPause();

                //如果这个fragment已经被add加入到管理器了 那么再调用它的onResume方法
                //不加入事务
                //如果当前这个fragment还没有被add,那么执行add,加入到事务
                if (fragment.isAdded()) {
                    // An already added fragment has its onResume called directly, the counterpart
                    // of the onPause just called on the outgoing fragment.
                    fragment.onResume();
                } else {
                    // On a first visit the fragment is added through ft, which is committed only
                    // after showFragment has committed its own show and hide transactions.
                    ft.add(containerId, fragment);
                }
                //显示这个fragment
                showFragment(i);

                //事务提交
                ft.commitAllowingStateLoss();

                // 通知额外设置的监听器tab已改变
                if (null != extraListener) {
                    // position is the matched child index, which is also the index into fragments.
                    extraListener.onTabSelected(group, checkedId, i);
                }
                return;
            }
        }
    }

    /**
     * 切换需要显示的fragment
     */
    public void showFragment(int index) {
        // Each added fragment gets its own transaction: the one at index is shown and every other
        // one hidden. Fragments not yet added are skipped, so one whose add has not run yet is
        // left to that add.
        for (int i = 0; i < fragments.size(); i++) {
            //获取到对应的每一个的fragment
            Fragment fragment = fragments.get(i);
            //如果这个fragment已经被加入到管理器,跟新一下fragment应该有的显示或者隐藏的状态(hide或者show)
            if (fragment.isAdded()) {
                //如果是需要显示的那个fragment,show即可
                FragmentTransaction ft = newTransaction();
                if (index == i) {
                    ft.show(fragment);
                } else {
                    ft.hide(fragment);
                }
                // Allowing state loss keeps a commit made after the activity saved its state from
                // throwing.
                ft.commitAllowingStateLoss();
            }
        }
        //把已经显示的fragment的位置跟新
        currentPosition = index;
    }

    /**
     * 获取一个新的事务
     */
    private FragmentTransaction newTransaction() {
        return activity.getSupportFragmentManager().beginTransaction();
    }

    /**
     * 获取currentPosition
     */
    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Only moves the index that getCurrentFragment and the next switch's onPause use; no fragment
     * is shown or hidden.
     */
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    /**
     * 获取当前position对应的fragment
     */
    public Fragment getCurrentFragment() {
        // Throws IndexOutOfBoundsException when currentPosition lies outside the fragments list.
        return fragments.get(currentPosition);
    }

    /**
     * A non-static inner class with an empty default method, so a listener is made by subclassing
     * it against an adapter instance and overriding onTabSelected.
     */
    public class OnRgsExtraCheckedChangedListener {
        public void onTabSelected(RadioGroup group, int checkedId, int position) {

        }
    }

    public OnRgsExtraCheckedChangedListener getExtraListener() {
        return extraListener;
    }

    public void setOnRgsExtraCheckedChangedListener(
            OnRgsExtraCheckedChangedListener extraListener) {
        this.extraListener = extraListener;
    }

}
