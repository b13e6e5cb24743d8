/*
 * Shows, for whichever of three tabs is selected, how many of each fragment a user holds in three
 * tiers of ten slots, and lets the user combine a tier into a card. The fragment binds its views
 * with ButterKnife and groups the slot views into arrays. It then fetches counts with OkGo, and
 * the Gson-parsed replies set texts, colors and button backgrounds. The chosen tab lives in
 * menuId, which both the count request and the combine request send as menu_id. A successful
 * combine shows a popup after a delay and reloads the counts. A tip line and an image slideshow
 * are filled from two more requests.
 */
package ahd.com.azs.fragments;

import ahd.com.azs.MainActivity;
import ahd.com.azs.R;
import ahd.com.azs.adpters.FragmentTabAdapter;
import ahd.com.azs.base.BaseFragment;
import app.constants.Const;
import ahd.com.azs.models.BaseBean;
import ahd.com.azs.models.DocBean;
import ahd.com.azs.models.GameBannerSkinBean;
import ahd.com.azs.models.PointList;
import ahd.com.azs.utils.LogsUtil;
import ahd.com.azs.utils.pop.ComplexPopupWindow;
import ahd.com.azs.utils2.ToastUtil;
import ahd.com.azs.view.ImageSlideshow;
import ahd.com.azs.view.MarqueeTextView;
import ahd.com.lock.config.CSJBanner;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

public class GoodsFragment extends BaseFragment {

