/*
 * Feeds a ViewPager with one SkinFragment per menu entry, built from that entry's id, and titles
 * each page with the entry's title; the page count is the menu list's size. FragmentPagerAdapter
 * calls getItem only when it has no fragment for a position, so each page's fragment is built once
 * and then reused.
 */
package ahd.com.azs.adpters;

import ahd.com.azs.fragments.SkinFragment;
import ahd.com.azs.models.SkinMenuBean;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class SkinFragmentAdapter extends FragmentPagerAdapter {

    private List<SkinMenuBean.DataBean> menus;
    private Context context;
    private String tag = "SkinFragmentAdapter";
    public SkinFragmentAdapter(FragmentManager fm, Context context, List<SkinMenuBean.DataBean> list) {
        super(fm);
        this.context = context;
        this.menus = list;
    }


    @Override
    public Fragment getItem(int position) {

        return SkinFragment.newInstance(menus.get(position).getId());
    }

    @Override
    public int getCount() {
        return menus.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return menus.get(position).getTitle();
    }
}
