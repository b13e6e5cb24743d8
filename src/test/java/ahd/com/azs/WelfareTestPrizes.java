package ahd.com.azs;

import ahd.com.azs.activities.InvitationActivity;
import ahd.com.azs.activities.InvitationRecordActivity;
import ahd.com.azs.activities.LivenessActivity;
import ahd.com.azs.activities.PrizeListActivity;
import ahd.com.azs.activities.SweeptakeActivity;
import ahd.com.azs.activities.TestApp;
import ahd.com.azs.models.PrizeGetBean;
import ahd.com.azs.models.TokenBean;
import ahd.com.azs.models.TurntableListBean;
import ahd.com.azs.models.UserBean;
import ahd.com.azs.utils.pop.SweepstakePopupWindow;
import ahd.com.azs.view.NineLuckPan;
import app.constants.Const;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ProgressBar;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import static ahd.com.azs.WelfareTest.call;
import static ahd.com.azs.WelfareTest.callAs;
import static ahd.com.azs.WelfareTest.open;
import static ahd.com.azs.WelfareTest.text;
import static ahd.com.azs.WelfareTest.welfare;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The welfare tab's draws: sweepstake, liveness lotteries, their winners, and invitations. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WelfareTestPrizes {
    private static final String[] CELLS = {"water", "fertilizer", "card0", "card1", "card2", "debris0", "debris1", "debris2"};
    private static final String[] TIPS = {"恭喜获得水滴", "恭喜获得肥料", "恭喜获得铜苹果", "恭喜获得银苹果", "恭喜获得金苹果",
            "恭喜获得铜苹果碎片", "恭喜获得银苹果碎片", "恭喜获得金苹果碎片"};

    @Before
    public void clicksEnabled() throws Exception {
        WelfareTest.enableClicks();
    }

    @Test
    public void sweepstakeRunsToTheServersCellAndNamesThePrize() throws Exception {
        MainActivity main = AppFlow.launchMain().get();
        call("/api/addUserLivelyToShare");
        SweeptakeActivity sweep = sweepstake(main);
        assertEquals("剩余抽奖次数：1次", text(sweep, R.id.sweepstake_new_count_value));
        NineLuckPan pan = sweep.findViewById(R.id.luckpan);
        int[] images = AppFlow.field(pan, "mImgs");
        for (int image : images) {
            assertTrue(image != 0);
        }
        assertEquals(R.drawable.sweepstake_click, images[8]);
        int cell = selectedCell();
        String prize = draw(sweep, pan);
        assertEquals(cell, (int) AppFlow.field(pan, "mPosition"));
        assertEquals(tip(cellName(cell)), prize);

        SweepstakePopupWindow popup = AppFlow.field(sweep, "sweepstakePopup");
        popup.claimButton.performClick();
        AppFlow.waitFor("no draws left", () -> text(sweep, R.id.sweepstake_new_count_value).equals("剩余抽奖次数：0次"));
        assertEquals(R.drawable.sweepstake_no, ((int[]) AppFlow.field(pan, "mImgs"))[8]);
        pan.performClick();
        assertFalse(AppFlow.field(pan, "running"));
    }

    @Test
    public void aPieceShowsItsNumberInTheLightColour() throws Exception {
        MainActivity main = AppFlow.launchMain().get();
        for (int i = 0; i < 40; i++) {
            call("/api/addUserLivelyToShare");
        }
        for (int i = 0; i < 39 && !cellName(selectedCell()).startsWith("debris"); i++) {
            call("/api/getTurnTablesSelect", "user_id", "" + Const.userId);
        }
        String cell = cellName(selectedCell());
        assertTrue("no piece came up in 39 draws", cell.startsWith("debris"));
        SweeptakeActivity sweep = sweepstake(main);
        String prize = draw(sweep, (NineLuckPan) sweep.findViewById(R.id.luckpan));
        assertEquals(tip(cell), prize);
        SweepstakePopupWindow popup = AppFlow.field(sweep, "sweepstakePopup");
        Spanned reward = (Spanned) popup.rewardText.getText();
        assertTrue(reward.toString(), reward.toString().matches("\\d+号:x1  "));
        ForegroundColorSpan number = reward.getSpans(0, 1, ForegroundColorSpan.class)[0];
        assertEquals(sweep.getResources().getColor(R.color.white_ee), number.getForegroundColor());
        AppFlow.screenshot(popup.contentView, "piece_prize");
    }

    @Test
    public void joiningALivenessTierShowsItsTimeAndTheWinningCheck() throws Exception {
        MainActivity main = AppFlow.launchMain().get();
        for (int i = 0; i < 3; i++) {
            call("/api/addUserLivelyToShare");
        }
        View welfare = welfare(main);
        welfare.findViewById(R.id.liveness_go).performClick();
        LivenessActivity liveness = open(main, LivenessActivity.class).get();
        assertEquals("30", text(liveness, R.id.liveness_amount_copper));
        assertEquals(View.VISIBLE, liveness.findViewById(R.id.liveness_join_copper).getVisibility());
        assertEquals(View.GONE, liveness.findViewById(R.id.liveness_no_copper).getVisibility());
        assertEquals(View.VISIBLE, liveness.findViewById(R.id.liveness_no_silver).getVisibility());
        assertEquals(View.VISIBLE, liveness.findViewById(R.id.liveness_no_gold).getVisibility());
        AppFlow.waitFor("the lottery time", () -> AppFlow.field(liveness, "partakeTime") != null);
        liveness.findViewById(R.id.liveness_join_copper).performClick();
        AppFlow.waitFor("the join", () -> "参与成功，20:00开奖".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("20:00", text(liveness, R.id.liveness_join_copper));

        AppFlow.pause(1500);
        welfare.findViewById(R.id.liveness_go).performClick();
        LivenessActivity again = open(main, LivenessActivity.class).get();
        AppFlow.waitFor("the winning check", () -> "您还没有中奖哦，再接再厉！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("20:00", text(again, R.id.liveness_join_copper));
        assertEquals("参与抽奖", text(again, R.id.liveness_join_silver));
    }

    @Test
    public void fiftyOpensSilverNotGoldAndASecondJoinIsRefused() throws Exception {
        MainActivity main = AppFlow.launchMain().get();
        for (int i = 0; i < 5; i++) {
            call("/api/addUserLivelyToShare");
        }
        welfare(main).findViewById(R.id.liveness_go).performClick();
        LivenessActivity liveness = open(main, LivenessActivity.class).get();
        assertEquals(View.VISIBLE, liveness.findViewById(R.id.liveness_join_silver).getVisibility());
        assertEquals(View.VISIBLE, liveness.findViewById(R.id.liveness_no_gold).getVisibility());
        liveness.findViewById(R.id.liveness_join_silver).performClick();
        AppFlow.waitFor("the join", () -> "参与成功，20:00开奖".equals(ShadowToast.getTextOfLatestToast()));
        AppFlow.pause(1100);
        liveness.findViewById(R.id.liveness_join_silver).performClick();
        AppFlow.waitFor("the refusal", () -> "您已参与本场抽奖".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void prizeListShowsTheTiersWinners() throws Exception {
        MainActivity main = AppFlow.launchMain().get();
        for (int i = 0; i < 3; i++) {
            call("/api/addUserLivelyToShare");
        }
        welfare(main).findViewById(R.id.liveness_go).performClick();
        LivenessActivity liveness = open(main, LivenessActivity.class).get();
        liveness.findViewById(R.id.liveness_join_copper).performClick();
        AppFlow.waitFor("the join", () -> "参与成功，20:00开奖".equals(ShadowToast.getTextOfLatestToast()));
        drawTimeHasPassed();

        AppFlow.pause(1100);
        liveness.findViewById(R.id.liveness_copper_prize).performClick();
        PrizeListActivity prizes = open(liveness, PrizeListActivity.class).get();
        RecyclerView rows = prizes.findViewById(R.id.prize_recycler_8);
        List<PrizeGetBean.DataBean> winners = new Gson().fromJson(call("/api/getTimingWinningRecord", "level", "0"), PrizeGetBean.class).getData();
        assertTrue(winners.size() > 0);
        AppFlow.waitFor("the winners", () -> rows.getChildCount() == winners.size());
        assertEquals(winners.get(0).getUser_id(), text(rows.getChildAt(0), R.id.user_account));
        assertEquals("获得铜苹果1个", text(rows.getChildAt(0), R.id.user_prize));
        assertEquals("20点", text(rows.getChildAt(0), R.id.prize_time));
        AppFlow.screenshot(prizes, "prizes");
    }

    @Test
    public void invitationShowsEachLevelAndTheInvitedUsers() throws Exception {
        MainActivity main = AppFlow.launchMain().get();
        String friend = "friend" + Const.deviceCode;
        String token = new Gson().fromJson(callAs(friend, "", "//getToken"), TokenBean.class).getData().getAccess_token();
        int friendId = new Gson().fromJson(callAs(friend, token, "/api/register"), UserBean.class).getData().getId();
        callAs(friend, token, "/api/addInviteCode", "invite_code", Const.userData.getInvite_code());

        welfare(main).findViewById(R.id.invitation_go).performClick();
        InvitationActivity invitation = open(main, InvitationActivity.class).get();
        AppFlow.waitFor("the invitations", () -> text(invitation, R.id.progressbar1_text).equals("1/1"));
        assertEquals("1/3", text(invitation, R.id.progressbar2_text));
        assertEquals("1/5", text(invitation, R.id.progressbar3_text));
        assertEquals(100, ((ProgressBar) invitation.findViewById(R.id.progressbar1)).getProgress());
        assertEquals(33, ((ProgressBar) invitation.findViewById(R.id.progressbar2)).getProgress());

        invitation.findViewById(R.id.invitation_btn).performClick();
        InvitationRecordActivity record = open(invitation, InvitationRecordActivity.class).get();
        RecyclerView rows = record.findViewById(R.id.invited_re);
        AppFlow.waitFor("the invited users", () -> rows.getChildCount() == 1);
        assertEquals("" + friendId, text(rows.getChildAt(0), R.id.invitation_record_uid));
        assertEquals("广告总活跃度:0", text(rows.getChildAt(0), R.id.invitation_record_activite));
    }

    /** Welfare tab, its draw button, the sweepstake once the turntable has arrived. */
    private static SweeptakeActivity sweepstake(MainActivity main) throws Exception {
        welfare(main).findViewById(R.id.sweepstake_go).performClick();
        SweeptakeActivity sweep = open(main, SweeptakeActivity.class).get();
        AppFlow.waitFor("the turntable", () -> text(sweep, R.id.sweepstake_new_count_value).startsWith("剩余"));
        return sweep;
    }

    /** A centre tap: the pan runs (3 s) and the prize popup opens; its headline. */
    private static String draw(SweeptakeActivity sweep, NineLuckPan pan) throws Exception {
        pan.performClick();
        assertTrue(AppFlow.field(pan, "running"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        SweepstakePopupWindow popup = AppFlow.field(sweep, "sweepstakePopup");
        AppFlow.waitFor("the prize", popup::isShowing);
        return popup.tipText.getText().toString();
    }

    private static int selectedCell() throws Exception {
        List<TurntableListBean.DataBean.TurnTablesBean.TableBean> table = new Gson().fromJson(
                call("/api/getTurnTables", "user_id", "" + Const.userId), TurntableListBean.class).getData().getTurnTables().getTable();
        for (int i = 0; i < table.size(); i++) {
            if (table.get(i).getSelect() == 1) {
                return i;
            }
        }
        throw new AssertionError("no cell selected");
    }

    private static String cellName(int cell) throws Exception {
        return new Gson().fromJson(call("/api/getTurnTables", "user_id", "" + Const.userId), TurntableListBean.class)
                .getData().getTurnTables().getTable().get(cell).getCate_level();
    }

    private static String tip(String cell) {
        for (int i = 0; i < CELLS.length; i++) {
            if (CELLS[i].equals(cell)) {
                return TIPS[i];
            }
        }
        throw new AssertionError(cell);
    }

    /** The stand-in draws its lotteries at 20:00: its last draw is moved back a day, so the next answer draws. */
    private static void drawTimeHasPassed() throws Exception {
        synchronized (TestApp.server) {
            Object game = AppFlow.field(TestApp.server, "game");
            Field lastDraw = game.getClass().getDeclaredField("lastDraw");
            lastDraw.setAccessible(true);
            lastDraw.setLong(game, lastDraw.getLong(game) - 24 * 3600 * 1000L);
        }
    }
}
