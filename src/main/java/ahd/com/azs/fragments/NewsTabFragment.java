/*
 * Tab fragment for one card level; its lazy load sets up a list, pull-to-refresh and a
 * reward-click handler. onCreate maps the title, which must be set before creation, to a level
 * index of 1, 2 or 3. createView shows the layout for that level, and loadData, run by the base
 * class's lazyLoad, builds the adapter. A reward click with enough owned cards starts
 * ComplexActivity under request code 600. Its result clears the refresh flag and rebuilds the list
 * through loadData.
 */
package ahd.com.azs.fragments;

import ahd.com.azs.R;
import ahd.com.azs.activities.App;
import ahd.com.azs.activities.ComplexActivity;
import ahd.com.azs.adpters.NewsAdapter;
import ahd.com.azs.base.BaseFragmentApply;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;

@SuppressLint("ValidFragment")
public class NewsTabFragment extends BaseFragmentApply implements SwipeRefreshLayout.OnRefreshListener
        , BaseQuickAdapter.RequestLoadMoreListener {

    private static final String TAG = "NewsTabFragment";
    private static final int pageSize = 5; //分页数量
    private App aqb;
    /**
     * 加载更多页码
     */
    private int loadMorePage = 2;
    /**
     * 页码
     */
    private int pageNumber = 1;
    /**
     * Level index from onCreate, always 1, 2 or 3; it stays 1 when the title is empty or matches
     * none of the three, and is passed as "level" to ComplexActivity.
     */
    private int tabIndex = 1;
    /**
     * Static, so every instance shares it, and it holds the type given to the most recently
     * constructed fragment.
     */
    private static int tabType;
    SwipeRefreshLayout refreshLayout;
    private NewsAdapter adapter;
    /**
     * 记录加载是否请求完成
     */
    private boolean refreshing;
    private boolean hasMore = false; //是否还有下一页


    @SuppressLint("ValidFragment")
    public NewsTabFragment(int type) {
        tabType = type;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // super.onCreate runs first so context and the preferences are ready; the title must
        // already be set through setTitle for the mapping below to apply.
        super.onCreate(savedInstanceState);
        // The cast assumes the application object is an App.
        aqb = (App) getActivity().getApplication();


        if (!TextUtils.isEmpty(title)) {
            if (title.equals("铜卡")) {
                tabIndex = 1;
            } else if (title.equals("银卡")) {
                tabIndex = 2;
            } else if (title.equals("金卡")) {
                tabIndex = 3;
            }
        }
    }

    private RecyclerView recyclerView;
    private LinearLayout layoutOne, layoutTwo, layoutThree;


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_tabapply, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        layoutOne = view.findViewById(R.id.one);
        layoutTwo = view.findViewById(R.id.two);
        layoutThree = view.findViewById(R.id.three);
        // tabIndex is always 1, 2 or 3, so exactly one of these branches runs and one layout is
        // left visible.
        if (tabIndex == 1) {
            layoutOne.setVisibility(View.VISIBLE);
            layoutTwo.setVisibility(View.GONE);
            layoutThree.setVisibility(View.GONE);
        }
        if (tabIndex == 2) {
            layoutOne.setVisibility(View.GONE);
            layoutTwo.setVisibility(View.VISIBLE);
            layoutThree.setVisibility(View.GONE);
        }
        if (tabIndex == 3) {
            layoutOne.setVisibility(View.GONE);
            layoutTwo.setVisibility(View.GONE);
            layoutThree.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    protected void loadData() {
        Log.e(TAG, "initData");
        // Runs on the first lazy load and again from onActivityResult. Every call creates a fresh
        // layout manager and a new adapter constructed with null, replacing the rows shown before.
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new NewsAdapter(null);
        adapter.openLoadAnimation(2);
        adapter.isFirstOnly(false);
        recyclerView.setAdapter(adapter);
        refreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);
        // This fragment serves as both the pull-to-refresh listener and the load-more listener.
        refreshLayout.setOnRefreshListener(this);
        adapter.setOnLoadMoreListener(this);

        adapter.setListener(new NewsAdapter.ComplexListerner() {
            @Override
            public void onRewardClick(int cost, int owned, int id, String img, String name) {
                // Opens the exchange only when the user owns at least one card and no fewer than
                // the cost. Cost 3 with owned 5 opens it, owned 2 shows the toast, and cost 0 with
                // owned 0 also shows the toast because owned must be positive.
                if (owned > 0 && owned >= cost) {
                    startComplexActivity(img,name,id,tabIndex);
                }else{
                    showToast("您没有足够用于兑换的卡片哦!");
                }
            }
        });
    }

    /**
     * Passes the card's image, name, id and level as extras; request code 600 is the one
     * onActivityResult checks for.
     */
    final void startComplexActivity(String img,String name,int id,int level) {
        Bundle bundle = new Bundle();
        bundle.putString("img", img);
        bundle.putString("name", name);
        bundle.putInt("id",id);
        bundle.putInt("level",level);
        //intent绑定bundle
        Intent intent = new Intent(getActivity(), ComplexActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, 600);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "onActivityResult");
        // Any result code counts, including a cancelled exchange. Clearing refreshing lets the
        // next pull start a request, and loadData rebuilds the list.
        if (requestCode == 600) {
            refreshing = false;
            loadData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "onResume:" + title + "    index:" + tabIndex);
    }

    @Override
    public void onRefresh() {
        Log.e(TAG, "开始下拉刷新数据:");
        // refreshing blocks a second request while one is pending, and a pull during that time
        // only hides the spinner. In this class it is cleared only in onActivityResult.
        if (!refreshing) {
            refreshing = true;
            requestNews();
        } else {
            setRefreshing(false);
        }
    }

    public void setRefreshing(final boolean isRefreshing) {
        // View.post runs the change on the UI thread after pending work, so callers on any thread
        // can use it, but only after createView has bound refreshLayout.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(isRefreshing);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any OkGo request tagged with this fragment, so its callbacks do not reach views
        // that are gone.
        OkGo.getInstance().cancelTag(this);
    }
    private void requestNews() {
    }

    @Override
    public void onLoadMoreRequested() {
    }
}