    /**
     * Holds the binding that ButterKnife.bind returns in onCreateView.
     */
    Unbinder unbinder;
    /**
     * Each img_ view is the slot background of one fragment and is paired with the count view that
     * follows it; the ten pairs per tier go into the arrays below in order 1 to 10.
     */
    @BindView(R.id.img_copper_debris_1)
    TextView imgCopperDebris1;
    @BindView(R.id.copper_debris_1)
    TextView copperDebris1;
    @BindView(R.id.img_copper_debris_2)
    TextView imgCopperDebris2;
    @BindView(R.id.copper_debris_2)
    TextView copperDebris2;
    @BindView(R.id.img_copper_debris_3)
    TextView imgCopperDebris3;
    @BindView(R.id.copper_debris_3)
    TextView copperDebris3;
    @BindView(R.id.img_copper_debris_4)
    TextView imgCopperDebris4;
    @BindView(R.id.copper_debris_4)
    TextView copperDebris4;
    @BindView(R.id.img_copper_debris_5)
    TextView imgCopperDebris5;
    @BindView(R.id.copper_debris_5)
    TextView copperDebris5;
    @BindView(R.id.img_copper_debris_6)
    TextView imgCopperDebris6;
    @BindView(R.id.copper_debris_6)
    TextView copperDebris6;
    @BindView(R.id.img_copper_debris_7)
    TextView imgCopperDebris7;
    @BindView(R.id.copper_debris_7)
    TextView copperDebris7;
    @BindView(R.id.img_copper_debris_8)
    TextView imgCopperDebris8;
    @BindView(R.id.copper_debris_8)
    TextView copperDebris8;
    @BindView(R.id.img_copper_debris_9)
    TextView imgCopperDebris9;
    @BindView(R.id.copper_debris_9)
    TextView copperDebris9;
    @BindView(R.id.img_copper_debris_10)
    TextView imgCopperDebris10;
    @BindView(R.id.copper_debris_10)
    TextView copperDebris10;
    /**
     * Combine button for the copper tier; showDebris gives it the answer_open_box background only
     * when all ten copper slots are above zero, and answer_open_time otherwise.
     */
    @BindView(R.id.copper_complex)
    TextView copperComplex;
    @BindView(R.id.img_silver_debris_1)
    TextView imgSilverDebris1;
    @BindView(R.id.silver_debris_1)
    TextView silverDebris1;
    @BindView(R.id.img_silver_debris_2)
    TextView imgSilverDebris2;
    @BindView(R.id.silver_debris_2)
    TextView silverDebris2;
    @BindView(R.id.img_silver_debris_3)
    TextView imgSilverDebris3;
    @BindView(R.id.silver_debris_3)
    TextView silverDebris3;
    @BindView(R.id.img_silver_debris_4)
    TextView imgSilverDebris4;
    @BindView(R.id.silver_debris_4)
    TextView silverDebris4;
    @BindView(R.id.img_silver_debris_5)
    TextView imgSilverDebris5;
    @BindView(R.id.silver_debris_5)
    TextView silverDebris5;
    @BindView(R.id.img_silver_debris_6)
    TextView imgSilverDebris6;
    @BindView(R.id.silver_debris_6)
    TextView silverDebris6;
    @BindView(R.id.img_silver_debris_7)
    TextView imgSilverDebris7;
    @BindView(R.id.silver_debris_7)
    TextView silverDebris7;
    @BindView(R.id.img_silver_debris_8)
    TextView imgSilverDebris8;
    @BindView(R.id.silver_debris_8)
    TextView silverDebris8;
    @BindView(R.id.img_silver_debris_9)
    TextView imgSilverDebris9;
    @BindView(R.id.silver_debris_9)
    TextView silverDebris9;
    @BindView(R.id.img_silver_debris_10)
    TextView imgSilverDebris10;
    @BindView(R.id.silver_debris_10)
    TextView silverDebris10;
    @BindView(R.id.silver_complex)
    TextView silverComplex;
    @BindView(R.id.img_gold_debris_1)
    TextView imgGoldDebris1;
    @BindView(R.id.gold_debris_1)
    TextView goldDebris1;
    @BindView(R.id.img_gold_debris_2)
    TextView imgGoldDebris2;
    @BindView(R.id.gold_debris_2)
    TextView goldDebris2;
    @BindView(R.id.img_gold_debris_3)
    TextView imgGoldDebris3;
    @BindView(R.id.gold_debris_3)
    TextView goldDebris3;
    @BindView(R.id.img_gold_debris_4)
    TextView imgGoldDebris4;
    @BindView(R.id.gold_debris_4)
    TextView goldDebris4;
    @BindView(R.id.img_gold_debris_5)
    TextView imgGoldDebris5;
    @BindView(R.id.gold_debris_5)
    TextView goldDebris5;
    @BindView(R.id.img_gold_debris_6)
    TextView imgGoldDebris6;
    @BindView(R.id.gold_debris_6)
    TextView goldDebris6;
    @BindView(R.id.img_gold_debris_7)
    TextView imgGoldDebris7;
    @BindView(R.id.gold_debris_7)
    TextView goldDebris7;
    @BindView(R.id.img_gold_debris_8)
    TextView imgGoldDebris8;
    @BindView(R.id.gold_debris_8)
    TextView goldDebris8;
    @BindView(R.id.img_gold_debris_9)
    TextView imgGoldDebris9;
    @BindView(R.id.gold_debris_9)
    TextView goldDebris9;
    @BindView(R.id.img_gold_debris_10)
    TextView imgGoldDebris10;
    @BindView(R.id.gold_debris_10)
    TextView goldDebris10;
    @BindView(R.id.gold_complex)
    TextView goldComplex;
    @BindView(R.id.my_goods_name)
    ImageView myGoodsName;
    /**
     * Each tab RadioButton is paired with an underline ImageView; selectTab checks one pair and
     * clears the other two.
     */
    @BindView(R.id.gameBtn)
    RadioButton gameBtn;
    @BindView(R.id.gameBtnLine)
    ImageView gameBtnLine;
    @BindView(R.id.goodsBtn)
    RadioButton goodsBtn;
    @BindView(R.id.goodsBtnLine)
    ImageView goodsBtnLine;
    @BindView(R.id.pointBtn)
    RadioButton pointBtn;
    @BindView(R.id.pointBtnLine)
    ImageView pointBtnLine;
    /**
     * Show the type_0_num, type_1_num and type_2_num totals from the count reply.
     */
    @BindView(R.id.copper_unuse)
    TextView copperUnuse;
    @BindView(R.id.silver_unuse)
    TextView silverUnuse;
    @BindView(R.id.gold_unuse)
    TextView goldUnuse;
    @BindView(R.id.game_tips)
    MarqueeTextView gameTips;
    @BindView(R.id.goods_banner)
    ImageSlideshow goodsBanner;
    /**
     * Three labels that setGoodsNames rewrites on every tab switch.
     */
    @BindView(R.id.goodsName1)
    TextView goodsName1;
    @BindView(R.id.goodsName2)
    TextView goodsName2;
    @BindView(R.id.goodsName3)
    TextView goodsName3;
    /**
     * Container handed to CSJBanner in onCreateView.
     */
    @BindView(R.id.banner_container)
    FrameLayout bannerContainer;

