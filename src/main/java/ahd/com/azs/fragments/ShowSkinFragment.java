/*
 * Shows a two-level award menu and the award cards for the chosen menu item, and lets the user
 * exchange apples for an award. Loading runs as a chain: loadMenu fetches all menu entries and
 * splits them into top-level parents and the children of the parent picked by menuIndex. initMenu
 * then builds the horizontal menu and calls loadSkins, whose reply feeds showCards. Request
 * parameters travel through static fields of Const (CURPOSITION for the menu item, SKIN_TYPE for
 * the type), so any change to them must be followed by loadSkins to take effect. All three
 * requests are tagged with the fragment and cancelled in onDestroyView before the views are
 * unbound.
 */
package ahd.com.azs.fragments;

import ahd.com.azs.MainActivity;
import ahd.com.azs.R;
import ahd.com.azs.activities.ComplexActivity;
import ahd.com.azs.activities.PlayExplainActivity;
import ahd.com.azs.adpters.SkinCardAdapter;
import ahd.com.azs.adpters.SkinMenuAdapter;
import ahd.com.azs.base.BaseFragment;
import app.constants.Const;
import ahd.com.azs.models.DocBean;
import ahd.com.azs.models.ShowSkinBean;
import ahd.com.azs.models.SkinMenuBean;
import ahd.com.azs.utils.LogsUtil;
import ahd.com.azs.utils.SharedConfig;
import ahd.com.azs.utils.pop.CompleteDataPopupWindow;
import ahd.com.azs.utils.pop.SkinRewardPopupWindow;
import ahd.com.lock.config.CSJBanner;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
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

