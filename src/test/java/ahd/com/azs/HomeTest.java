/*
 * Tests HomeFragment's tree game end to end. openHome goes from the launcher to tab 0. Every tap
 * goes through tapIn, which clears BaseFragment's lastClickTime, clicks, and waits for all network
 * answers. spend also runs the looper past the 1.6 s water and fertiliser animation. Countdowns
 * are moved with idleFor on the main looper, and the ad chosen by a factory tap is steered by
 * writing Const's play counters first. Assertions check both the screen and the server's own
 * record, which serverTrees and ask fetch over plain HTTP with the app's device code and token.
 */
package ahd.com.azs;

import ahd.com.azs.activities.TestApp;
import ahd.com.azs.base.BaseFragment;
import ahd.com.azs.fragments.HomeFragment;
import ahd.com.azs.models.CurTreeInfoBean;
import ahd.com.azs.models.TreeInfoBean;
import ahd.com.azs.utils.pop.ChoiseTreePopupWindow;
import ahd.com.azs.utils.pop.HomeFactoryPopupWindow;
import ahd.com.azs.utils.pop.HomeRewardPopupWindow;
import ahd.com.azs.utils.pop.HomeRulePopupWindow;
import app.constants.Const;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.List;
import java.util.Scanner;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab's tree game, from the launcher against the backend stand-in, on a 1080x1920 screen
 * (a ratio the guide's table has). Taps wait out the tab's 1.5 s click guard by setting its clock
 * back, as a user's pause would; the trees' countdowns run on the main looper's clock.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class HomeTest {
    /**
     * Also covers tests that end right after a tap whose answers are still arriving.
     */
    @After
    public void noAnswerOutlivesTheTest() throws Exception {
        AppFlow.settleNetwork();
    }

    /**
     * Set by openHome, or directly by the tests that rebuild the activity. Every view and field
     * helper reads through home, so a test must reach the home tab first.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private HomeFragment home;

    // ---- jobs ----

    @Test
    public void openShowsTheTreeAndTheCounts() throws Exception {
        // A user who has not done the guide starts with a ripe tree and ten of each resource,
        // ready for the guide's harvest step.
        openHome(false);
        assertEquals("X 10", text(R.id.tree_water_num));
        assertEquals("X 10", text(R.id.tree_manure_num));
        assertTrue(shows(R.id.tree_current, R.drawable.tree_game_mid));
        assertTrue(shows(R.id.tree_ripe, R.drawable.tree_game_lar));
        assertEquals(View.VISIBLE, view(R.id.tree_gain).getVisibility());
        assertEquals(View.GONE, view(R.id.tree_gettime_text1).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.tree_my_one_text).getVisibility());
        assertTrue(shows(R.id.tree_my_one, R.drawable.tree_my_game_sel));
        assertEquals(View.GONE, view(R.id.tree_my_two_text).getVisibility());
    }

    @Test
    public void plantFillsTheNextSlotAndStartsItsCountdown() throws Exception {
        openHome(true);
        // With the guide marked done the user has no tree, so the tree picture stays hidden until
        // the first plant.
        assertEquals(View.GONE, view(R.id.tree_current).getVisibility());
        plant(R.id.tree_add);
        assertTrue(shows(R.id.tree_current, R.drawable.tree_game_small));
        // A new tree counts down from about 30 s (see ripen), so more than 25 s remain after the
        // taps' waits.
        assertTrue(seconds() > 25);
        assertTrue(shows(R.id.tree_my_one, R.drawable.tree_my_game_sel));
        // Planting from the second slot selects it and moves the highlight off the first.
        plant(R.id.tree_my_two);
        assertEquals(View.VISIBLE, view(R.id.tree_my_two_text).getVisibility());
        assertTrue(shows(R.id.tree_my_two, R.drawable.tree_my_game_sel));
        assertTrue(shows(R.id.tree_my_one, R.drawable.tree_my_game));
        // The server holds both trees, not only the screen.
        assertEquals(2, serverTrees().getTrees().size());
    }

    @Test
    public void selectReloadsTheTreeAndHighlightsItsSlot() throws Exception {
        openHome(true);
        plant(R.id.tree_add);
        // Fertilising the first tree takes it from 30 s to about 10 s, so the two trees can be
        // told apart by countdown and picture after each switch.
        spend(R.id.tree_manure);
        plant(R.id.tree_my_two);
        assertTrue(shows(R.id.tree_current, R.drawable.tree_game_small));
        tap(R.id.tree_my_one);
        // Back on the fertilised tree: at most 10 s left, which is also where the picture turns
        // mid.
        assertTrue(seconds() <= 10);
        assertTrue(shows(R.id.tree_current, R.drawable.tree_game_mid));
        assertTrue(shows(R.id.tree_my_one, R.drawable.tree_my_game_sel));
        assertTrue(shows(R.id.tree_my_two, R.drawable.tree_my_game));
        tap(R.id.tree_my_two);
        assertTrue(seconds() > 20);
        assertTrue(shows(R.id.tree_current, R.drawable.tree_game_small));
        assertTrue(shows(R.id.tree_my_two, R.drawable.tree_my_game_sel));
    }

    @Test
    public void waterSpendsOneAndShortensTheCountdown() throws Exception {
        openHome(true);
        plant(R.id.tree_add);
        // Water takes about 10 s off, so 30 s falls into the range above 10 and up to 20, unlike
        // fertiliser's 20 s.
        tap(R.id.tree_water);
        assertEquals("X 9", text(R.id.tree_water_num));
        // home_fez_del plays the minus-one animation with the water picture and hides again within
        // settle's 1.6 s.
        assertEquals(View.VISIBLE, view(R.id.home_fez_del).getVisibility());
        assertTrue(shows(R.id.home_fez_del, R.drawable.home_water_del));
        settle();
        assertEquals(View.GONE, view(R.id.home_fez_del).getVisibility());
        int left = seconds();
        assertTrue("countdown " + left, left > 10 && left <= 20);
        // One water spent on the server: 10 - 1 = 9.
        assertEquals(9, serverTrees().getWaters_num());
    }

    @Test
    public void fertiliseSpendsOneAndShortensTheCountdown() throws Exception {
        openHome(true);
        plant(R.id.tree_add);
        tap(R.id.tree_manure);
        assertEquals("X 9", text(R.id.tree_manure_num));
        assertTrue(shows(R.id.home_fez_del, R.drawable.home_fez_del));
        settle();
        // 30 s minus fertiliser's 20 s leaves at most 10 s, and the picture has turned mid.
        assertTrue("countdown " + seconds(), seconds() <= 10);
        assertTrue(shows(R.id.tree_current, R.drawable.tree_game_mid));
        assertEquals(9, serverTrees().getFertilizers_num());
    }

    @Test
    public void factoryAddsOneAfterTheAd() throws Exception {
        openHome(true);
        tap(R.id.tree_water_factory);
        // The factory popup is created by the fragment and read from its private field.
        HomeFactoryPopupWindow factory = AppFlow.field(home, "factoryPopup");
        assertTrue(factory.isShowing());
        // Tapping the factory image closes the popup and plays a reward ad; its reward arrives as
        // the dialog, and both counts go from 10 to 11.
        tapIn(factory.factoryImage);
        assertFalse(factory.isShowing());
        HomeRewardPopupWindow reward = rewardDialog();
        assertEquals("恭喜获得水源 X 1", reward.rewardText.getText().toString());
        assertEquals("X 11", text(R.id.tree_water_num));
        assertEquals(11, serverTrees().getWaters_num());
        tapIn(reward.closeButton);
        // A reward video plays once per resume, so the second factory needs adAgain first.
        adAgain();
        tap(R.id.tree_manure_factory);
        tapIn(((HomeFactoryPopupWindow) AppFlow.field(home, "factoryPopup")).factoryImage);
        assertEquals("恭喜获得肥料 X 1", rewardDialog().rewardText.getText().toString());
        assertEquals(11, serverTrees().getFertilizers_num());
    }

    @Test
    public void harvestGrantsPiecesAndPlantsANewTree() throws Exception {
        openHome(true);
        plant(R.id.tree_add);
        ripen();
        tap(R.id.tree_gain);
        HomeRewardPopupWindow reward = rewardDialog();
        // The first harvest grants two copper pieces (numbers 1 and 2) and one silver piece
        // (number 1), shown in the first two images.
        assertEquals("恭喜获得 铜苹果碎片X2( 1号 2号  ) 银苹果碎片X1( 1号  )", reward.rewardText.getText().toString());
        assertTrue(shows(reward.rewardImage1, R.drawable.game_copper_debris));
        assertTrue(shows(reward.rewardImage2, R.drawable.game_silver_debris));
        assertEquals(View.GONE, reward.rewardImage3.getVisibility());
        // The harvested tree is replaced by a new small one, counting down, with the gain button
        // hidden again.
        assertTrue(shows(R.id.tree_current, R.drawable.tree_game_small));
        assertEquals(View.VISIBLE, view(R.id.tree_gettime_text1).getVisibility());
        assertEquals(View.GONE, view(R.id.tree_gain).getVisibility());
        assertEquals(View.GONE, view(R.id.tree_my_two_text).getVisibility());
        List<TreeInfoBean.DataBean.CurTreeInfoBean> server = serverTrees().getTrees();
        assertEquals(1, server.size());
        // The server's only tree is the one the screen now holds, so the replacement was made on
        // the server.
        assertEquals(trees().get(0).getId(), server.get(0).getId());
        JsonObject debris = ask("/api/debrisList", "menu_id=1").getAsJsonObject("data");
        // In the debris lists, type_0 marks pieces 1 and 2 held and type_1 marks piece 1, matching
        // the dialog.
        assertEquals("[1,1,0,0,0,0,0,0,0,0]", debris.get("type_0").toString());
        assertEquals("[1,0,0,0,0,0,0,0,0,0]", debris.get("type_1").toString());
        // Gold comes with every third harvest.
        for (int i = 0; i < 2; i++) {
            // Each round closes the last dialog, ripens the replacement tree and resumes so the
            // reward ad can play before the next harvest.
            tapIn(reward.closeButton);
            ripen();
            adAgain();
            tap(R.id.tree_gain);
        }
        assertTrue(rewardDialog().rewardText.getText().toString().endsWith(" 金苹果碎片X1( 1号  )"));
        assertTrue(shows(reward.rewardImage3, R.drawable.game_gold_debris));
    }

    @Test
    public void ruleButtonShowsTheRulesAndATapClosesThem() throws Exception {
        openHome(true);
        tap(R.id.home_tree_rule);
        HomeRulePopupWindow rules = AppFlow.field(home, "rulePopup");
        assertTrue(rules.isShowing());
        // A tap anywhere on the popup's content view closes the rules.
        tapIn(rules.contentView);
        assertFalse(rules.isShowing());
    }

    @Test
    public void closingTheChooserOrTheFactoryReleasesItsAd() throws Exception {
        openHome(true);
        tap(R.id.tree_add);
        ChoiseTreePopupWindow chooser = AppFlow.field(home, "choiseTreePopup");
        // Each popup adds one banner view to its bannerContainer while shown; the test expects
        // none left once it is dismissed.
        FrameLayout chooserAd = AppFlow.field(chooser, "bannerContainer");
        assertEquals(1, chooserAd.getChildCount());
        tapIn(chooser.contentView);
        assertFalse(chooser.isShowing());
        assertEquals(0, chooserAd.getChildCount());
        // Round 0 closes the factory through its content view and round 1 through its close
        // button, so both dismissal paths release the banner.
        for (int close = 0; close < 2; close++) {
            tap(R.id.tree_water_factory);
            HomeFactoryPopupWindow factory = AppFlow.field(home, "factoryPopup");
            FrameLayout factoryAd = AppFlow.field(factory, "bannerContainer");
            assertEquals(1, factoryAd.getChildCount());
            tapIn(close == 0 ? factory.contentView : factory.closeButton);
            assertFalse(factory.isShowing());
            assertEquals(0, factoryAd.getChildCount());
        }
    }

    @Test
    public void guideWalksThroughItsStepsAndStaysDone() throws Exception {
        openHome(false);
        assertEquals(View.VISIBLE, view(R.id.guide_home_rl).getVisibility());
        // The qualifiers give 360x640 dp at xxhdpi (3x), which is 1080x1920 px. The guide's table
        // places the harvest pointer 520 px down and the timer pointer 590 px down.
        assertEquals(520, ((RelativeLayout.LayoutParams) view(R.id.guide_home_get).getLayoutParams()).topMargin);
        assertEquals(590, ((RelativeLayout.LayoutParams) view(R.id.guide_home_time).getLayoutParams()).topMargin);
        doGuide();
        assertEquals(View.GONE, view(R.id.guide_home_rl).getVisibility());
        // The guide's water step spends one on the server, 10 - 1 = 9.
        assertEquals(9, serverTrees().getWaters_num());
        // Rebuilding MainActivity with the same Intent makes the app read isGuide from
        // shared_config again; the guide must stay hidden.
        controller = Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup();
        main = controller.get();
        AppFlow.tab(main, 0);
        home = (HomeFragment) main.tabAdapter.getCurrentFragment();
        assertEquals(View.GONE, view(R.id.guide_home_rl).getVisibility());
    }

    @Test
    public void firstHarvestDialogShowsTheNewTaskOnce() throws Exception {
        openHome(false);
        doGuide();
        // main_new_task belongs to MainActivity's layout, so it is found on main rather than
        // through view().
        View button = main.findViewById(R.id.main_new_task);
        assertEquals(View.GONE, button.getVisibility());
        // Confirming with the dialog's reward button after the first harvest shows the new-task
        // popup and its button.
        harvestAndConfirm();
        PopupWindow newTask = AppFlow.field(main, "newTaskPopup");
        assertTrue(newTask.isShowing());
        assertEquals(View.VISIBLE, button.getVisibility());
        newTask.dismiss();
        ripen();
        adAgain();
        harvestAndConfirm();
        // isRipe being false shows the second harvest happened, yet the popup did not open again.
        assertFalse(isRipe());
        assertFalse(((PopupWindow) AppFlow.field(main, "newTaskPopup")).isShowing());
    }


    @Test
    @Config(qualifiers = "w320dp-h470dp-mdpi")
    public void guideSkipsItselfOnAScreenItsTableLacks() throws Exception {
        // At 320x470 dp mdpi the guide's table has no entry. The guide skips itself, leaving one
        // planted tree and the new-task popup, as after a first harvest.
        openHome(false);
        assertEquals(View.GONE, view(R.id.guide_home_rl).getVisibility());
        assertEquals(1, serverTrees().getTrees().size());
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_new_task).getVisibility());
        assertTrue(((PopupWindow) AppFlow.field(main, "newTaskPopup")).isShowing());
        // Opening home again after destroying the activity must not plant a second tree on the
        // server.
        controller.pause().stop().destroy();
        openHome(false);
        assertEquals(1, serverTrees().getTrees().size());
    }

    @Test
    public void guideHarvestTappedBeforeTheTreesArriveCrashesNothing() throws Exception {
        // Built without openHome, so no answer is awaited before the guarded block.
        main = AppFlow.launchMain().get();
        synchronized (TestApp.server) { // the tree list is still on its way
            AppFlow.tab(main, 0);
            home = (HomeFragment) main.tabAdapter.getCurrentFragment();
            // performClick is used, not tapIn, because tapIn waits for every answer, and the tree
            // list can't arrive while this block holds the server's lock.
            view(R.id.guide_home_get).performClick();
        }
        // Once the lock is released all answers are handled; the early tap planted nothing extra.
        AppFlow.settleNetwork();
        assertEquals(1, serverTrees().getTrees().size());
    }

    // ---- rules ----

    @Test
    public void waterRefusals() throws Exception {
        openHome(true);
        // With no tree, water is refused with a toast and nothing is spent.
        tap(R.id.tree_water);
        assertEquals("请先种一颗树", ShadowToast.getTextOfLatestToast());
        plant(R.id.tree_add);
        // Two waterings take 30 s to about 10 s, where water is refused as nearly ripe.
        // Fertilising then ripens the tree and water is refused as ripe.
        waterTwice();
        tap(R.id.tree_water);
        assertEquals("即将成熟，无需浇水", ShadowToast.getTextOfLatestToast());
        spend(R.id.tree_manure);
        tap(R.id.tree_water);
        assertEquals("已成熟无需浇水", ShadowToast.getTextOfLatestToast());
        // Only the two accepted waterings were charged: 10 - 2 = 8.
        assertEquals(8, serverTrees().getWaters_num());
        // The rest of the water: two more trees, then the trees that replace two harvested ones.
        plant(R.id.tree_my_two);
        tap(R.id.tree_my_one); // from a tree counting down to the ripe one, which takes no water
        // After the switch to the ripe tree, countdownSeconds is at or below zero, so no countdown
        // carries over from the tree left behind.
        assertTrue(AppFlow.<Integer>field(home, "countdownSeconds") <= 0);
        tap(R.id.tree_my_two);
        waterTwice();
        plant(R.id.tree_my_three);
        waterTwice();
        tap(R.id.tree_my_one);
        tap(R.id.tree_gain);
        tapIn(rewardDialog().closeButton);
        waterTwice();
        adAgain();
        tap(R.id.tree_my_three);
        waterTwice();
        spend(R.id.tree_manure);
        tap(R.id.tree_gain);
        tapIn(rewardDialog().closeButton);
        waterTwice();
        // The eight left at the earlier check are all spent by now, so the next tap is refused and
        // opens the water factory instead.
        assertEquals("X 0", text(R.id.tree_water_num));
        tap(R.id.tree_water);
        assertEquals("没有水滴", ShadowToast.getTextOfLatestToast());
        HomeFactoryPopupWindow factory = AppFlow.field(home, "factoryPopup");
        assertTrue(factory.isShowing());
        assertTrue(shows(factory.factoryImage, R.drawable.home_water));
    }

    @Test
    public void fertiliserRefusals() throws Exception {
        openHome(true);
        plant(R.id.tree_add);
        // ripen spends two fertilisers; a third tap on the ripe tree is refused.
        ripen();
        tap(R.id.tree_manure);
        assertEquals("已成熟无需施肥", ShadowToast.getTextOfLatestToast());
        plant(R.id.tree_my_two);
        spend(R.id.tree_manure);
        // Tree two, fertilised once, stands near 10 s; idling the looper leaves exactly 3 s, where
        // fertiliser is refused as nearly ripe.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds() - 3));
        assertEquals(3, seconds());
        tap(R.id.tree_manure);
        assertEquals("即将成熟，无需施肥", ShadowToast.getTextOfLatestToast());
        // Three accepted fertilisings, two in ripen and one on tree two: 10 - 3 = 7.
        assertEquals("X 7", text(R.id.tree_manure_num));
        assertEquals(7, serverTrees().getFertilizers_num());
    }

    @Test
    public void countdownTurnsMidAtTenAndRipeAtZero() throws Exception {
        openHome(true);
        plant(R.id.tree_add);
        // Idles to 11 s left, still showing the small picture. Six more seconds reach 5 with the
        // mid picture, which appears at ten. Five more reach zero and ripeness.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds() - 11));
        assertEquals("00:11 可收获", text(R.id.tree_gettime_text1));
        assertTrue(shows(R.id.tree_current, R.drawable.tree_game_small));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("00:05 可收获", text(R.id.tree_gettime_text1));
        assertTrue(shows(R.id.tree_current, R.drawable.tree_game_mid));
        assertEquals(View.GONE, view(R.id.tree_gain).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.GONE, view(R.id.tree_gettime_text1).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.tree_gain).getVisibility());
        assertTrue(shows(R.id.tree_ripe, R.drawable.tree_game_lar));
        assertTrue(isRipe());
        // hasMessages(1) checks the countdown's tick message by its what value.
        assertFalse(AppFlow.<Handler>field(home, "countdownHandler").hasMessages(1)); // no ticks below zero
    }

    @Test
    public void fullScreenAdPaysOnlyAfterFifteenSeconds() throws Exception {
        openHome(true);
        // playCount 5 with curPlayCount cMax + yMax selects the full-screen ad, as adLadder's 5
        // and 10 case shows.
        playCounts(5, Const.cMax + Const.yMax, false);
        tap(R.id.tree_water_factory);
        tapIn(((HomeFactoryPopupWindow) AppFlow.field(home, "factoryPopup")).factoryImage);
        // The full-screen ad ended before 15 s since adStartTime: a refusal toast, and the server
        // count stays at 10.
        assertEquals("未观看完整视频无法获得奖励", ShadowToast.getTextOfLatestToast());
        assertEquals(10, serverTrees().getWaters_num());
        tap(R.id.tree_water_factory);
        ((HomeFactoryPopupWindow) AppFlow.field(home, "factoryPopup")).factoryImage.performClick();
        // Posted after the click, so it runs once the click has set adStartTime. It moves that
        // time back 15001 ms, so the ad counts as watched for more than 15 s when its end is
        // handled.
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                Field start = HomeFragment.class.getDeclaredField("adStartTime");
                start.setAccessible(true);
                start.set(home, (Long) start.get(home) - 15001);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        });
        AppFlow.settleNetwork();
        assertEquals("恭喜获得水源 X 1", rewardDialog().rewardText.getText().toString());
        assertEquals(11, serverTrees().getWaters_num());
    }

    @Test
    public void adLadder() throws Exception {
        openHome(true);
        // The stand-in's policy: topMax 2, firstChan CSJ, cMax 5, yMax 5, isFull 0, secondChan YLH.
        assertEquals("first topMax plays: firstChan", "CSJ", adFor(0, 1, false));
        // After topMax plays, curPlayCount 2 is even, giving CSJ.
        assertEquals("then by parity: even", "CSJ", adFor(2, 2, false));
        for (String next : new String[]{"YLH", "CSJ", "YLH"}) {
            // Each round leaves for tab 4 and comes back so the home tab loads its ads again. The
            // counts are left as they advance, so the channel alternates with each play.
            AppFlow.tab(main, 4); // back on the home tab, its ads load again
            AppFlow.tab(main, 0);
            AppFlow.settleNetwork();
            assertEquals("consecutive ads go on by parity", next, nextAd());
        }
        // curPlayCount 3 is odd, giving YLH.
        assertEquals("then by parity: odd", "YLH", adFor(2, 3, false));
        // playCount at cMax switches to YLH; at yMax (2 + 5 = 7) it switches back to CSJ; both
        // caps reached (5 + 5 = 10) give the full-screen ad.
        assertEquals("cMax CSJ played", "YLH", adFor(5, 8, false));
        assertEquals("yMax YLH played", "CSJ", adFor(2, 7, false));
        assertEquals("cMax + yMax played", "full", adFor(5, 10, false));
        // Once isAllOver is set, secondChan decides unless isFull is 1.
        assertEquals("all over: secondChan", "YLH", adFor(4, 12, true));
        Const.isFull = 1;
        assertEquals("all over, isFull", "full", adFor(4, 12, true));
        Const.topMax = 0;
        Const.isFull = 0;
        // With topMax 0 parity applies from the very first play: curPlayCount 1 is odd, giving
        // YLH.
        assertEquals("no topMax: parity from the first play", "YLH", adFor(0, 1, false));
    }

    // ---- helpers ----

    /** From the launcher to the home tab; a returning user has done the guide (and has no tree). */
    private void openHome(boolean guideDone) throws Exception {
        if (guideDone) {
            // isGuide 1 in shared_config marks the guide done before MainActivity starts. commit
            // writes it synchronously, so the app reads it at launch.
            RuntimeEnvironment.getApplication().getSharedPreferences("shared_config", Context.MODE_PRIVATE)
                    .edit().putInt("isGuide", 1).commit();
        }
        controller = AppFlow.launchMain();
        main = controller.get();
        AppFlow.tab(main, 0);
        home = (HomeFragment) main.tabAdapter.getCurrentFragment();
        // Waits until every request the home tab sent has been answered and handled before the
        // test asserts.
        AppFlow.settleNetwork();
    }

    /** The guide from harvest to ok, closing the harvest's dialog on the way. */
    private void doGuide() throws Exception {
        assertEquals(View.VISIBLE, view(R.id.guide_home_get).getVisibility());
        assertEquals(View.GONE, view(R.id.guide_home_fez).getVisibility());
        // The guide's order: harvest (closing its dialog), fertilise, water, then ok. Ok appears
        // only after the 1.6 s animation and writes isGuide 1.
        tap(R.id.guide_home_get);
        tapIn(rewardDialog().closeButton);
        assertTrue(shows(R.id.tree_current, R.drawable.tree_game_small));
        assertEquals(View.GONE, view(R.id.guide_home_get).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.guide_home_fez).getVisibility());
        spend(R.id.guide_home_fez);
        assertEquals("X 9", text(R.id.tree_manure_num));
        assertEquals(View.VISIBLE, view(R.id.guide_home_water).getVisibility());
        tap(R.id.guide_home_water);
        assertEquals("X 9", text(R.id.tree_water_num));
        assertEquals(View.GONE, view(R.id.guide_home_ok).getVisibility());
        settle();
        assertEquals(View.VISIBLE, view(R.id.guide_home_time).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.guide_home_ok).getVisibility());
        tap(R.id.guide_home_ok);
        assertEquals(1, RuntimeEnvironment.getApplication().getSharedPreferences("shared_config", Context.MODE_PRIVATE)
                .getInt("isGuide", 0));
    }

    /** Opens the chooser from the given slot (or the +) and plants the game tree. */
    private void plant(int from) throws Exception {
        // The fragment's list is counted before and after, so the plant is confirmed only once the
        // server's answer is applied.
        int before = trees().size();
        tap(from);
        ChoiseTreePopupWindow chooser = AppFlow.field(home, "choiseTreePopup");
        assertTrue(chooser.isShowing());
        tapIn(chooser.gameIcon);
        assertFalse(chooser.isShowing());
        assertEquals(before + 1, trees().size());
        assertEquals(View.VISIBLE, view(R.id.tree_gettime_text1).getVisibility());
    }

    /** Fertilises the current tree until the server calls it ripe (30 s - 20 s - 20 s). */
    private void ripen() throws Exception {
        // 30 s minus 20 s leaves 10; a second 20 s takes it past zero to ripe.
        spend(R.id.tree_manure);
        spend(R.id.tree_manure);
        assertTrue(isRipe());
    }

    private void harvestAndConfirm() throws Exception {
        assertEquals(View.VISIBLE, view(R.id.tree_gain).getVisibility());
        tap(R.id.tree_gain);
        tapIn(rewardDialog().rewardButton);
    }

    private void waterTwice() throws Exception {
        spend(R.id.tree_water);
        spend(R.id.tree_water);
    }

    /** The ad play counts a user has reached (the app keeps them in Const while it runs). */
    private void playCounts(int playCount, int curPlayCount, boolean allOver) {
        // Written straight into the static counters the ad choice reads on the next factory tap.
        Const.playCount = playCount;
        Const.curPlayCount = curPlayCount;
        Const.isAllOver = allOver;
    }

    /** Which ad the fertiliser factory's button plays at these counts: CSJ, YLH, full (screen) or none. */
    private String adFor(int playCount, int curPlayCount, boolean allOver) throws Exception {
        // adAgain comes first, so the counts set next are the ones in force at the tap.
        adAgain();
        playCounts(playCount, curPlayCount, allOver);
        return nextAd();
    }

    /** Which ad the fertiliser factory's button plays next: CSJ, YLH, full (screen) or none. */
    private String nextAd() throws Exception {
        // A CSJ play shows only as playCount rising by one; of the two, only the YLH ad object
        // exposes hasShown.
        int playCount = Const.playCount;
        // Cleared so an earlier toast can't be taken for the full-screen refusal.
        ShadowToast.reset();
        // Read before the tap, so the same ad object's hasShown is checked after it.
        RewardVideoAD ylh = AppFlow.field(home, "gdtRewardVideoAd");
        tap(R.id.tree_manure_factory);
        tapIn(((HomeFactoryPopupWindow) AppFlow.field(home, "factoryPopup")).factoryImage);
        if ("未观看完整视频无法获得奖励".equals(ShadowToast.getTextOfLatestToast())) {
            return "full";
        }
        // Checked in order full, YLH, CSJ; if none applies, no ad played.
        return ylh.hasShown() ? "YLH" : Const.playCount == playCount + 1 ? "CSJ" : "none";
    }

    /** Taps water or fertiliser (or a guide step) and waits out the 1.5 s animation. */
    private void spend(int id) throws Exception {
        tap(id);
        settle();
    }

    private HomeRewardPopupWindow rewardDialog() throws Exception {
        HomeRewardPopupWindow reward = AppFlow.field(home, "rewardPopup");
        assertTrue(reward.isShowing());
        return reward;
    }

    /** A reward video plays once per resume (a real one leaves the screen): leave and come back. */
    private void adAgain() throws Exception {
        // Pausing and resuming lets the fragment load a reward ad again; the loads' answers are
        // awaited.
        controller.pause().resume();
        AppFlow.settleNetwork();
    }

    private void tap(int id) throws Exception {
        tapIn(view(id));
    }

    /** A tap after a pause of a user's length, then the server's answers to it. */
    private void tapIn(View view) throws Exception {
        // Zeroing lastClickTime makes the next click look long after the last, clearing the 1.5 s
        // guard without waiting.
        Field guard = BaseFragment.class.getDeclaredField("lastClickTime");
        guard.setAccessible(true);
        guard.setLong(home, 0);
        view.performClick();
        AppFlow.settleNetwork();
    }

    /** Runs the main looper past the water and fertiliser animation (and its countdown refresh). */
    private static void settle() {
        // 1600 ms covers the 1.5 s animation plus the countdown refresh that follows it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
    }

    private View view(int id) {
        // Searches only the fragment's view; MainActivity's own views are looked up on main.
        return home.getView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** The countdown's seconds, from "00:SS 可收获". */
    private int seconds() {
        String s = text(R.id.tree_gettime_text1);
        // For "00:27" and the label, the substring from index 3 to the first space is 27. Minutes
        // are not read, so this holds only under a minute.
        return Integer.parseInt(s.substring(3, s.indexOf(' ')));
    }

    private boolean isRipe() throws Exception {
        return AppFlow.<Boolean>field(home, "isRipe");
    }

    private List<CurTreeInfoBean> trees() throws Exception {
        return AppFlow.field(home, "curTreeInfoBeans");
    }

    private boolean shows(int id, int drawable) {
        return shows(view(id), drawable);
    }

    private boolean shows(View view, int drawable) {
        // Compares background bitmaps pixel by pixel with sameAs, which needs the NATIVE graphics
        // mode to draw real pixels; a background that isn't a BitmapDrawable gives false.
        Drawable shown = view.getBackground();
        Drawable expected = home.getResources().getDrawable(drawable);
        return shown instanceof BitmapDrawable
                && ((BitmapDrawable) shown).getBitmap().sameAs(((BitmapDrawable) expected).getBitmap());
    }

    private static TreeInfoBean.DataBean serverTrees() throws Exception {
        // Asks the server directly with isFirst=1, apart from what the fragment has loaded, so
        // assertions check the server's record.
        return new Gson().fromJson(ask("/api/getTreePlantings", "isFirst=1"), TreeInfoBean.class).getData();
    }

    /** A later answer of the stand-in for this device. */
    private static JsonObject ask(String path, String query) throws Exception {
        // Uses the app's own Const.deviceCode and accessToken so the server answers for the same
        // user.
        URL url = new URL(TestApp.server.url() + path + "?device_code=" + URLEncoder.encode(Const.deviceCode, "UTF-8")
                + "&access_token=" + URLEncoder.encode(Const.accessToken, "UTF-8") + "&" + query);
        try (InputStream in = url.openStream(); Scanner body = new Scanner(in, "UTF-8")) {
            // The \A delimiter makes the Scanner return the whole body as one token.
            return new Gson().fromJson(body.useDelimiter("\\A").next(), JsonObject.class);
        }
    }
}
