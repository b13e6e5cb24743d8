/*
 * Drives the welfare tab's draw screens end to end under Robolectric and checks each screen
 * against what the test server answers for the same user. Each test launches the main activity and
 * records shares through /api/addUserLivelyToShare, which give draws and liveness points. It then
 * opens a screen from the welfare tab by clicking and waiting for the activity. Expected
 * sweepstake results come from the server's turntable, which flags the cell its next draw will
 * give. That cell's category is mapped to the headline the popup should show. Private fields of
 * views, popups and the server are read or changed by reflection.
 */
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
import ahd.com.azs.utils.pop.SweepsNoPrizePopupWindow;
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

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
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
public class WelfarePrizesTest {
    /**
     * Runs after every test, so that an answer still in flight cannot reach the next test's
     * screens.
     */
    @After
    public void noAnswerOutlivesTheTest() throws Exception {
        AppFlow.settleNetwork();
    }

    /**
     * The toast a successful liveness join shows; later tests match the latest toast against it.
     */
    private static final String JOINED = "参与成功，20:00开奖";

    @Test
    public void sweepstakeRunsToTheServersCellAndNamesThePrize() throws Exception {
        MainActivity main = AppFlow.launchMain().get();
        // One share gives exactly one draw, as the count label asserted next shows.
        shares(1);
        SweeptakeActivity sweep = sweepstake(main);
        assertEquals("剩余抽奖次数：1次", text(sweep, R.id.sweepstake_new_count_value));
        NineLuckPan pan = sweep.findViewById(R.id.luckpan);
        // mImgs holds the pan's cell drawables, and none may be left unset. Index 8 is the centre
        // button, which shows the clickable image while draws remain.
        int[] images = AppFlow.field(pan, "mImgs");
        assertFalse(Arrays.toString(images), Arrays.stream(images).anyMatch(image -> image == 0));
        assertEquals(R.drawable.sweepstake_click, images[8]);
        // The server's chosen cell is read before tapping, so both the popup headline and the
        // pan's final mPosition can be compared with it.
        int cell = selectedCell();
        assertEquals(tip(cell), draw(sweep, pan));
        assertEquals(cell, (int) AppFlow.field(pan, "mPosition"));

        ((SweepstakePopupWindow) AppFlow.field(sweep, "sweepstakePopup")).claimButton.performClick();
        AppFlow.waitFor("no draws left", () -> text(sweep, R.id.sweepstake_new_count_value).equals("剩余抽奖次数：0次"));
        assertEquals(R.drawable.sweepstake_no, ((int[]) AppFlow.field(pan, "mImgs"))[8]);
        pan.performClick();
        assertFalse(AppFlow.field(pan, "running"));
    }

    @Test
    public void aDrawWithNoPrizeShowsTheNoPrizePopupAndResetsThePan() throws Exception {
        MainActivity main = AppFlow.launchMain().get();
        shares(1);
        SweeptakeActivity sweep = sweepstake(main);
        // Spends the single draw directly on the server, so the tap that follows has none left and
        // the screen answers with the no-prize popup.
        call("/api/getTurnTablesSelect", "user_id", "" + Const.userId);
        NineLuckPan pan = sweep.findViewById(R.id.luckpan);
        pan.performClick();
        // Advances the main looper past the pan's 3 s spin so that the popup can open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        SweepsNoPrizePopupWindow popup = AppFlow.field(sweep, "noPrizePopup");
        AppFlow.waitFor("the no-prize popup", popup::isShowing);
        popup.noPrizeImage.performClick();
        AppFlow.waitFor("no draws left", () -> text(sweep, R.id.sweepstake_new_count_value).equals("剩余抽奖次数：0次"));
        // Dismissing the no-prize popup resets the pan, which is seen through mTransparent.
        assertTrue(AppFlow.field(pan, "mTransparent"));
    }

    @Test
    public void aPieceShowsItsNumberInTheLightColour() throws Exception {
        MainActivity main = AppFlow.launchMain().get();
        // Forty shares give forty draws. Up to 39 are spent on the server until the cell it will
        // give next is a piece, whose headline ends in the piece suffix. That always leaves at
        // least one draw for the screen.
        shares(40);
        for (int i = 0; i < 39 && !tip(selectedCell()).endsWith("碎片"); i++) {
            call("/api/getTurnTablesSelect", "user_id", "" + Const.userId);
        }
        String tip = tip(selectedCell());
        assertTrue("no piece came up in 39 draws", tip.endsWith("碎片"));
        SweeptakeActivity sweep = sweepstake(main);
        assertEquals(tip, draw(sweep, (NineLuckPan) sweep.findViewById(R.id.luckpan)));
        SweepstakePopupWindow popup = AppFlow.field(sweep, "sweepstakePopup");
        Spanned reward = (Spanned) popup.rewardText.getText();
        // The reward reads as a number, the marker 号, then ":x1" and two spaces. The span on its
        // first character colours that number white_ee.
        assertTrue(reward.toString(), reward.toString().matches("\\d+号:x1  "));
        ForegroundColorSpan number = reward.getSpans(0, 1, ForegroundColorSpan.class)[0];
        assertEquals(sweep.getResources().getColor(R.color.white_ee), number.getForegroundColor());
        AppFlow.screenshot(popup.contentView, "piece_prize");
    }

