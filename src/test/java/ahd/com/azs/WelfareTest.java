/*
 * Drives the app's welfare tab under Robolectric against the backend server that TestApp starts,
 * and checks liveness totals, the share popups, the task list and task details. Most tests first
 * set server state by calling endpoints directly through call, which uses the device code and
 * token the app keeps in Const, and then walk the UI. The helpers chain into that walk: welfare
 * opens the tab, open builds whichever activity the last click started, taskInfo combines both to
 * reach one task's detail, and sharePopup taps a share button and returns the popup held in the
 * screen's sharePopup field. Assertions read view text and compare it with what getUserLivelyAll
 * reports.
 */
package ahd.com.azs;

import ahd.com.azs.activities.SweeptakeActivity;
import ahd.com.azs.activities.TaskInfoActivity;
import ahd.com.azs.activities.TaskListActivity;
import ahd.com.azs.activities.TestApp;
import ahd.com.azs.models.TaskListBean;
import ahd.com.azs.utils.pop.SharePopupWindow;
import app.constants.Const;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;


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

import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The welfare tab: liveness, shares and the tasks (WelfarePrizesTest has the draws and invitations). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WelfareTest {
    /**
     * JUnit runs this after every test, passed or failed, so AppFlow.settleNetwork is still
     * reached when an assertion throws midway.
     */
    @After
    public void noAnswerOutlivesTheTest() throws Exception {
        AppFlow.settleNetwork();
    }

    @Test
    public void welfareShowsTodaysLivenessAndItsParts() throws Exception {
        MainActivity main = AppFlow.launchMain().get();
        // Seeded before the tab opens: num=2 records two ad plays at 5 liveness each in
        // backend.Game (10), and one share adds 10, so the tab should show the sum 20 and each
        // part separately.
        call("/api/userAdPlayRecord", "num", "2");
        call("/api/addUserLivelyToShare");
        View welfare = welfare(main);
        assertEquals("20", text(welfare, R.id.liveness_value));
        assertEquals("广告活跃值：+10", text(welfare, R.id.liveness_from_debris));
        assertEquals("分享活跃值：+10", text(welfare, R.id.liveness_from_share));
    }

    @Test
    public void sharingWithTheAppInstalledAddsShareLiveness() throws Exception {
        // With both packages registered, the share buttons take the path that actually shares, not
        // the "not installed" toasts that sharingWithoutTheAppSaysSoAndAddsNothing expects.
        install("com.tencent.mobileqq");
        install("com.tencent.mm");
        ActivityController<MainActivity> controller = AppFlow.launchMain();
        MainActivity main = controller.get();
        // Row 1 is task 2 of backend.Game, the share task with a demand of 1, so its progress
        // starts at 0/1.
        TaskInfoActivity info = taskInfo(main, 1).get();
        assertEquals(View.VISIBLE, info.findViewById(R.id.task_btn_share).getVisibility());
        assertEquals("0/1", text(info, R.id.taskProgress_text));
        sharePopup(info, info.findViewById(R.id.task_btn_share)).wechatButton.performClick();
        // Each share adds 10 to share_lively, so the three shares in this test step it through 10,
        // 20 and 30.
        AppFlow.waitFor("the share counted", () -> call("/api/getUserLivelyAll").contains("\"share_lively\":10"));
        AppFlow.pause(1100);
        // One share meets the demand of 1, so progress should read 1/1 once the detail has the
        // server's new progress.
        AppFlow.waitFor("the share task done", () -> text(info, R.id.taskProgress_text).equals("1/1"));
        assertEquals("分享好友", text(info, R.id.taks_info));

        AppFlow.pause(1500);
        View welfare = welfare(main);
        // The fragment is passed rather than the activity because sharePopup reads the shareType
        // and sharePopup fields from the object it is given, and on this tab they belong to the
        // fragment.
        SharePopupWindow popup = sharePopup(main.tabAdapter.getCurrentFragment(), welfare.findViewById(R.id.liveness_share));
        popup.qqButton.performClick();
        // After a share goes through, the popup is expected to close; in the no-app test it stays
        // open.
        assertFalse(popup.isShowing());
        AppFlow.waitFor("the share counted", () -> call("/api/getUserLivelyAll").contains("\"share_lively\":20"));
        // The pause/resume cycle is what the following wait relies on to see the tab show +20
        // instead of the earlier +10.
        controller.pause().resume();
        AppFlow.waitFor("the new liveness", () -> text(welfare, R.id.liveness_from_share).equals("分享活跃值：+20"));

        AppFlow.pause(1500);
        welfare.findViewById(R.id.sweepstake_go).performClick();
        SweeptakeActivity sweep = open(main, SweeptakeActivity.class).get();
        // The sweepstake screen shares through the friend-feed button; this third share should
        // take share_lively to 30.
        sharePopup(sweep, sweep.findViewById(R.id.sweepstake_share)).friendLinkButton.performClick();
        AppFlow.waitFor("the third share counted", () -> call("/api/getUserLivelyAll").contains("\"share_lively\":30"));
    }

    @Test
    public void sharingWithoutTheAppSaysSoAndAddsNothing() throws Exception {
        // No package is installed here, so every share button should only toast, and neither the
        // task nor the server should count a share.
        MainActivity main = AppFlow.launchMain().get();
        View welfare = welfare(main);
        SharePopupWindow popup = sharePopup(main.tabAdapter.getCurrentFragment(), welfare.findViewById(R.id.liveness_share));
        popup.qqButton.performClick();
        assertEquals("您还没有安装QQ，不能分享哦", ShadowToast.getTextOfLatestToast());
        popup.friendLinkButton.performClick();
        assertEquals("您还没有安装微信，不能分享朋友圈哦", ShadowToast.getTextOfLatestToast());
        // Unlike a successful share, a refused share should leave the popup open.
        assertTrue(popup.isShowing());

        TaskInfoActivity info = taskInfo(main, 1).get();
        sharePopup(info, info.findViewById(R.id.task_btn_share)).wechatButton.performClick();
        assertEquals("您还没有安装微信，不能分享哦", ShadowToast.getTextOfLatestToast());
        AppFlow.pause(1100);
        assertEquals("0/1", text(info, R.id.taskProgress_text));
        // share_lively 0 confirms the server got no share request at all from the three refused
        // taps.
        assertTrue(call("/api/getUserLivelyAll").contains("\"share_lively\":0"));
    }

    /**
     * The 800dp height lets all ten rows be laid out at once; getChildCount counts only laid-out
     * children, so the wait for 10 depends on it.
     */
    @Test
    @Config(qualifiers = "h800dp")
    public void taskListShowsTheTasksAndARowOpensItsDetail() throws Exception {
        MainActivity main = AppFlow.launchMain().get();
        welfare(main).findViewById(R.id.task_go).performClick();
        TaskListActivity list = open(main, TaskListActivity.class).get();
        RecyclerView rows = list.findViewById(R.id.tasklist_recycler);
        AppFlow.waitFor("the tasks", () -> rows.getChildCount() == 10);
        // Row 0 is task 1: demand 1 and measure 0 give "观看1个视频", and tier 2 as a piece gives
        // "奖励金苹果碎片x1", both built by backend.Game's getTaskContent.
        assertEquals("每日签到", text(rows.getChildAt(0), R.id.task_item_tittle));
        assertEquals("观看1个视频，奖励金苹果碎片x1", text(rows.getChildAt(0), R.id.task_item_reward));
        // task 4 waits for task 3: shown locked; 5..9 are hidden until their turn
        assertEquals(View.VISIBLE, rows.getChildAt(3).findViewById(R.id.taskList_unlock).getVisibility());
        for (int i = 4; i < 9; i++) {
            assertEquals(View.GONE, rows.getChildAt(i).findViewById(R.id.task_rl).getVisibility());
        }
        // Row 9 is task 10, the one task outside the chain that opens one by one, so it stays
        // visible.
        assertEquals("活跃之星", text(rows.getChildAt(9), R.id.task_item_tittle));
        // With rows 4 to 8 collapsed, the last row is expected to start exactly where row 3 ends,
        // leaving no gap for the hidden rows.
        assertEquals(rows.getChildAt(3).getBottom(), rows.getChildAt(9).getTop());

        rows.getChildAt(2).findViewById(R.id.task_rl).performClick();
        // peek leaves the intent in the queue, so open below can still take it and build the
        // detail from it.
        Intent intent = shadowOf(list).peekNextStartedActivity();
        // Row 2 holds task 3, and show is the same number as task_id in backend.Game, so the
        // intent carries show 3 while Const.taskIndex records the row position 2.
        assertEquals(3, ((TaskListBean.DataBean) intent.getSerializableExtra("resultBean")).getShow());
        assertEquals(2, Const.taskIndex);
        TaskInfoActivity info = open(list, TaskInfoActivity.class).get();
        assertEquals("观看视频", text(info, R.id.taks_info));
        // Task 3 needs three ad plays and none were recorded yet, hence 0/3.
        assertEquals("0/3", text(info, R.id.taskProgress_text));
        assertEquals(View.VISIBLE, info.findViewById(R.id.task_btn_sign).getVisibility());
    }

    @Test
    @Config(qualifiers = "h800dp")
    public void aClaimedTaskOpensTheNextOne() throws Exception {
        MainActivity main = AppFlow.launchMain().get();
        // Three plays meet task 3's demand of 3, so the claim succeeds and adds 3 to the claimed
        // set; in backend.Game task 4 is then no longer status 0, and task 5 becomes the first one
        // waiting.
        call("/api/userAdPlayRecord", "num", "3");
        call("/api/receiveTaskReward", "task_id", "3", "apply", "2");
        welfare(main).findViewById(R.id.task_go).performClick();
        TaskListActivity list = open(main, TaskListActivity.class).get();
        RecyclerView rows = list.findViewById(R.id.tasklist_recycler);
        AppFlow.waitFor("the tasks", () -> rows.getChildCount() == 10);
        // Row 3 (task 4) is expected to lose its lock, row 4 (task 5) to appear but locked, and
        // row 5 onward to stay hidden.
        assertEquals(View.GONE, rows.getChildAt(3).findViewById(R.id.taskList_unlock).getVisibility());
        assertEquals(View.VISIBLE, rows.getChildAt(4).findViewById(R.id.task_rl).getVisibility());
        assertEquals(View.VISIBLE, rows.getChildAt(4).findViewById(R.id.taskList_unlock).getVisibility());
        assertEquals(View.GONE, rows.getChildAt(5).findViewById(R.id.task_rl).getVisibility());

        rows.getChildAt(4).findViewById(R.id.task_rl).performClick();
        TaskInfoActivity locked = open(list, TaskInfoActivity.class).get();
        assertEquals(View.VISIBLE, locked.findViewById(R.id.task_lock).getVisibility());
        // Tapping sign on the locked task is expected only to toast, not to play an ad.
        locked.findViewById(R.id.task_btn_sign).performClick();
        assertEquals("请完成前面任务，才可以签到!", ShadowToast.getTextOfLatestToast());
    }

    /**
     * On a 320dp screen only some rows fit, so scrolling to the end and back makes the
     * RecyclerView reuse row views; rows 0 to 2 must be bound again as visible and unlocked, not
     * keep the hidden or locked state of a row they were reused for.
     */
    @Test
    @Config(qualifiers = "h320dp")
    public void taskRowsLookTheSameAfterScrollingDownAndBack() throws Exception {
        MainActivity main = AppFlow.launchMain().get();
        welfare(main).findViewById(R.id.task_go).performClick();
        RecyclerView rows = open(main, TaskListActivity.class).get().findViewById(R.id.tasklist_recycler);
        AppFlow.waitFor("the tasks", () -> rows.getChildCount() > 0);
        rows.scrollBy(0, 10000);
        rows.scrollBy(0, -10000);
        for (int i = 0; i < 3; i++) {
            View row = rows.getLayoutManager().findViewByPosition(i);
            assertEquals(View.VISIBLE, row.findViewById(R.id.task_rl).getVisibility());
            assertEquals(View.GONE, row.findViewById(R.id.taskList_unlock).getVisibility());
        }
    }

    @Test
    public void signTaskPlaysAdsThenItsRewardIsClaimed() throws Exception {
        MainActivity main = AppFlow.launchMain().get();
        // 2 is the topMax that /api/adChannelAmountControl answers, so this wait ends once that
        // answer has reached Const.
        AppFlow.waitFor("the ad rotation", () -> Const.topMax == 2);
        // Row 2 is task 3, which needs three ad plays, hence three rounds of the loop.
        ActivityController<TaskInfoActivity> controller = taskInfo(main, 2);
        TaskInfoActivity info = controller.get();
        ProgressBar progress = info.findViewById(R.id.taskProgress);
        // Each round adds one play at 5 liveness, so ad_play_lively must reach 5, 10 and 15 in
        // turn.
        for (int played = 1; played <= 3; played++) {
            final int plays = played;
            // The sign tap is made only after the activity's rewardVideoAd field is set, so each
            // round has an ad to play.
            AppFlow.waitFor("a reward video", () -> AppFlow.field(info, "rewardVideoAd") != null);
            info.findViewById(R.id.task_btn_sign).performClick();
            AppFlow.waitFor("the play counted", () -> call("/api/getUserLivelyAll").contains("\"ad_play_lively\":" + 5 * plays));
            AppFlow.settleNetwork(); // no older reload's answer lands after this one's
            // The progress bar is required to reach only plays - 1, that is 0, 1 and 2 over the
            // three rounds.
            AppFlow.waitFor("the reload", () -> progress.getProgress() >= plays - 1);
            assertEquals("观看视频", text(info, R.id.taks_info));
            controller.pause().resume();
        }
        // After three plays task 3 is at status 2 on the server, so the claim is granted and its
        // reward is a gold piece, as the toast text says.
        info.findViewById(R.id.task_reward_get).performClick();
        AppFlow.waitFor("the claim", () -> "领取成功，获得金苹果碎片x1".equals(ShadowToast.getTextOfLatestToast()));
        AppFlow.pause(600);
        // Status 3 is what backend.Game reports for a claimed task.
        AppFlow.waitFor("the claimed task", () -> ((TaskListBean.DataBean) AppFlow.field(info, "taskBean")).getTask_status() == 3);
        assertEquals("3/3", text(info, R.id.taskProgress_text));
        // A second claim is expected to be refused with the already-claimed toast.
        info.findViewById(R.id.task_reward_get).performClick();
        assertEquals("已领取奖励", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pastThePlayLimitAFullScreenVideoCountsOnlyAfter15Seconds() throws Exception {
        MainActivity main = AppFlow.launchMain().get();
        AppFlow.waitFor("the ad rotation", () -> Const.topMax == 2);
        // cMax and yMax are both 5 in /api/adChannelAmountControl's answer, so this writes
        // cur_playCount 10 and playCount 5 before the detail opens.
        main.getSharedPreferences("myTime", Context.MODE_PRIVATE).edit()
                .putInt("cur_playCount", Const.cMax + Const.yMax).putInt("playCount", Const.cMax).commit();
        // Row 0 is task 1, which needs a single ad play.
        TaskInfoActivity info = taskInfo(main, 0).get();
        info.findViewById(R.id.task_btn_sign).performClick();
        AppFlow.waitFor("the short watch", () -> "未观看完整视频无法获得奖励".equals(ShadowToast.getTextOfLatestToast()));
        // The server counts the short play (ad_play_lively 5), but the task shown is still
        // expected to stay at 0/1.
        AppFlow.waitFor("the play counted", () -> call("/api/getUserLivelyAll").contains("\"ad_play_lively\":5"));
        AppFlow.pause(300);
        assertEquals("0/1", text(info, R.id.taskProgress_text));

        info.findViewById(R.id.task_btn_sign).performClick();
        // Moving the start 16000 ms back puts the watch past the 15 seconds in the test name, so
        // this play is expected to complete the task.
        setField(info, "videoStartTime", System.currentTimeMillis() - 16000);
        AppFlow.waitFor("the reward", () -> text(info, R.id.taskProgress_text).equals("1/1"));
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Searching from the decor view finds views anywhere in the activity's window.
     */
    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The welfare tab, once today's liveness has arrived. */
    static View welfare(MainActivity main) throws Exception {
        // Tab index 3 is the welfare tab.
        AppFlow.tab(main, 3);
        View view = main.tabAdapter.getCurrentFragment().getView();
        // Any non-empty text counts as loaded; the value is left for callers to check.
        AppFlow.waitFor("today's liveness", () -> text(view, R.id.liveness_from_debris).length() > 0);
        return view;
    }

    /** The screen the activity (or its fragment) started last, built from that intent. */
    static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) throws Exception {
        // Idling the main looper first makes sure a start posted by the click has already
        // happened.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, unlike peek.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so its views and first
        // requests exist on return.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The click must have started exactly one activity; a second one left in the queue would
        // be picked up by the next open.
        assertNull(shadowOf(from).getNextStartedActivity());
        return controller;
    }

    /** Welfare tab, task list, the detail of the task in that row. */
    static ActivityController<TaskInfoActivity> taskInfo(MainActivity main, int row) throws Exception {
        AppFlow.pause(1500);
        welfare(main).findViewById(R.id.task_go).performClick();
        RecyclerView rows = open(main, TaskListActivity.class).get().findViewById(R.id.tasklist_recycler);
        // A position has a view only once its row is laid out, so this also waits for the list
        // data to arrive.
        AppFlow.waitFor("the tasks", () -> rows.getLayoutManager().findViewByPosition(row) != null);
        rows.getLayoutManager().findViewByPosition(row).findViewById(R.id.task_rl).performClick();
        // The cast assumes the RecyclerView's context is the task list activity itself, whose
        // started intents hold the detail screen.
        return open((Activity) rows.getContext(), TaskInfoActivity.class);
    }

    /** Taps the share button once the screen's share document has arrived; the popup it opens. */
    static SharePopupWindow sharePopup(Object screen, View button) throws Exception {
        // 2 is the type that /api/shareDoc answers, so this waits until the screen holds the share
        // document before tapping.
        AppFlow.waitFor("the share document", () -> (int) AppFlow.field(screen, "shareType") == 2);
        button.performClick();
        SharePopupWindow popup = AppFlow.field(screen, "sharePopup");
        assertTrue(popup.isShowing());
        return popup;
    }

    static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // Registering the package with Robolectric's package manager is what lets the app's
        // installed checks find it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    static void setField(Object owner, String name, Object value) throws Exception {
        // getDeclaredField looks only at the object's own class, so a field declared in a
        // superclass gives NoSuchFieldException.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        f.set(owner, value);
    }

    /** A request to the stand-in server as this app's user (state the user made earlier). */
    static String call(String path, String... params) throws Exception {
        return callAs(Const.deviceCode, Const.accessToken, path, params);
    }

    static String callAs(String device, String token, String path, String... params) throws Exception {
        // backend.Game picks the device from the device_code parameter and accepts the token from
        // the access_token parameter when there is no header; the token is appended unencoded.
        StringBuilder url = new StringBuilder(TestApp.server.url()).append(path)
                .append("?device_code=").append(URLEncoder.encode(device, "UTF-8")).append("&access_token=").append(token);
        // params is read as name/value pairs, so an odd count throws
        // ArrayIndexOutOfBoundsException on the last name.
        for (int i = 0; i < params.length; i += 2) {
            url.append('&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        // HttpURLConnection throws on a 404 or 500, so an unrouted path or a server error fails
        // the test here; "\A" makes the whole body a single token.
        try (Scanner in = new Scanner(new URL(url.toString()).openStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }
}