    private String TAG = "GoodsFragment";
    /**
     * These arrays start empty rather than null, so loops bounded by length do nothing before
     * onCreateView fills them with ten views each; index i holds slot i+1.
     */
    private TextView[] copperDebrisImages = new TextView[0];
    private TextView[] silverDebrisImages = new TextView[0];
    private TextView[] goldDebrisImages = new TextView[0];
    private TextView[] copperDebrisCounts = new TextView[0];
    private TextView[] silverDebrisCounts = new TextView[0];
    private TextView[] goldDebrisCounts = new TextView[0];
    private View rootView;
    /**
     * 1, 2 and 3 are the values the game, goods and point tabs set; the value is sent as menu_id
     * and starts at 1, the value gameBtn sets.
     */
    int menuId = 1;

    /**
     * Built once in onCreateView and reused by every combine result.
     */
    private ComplexPopupWindow popupWindow;

    /**
     * Cleared and refilled on each banner reply that carries at least one item.
     */
    private List<String> bannerUrls = new ArrayList<>();
    private CSJBanner banner;

    private OnItemClickLitener itemClickListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = wrapInflatedView(inflater, R.layout.fragment_goods, container, true);
        // Binding must come before the arrays below, because each array copies the field values
        // present at that moment; built earlier, the arrays would hold nulls.
        unbinder = ButterKnife.bind(this, rootView);

        copperDebrisImages = new TextView[]{
                imgCopperDebris1, imgCopperDebris2,
                imgCopperDebris3, imgCopperDebris4,
                imgCopperDebris5, imgCopperDebris6,
                imgCopperDebris7, imgCopperDebris8,
                imgCopperDebris9, imgCopperDebris10
        };
        silverDebrisImages = new TextView[]{
                imgSilverDebris1, imgSilverDebris2,
                imgSilverDebris3, imgSilverDebris4,
                imgSilverDebris5, imgSilverDebris6,
                imgSilverDebris7, imgSilverDebris8,
                imgSilverDebris9, imgSilverDebris10
        };
        goldDebrisImages = new TextView[]{
                imgGoldDebris1, imgGoldDebris2,
                imgGoldDebris3, imgGoldDebris4,
                imgGoldDebris5, imgGoldDebris6,
                imgGoldDebris7, imgGoldDebris8,
                imgGoldDebris9, imgGoldDebris10
        };

        copperDebrisCounts = new TextView[]{
                copperDebris1, copperDebris2,
                copperDebris3, copperDebris4,
                copperDebris5, copperDebris6,
                copperDebris7, copperDebris8,
                copperDebris9, copperDebris10
        };
        silverDebrisCounts = new TextView[]{
                silverDebris1, silverDebris2,
                silverDebris3, silverDebris4,
                silverDebris5, silverDebris6,
                silverDebris7, silverDebris8,
                silverDebris9, silverDebris10
        };
        goldDebrisCounts = new TextView[]{
                goldDebris1, goldDebris2,
                goldDebris3, goldDebris4,
                goldDebris5, goldDebris6,
                goldDebris7, goldDebris8,
                goldDebris9, goldDebris10
        };

        // 游戏中奖滚动标签
        loadGameTips();

        // 进入默认显示小游戏碎片界面
        loadDebrisList(menuId);

        // composeCard's delayed runnables show this popup, so it must exist before any combine
        // button can be tapped.
        popupWindow = new ComplexPopupWindow(getActivity());

