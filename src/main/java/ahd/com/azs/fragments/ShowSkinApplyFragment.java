/*
 * Builds the award page through a chain of asynchronous requests. loadMenu fetches the whole menu
 * and splits it into top-level entries and the children of the selected tab, then points
 * Const.CURPOSITION at the first child. setupMenu shows those children in a horizontal list and
 * calls loadAwardList, whose response fills the card list through setupCardList. Tab clicks change
 * selectedMenu and rerun loadMenu. Skin clicks change the type and rerun loadAwardList, and
 * sub-menu clicks change the menu id and do the same. A card exchange returns through
 * onActivityResult, which reloads the list.
 */
package ahd.com.azs.fragments;

import ahd.com.azs.R;
import ahd.com.azs.activities.ComplexActivity;
import ahd.com.azs.activities.PlayExplainActivity;
import ahd.com.azs.adpters.SkinCardAdapter;
import ahd.com.azs.adpters.SkinMenuAdapter;
import ahd.com.azs.base.BaseFragment;
import app.constants.Const;
import ahd.com.azs.models.ShowSkinBean;
import ahd.com.azs.models.SkinMenuBean;
import ahd.com.azs.utils.pop.SkinRewardPopupWindow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * Award page with three top-level menu tabs, a scrolling sub-menu and a card list. The chosen
 * sub-menu and skin type are kept in the static Const.CURPOSITION and Const.SKIN_TYPE, which
 * loadAwardList sends as request parameters.
 */
public class ShowSkinApplyFragment extends BaseFragment {
    private static final String TAG = "SkinShowActivity";
    SkinMenuAdapter menuAdapter;
    SkinCardAdapter cardAdapter;
    @BindView(R.id.cardRecycler)
    RecyclerView cardRecycler;
    @BindView(R.id.gameBtn)
    RadioButton gameBtn;
    @BindView(R.id.gameBtnLine)
    ImageView gameBtnLine;
    @BindView(R.id.gamell)
    LinearLayout gamell;
    @BindView(R.id.goodsBtn)
    RadioButton goodsBtn;
    @BindView(R.id.goodsBtnLine)
    ImageView goodsBtnLine;
    @BindView(R.id.goodsll)
    LinearLayout goodsll;
    Unbinder unbinder;

    /**
     * menuItems holds the top-level entries (parent_id 0) in server order, and subMenuItems holds
     * the children of menuItems[selectedMenu]; each menu response rebuilds both.
     */
    List<SkinMenuBean.DataBean> menuItems, subMenuItems;
    @BindView(R.id.pointBtn)
    RadioButton pointBtn;
    @BindView(R.id.pointBtnLine)
    ImageView pointBtnLine;
    @BindView(R.id.pointll)
    LinearLayout pointll;
    @BindView(R.id.skinMenuRecycle)
    RecyclerView skinMenuRecycle;

    @BindView(R.id.skin_1)
    TextView skin1;
    @BindView(R.id.skin_2)
    TextView skin2;
    @BindView(R.id.skin_3)
    TextView skin3;

    /**
     * Last parsed award-list response.
     */
    ShowSkinBean skinData;
    /**
     * The index in this array equals the Const.SKIN_TYPE value that onClick sets for that text.
     */
    TextView[] skinTexts;
    /**
     * Ranges from 0 to 2 and is chosen by the three top tabs; loadMenu uses it as an index into
     * menuItems.
     */
    int selectedMenu = 0;
    /**
     * Created with the view and closed each time a menu response arrives.
     */
    SkinRewardPopupWindow rewardPopup;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = wrapInflatedView(inflater, R.layout.activity_skin, container, false);

        // Binding must come before the array below, because the bound fields are null until now.
        unbinder = ButterKnife.bind(this, contentView);
        rewardPopup = new SkinRewardPopupWindow(getActivity());
        skinTexts = new TextView[]{skin1, skin2, skin3};

        // Starts the chain menu, then sub-menu, then award list without waiting, so the view is
        // returned before any data arrives.
        loadMenu();