    @Test
    public void joiningALivenessTierShowsItsTimeAndTheWinningCheck() throws Exception {
        MainActivity main = AppFlow.launchMain().get();
        // Three shares show 30 on the copper amount and unlock copper only. In the next test, five
        // shares open silver, so each share counts ten here.
        shares(3);
        LivenessActivity liveness = liveness(main);
        assertEquals("30", text(liveness, R.id.liveness_amount_copper));
        assertEquals(View.GONE, liveness.findViewById(R.id.liveness_no_copper).getVisibility());
        assertEquals(View.VISIBLE, liveness.findViewById(R.id.liveness_no_silver).getVisibility());
        assertEquals(View.VISIBLE, liveness.findViewById(R.id.liveness_no_gold).getVisibility());
        // The time must be loaded first, because a joined button's label becomes the lottery time
        // "20:00".
        AppFlow.waitFor("the lottery time", () -> AppFlow.field(liveness, "partakeTime") != null);
        join(liveness, R.id.liveness_join_copper, JOINED);
        assertEquals("20:00", text(liveness, R.id.liveness_join_copper));

        AppFlow.pause(1500);
        // Reopening the screen makes it check for a win and toast the no-win message. Copper keeps
        // the joined time, while silver still offers to join.
        LivenessActivity again = liveness(main);
        AppFlow.waitFor("the winning check", () -> "您还没有中奖哦，再接再厉！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("20:00", text(again, R.id.liveness_join_copper));
        assertEquals("参与抽奖", text(again, R.id.liveness_join_silver));
    }

    @Test
    public void fiftyOpensSilverNotGoldAndASecondJoinIsRefused() throws Exception {
        MainActivity main = AppFlow.launchMain().get();
        shares(5);
        LivenessActivity liveness = liveness(main);
        assertEquals(View.VISIBLE, liveness.findViewById(R.id.liveness_join_silver).getVisibility());
        assertEquals(View.VISIBLE, liveness.findViewById(R.id.liveness_no_gold).getVisibility());
        join(liveness, R.id.liveness_join_silver, JOINED);
        AppFlow.pause(1100);
        // The server refuses a second join to the same tier, and only the toast text tells this
        // apart from success.
        join(liveness, R.id.liveness_join_silver, "您已参与本场抽奖");
    }

    @Test
    public void prizeListShowsTheTiersWinners() throws Exception {
        MainActivity main = AppFlow.launchMain().get();
        shares(3);
        LivenessActivity liveness = liveness(main);
        join(liveness, R.id.liveness_join_copper, JOINED);
        // Makes the server draw on its next answer, so the copper tier has winners to list.
        drawTimeHasPassed();
        AppFlow.pause(1100);
        liveness.findViewById(R.id.liveness_copper_prize).performClick();
        RecyclerView rows = open(liveness, PrizeListActivity.class).get().findViewById(R.id.prize_recycler_8);
        // Level 0 is the copper tier, matching the copper apple shown in the first row.
        List<PrizeGetBean.DataBean> winners = new Gson().fromJson(call("/api/getTimingWinningRecord", "level", "0"), PrizeGetBean.class).getData();
        assertFalse(winners.isEmpty());
        AppFlow.waitFor("the winners", () -> rows.getChildCount() == winners.size());
        assertEquals(winners.get(0).getUser_id(), text(rows.getChildAt(0), R.id.user_account));
        assertEquals("获得铜苹果1个", text(rows.getChildAt(0), R.id.user_prize));
        assertEquals("20点", text(rows.getChildAt(0), R.id.prize_time));
    }

    @Test
    public void invitationShowsEachLevelAndTheInvitedUsers() throws Exception {
        MainActivity main = AppFlow.launchMain().get();
        // A second user, named from the device code, gets its own token and registers. Adding the
        // main user's invite code makes it the single invited user.
        String friend = "friend" + Const.deviceCode;
        String token = new Gson().fromJson(callAs(friend, "", "//getToken"), TokenBean.class).getData().getAccess_token();
        int friendId = new Gson().fromJson(callAs(friend, token, "/api/register"), UserBean.class).getData().getId();
        callAs(friend, token, "/api/addInviteCode", "invite_code", Const.userData.getInvite_code());

        welfare(main).findViewById(R.id.invitation_go).performClick();
        InvitationActivity invitation = open(main, InvitationActivity.class).get();
        // Each level reads invited/needed, so one invite gives 1/1, 1/3 and 1/5. The second bar
        // shows 1 of 3 as the integer 33.
        AppFlow.waitFor("the invitations", () -> text(invitation, R.id.progressbar1_text).equals("1/1"));
        assertEquals("1/3", text(invitation, R.id.progressbar2_text));
        assertEquals("1/5", text(invitation, R.id.progressbar3_text));
        assertEquals(33, ((ProgressBar) invitation.findViewById(R.id.progressbar2)).getProgress());

        invitation.findViewById(R.id.invitation_btn).performClick();
        RecyclerView rows = open(invitation, InvitationRecordActivity.class).get().findViewById(R.id.invited_re);
        AppFlow.waitFor("the invited users", () -> rows.getChildCount() == 1);
        assertEquals("" + friendId, text(rows.getChildAt(0), R.id.invitation_record_uid));
        // A freshly registered user has no ad liveness, so the record shows 0.
        assertEquals("广告总活跃度:0", text(rows.getChildAt(0), R.id.invitation_record_activite));
    }

    private static void shares(int count) throws Exception {
        // Each call records one share for the current user.
        for (int i = 0; i < count; i++) {
            call("/api/addUserLivelyToShare");
        }
    }

    private static SweeptakeActivity sweepstake(MainActivity main) throws Exception {
        // The screen counts as loaded once the count label shows the server's text, which starts
        // with 剩余.
        welfare(main).findViewById(R.id.sweepstake_go).performClick();
        SweeptakeActivity sweep = open(main, SweeptakeActivity.class).get();
        AppFlow.waitFor("the turntable", () -> text(sweep, R.id.sweepstake_new_count_value).startsWith("剩余"));
        return sweep;
    }

    /** A centre tap: the pan runs (3 s), then the prize popup opens; its headline. */
    private static String draw(SweeptakeActivity sweep, NineLuckPan pan) throws Exception {
        // The pan must be running right after the tap. Idling 3.1 s lets the 3 s spin end before
        // the popup is checked.
        pan.performClick();
        assertTrue(AppFlow.field(pan, "running"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        SweepstakePopupWindow popup = AppFlow.field(sweep, "sweepstakePopup");
        AppFlow.waitFor("the prize", popup::isShowing);
        return popup.tipText.getText().toString();
    }

    private static List<TurntableListBean.DataBean.TurnTablesBean.TableBean> table() throws Exception {
        // Turntable cells in the server's order, which matches the pan's positions since mPosition
        // equals the cell index.
        return new Gson().fromJson(call("/api/getTurnTables", "user_id", "" + Const.userId), TurntableListBean.class)
                .getData().getTurnTables().getTable();
    }

    /** The cell the server's next draw gives. */
    private static int selectedCell() throws Exception {
        // Returns the first cell whose select flag is 1; a table with no flagged cell fails the
        // test.
        List<TurntableListBean.DataBean.TurnTablesBean.TableBean> table = table();
        for (int i = 0; i < table.size(); i++) {
            if (table.get(i).getSelect() == 1) {
                return i;
            }
        }
        throw new AssertionError("no cell selected");
    }

    private static String tip(int cell) throws Exception {
        // kinds and names are parallel arrays. For example, cate_level "debris1" sits at index 6
        // and gives the silver-apple-piece name after 恭喜获得. An unknown category gives index -1 and
        // throws ArrayIndexOutOfBoundsException.
        String[] kinds = {"water", "fertilizer", "card0", "card1", "card2", "debris0", "debris1", "debris2"};
        String[] names = {"水滴", "肥料", "铜苹果", "银苹果", "金苹果", "铜苹果碎片", "银苹果碎片", "金苹果碎片"};
        return "恭喜获得" + names[Arrays.asList(kinds).indexOf(table().get(cell).getCate_level())];
    }

    private static LivenessActivity liveness(MainActivity main) throws Exception {
        welfare(main).findViewById(R.id.liveness_go).performClick();
        return open(main, LivenessActivity.class).get();
    }

    private static void join(LivenessActivity liveness, int button, String answer) throws Exception {
        // Waits until the latest toast equals the expected answer, which covers both success and
        // refusal.
        liveness.findViewById(button).performClick();
        AppFlow.waitFor(answer, () -> answer.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The stand-in draws its lotteries at 20:00: its last draw is moved back a day, so its next answer draws. */
    private static void drawTimeHasPassed() throws Exception {
        // The change is made while holding the server object's monitor, so it cannot interleave
        // with code that locks the same object.
        synchronized (TestApp.server) {
            Object game = AppFlow.field(TestApp.server, "game");
            Field lastDraw = game.getClass().getDeclaredField("lastDraw");
            lastDraw.setAccessible(true);
            // 24 * 3600 * 1000 = 86,400,000 ms, one day. The long literal keeps the product in
            // long arithmetic. The last draw then looks a day old, so the next answer treats the
            // 20:00 draw as due.
            lastDraw.setLong(game, lastDraw.getLong(game) - 24 * 3600 * 1000L);
        }
    }
}