        // 展示广告轮播，获取数据
        loadBanner();
        // onResume calls loadBanner on this banner. This is safe because onResume only runs after
        // onCreateView has assigned it.
        banner = new CSJBanner(bannerContainer, getActivity());
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refetches counts for the tab in menuId on each resume; on first display the counts are
        // therefore requested twice, once from onCreateView and once here.
        loadDebrisList(menuId);
        banner.loadBanner(Const.csjBannerCodeId);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.pointBtn, R.id.gameBtn, R.id.goodsBtn, R.id.copper_complex, R.id.silver_complex, R.id.gold_complex, R.id.goods_banner})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.gameBtn:
                menuId = 1;
                selectTab(gameBtn, gameBtnLine);
                setGoodsNames("硕丰草莓", "明晶草莓", "明旭草莓");
                setDebrisBackgrounds(R.drawable.copper_debris_game, R.drawable.silver_debris_game, R.drawable.gold_debris_game);
                loadDebrisList(menuId);
                break;
            case R.id.goodsBtn:
                menuId = 2;
                setGoodsNames("四季杨桃", "密丝杨桃", "红钟杨桃");
                selectTab(goodsBtn, goodsBtnLine);
                setDebrisBackgrounds(R.drawable.copper_debris_goods, R.drawable.silver_debris_goods, R.drawable.gold_debris_goods);
                loadDebrisList(menuId);
                break;
            case R.id.pointBtn:
                menuId = 3;
                setGoodsNames("新奇士橙", "玫瑰血橙", "富川脐橙");
                selectTab(pointBtn, pointBtnLine);
                setDebrisBackgrounds(R.drawable.copper_debris_point, R.drawable.silver_debris_point, R.drawable.gold_debris_point);
                loadDebrisList(menuId);
                break;
            case R.id.copper_complex:
                // 铜碎片合成水果卡
                composeCard(menuId, 0);
                break;
            case R.id.silver_complex:
                // 银碎片合成水果卡
                composeCard(menuId, 1);
                break;
            case R.id.gold_complex:
                // 金碎片合成水果卡
                composeCard(menuId, 2);
                break;
            case R.id.goods_banner:
                LogsUtil.log(TAG, "banner");
                ((MainActivity) getActivity()).selectTab(2);
                break;
            default:
                break;
        }
    }

    /**
     * The parameters shadow the view fields, so the fields are reached through this.
     */
    private void setGoodsNames(String goodsName1, String goodsName2, String goodsName3) {
        this.goodsName1.setText(goodsName1);
        this.goodsName2.setText(goodsName2);
        this.goodsName3.setText(goodsName3);
    }

    /**
     * Clearing all three pairs before setting the chosen one leaves exactly one tab checked and
     * one underline visible, whichever tab was active before.
     */
    private void selectTab(RadioButton radioButton, ImageView imageView) {
        gameBtn.setChecked(false);
        gameBtnLine.setVisibility(View.INVISIBLE);

        goodsBtn.setChecked(false);
        goodsBtnLine.setVisibility(View.INVISIBLE);

        pointBtn.setChecked(false);
        pointBtnLine.setVisibility(View.INVISIBLE);

        radioButton.setChecked(true);
        imageView.setVisibility(View.VISIBLE);
    }

    private void setDebrisBackgrounds(int copperId, int silverId, int goldId) {
        // The fixed bound of ten needs the arrays filled by onCreateView; called earlier, the
        // empty arrays would throw at index 0.
        for (int i = 0; i < 10; i++) {
            copperDebrisImages[i].setBackground(getResources().getDrawable(copperId));
            silverDebrisImages[i].setBackground(getResources().getDrawable(silverId));
            goldDebrisImages[i].setBackground(getResources().getDrawable(goldId));
        }
    }

    // 请求后台检查用户碎片数量
    private void loadDebrisList(int menuId) {
        // Tagged with this so onDestroyView can cancel it; the reply drives showDebris.
        OkGo.<String>get("https://api.fruitgame.example/api/debrisList")
                .tag(this)
                .params("device_code", Const.deviceCode)
                .params("access_token", Const.accessToken)
                .params("menu_id", menuId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body().toString();
                        LogsUtil.log(TAG, "检查用户是否参与抽奖:" + result);
                        // Only a body that begins exactly with the status key set to 1 is parsed;
                        // a body such as {"status": 1 with a space, or one with another key first,
                        // is dropped silently.
                        if (result.startsWith("{\"status\":1")) {
                            Gson gson = new Gson();
                            PointList pointList = gson.fromJson(result, PointList.class);
                            showDebris(pointList);

                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A failure only logs; the displayed counts stay as they were.
                        LogsUtil.log(TAG, response.code() + "getDate 请求失败:" + response.body());
                    }
                });

    }

    /**
     * Resets every slot to x0 in gray and every combine button to answer_open_time. Each tier with
     * a non-null list is then redrawn, and a tier's button is enabled only when all ten slots are
     * above zero.
     */
    private void showDebris(PointList pointList) {

        // One counter is reused for all three tiers and is zeroed between them.
        int cardCount = 0;
        for (int i = 0; i < copperDebrisCounts.length; i++) {
            copperDebrisCounts[i].setText("x0");
            copperDebrisCounts[i].setTextColor(getResources().getColor(R.color.gray_99));

            silverDebrisCounts[i].setText("x0");
            silverDebrisCounts[i].setTextColor(getResources().getColor(R.color.gray_99));

            goldDebrisCounts[i].setText("x0");
            goldDebrisCounts[i].setTextColor(getResources().getColor(R.color.gray_99));
        }
        copperComplex.setBackgroundResource(R.drawable.answer_open_time);
        silverComplex.setBackgroundResource(R.drawable.answer_open_time);
        goldComplex.setBackgroundResource(R.drawable.answer_open_time);

        // These locals shadow the view-array fields of the same names; the loops below reach the
        // views through this.
        List<Integer> copperDebrisCounts = pointList.getData().getType_0();
        List<Integer> silverDebrisCounts = pointList.getData().getType_1();
        List<Integer> goldDebrisCounts = pointList.getData().getType_2();

        // Appending an empty string turns the number into text, so setText takes it as text rather
        // than as a resource id.
        copperUnuse.setText(pointList.getData().getType_0_num() + "");
        silverUnuse.setText(pointList.getData().getType_1_num() + "");
        goldUnuse.setText(pointList.getData().getType_2_num() + "");

        // 如果铜碎片数量不为空
        if (copperDebrisCounts != null) {
            // The loop runs over the ten views and calls get(i) for 0 to 9, so a non-null list
            // must hold at least ten entries.
            for (int i = 0; i < this.copperDebrisCounts.length; i++) {
                this.copperDebrisCounts[i].setText("x" + copperDebrisCounts.get(i));
                if (copperDebrisCounts.get(i) > 0) {
                    this.copperDebrisCounts[i].setTextColor(getResources().getColor(R.color.orang_ffb4));
                } else {
                    this.copperDebrisCounts[i].setTextColor(getResources().getColor(R.color.gray_99));
                }
                if (copperDebrisCounts.get(i) > 0) {
                    cardCount++;
                }
            }
            // Example: counts of 1 in nine slots and 0 in one give cardCount 9, so the button
            // keeps answer_open_time; all ten at 1 or more give 10 and answer_open_box.
            if (cardCount == 10) {
                copperComplex.setBackgroundResource(R.drawable.answer_open_box);
            } else {
                copperComplex.setBackgroundResource(R.drawable.answer_open_time);
            }
        }
        // Zeroed so the silver count does not start from the copper total.
        cardCount = 0;
        // 如果银碎片数量不为空
        if (silverDebrisCounts != null) {
            for (int i = 0; i < this.silverDebrisCounts.length; i++) {
                this.silverDebrisCounts[i].setText("x" + silverDebrisCounts.get(i));
                if (silverDebrisCounts.get(i) > 0) {
                    this.silverDebrisCounts[i].setTextColor(getResources().getColor(R.color.orang_ffb4));
                } else {
                    this.silverDebrisCounts[i].setTextColor(getResources().getColor(R.color.gray_99));
                }
                if (silverDebrisCounts.get(i) > 0) {
                    cardCount++;
                }
            }
            if (cardCount == 10) {
                silverComplex.setBackgroundResource(R.drawable.answer_open_box);
            } else {
                silverComplex.setBackgroundResource(R.drawable.answer_open_time);
            }
        }
        cardCount = 0;
        // 如果金碎片数量不为空
        if (goldDebrisCounts != null) {
            for (int i = 0; i < this.goldDebrisCounts.length; i++) {
                this.goldDebrisCounts[i].setText("x" + goldDebrisCounts.get(i));
                if (goldDebrisCounts.get(i) > 0) {
                    this.goldDebrisCounts[i].setTextColor(getResources().getColor(R.color.orang_ffb4));
                } else {
                    this.goldDebrisCounts[i].setTextColor(getResources().getColor(R.color.gray_99));
                }
                if (goldDebrisCounts.get(i) > 0) {
                    cardCount++;
                }
            }
            if (cardCount == 10) {
                goldComplex.setBackgroundResource(R.drawable.answer_open_box);
            } else {
                goldComplex.setBackgroundResource(R.drawable.answer_open_time);
            }
        }
    }


    /**
     * menuId and type are final because the anonymous callback and the delayed runnables capture
     * them. The popup shows the card of the tab current at click time; the counts reload for the
     * tab shown when the reply arrives.
     */
    private void composeCard(final int menuId, final int type) {
        // Logs the device code, tab and tier sent with the combine request.
        LogsUtil.log(TAG, "compositeCard:" + Const.deviceCode);
        LogsUtil.log(TAG, "compositeCard:" + menuId);
        LogsUtil.log(TAG, "compositeCard:" + type);

        // Sends the tab and the tier (0 copper, 1 silver, 2 gold) to combine.
        OkGo.<String>get("https://api.fruitgame.example/api/compositeCard")
                .tag(this)
                .params("device_code", Const.deviceCode)
                .params("access_token", Const.accessToken)
                .params("menu_id", menuId)
                .params("type", type)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body().toString();
                        LogsUtil.log(TAG, "检查用户是否参与抽奖:" + result);
                        // Unlike the count request, this accepts any status so that a failure
                        // message can be shown.
                        if (result.startsWith("{\"status\":")) {
                            Gson gson = new Gson();
                            BaseBean baseBean = gson.fromJson(response.body(), BaseBean.class);
                            // 0 shows the server message; any other value counts as success.
                            int status = baseBean.getStatus(); // 0 失败, 1 成功
                            if (status == 0) {
                                ToastUtil.show(getContext(), baseBean.getMessage());
                            } else {
                                ToastUtil.show(getContext(), "合成成功");
                                // Raises a shared flag in Const that is read outside this class.
                                Const.REFRESH_SKIN_MENU = true;

                                // The three branches differ only in the popup text; each passes
                                // type + 1 to getCardDrawable, whose cases run from 1 to 3.
                                if (type == 0) {
                                    // Checked when the reply arrives, not when the runnable runs
                                    // 500 ms later.
                                    if (!getActivity().isFinishing())
                                        rootView.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                popupWindow.show();
                                                // For type 0 this requests card drawable 1, which
                                                // getCardDrawable maps to goods_copper_card.
                                                popupWindow.goodsCardImage.setBackgroundDrawable(getResources().getDrawable(getCardDrawable(menuId, type + 1)));
                                                popupWindow.goodsCardNumber.setText("x1");
                                                popupWindow.goodsCardExplain.setText("获得铜苹果");
                                                // The dismiss listener is set again on every show,
                                                // replacing the previous one.
                                                popupWindow.soonImage.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        popupWindow.dismiss();
                                                    }
                                                });
                                            }
                                        }, 500);
                                } else if (type == 1) {
                                    if (!getActivity().isFinishing())
                                        rootView.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                popupWindow.show();
                                                popupWindow.goodsCardImage.setBackgroundDrawable(getResources().getDrawable(getCardDrawable(menuId, type + 1)));
                                                popupWindow.goodsCardNumber.setText("x1");
                                                popupWindow.goodsCardExplain.setText("获得银苹果");
                                                popupWindow.soonImage.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        popupWindow.dismiss();
                                                    }
                                                });
                                            }
                                        }, 500);
                                } else if (type == 2) {
                                    if (!getActivity().isFinishing())
                                        rootView.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                popupWindow.show();
                                                popupWindow.goodsCardImage.setBackgroundDrawable(getResources().getDrawable(getCardDrawable(menuId, type + 1)));
                                                popupWindow.goodsCardNumber.setText("x1");
                                                popupWindow.goodsCardExplain.setText("获得金苹果");
                                                popupWindow.soonImage.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        popupWindow.dismiss();
                                                    }
                                                });
                                            }
                                        }, 500);
                                }

                                // Runs straight after posting the popup, so the counts may refresh
                                // before the popup appears.
                                loadDebrisList(GoodsFragment.this.menuId);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        LogsUtil.log(TAG, response.code() + "compositeCard 请求失败:" + response.body());
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the pending requests tagged with this: counts, combine and tips; the banner
        // request carries no tag, so this call leaves it alone.
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * One-method callback type for setOnItemClickListener.
     */
    public interface OnItemClickLitener {
        void onItemClick(int position);
    }

    /**
     * Replaces any listener stored earlier.
     */
    public void setOnItemClickListener(OnItemClickLitener listener) {
        this.itemClickListener = listener;

    }

    // banner
    private void loadBanner() {

        // FIRST_CACHE_THEN_REQUEST makes OkGo deliver a cached body first, if one exists, and then
        // the network body.
        OkGo.<String>get("https://api.fruitgame.example/api/banner")
                .params("device_code", Const.deviceCode)
                .params("access_token", Const.accessToken)

                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body().toString();
                        LogsUtil.log(TAG, "banner展示:" + result);

                        Gson gson = new Gson();
                        // Items are handled only when the status prefix matches and the data list
                        // is non-empty; otherwise the slideshow is left untouched.
                        if (result.startsWith("{\"status\":1")) {
                            GameBannerSkinBean bean = gson.fromJson(result, GameBannerSkinBean.class);
                            List<GameBannerSkinBean.DataBean> data = bean.getData();
                            int size = data.size();
                            if (size > 0) {
                                bannerUrls.clear();
                                for (int i = 0; i < size; i++) {
                                    // Each item's img path is appended to a fixed CDN prefix.
                                    String picUrl = "http://cdn.fruitgame.example/" + data.get(i).getImg();
                                    bannerUrls.add(picUrl);
                                }
                                // At most three images are added; for example, five items fill
                                // bannerUrls with five URLs but add only indices 0 to 2.
                                if (size <= 3) {
                                    for (int i = 0; i < size; i++) {
                                        goodsBanner.addImageUrl(bannerUrls.get(i));
                                    }
                                } else {
                                    for (int i = 0; i < 3; i++) {
                                        goodsBanner.addImageUrl(bannerUrls.get(i));
                                    }
                                }

                                goodsBanner.setDotSpace(12);
                                goodsBanner.setDotSize(12);
                                goodsBanner.setDelay(8000);
                                goodsBanner.setOnItemClickListener(new ImageSlideshow.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, int position) {
                                        // isNotFastClick filters rapid repeat taps before
                                        // switching the host to tab index 2.
                                        if (isNotFastClick()) {
                                            ((MainActivity) getActivity()).selectTab(2);
                                        }
                                    }
                                });
                                goodsBanner.start();
                            }
                        }
                    }

                    @Override
                    public void onCacheSuccess(Response<String> response) {
                        // A cached body goes through the same parsing as a network one, so with a
                        // cache present onSuccess runs twice per load.
                        onSuccess(response);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        LogsUtil.log(TAG, response.code() + "banner展示失败:" + response.body());

                    }
                });
    }

    // 游戏中奖跑马灯
    private void loadGameTips() {
        // Requests the doc with type 3, whose title feeds the scrolling tip line.
        OkGo.<String>get("https://api.fruitgame.example/api/doc")
                .tag(this)
                .params("device_code", Const.deviceCode)
                .params("access_token", Const.accessToken)
                .params("type", 3)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body().toString();
                        LogsUtil.log(TAG, "检查用户是否参与抽奖:" + result);
                        if (result.startsWith("{\"status\":1")) {
                            Gson gson = new Gson();
                            DocBean docBean = gson.fromJson(result, DocBean.class);
                            int status = docBean.getStatus();
                            // Checked twice: by the body prefix and by the parsed status.
                            if (status == 1) {
                                // The title is parsed as HTML, so its markup styles the text
                                // instead of showing literally.
                                gameTips.setText(Html.fromHtml(docBean.getData().getTitle()));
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
     * Maps 1, 2 and 3 to the copper, silver and gold card drawables; menuId does not affect the
     * result.
     */
    private int getCardDrawable(int menuId, int type) {
        if (type == 1) {
            return R.drawable.goods_copper_card;
        }
        if (type == 2) {
            return R.drawable.goods_silver_card;
        }
        if (type == 3) {
            return R.drawable.goods_gold_card;
        }
        // Any other value falls back to the copper card.
        return R.drawable.goods_copper_card;
    }

}
