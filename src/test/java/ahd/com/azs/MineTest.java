/*
 * Drives the mine tab of MainActivity under Robolectric against the HTTP server held in
 * TestApp.server, checking the profile, invite-code entry, the navigation rows and the banner.
 * Tests open the tab with openMine, which sets the fields main and mine that text, tap and submit
 * then read, so those helpers only work after it. register and call create or read users through
 * the server's own POST endpoints, so each assertion compares the screen with what the server
 * actually holds. Every tap first waits past the tab's click guard, and each test ends by settling
 * the network.
 */
package ahd.com.azs;

import ahd.com.azs.activities.AboutUsActivity;
import ahd.com.azs.activities.ComplexActivity;
import ahd.com.azs.activities.FeedbackActivity;
import ahd.com.azs.activities.TestApp;
import ahd.com.azs.fragments.MineFragment;
import app.constants.Const;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MineTest {
    /**
     * Runs after every test so that requests the test started are settled before the next test's
     * state is set up.
     */
    @After
    public void noAnswerOutlivesTheTest() throws Exception {
        AppFlow.settleNetwork();
    }

    /**
     * Set per test, by openMine or by the banner test; mine is the MineFragment's root view, which
     * every view id in this class is looked up against.
     */
    private MainActivity main;
    private View mine;

    @Test
    public void profileShowsTheRegisteredIdAndInviteCode() throws Exception {
        openMine();
        // Registering again with the app's own device code gives back the server's record of the
        // app's user, which supplies the expected id and invite code.
        JsonObject user = register(Const.deviceCode);
        assertEquals("ID：" + user.get("id").getAsInt(), text(R.id.user_name));
        assertEquals(user.get("invite_code").getAsString(), text(R.id.code));
        // No inviter has been bound yet, so the invited-code field starts empty.
        assertEquals("", text(R.id.be_invited_code_et));
        AppFlow.screenshot(main, "mine_profile");
    }

    @Test
    public void anotherUsersCodeIsAcceptedOnceAndTheInviterShows() throws Exception {
        // A fresh device code from nanoTime makes a distinct user on every run, so its invite code
        // is never the app's own.
        JsonObject other = register("mine-test-" + System.nanoTime());
        openMine();
        submit(other.get("invite_code").getAsString());
        // The server's answer arrives asynchronously; the inviter's id is polled for instead of
        // being read at once.
        AppFlow.waitFor("the inviter", () -> !text(R.id.be_invited_code_et).isEmpty());
        assertEquals("填写成功", ShadowToast.getTextOfLatestToast());
        assertEquals(other.get("id").getAsString(), text(R.id.be_invited_code_et));
        // Reads the server record back to prove the binding was stored there, not only shown on
        // screen.
        assertEquals(other.get("id").getAsInt(), register(Const.deviceCode).get("invite_user_id").getAsInt());

        // The dialog is kept so the second tap can be checked to open no new dialog once an
        // inviter exists.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        tap(R.id.be_invited_code_et);
        assertEquals("您已经输入过邀请码了，不用再输入了", ShadowToast.getTextOfLatestToast());
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void emptyAndUnknownCodesAreNotTaken() throws Exception {
        openMine();
        // The empty code is submitted first; the toast count below shows it raised no toast, and
        // only the unknown code reached the server.
        submit("");
        submit("NOSUCHCODE");
        AppFlow.waitFor("the refusal", () -> ShadowToast.getLatestToast() != null);
        assertEquals("only the unknown code reached the server", 1, ShadowToast.shownToastCount());
        assertEquals("邀请码不存在", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(R.id.be_invited_code_et));
        // An invite_user_id of 0 in the server record means no inviter was stored.
        assertEquals(0, register(Const.deviceCode).get("invite_user_id").getAsInt());
        // After a refusal the field is still open for entry: a second tap must show a different,
        // showing dialog.
        AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        tap(R.id.be_invited_code_et);
        assertNotSame(refused, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void anInviterKnownAtRegistrationBlocksTheEntry() throws Exception {
        JsonObject other = register("mine-test-" + System.nanoTime());
        // The app's token must exist before it is used in the direct call, which binds the inviter
        // on the server before the mine tab loads.
        AppFlow.waitFor("the app's token", () -> !Const.accessToken.isEmpty());
        call("/api/addInviteCode", "device_code=" + Const.deviceCode + "&access_token=" + Const.accessToken
                + "&invite_code=" + other.get("invite_code").getAsString());
        openMine();
        // The tab must learn the inviter from its profile load alone, since no code was entered
        // through the UI.
        assertEquals(other.get("id").getAsString(), text(R.id.be_invited_code_et));
        tap(R.id.be_invited_code_et);
        assertEquals("您已经输入过邀请码了，不用再输入了", ShadowToast.getTextOfLatestToast());
        // Unlike the earlier test, no dialog was ever opened here, so the latest dialog is null.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void rowsOpenTheirPagesAndBackReturns() throws Exception {
        openMine();
        // The second click follows at once, inside the guard window, so only one activity start is
        // expected.
        tap(R.id.mine_question);
        mine.findViewById(R.id.mine_question).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Activity feedback = open(FeedbackActivity.class);
        // open already consumed the single started intent; a second one would mean the fast tap
        // got through.
        assertNull("a fast second tap is dropped", shadowOf(main).getNextStartedActivity());
        feedback.findViewById(R.id.back).performClick();
        assertTrue(feedback.isFinishing());

        tap(R.id.mine_version);
        Activity about = open(AboutUsActivity.class);
        assertNull("the version row opens only the about page", shadowOf(main).getNextStartedActivity());
        assertEquals("版本号：1.0", ((TextView) about.findViewById(R.id.about_version)).getText().toString());
        about.findViewById(R.id.back).performClick();
        assertTrue(about.isFinishing());

        tap(R.id.mine_reward);
        Activity complex = open(ComplexActivity.class);
        // The reward page has no back view used here; the system back press is what must finish
        // it.
        complex.onBackPressed();
        assertTrue(complex.isFinishing());
    }

    @Test
    public void theBannerRendersIntoTheTabsContainerOncePerResume() throws Exception {
        // The controller is kept so the activity can be paused and resumed later.
        ActivityController<MainActivity> controller = AppFlow.launchMain();
        main = controller.get();
        AppFlow.tab(main, 4);
        mine = ((MineFragment) AppFlow.field(main, "mineFragment")).getView();
        FrameLayout banner = mine.findViewById(R.id.banner_container);
        AppFlow.waitFor("the banner", () -> banner.getChildCount() > 0);
        assertEquals("广告", ((TextView) banner.getChildAt(0)).getText().toString());
        // A pause and resume renders the banner again; a child count of 1 afterwards shows the old
        // ad was replaced, not added to.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, banner.getChildCount());
        AppFlow.screenshot(main, "mine_banner");
    }

    /**
     * Returns only once user_name is filled, meaning the profile answer has been handled and the
     * screen can be read.
     */
    private void openMine() throws Exception {
        main = AppFlow.launchMain().get();
        AppFlow.tab(main, 4);
        mine = ((MineFragment) AppFlow.field(main, "mineFragment")).getView();
        AppFlow.waitFor("the profile", () -> !text(R.id.user_name).isEmpty());
    }

    private String text(int id) {
        // Throws if the id is missing from the mine view or is not a TextView.
        return ((TextView) mine.findViewById(id)).getText().toString();
    }

    /** Lets the tab's 1.5 s click guard pass, then taps. */
    private void tap(int id) throws Exception {
        AppFlow.pause(1600);
        mine.findViewById(id).performClick();
        // Runs what the click posted to the main looper, such as a dialog or a toast, before the
        // caller checks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the entry dialog through a guarded tap, writes the code into the dialog's view
     * (expected to be an EditText) and confirms it.
     */
    private void submit(String code) throws Exception {
        tap(R.id.be_invited_code_et);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(code);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Consumes the next intent started from main, checks its target class and builds that activity
     * from it through create, start and resume.
     */
    private Activity open(Class<? extends Activity> page) {
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(page.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(page, next).setup().get();
    }

    /** A user made through the server's own endpoints: its token, then its registration. */
    private static JsonObject register(String deviceCode) throws Exception {
        // The token comes from data.access_token in the first answer and is sent with the
        // registration in the second.
        String token = call("//getToken", "device_code=" + deviceCode).getAsJsonObject("data").get("access_token").getAsString();
        return call("/api/register", "device_code=" + deviceCode + "&access_token=" + token).getAsJsonObject("data");
    }

    /**
     * Posts a form-encoded body and parses the JSON answer; HttpURLConnection throws from
     * getInputStream on an error status, which fails the test.
     */
    private static JsonObject call(String path, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(TestApp.server.url() + path).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            // The \A delimiter makes the Scanner return the whole stream as one token.
            String body = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            JsonObject answer = new Gson().fromJson(body, JsonObject.class);
            // The raw body is used as the failure message, so a refused call shows the server's
            // own answer.
            assertEquals(body, 1, answer.get("status").getAsInt());
            return answer;
        }
    }
}
