/*
 * Shows the reward items of one menu page in a RecyclerView, loaded from the award list endpoint,
 * and opens an exchange screen when a reward is tapped. newInstance stores the page in the
 * arguments, onCreate reads it into page, and onCreateView inflates the layout and calls
 * setupViews, which builds a new adapter, wires the reward click and starts loadCardList. A
 * successful response replaces the adapter's data. Coming back from the exchange screen (request
 * 600) runs setupViews again, so the list is rebuilt and reloaded. Requests are tagged with the
 * fragment and cancelled in onDestroyView.
 */
package ahd.com.azs.fragments;

import ahd.com.azs.R;
import ahd.com.azs.activities.App;
import ahd.com.azs.activities.ComplexActivity;
import ahd.com.azs.adpters.NewsAdapter;
import ahd.com.azs.base.BaseFragment;
import app.constants.Const;
import ahd.com.azs.models.ShowSkinBean;
import ahd.com.azs.utils.LogsUtil;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.List;

public class SkinFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    public static final String ARG_PAGE = "ARG_PAGE";
    private static final String TAG = "SkinFragment";
    private static final int PAGE_SIZE = 5;

    /**
     * Menu page number read from the arguments in onCreate; it is sent as menu_id on every list
     * request.
     */
    private int page;
    /**
     * Reset to 2 each time a non-null list arrives.
     */
    private int nextPage = 2;
    private int currentPage = 1;

    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private NewsAdapter adapter;
    private App app;

    private int index = 1;
    /**
     * Set by onRefresh before it loads and cleared when the exchange screen returns; while it is
     * true, a second onRefresh does not load again.
     */
    private boolean refreshing;
    private boolean hasLoaded = false;


    /**
     * Factory for a page; the page number travels in the arguments Bundle under ARG_PAGE.
     */
    public static SkinFragment newInstance(int page) {
        LogsUtil.log(TAG, "newInstance:" + page);
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        // This writes the shared Const.CURPOSITION. loadCardList sends the page in each instance's
        // own arguments as menu_id.
        Const.CURPOSITION = page;
        SkinFragment fragment = new SkinFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on arguments set through newInstance; with no arguments getArguments() returns
        // null and this line throws.
        page = getArguments().getInt(ARG_PAGE);
        LogsUtil.log(TAG, "onCreate mPage: " + page);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_tab, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        refreshLayout = view.findViewById(R.id.refreshLayout);

        setupViews();
        return view;
    }

    /**
     * Runs from onCreateView and again after the exchange screen returns, so each call replaces
     * the adapter with a new empty one and issues a new request.
     */
    protected void setupViews() {
        LogsUtil.log(TAG, "initData mPage" + page);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        // Starts with no data; loadCardList fills it through setNewData.
        adapter = new NewsAdapter(null);
        adapter.openLoadAnimation(2);
        adapter.isFirstOnly(false);
        recyclerView.setAdapter(adapter);


        // The swipe gesture is turned off, so pulling the list does not start a refresh.
        refreshLayout.setEnabled(false);
        refreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.GREEN);

        adapter.setListener(new NewsAdapter.ComplexListerner() {
            @Override
            public void onRewardClick(int ok, int total_values, int award_id, String award_img, String award_title) {
                // Exchange opens only when the user's total is positive and covers the cost in ok:
                // a total of 30 for a cost of 20 opens it; a total of 10 for 20 shows the toast,
                // and so does a total of 0 for a cost of 0.
                if (total_values>0 && total_values >= ok) {
                    openExchange(award_img, award_title, award_id);
                } else {
                    showToast("您没有足够用于兑换的苹果哦!");
                }
            }
        });
        loadCardList();
    }


    /**
     * Passes image, title and id under the keys img, name and award_id; request code 600 is what
     * onActivityResult matches on.
     */
    private void openExchange(String award_img, String award_title, int award_id) {
        Bundle bundle = new Bundle();
        bundle.putString("img", award_img);
        bundle.putString("name", award_title);
        bundle.putInt("award_id", award_id);

        Intent intent = new Intent(getActivity(), ComplexActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, 600);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogsUtil.log(TAG, "onActivityResult");
        // Only request 600 is handled; it clears refreshing and rebuilds the list so it reflects
        // the exchange.
        switch (requestCode) {
            case 600:
                refreshing = false;
                setupViews();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogsUtil.log(TAG, "onResume:" + title + "    index:" + index);
    }

    @Override
    public void onRefresh() {
        LogsUtil.log(TAG, "开始下拉刷新数据:");
        if (!refreshing) {
            refreshing = true;
            loadCardList();
        } else {
            setRefreshing(false);
        }
    }

    /**
     * 获取物品列表
     */
    private void loadCardList() {
        LogsUtil.log(TAG, "showCardList Const.device：" + Const.deviceCode);
        LogsUtil.log(TAG, "showCardList Const.token：***");
        LogsUtil.log(TAG, "showCardList menu_id：" + Const.CURPOSITION);
        LogsUtil.log(TAG, "showCardList Const.LMT_Index：" + Const.SKIN_TYPE);
        // FIRST_CACHE_THEN_REQUEST delivers a cached body to onCacheSuccess first and the network
        // body to onSuccess afterwards.
        OkGo.<String>get("https://api.example/api/awardList")
                .tag(this)
                .params("device_code", Const.deviceCode)
                .params("access_token", Const.accessToken)
                .params("menu_id", page)
                .params("user_id", Const.userId)
                .params("type", Const.SKIN_TYPE)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body().toString();
                        LogsUtil.log(TAG, "获取物品列表:" + json);
                        // A body beginning with status 0 only shows a toast and is never parsed;
                        // any other body goes to Gson, and the list changes only when status is 1
                        // and data is non-null.
                        if (json.startsWith("{\"status\":0")) {
                            showToast("暂无信息");
                        } else {
                            Gson gson = new Gson();
                            ShowSkinBean skinBean = gson.fromJson(json, ShowSkinBean.class);
                            if (skinBean.getStatus() == 1) {
                                List<ShowSkinBean.DataBean> cardList = skinBean.getData();
                                if (cardList != null) {
                                    nextPage = 2;
                                    adapter.setNewData(cardList);
                                }
                            }
                        }
                    }

                    // Cached responses are ignored, so the list fills only from the network reply.
                    @Override
                    public void onCacheSuccess(Response<String> response) {
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        LogsUtil.log(TAG, response.code() + " 获取物品列表失败:" + response.body());
                    }

                    @Override
                    public void onFinish() {
                        // Runs after both success and error, ending the load-more state and the
                        // refresh indicator.
                        adapter.loadMoreComplete();
                        setRefreshing(false);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops pending requests tagged with this fragment so their callbacks do not reach the
        // adapter after the view is gone.
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * Empty body, so the calls from onRefresh and onFinish have no visible effect.
     */
    public void setRefreshing(boolean refreshing) {
    }
}