public class ShowSkinFragment extends BaseFragment {
    private static final String TAG = "ShowSkinFragment";
    /**
     * Index into parentMenus of the tab whose children fill the menu. The game, goods and point
     * tabs set it to 0, 1 and 2, and the starting value of 1 picks the second parent.
     */
    int menuIndex = 1;
    /**
     * HTML text shown in the not-enough-apples popup; it keeps its initial value until fetchDoc
     * gets a reply whose status is 1.
     */
    String docContent = "";
    @BindView(R.id.skin_1)
    TextView skin1;
    @BindView(R.id.skin_2)
    TextView skin2;
    @BindView(R.id.skin_3)
    TextView skin3;
    @BindView(R.id.skinMenuRecycle)
    RecyclerView skinMenuRecycle;
    @BindView(R.id.cardRecycler)
    RecyclerView cardRecycler;
    Unbinder unbinder;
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
    @BindView(R.id.skin_guide_ok)
    ImageView skinGuideOk;
    @BindView(R.id.skin_guide_rl)
    RelativeLayout skinGuideRl;
    @BindView(R.id.pointBtn)
    RadioButton pointBtn;
    @BindView(R.id.pointBtnLine)
    ImageView pointBtnLine;
    @BindView(R.id.pointll)
    LinearLayout pointll;
    /**
     * Filled in onCreateView after binding, in the order skin1, skin2, skin3, so highlightSkin's
     * index lines up with the SKIN_TYPE values 0 to 2 set in onClick.
     */
    TextView[] skinTextViews;
    View rootView;
    /**
     * Both lists are rebuilt from scratch on each successful loadMenu. parentMenus holds entries
     * with parent_id 0 in response order, and subMenus holds the children of
     * parentMenus[menuIndex]; the menu adapter and the click listener read subMenus by position.
     */
    List<SkinMenuBean.DataBean> parentMenus;
    List<SkinMenuBean.DataBean> subMenus;
    ShowSkinBean skinBean;
    SkinCardAdapter cardAdapter;
    SkinMenuAdapter menuAdapter;
    SkinRewardPopupWindow rewardPopup;
    @BindView(R.id.banner_container)
    FrameLayout bannerContainer;
    /**
     * Read from the "isGuide" setting; a value of 1 hides the guide overlay when the view is
     * created.
     */
    int guideStatus = 0;
    private boolean isFirst;
    private CompleteDataPopupWindow completeDataPopup;
    private CSJBanner banner;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = wrapInflatedView(inflater, R.layout.activity_skin, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        rewardPopup = new SkinRewardPopupWindow(getActivity());
        completeDataPopup = new CompleteDataPopupWindow(getActivity());
        skinTextViews = new TextView[]{skin1, skin2, skin3};
        isFirst = SharedConfig.getInstance(getActivity().getApplicationContext()).getBoolean("is_first", false);
        guideStatus = SharedConfig.getInstance(getActivity().getApplicationContext()).getInt("isGuide", 0);
        // Both requests are asynchronous. The menu reply later triggers the card load, while
        // fetchDoc only fills docContent for the popup.
        loadMenu();
        fetchDoc();

        // 写入SharedPreferences
        SharedPreferences sp = getActivity().getSharedPreferences("myTime", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Stores the moment the view was built under "oldTime"; commit writes it synchronously
        // before the method continues.
        editor.putLong("oldTime", System.currentTimeMillis());
        editor.commit();

        if (guideStatus == 1) {
            skinGuideRl.setVisibility(View.GONE);
        }

        // Static flag set when the page is built; this class does not clear it.
        Const.SKIN_PAGE_CREATED = true;
        // Created here so that onResume, which runs after onCreateView, can load an ad into it on
        // every resume.
        banner = new CSJBanner(bannerContainer, getActivity());

        return rootView;
    }

    /**
     * Runs only from a successful loadMenu, after subMenus is rebuilt. Index 2 is preselected (the
     * last one when there are fewer sub menus), and its id replaces the first-item id that loadMenu
     * stored.
     */
    private void initMenu() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        skinMenuRecycle.setLayoutManager(manager);
        menuAdapter = new SkinMenuAdapter(activity, subMenus);
        skinMenuRecycle.setAdapter(menuAdapter);
        int selected = Math.min(2, subMenus.size() - 1);
        menuAdapter.selections.set(selected, true); // 默认选中第3个
        Const.CURPOSITION = subMenus.get(selected).getId();
        // Each tap points CURPOSITION at the tapped item, reloads the cards, then scrolls when
        // there are more than 2 items. Positions 0 and 1 scroll to the start, positions from 2 up
        // to size-3 are centred, and the rest scroll to the end. With 6 items, taps on 2 or 3
        // centre, and taps on 4 or 5 scroll to position 5; with 3 items, position 2 scrolls to the
        // end.
        menuAdapter.setItemClickListener(new SkinMenuAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                LogsUtil.log(TAG, "position:" + position);
                Const.CURPOSITION = subMenus.get(position).getId();
                LogsUtil.log(TAG, "Const.CURPOSITION:" + Const.CURPOSITION);
                loadSkins();

                int menuSize = subMenus.size();
                if (menuSize > 2) {
                    if (position > 1 && position < menuSize - 2) {
                        scrollMenuToCenter(view);
                    } else if (position >= 0 && position < 2) {
                        skinMenuRecycle.smoothScrollToPosition(0);
                    } else {
                        skinMenuRecycle.smoothScrollToPosition(menuSize - 1);
                    }
                }
            }
        });
        // Loads cards for the preselected item, whose id was put in CURPOSITION above.
        loadSkins();
    }

    /**
     * Each call builds a new adapter for the given list. loadSkins passes null here when the reply
     * starts with status 0.
     */
    private void showCards(List<ShowSkinBean.DataBean> beans) {

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        cardRecycler.setLayoutManager(manager);
        cardAdapter = new SkinCardAdapter(beans);
        cardRecycler.setAdapter(cardAdapter);
        cardAdapter.setListener(new SkinCardAdapter.ComplexListerner() {
            @Override
            public void onRewardClick(int applecount, int total, int award_id, String award_img, String award_name) {
                if (total <= 0) {
                    showDocPopup();
                    showToast("您没有足够用于兑换的苹果哦!");
                    return;
                }

                if (total >= applecount) {
                    openComplexActivity(award_img, award_name, award_id);
                } else {
                    showDocPopup();
                    showToast("您没有足够用于兑换的苹果哦!");
                }
            }
        });
    }

    /**
     * Scrolls the menu so the tapped item's centre lands on the screen's horizontal centre. The
     * offset is the item's left edge plus half its width minus half the screen width. On a
     * 1080-pixel screen, an item at x 700 and 200 wide gives 700 + 100 - 540 = 260, a scroll right
     * by 260; a negative result scrolls left.
     */
    private void scrollMenuToCenter(View view) {
        // 获取当前位置信息
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int itemWidth = view.getWidth();

        // 获取手机屏幕宽度
        WindowManager mWindowManager;
        mWindowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        mWindowManager.getDefaultDisplay().getMetrics(outMetrics);
        int halfScreenWidth = outMetrics.widthPixels / 2;

        int toright = location[0] - halfScreenWidth + (itemWidth / 2);
        //调用RecyclerView的smoothScrollBy来设置滚动偏移量
        skinMenuRecycle.smoothScrollBy(toright, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogsUtil.log(TAG, "onActivityResult");

        // 600 is the request code used by openComplexActivity. Any result, including a cancel,
        // re-fetches the cards for the current menu item and type.
        if (requestCode == 600) {
            loadSkins();
        }
    }

    private void openComplexActivity(String award_img, String award_name,
                                     int award_id) {
        Bundle bundle = new Bundle();
        bundle.putString("img", award_img);
        bundle.putString("name", award_name);
        bundle.putInt("award_id", award_id);
        Intent intent = new Intent(getActivity(), ComplexActivity.class);
        intent.putExtras(bundle);
        // Started for a result so that onActivityResult can reload the cards when ComplexActivity
        // returns.
        startActivityForResult(intent, 600);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Static flag that other code can set to request a menu reload. It is cleared right after
        // the request starts, so one resume handles it once.
        if (Const.REFRESH_SKIN_MENU) {
            loadMenu();// 重新加载菜单
            Const.REFRESH_SKIN_MENU = false;
        }
        // The banner is requested again on every resume, not only the first.
        banner.loadBanner(Const.csjBannerCodeId);
    }

    private void openExplainActivity(int cate, String title) {
        Bundle bundle = new Bundle();
        bundle.putInt("cate", cate); // 1=奖励规则
        bundle.putString("title", title);
        Intent intent = new Intent(getActivity(), PlayExplainActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * One handler serves every bound click. The three skin labels set the type sent to awardList
     * and reload the cards. The three tabs pick a parent menu and reload the whole menu, whose
     * success path reloads the cards. The guide overlay and its button both hide the guide, store
     * is_first and switch MainActivity to tab 0.
     */
    @OnClick({R.id.gameBtn, R.id.goodsBtn, R.id.pointBtn, R.id.skin_1, R.id.skin_guide_ok, R.id.skin_2, R.id.skin_3, R.id.skin_rule, R.id.skin_guide_rl})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.skin_1:
                Const.SKIN_TYPE = 0;
                highlightSkin(0);
                break;
            case R.id.skin_2:
                Const.SKIN_TYPE = 1;
                highlightSkin(1);

                break;
            case R.id.skin_3:
                Const.SKIN_TYPE = 2;
                highlightSkin(2);

                break;
            case R.id.gameBtn:
                // Logs the previous tab index, because menuIndex changes on the next line.
                LogsUtil.log(TAG, "menuId:" + menuIndex);
                menuIndex = 0;
                selectTab(gameBtn, gameBtnLine);
                loadMenu();
                break;
            case R.id.goodsBtn:
                LogsUtil.log(TAG, "goodsll:" + menuIndex);
                menuIndex = 1;
                selectTab(goodsBtn, goodsBtnLine);
                loadMenu();
                break;
            case R.id.pointBtn:
                LogsUtil.log(TAG, "pointll:" + menuIndex);
                menuIndex = 2;
                selectTab(pointBtn, pointBtnLine);
                loadMenu();
                break;
            case R.id.skin_rule:
                openExplainActivity(1, "奖励规则"); // 奖励规则
                break;
            case R.id.skin_guide_ok:
                skinGuideRl.setVisibility(View.GONE);
                isFirst = SharedConfig.getInstance(getActivity().getApplicationContext()).putBoolean("is_first", true);
                MainActivity.instance.selectTab(0);

                break;
            case R.id.skin_guide_rl:
                skinGuideRl.setVisibility(View.GONE);
                isFirst = SharedConfig.getInstance(getActivity().getApplicationContext()).putBoolean("is_first", true);
                MainActivity.instance.selectTab(0);

                break;
        }
    }


    /**
     * Unchecks every tab and hides every underline before marking the chosen pair, so exactly one
     * tab shows as selected.
     */
    private void selectTab(RadioButton tab, ImageView line) {
        gameBtn.setChecked(false);
        gameBtnLine.setVisibility(View.GONE);

        goodsBtn.setChecked(false);
        goodsBtnLine.setVisibility(View.GONE);

        pointBtn.setChecked(false);
        pointBtnLine.setVisibility(View.GONE);
        tab.setChecked(true);
        line.setVisibility(View.VISIBLE);
    }

    /**
     * Colours the label at index orange and the others gray, then reloads the cards with the
     * SKIN_TYPE that onClick set just before.
     */
    private void highlightSkin(int index) {
        for (int i = 0; i < skinTextViews.length; i++) {
            if (i == index) {
                skinTextViews[i].setTextColor(getResources().getColor(R.color.orang_ff9));
            } else {
                skinTextViews[i].setTextColor(getResources().getColor(R.color.gray_99));
            }
        }
        loadSkins();

    }

    /**
     * Fetches the shortage popup text with type 2. Only a body that begins with the literal
     * status-1 prefix is parsed, and docContent changes only if the parsed status is also 1;
     * errors leave it unchanged.
     */
    private void fetchDoc() {
        OkGo.<String>get("https://api.example/api/doc")
                .tag(this)
                .params("device_code", Const.deviceCode, true)
                .params("access_token", Const.accessToken, true)
                .params("type", "2", true)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String res = response.body().toString();
                        LogsUtil.log(TAG, "getDOC:" + res);
                        if (res.startsWith("{\"status\":1")) {
                            Gson gson = new Gson();
                            DocBean bean = gson.fromJson(res, DocBean.class);
                            if (bean.getStatus() == 1) {
                                docContent = bean.getData().getContent();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * The listeners are set again on every call. Closing the popup, by its image or any other
     * dismiss, restores the window alpha to 1 and switches MainActivity to tab 0.
     */
    private void showDocPopup() {
        completeDataPopup.show();
        completeDataPopup.gotoTreeLabel.setText(Html.fromHtml(docContent));
        completeDataPopup.completeDataImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                completeDataPopup.dismiss();
            }
        });

        completeDataPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                completeDataPopup.setWindowAlpha(getActivity(), 1f);
                MainActivity.instance.selectTab(0);
            }
        });
    }


    /**
     * Fetches every menu entry in one list. On a status-1 prefix it closes the reward popup,
     * rebuilds both lists and hands off to initMenu; other bodies and errors leave the current
     * menu as it was.
     */
    private void loadMenu() {
        OkGo.<String>get("https://api.example/api/awardMenu")
                .tag(this)
                .params("device_code", Const.deviceCode, true)
                .params("access_token", Const.accessToken, true)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String res = response.body().toString();
                        if (res.startsWith("{\"status\":1")) {
                            LogsUtil.log(TAG, "getMenuInfo:" + res);
                            Gson gson = new Gson();
                            rewardPopup.closePopup();
                            parentMenus = new ArrayList<>();
                            subMenus = new ArrayList<>();
                            SkinMenuBean bean = gson.fromJson(res, SkinMenuBean.class);
                            // Parents keep response order, so the tabs map to them by position:
                            // menuIndex 1 picks the second entry whose parent_id is 0.
                            for (int i = 0; i < bean.getData().size(); i++) {
                                if (bean.getData().get(i).getParent_id() == 0) {
                                    parentMenus.add(bean.getData().get(i));
                                }
                            }
                            // For example, with parents whose ids are 10, 20 and 30 and menuIndex
                            // 1, only entries whose parent_id is 20 are kept. menuIndex must be
                            // below the number of parents, or the get call throws.
                            for (int i = 0; i < bean.getData().size(); i++) {
                                if (parentMenus.get(menuIndex).getId() == bean.getData().get(i).getParent_id()) {
                                    subMenus.add(bean.getData().get(i));
                                }
                            }
                            // Throws if the selected parent has no children. initMenu later
                            // overwrites this with the preselected item's id.
                            Const.CURPOSITION = subMenus.get(0).getId();

                            LogsUtil.log(TAG, "getMenuInfo CURPOSITION:" + Const.CURPOSITION);
                            initMenu();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        LogsUtil.log(TAG, response.code() + "getMenuInfo 失败:" + response.body());
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 获取物品列表
     */
    private void loadSkins() {
        // Sends the current CURPOSITION and SKIN_TYPE, so callers must set those first. With
        // FIRST_CACHE_THEN_REQUEST, any cached reply goes to onCacheSuccess, which is empty, so
        // only the network reply changes the cards.
        OkGo.<String>get("https://api.example/api/awardList")
                .tag(this)
                .params("device_code", Const.deviceCode, true)
                .params("access_token", Const.accessToken, true)
                .params("menu_id", Const.CURPOSITION, true)
                .params("user_id", Const.userId, true)
                .params("type", Const.SKIN_TYPE, true)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new StringCallback() {


                    @Override
                    public void onSuccess(Response<String> response) {
                        String res = response.body().toString();
                        LogsUtil.log(TAG, "获取物品列表:" + res);
                        // A status-0 prefix clears the list through showCards(null) and shows a
                        // toast. Any other body is parsed, and the cards change only when its
                        // status is 1 and data is present; otherwise the previous cards stay.
                        if (res.startsWith("{\"status\":0")) {
                            showToast("暂无信息");
                            showCards(null);
                        } else {
                            Gson gson = new Gson();
                            skinBean = gson.fromJson(res, ShowSkinBean.class);
                            if (skinBean.getStatus() == 1) {

                                List<ShowSkinBean.DataBean> beans = skinBean.getData();
                                if (beans != null) {
                                    showCards(beans);
                                }

                            }
                        }
                    }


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

                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the fetchDoc, loadMenu and loadSkins requests, all tagged with this fragment,
        // before unbinding, so their callbacks do not run against the view fields that unbind sets
        // to null.
        OkGo.getInstance().cancelTag(this);
        unbinder.unbind();
    }


}