        Const.SKIN_PAGE_CREATED = true;
        return contentView;
    }


    /**
     * Runs after every menu response. It replaces the sub-menu adapter with one built on the new
     * subMenuItems, then loads the award list for the first sub-menu.
     */
    final void setupMenu() {
        LinearLayoutManager linear = new LinearLayoutManager(getActivity());
        linear.setOrientation(LinearLayoutManager.HORIZONTAL);
        skinMenuRecycle.setLayoutManager(linear);
        menuAdapter = new SkinMenuAdapter(activity, subMenuItems);
        skinMenuRecycle.setAdapter(menuAdapter);
        // The first sub-menu shows as selected, matching Const.CURPOSITION, which loadMenu set from
        // subMenuItems.get(0).
        menuAdapter.selections.set(0, true);
        menuAdapter.setItemClickListener(new SkinMenuAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.e(TAG, "position:" + position);
                // Must be set before loadAwardList, which reads Const.CURPOSITION.
                Const.CURPOSITION = subMenuItems.get(position).getId();
                loadAwardList();
                // Scrolling depends on the position within size items. With 6 items, positions 0
                // and 1 scroll to the start, 2 and 3 are centred by scrollMenuToView, and 4 and 5
                // scroll to the end; lists of 1 or 2 items never scroll.
                int size = subMenuItems.size();
                if (size > 2) {
                    if (position > 1 && position < size - 2) {
                        scrollMenuToView(view);
                    } else if (position >= 0 && position < 2) {
                        skinMenuRecycle.smoothScrollToPosition(0);
                    } else {
                        skinMenuRecycle.smoothScrollToPosition(size - 1);
                    }
                }
            }
        });

        // First list load for the sub-menu that loadMenu picked; item clicks later reload with
        // their own menu id.
        loadAwardList();
    }

    /**
     * 设置卡片内容
     *
     * @param data
     */
    private void setupCardList(List<ShowSkinBean.DataBean> data) {
        // Builds a new layout manager and adapter on every response. data is null when the server
        // reports status 0 and is passed to SkinCardAdapter as it is.
        LinearLayoutManager linear = new LinearLayoutManager(getActivity());
        linear.setOrientation(LinearLayoutManager.VERTICAL);
        cardRecycler.setLayoutManager(linear);
        cardAdapter = new SkinCardAdapter(data);
        cardRecycler.setAdapter(cardAdapter);

        cardAdapter.setListener(new SkinCardAdapter.ComplexListerner() {
            @Override
            public void onRewardClick(int cost, int owned, int id, String img, String name) {
                // owned must be positive and at least the cost: cost 10 with owned 10 opens the
                // exchange, and owned 9 shows the toast.
                if (owned > 0 && owned >= cost) {
                    openComplex(img, name, id);
                } else {
                    showToast("您没有足够用于兑换的卡片哦!");
                }
            }
        });
    }

    /**
     * 滚动标签到中间
     *
     * @param view
     */
    private void scrollMenuToView(View view) {
        // Centres the tapped tab against the display width using its on-screen x. With a 1080 px
        // display, a 200 px tab at x 700 gives mscroll 540 - 100 = 440 and scrollX 260, so the
        // list moves 260 px and the tab's centre lands at 540. A negative scrollX scrolls the
        // other way.
        int[] position = new int[2];
        view.getLocationOnScreen(position);

        int width = view.getWidth();
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int widthPixels = outMetrics.widthPixels;
        int mscroll = (widthPixels / 2) - (width / 2);
        int scrollX = position[0] - mscroll;
        skinMenuRecycle.smoothScrollBy(scrollX, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "onActivityResult");
        // Matches openComplex's request code. Any result code, including a cancel, reloads the
        // list with the current Const.CURPOSITION and Const.SKIN_TYPE.
        if (requestCode == 600) {
            loadAwardList();
        }
    }

    /**
     * Sends the image, the name and the award id under "award_id"; request code 600 brings control
     * back to onActivityResult.
     */
    final void openComplex(String img, String name, int id) {

        Bundle bun = new Bundle();
        bun.putString("img", img);
        bun.putString("name", name);
        bun.putInt("award_id", id);
        //intent绑定bundle
        Intent intent = new Intent(getActivity(), ComplexActivity.class);
        intent.putExtras(bun);
        startActivityForResult(intent, 600);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    private void openRulePage() {
        Intent intent = new Intent(getActivity(), PlayExplainActivity.class);
        startActivity(intent);
    }

    @OnClick({R.id.gameBtn, R.id.goodsBtn, R.id.pointBtn, R.id.skin_1, R.id.skin_2, R.id.skin_3, R.id.skin_rule})
    public void onClick(View view) {
        // Each tab case logs the previous selectedMenu, switches tabs and fetches the whole menu
        // again. That picks the sub-menus of the new tab and resets Const.CURPOSITION to the first
        // of them.
        switch (view.getId()) {
            case R.id.gameBtn:
                Log.e(TAG, "menuId:" + selectedMenu);
                selectedMenu = 0;
                selectTab(gameBtn, gameBtnLine);
                loadMenu();
                break;
            case R.id.goodsBtn:
                Log.e(TAG, "goodsll:" + selectedMenu);
                selectedMenu = 1;
                selectTab(goodsBtn, goodsBtnLine);
                loadMenu();
                break;
            case R.id.pointBtn:
                Log.e(TAG, "pointll:" + selectedMenu);
                selectedMenu = 2;
                selectTab(pointBtn, pointBtnLine);
                loadMenu();
                break;
            case R.id.skin_1:
                // Const.SKIN_TYPE must be set before selectSkin calls loadAwardList, which sends it
                // as "type".
                Const.SKIN_TYPE = 0;
                selectSkin(0);
                break;
            case R.id.skin_2:
                Const.SKIN_TYPE = 1;
                selectSkin(1);
                break;
            case R.id.skin_3:
                Const.SKIN_TYPE = 2;
                selectSkin(2);
                break;
            // Only opens the rules page and changes no state.
            case R.id.skin_rule:
                openRulePage();
                break;
        }
    }

    /**
     * Unchecks and hides all three tabs first, so exactly one tab and its underline end up
     * selected.
     */
    private void selectTab(RadioButton btn, ImageView imvTabLine) {
        gameBtn.setChecked(false);
        gameBtnLine.setVisibility(View.GONE);
        goodsBtn.setChecked(false);
        goodsBtnLine.setVisibility(View.GONE);
        pointBtn.setChecked(false);
        pointBtnLine.setVisibility(View.GONE);
        btn.setChecked(true);
        imvTabLine.setVisibility(View.VISIBLE);
    }

    private void selectSkin(int index) {
        // Highlights skinTexts[index] and greys the other two, then reloads the list with the type
        // the caller has just set.
        for (int i = 0; i < skinTexts.length; i++) {
            if (i == index) {
                skinTexts[i].setTextColor(getResources().getColor(R.color.orang_ff9));
            } else {
                skinTexts[i].setTextColor(getResources().getColor(R.color.gray_99));
            }
        }
        loadAwardList();
    }

    /**
     * Sends the device code and access token. Only onSuccess changes state; onError only logs and
     * leaves the current menu and list in place.
     */
    private void loadMenu() {
        OkGo.<String>get("https://skin-api.example/api/awardMenu")
                .tag(this)
                .params("device_code", Const.deviceCode)
                .params("access_token", Const.accessToken)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body().toString();
                        Log.e(TAG, "getMenuInfo:" + result);
                        //解析json
                        Gson gson = new Gson();
                        rewardPopup.closePopup();
                        // The lists are replaced rather than cleared, so each response starts from
                        // empty lists.
                        menuItems = new ArrayList<>();
                        subMenuItems = new ArrayList<>();
                        SkinMenuBean menu = gson.fromJson(result, SkinMenuBean.class);
                        for (int i = 0; i < menu.getData().size(); i++) {
                            if (menu.getData().get(i).getParent_id() == 0) {        //取总称标签
                                menuItems.add(menu.getData().get(i));
                            }
                        }
                        // A second pass is needed because this loop indexes menuItems, which must
                        // be complete first. For data {id 1, parent 0}, {id 2, parent 0}, {id 5,
                        // parent 1}, {id 6, parent 2} with selectedMenu 1, menuItems is [1, 2],
                        // subMenuItems is [6] and Const.CURPOSITION becomes 6.
                        for (int i = 0; i < menu.getData().size(); i++) {            //根据点击值取下方列表
                            if (menuItems.get(selectedMenu).getId() == menu.getData().get(i).getParent_id()) {
                                subMenuItems.add(menu.getData().get(i));
                            }
                        }
                        // Needs at least selectedMenu + 1 top-level entries and at least one child
                        // under the chosen one. Otherwise get throws IndexOutOfBoundsException
                        // inside this callback and setupMenu is not reached.
                        Const.CURPOSITION = subMenuItems.get(0).getId();
                        Log.e(TAG, "getMenuInfo CURPOSITION:" + Const.CURPOSITION);
                        setupMenu();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.e(TAG, response.code() + "getMenuInfo 失败:" + response.body());
                    }

                    @Override
                    public void onFinish() {

                    }

                });
    }

    /**
     * 获取这个菜单下面的物品列表
     */
    final void loadAwardList() {

        // The query uses whatever Const.CURPOSITION and Const.SKIN_TYPE hold at call time.
        // FIRST_CACHE_THEN_REQUEST hands the cached copy to onCacheSuccess, which is empty, so
        // only the network response in onSuccess changes the list.
        OkGo.<String>get("https://skin-api.example/api/awardList")
                .tag(this)
                .params("device_code", Const.deviceCode)
                .params("access_token", Const.accessToken)
                .params("menu_id", Const.CURPOSITION)
                .params("type", Const.SKIN_TYPE)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body().toString();
                        Log.e(TAG, "获取物品列表:" + result);
                        // Status 0 is recognised by a prefix test on the raw text before any
                        // parsing; it leads to a toast and setupCardList(null).
                        if (result.startsWith("{\"status\":0")) {
                            showToast("暂无信息");
                            setupCardList(null);
                        } else {
                            //解析json
                            Gson gson = new Gson();
                            skinData = gson.fromJson(result, ShowSkinBean.class);
                            // Only status 1 with non-null data replaces the list; any other
                            // response keeps the cards already shown.
                            if (skinData.getStatus() == 1) {
                                List<ShowSkinBean.DataBean> awardList = skinData.getData();
                                if (awardList != null) setupCardList(awardList);
                            }
                        }
                    }

                    @Override
                    public void onCacheSuccess(Response<String> response) {

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.e(TAG, response.code() + " 获取物品列表失败:" + response.body());
                    }

                    @Override
                    public void onFinish() {
                    }

                });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels every OkGo request tagged with this fragment before unbind clears the bound
        // views, so pending menu and list responses are dropped.
        OkGo.getInstance().cancelTag(this);
        unbinder.unbind();
    }


}
