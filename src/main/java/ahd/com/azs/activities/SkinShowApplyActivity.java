package ahd.com.azs.activities;

import ahd.com.azs.R;
import ahd.com.azs.base.BaseActivity;
import app.constants.Const;
import ahd.com.azs.fragments.NewsTabFragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class SkinShowApplyActivity extends BaseActivity {
    private static final String TAG = "SkinShowActivity";

    private ImageView backButton;

    private TextView rulesView;

    private ViewPager viewPager;

    private TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skinapply);
        viewPager = findViewById(R.id.viewPager_skin);
        tabLayout = findViewById(R.id.tab);

        backButton = findViewById(R.id.prize_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        List<NewsTabFragment> fragments = new ArrayList<>();

        NewsTabFragment tabFragment1 = new NewsTabFragment(1);
        tabFragment1.setTitle("铜卡");
        fragments.add(tabFragment1);

        NewsTabFragment tabFragment2 = new NewsTabFragment(2);
        tabFragment2.setTitle("银卡");
        fragments.add(tabFragment2);

        NewsTabFragment tabFragment3 = new NewsTabFragment(3);
        tabFragment3.setTitle("金卡");
        fragments.add(tabFragment3);

        MyPagerAdapter pagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(fragments.size());
        tabLayout.setupWithViewPager(viewPager);

        //默认展示金卡界面
        viewPager.setCurrentItem(3);

        rulesView = findViewById(R.id.prize_rules);
        rulesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (canClick()){
                    openExplain(13, "奖励规则");
                }
            }
        });
        Const.skinPageOpened = true;
    }

    private void openExplain(int cate, String title) {
        Bundle bundle = new Bundle();
        bundle.putInt("cate", cate);
        bundle.putString("title", title);
        Intent intent = new Intent(this, PlayExplainActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.black_24;
    }

    @Override
    protected boolean isImmersive() {
        return true;
    }

    public class MyPagerAdapter extends FragmentPagerAdapter {
        private List<NewsTabFragment> fragments;

        public MyPagerAdapter(FragmentManager fm, List<NewsTabFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return fragments.get(position).getTitle();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
