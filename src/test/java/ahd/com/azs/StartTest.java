/*
 * Covers the app's start-up path: the splash agreement, permissions, the device-code files,
 * version checks and updates, ad play control, the new-task popup, token renewal and restarts.
 * Most tests begin with AppFlow.launchMain or AppFlow.startSplash, then drive views and read
 * private fields through AppFlow.field. deviceInfo and holderOf read the server's internal maps
 * while holding the TestApp.server monitor, the same lock one test holds to delay answers until a
 * screen is destroyed. settle waits on OkGo's OkHttp dispatcher and then drains the main looper.
 * show prints a screen's visible texts and writes a PNG to target/screens, collecting the texts
 * with the recursive texts walk.
 */
package ahd.com.azs;

import ahd.com.azs.activities.AgreementActivity;
import ahd.com.azs.activities.PrivacyActivity;
import ahd.com.azs.activities.SplashActivity;
import ahd.com.azs.activities.TestApp;
import ahd.com.azs.utils.FileUtil;
import ahd.com.azs.utils.pop.NewTaskPopupWindow;
import ahd.com.azs.utils.pop.UpdatePopupWindow;
import ahd.com.azs.utils.pop.UserAgreementPopupWindow;
import app.constants.Const;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lzy.okgo.OkGo;

import okhttp3.Dispatcher;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start. Run alone, the first test is the app's runner: it prints what each screen shows and
 * writes screenshots to target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    /**
     * Runs after every test so that no answer is still pending when the next test starts.
     */
    @After
    public void noAnswerOutlivesTheTest() throws Exception {
        AppFlow.settleNetwork();
    }

    /**
     * Indexed by tab position, as passed to AppFlow.tab; used only to name screenshots.
     */
    private static final String[] TABS = {"home", "shop", "warehouse", "welfare", "mine"};

    @Test
    public void firstStartAgreesAndReachesTheTabs() throws Exception {
        // Permissions are granted up front so that MainActivity can go ahead instead of finishing
        // on a refusal.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppFlow.PERMISSIONS);
        SplashActivity splash = AppFlow.startSplash();
        UserAgreementPopupWindow popup = AppFlow.field(splash, "agreementPopup");
        assertTrue(popup.isShowing());
        show(splash, popup, "1-agreement");

        // Each link opens its page; visitPage returns the title bar text, which keeps the "|"
        // separator that texts adds, because trim removes only the trailing space.
        popup.userAgreementText.performClick();
        assertEquals("用户协议 |", visitPage(splash, AgreementActivity.class, "2-user-agreement"));
        popup.privacyPolicyText.performClick();
        assertEquals("隐私政策 |", visitPage(splash, PrivacyActivity.class, "3-privacy"));

        popup.agreeButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RadioGroup tabs = main.findViewById(R.id.main_tab_group);
        // The first MainActivity after agreeing opens on the warehouse tab, index 2.
        assertEquals(R.id.main_tab_warehouse, tabs.getCheckedRadioButtonId());
        List<Fragment> fragments = AppFlow.field(main, "fragments");
        assertTrue(fragments.get(2).isVisible());
        settle();
        show(main, null, "4-main-2-warehouse");
        // last tracks the previous tab so its fragment can be checked as hidden after each switch.
        int last = 2;
        // Visits every other tab and ends back on tab 2, so each switch hides the tab that was on
        // show.
        for (int i : new int[]{0, 1, 3, 4, 2}) {
            AppFlow.tab(main, i);
            assertEquals(i, main.tabAdapter.getCurrentPosition());
            assertTrue(fragments.get(i).isVisible());
            assertTrue(fragments.get(last).isHidden());
            last = i;
            settle();
            // The new-task popup is passed in so that it is drawn into the screenshot if it is
            // showing on that tab.
            show(main, newTask(main), "5-main-" + i + "-" + TABS[i]);
            newTask(main).contentView.performClick();
        }
    }

    @Test
    public void closingMainBeforeATabsAnswersArriveCrashesNothing() throws Exception {
        for (int tab : new int[]{0, 1, 3, 4}) {
            ActivityController<MainActivity> main = AppFlow.launchMain();
            // While this thread holds the monitor, the switch to the tab and the activity's
            // destruction both happen before any answer is released.
            synchronized (TestApp.server) { // the server answers once the screen is gone
                AppFlow.tab(main.get(), tab);
                main.pause().stop().destroy();
            }
            // The answers then arrive and the looper runs two seconds of callbacks against the
            // destroyed activity; the test passes if nothing throws.
            AppFlow.settleNetwork();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        }
    }

    @Test
    public void aTabTapWithin100msOfTheLastShowsTheHomeTab() throws Exception {
        MainActivity main = AppFlow.launchMain().get();
        List<Fragment> fragments = AppFlow.field(main, "fragments");
        AppFlow.tab(main, 0);
        AppFlow.tab(main, 1);
        // 150 ms clears the 100 ms window from the last switch, so the tap on tab 2 counts and the
        // tap on tab 3 comes within 100 ms of it.
        AppFlow.pause(150);
        RadioGroup tabs = main.findViewById(R.id.main_tab_group);
        tabs.getChildAt(2).performClick();
        tabs.getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The expected outcome of the fast second tap is the home tab, index 0, with tab 2's
        // fragment hidden.
        assertEquals(R.id.main_tab_home, tabs.getCheckedRadioButtonId());
        assertEquals(0, main.tabAdapter.getCurrentPosition());
        assertTrue(fragments.get(0).isVisible());
        assertTrue(fragments.get(2).isHidden());
    }

    @Test
    public void disagreeClosesTheApp() throws Exception {
        SplashActivity splash = AppFlow.startSplash();
        UserAgreementPopupWindow popup = AppFlow.field(splash, "agreementPopup");
        popup.disagreeButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(popup.isShowing());
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void grantedPermissionsWriteTheConfigFilesAndTheNextStartKeepsTheDeviceCode() throws Exception {
        MainActivity main = AppFlow.launchMain().get();
        // Configuration files live in an azs folder under the app's external Downloads directory.
        File dir = new File(main.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "azs");
        String deviceCode = Const.deviceCode;
        int userId = Const.userId;
        assertFalse(deviceCode.isEmpty());
        // Each file holds a plain value: the device code, a token issued to that code, and the
        // user id as text.
        assertEquals(deviceCode, FileUtil.readFile(dir + "/config_game_2.txt"));
        assertEquals(deviceCode, holderOf(FileUtil.readFile(dir + "/config_token.txt")));
        assertEquals("" + userId, FileUtil.readFile(dir + "/config_userid.txt"));

        // The next start: a new process (TestApp puts the statics back) on the same files.
        RuntimeEnvironment.getApplication().onCreate();
        // After onCreate runs again, the device code must come back from the file, not be newly
        // generated.
        assertEquals(deviceCode, Const.deviceCode);
        // The user must be loaded again before its id can be compared.
        AppFlow.waitFor("the user on the next start", () -> Const.userData != null);
        assertEquals(userId, Const.userId);
        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class).setup();
        assertFalse(again.get().isFinishing());
        assertEquals(deviceCode, FileUtil.readFile(dir + "/config_game_2.txt"));
    }

    @Test
    public void aStoredDeviceCodeOtherThanTheAppsStaysStored() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "azs");
        // A code that differs from the app's own, written before launch, must be adopted as
        // Const.deviceCode and left unchanged in the file.
        String stored = "stored" + Const.deviceCode;
        FileUtil.writeFile(stored, dir + "/", "config_game_2.txt");
        AppFlow.launchMain();
        assertEquals(stored, Const.deviceCode);
        assertEquals(stored, FileUtil.readFile(dir + "/config_game_2.txt"));
    }

    @Test
    public void refusedPermissionsCloseMain() throws Exception {
        SplashActivity splash = AppFlow.startSplash();
        ((UserAgreementPopupWindow) AppFlow.field(splash, "agreementPopup")).agreeButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        // MainActivity asks for its permissions with request code 123; the same code is used to
        // answer below.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(123, request.requestCode);
        // An interrupted request answers with empty arrays: nothing to act on, MainActivity stays.
        main.onRequestPermissionsResult(123, new String[0], new int[0]);
        assertFalse(main.isFinishing());
        // Every requested permission is denied: MainActivity must finish without writing the
        // device-code file.
        int[] refused = new int[request.requestedPermissions.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        main.onRequestPermissionsResult(123, request.requestedPermissions, refused);
        assertTrue(main.isFinishing());
        assertFalse(new File(main.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "azs/config_game_2.txt").exists());
    }

    @Test
    public void deviceInfoReachesTheServer() throws Exception {
        // A fixed ANDROID_ID is set so the value the server records can be checked exactly.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        AppFlow.launchMain();
        // Polls the server's device record until it has android_id, as the report is sent
        // asynchronously.
        AppFlow.waitFor("the device info", () -> deviceInfo().containsKey("android_id"));
        Map<String, String> info = deviceInfo();
        assertEquals("" + Const.userId, info.get("uid"));
        assertEquals("2", info.get("os"));
        assertEquals(Build.VERSION.RELEASE, info.get("os_version"));
        assertEquals(Build.MANUFACTURER, info.get("device_make"));
        assertEquals("9774d56d682e549c", info.get("android_id"));
        assertEquals("1", info.get("action_type"));
    }

    @Test
    public void forcedUpdateDownloadsAndStartsTheInstaller() throws Exception {
        // Version 1.1 with force set makes the popup show only the update button, with the
        // optional layout gone.
        TestApp.server.setLatestVersion("1.1");
        TestApp.server.setForceUpdate(true);
        MainActivity main = AppFlow.launchMain().get();
        UpdatePopupWindow popup = AppFlow.field(main, "updatePopup");
        AppFlow.waitFor("the update popup", popup::isShowing);
        assertEquals(View.VISIBLE, popup.updateButton.getVisibility());
        assertEquals(View.GONE, popup.optionalLayout.getVisibility());
        show(main, popup, "6-update-forced");

        popup.updateButton.performClick();
        // The popup closes as soon as update is tapped; the download continues in the background.
        assertFalse(popup.isShowing());
        // Peeks without consuming so the intent is still there for the next line.
        AppFlow.waitFor("the installer", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The package is handed to the installer through the app's FileProvider authority.
        assertEquals("ahd.com.azs.fileprovider", install.getData().getAuthority());
        File apk = new File(main.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "azs/爱植树.apk");
        // The saved APK holds the body the server sent for the 1.1 package path.
        assertTrue(FileUtil.readFile(apk.getPath()).startsWith("update package /download/azs-1.1.apk"));
        ProgressDialog progress = AppFlow.field(main, "progressDialog");
        // The progress dialog reached 100 percent and then closed.
        assertEquals("进度 100.0%", shadowOf(progress).getMessage().toString());
        assertFalse(progress.isShowing());
    }

    @Test
    public void aFailedUpdateDownloadClosesItsProgressAndSaysSo() throws Exception {
        TestApp.server.setLatestVersion("1.1");
        TestApp.server.setForceUpdate(true);
        MainActivity main = AppFlow.launchMain().get();
        UpdatePopupWindow popup = AppFlow.field(main, "updatePopup");
        AppFlow.waitFor("the update popup", popup::isShowing);
        // The server is moved to 1.2 after the popup is up; the download that follows is expected
        // to fail, close its progress dialog and show a toast.
        TestApp.server.setLatestVersion("1.2");
        popup.updateButton.performClick();
        settle();
        assertFalse(((ProgressDialog) AppFlow.field(main, "progressDialog")).isShowing());
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void versionCheckShowsTheOptionalPopupOnlyForAnOlderVersion() throws Exception {
        MainActivity main = AppFlow.launchMain().get();
        // A non-null downloadUrl marks the version answer as handled; with the same version no
        // popup may show.
        AppFlow.waitFor("the version answer", () -> AppFlow.field(main, "downloadUrl") != null);
        assertFalse(((UpdatePopupWindow) AppFlow.field(main, "updatePopup")).isShowing());

        TestApp.server.setLatestVersion("1.1");
        // A second MainActivity after the server moves to 1.1 without force must show the optional
        // layout, and cancelling starts nothing.
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        UpdatePopupWindow popup = AppFlow.field(next, "updatePopup");
        AppFlow.waitFor("the update popup", popup::isShowing);
        assertEquals(View.GONE, popup.updateButton.getVisibility());
        assertEquals(View.VISIBLE, popup.optionalLayout.getVisibility());
        show(next, popup, "7-update-optional");
        popup.cancelButton.performClick();
        assertFalse(popup.isShowing());
        assertNull(shadowOf(next).getNextStartedActivity());
    }

    @Test
    public void playControlFillsTheAdRotation() throws Exception {
        AppFlow.launchMain();
        // A non-zero cMax shows the play-control answer has been applied; the expected values are
        // what the server returns for it.
        AppFlow.waitFor("the play control", () -> Const.cMax != 0);
        assertEquals("CSJ", Const.topChan);
        assertEquals(2, Const.topMax);
        assertEquals("CSJ", Const.firstChan);
        assertEquals(5, Const.cMax);
        assertEquals(5, Const.yMax);
        assertEquals(0, Const.isFull);
        assertEquals("YLH", Const.secondChan);
    }

    @Test
    public void newTaskTierPlaysAdsAndIsClaimed() throws Exception {
        ActivityController<MainActivity> controller = AppFlow.launchMain();
        MainActivity main = controller.get();
        // The task buttons depend on play control, so the test waits for topMax before opening the
        // popup.
        AppFlow.waitFor("the play control", () -> Const.topMax != 0);
        AppFlow.tab(main, 0);
        View button = main.findViewById(R.id.main_new_task);
        AppFlow.waitFor("the new-task button", () -> button.getVisibility() == View.VISIBLE);
        button.performClick();
        AppFlow.waitFor("the new-task popup", () -> newTask(main).isShowing());
        NewTaskPopupWindow popup = newTask(main);
        // A fresh user starts at 0 of 3 and 0 of 5 watched.
        assertEquals("0/3", popup.progressText1.getText().toString());
        assertEquals("0/5", popup.progressText2.getText().toString());
        assertEquals("观看10个广告即可领取", popup.goldText.getText().toString());
        show(main, popup, "8-new-task");
        // Each round pauses and resumes main around a tap on the copper task, then reopens the
        // popup to read the new count.
        for (int watched = 1; watched <= 3; watched++) {
            controller.pause().resume();
            shadowOf(Looper.getMainLooper()).idle();
            newTask(main).copperTask.performClick();
            settle();
            // The close asks for the count twice at once (updateUserAds, iniUserAds): open it anew.
            button.performClick();
            settle();
            assertEquals(watched + "/3", newTask(main).progressText1.getText().toString());
        }
        // Three of three fills the first progress bar, and the claim button text changes.
        assertEquals(100, newTask(main).progressBar1.getProgress());
        assertEquals(3, Const.playCount);
        assertEquals(3, Const.curPlayCount);
        assertEquals("  领  取  ", newTask(main).copperTask.getText().toString());
        AppFlow.pause(1100);
        newTask(main).copperTask.performClick();
        // The tier is claimed once the server answers and the button reads as claimed.
        AppFlow.waitFor("the claimed tier", () -> "已领取".equals(newTask(main).copperTask.getText().toString()));
        show(main, newTask(main), "9-new-task-claimed");
    }

    @Test
    public void expiredTokenIsRenewedForLaterRequests() throws Exception {
        MainActivity main = AppFlow.launchMain().get();
        AppFlow.tab(main, 0);
        View button = main.findViewById(R.id.main_new_task);
        AppFlow.waitFor("the new-task button", () -> button.getVisibility() == View.VISIBLE);
        settle();
        newTask(main).contentView.performClick();
        // The issued token is kept to check that the renewal produced a different one.
        String issued = Const.accessToken;

        // Replacing the token makes the next request meet an expiry on the server.
        Const.accessToken = "expired";
        button.performClick();
        settle();
        // The retry already carries the renewed token: the request that met the expiry is answered.
        assertTrue(newTask(main).isShowing());
        assertNotEquals("expired", Const.accessToken);
        assertNotEquals(issued, Const.accessToken);
        // The renewed token must be registered on the server to the same device code.
        assertEquals(Const.deviceCode, holderOf(Const.accessToken));
        AppFlow.pause(100);
        button.performClick();
        AppFlow.waitFor("the new-task popup", () -> newTask(main).isShowing());
        assertEquals("0/3", newTask(main).progressText1.getText().toString());
    }

    @Test
    public void firstBackPressAsksForASecond() throws Exception {
        MainActivity main = AppFlow.launchMain().get();
        // onKeyDown must consume the first back press, show the toast and leave main running.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("再按一次返回键退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    // The rules of the shared utils that the start rests on.

    @Test
    public void anEmulatorBuildIsBlockedAtTheSplash() throws Exception {
        // An emulator-style fingerprint and model make the splash show its blocking dialog instead
        // of the agreement popup.
        ShadowBuild.setFingerprint("generic_x86/sdk_gphone_x86/generic_x86:9/PSR1.180720.075/5124027:userdebug/dev-keys");
        ShadowBuild.setModel("Android SDK built for x86");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances 900 ms so the splash's posted check has run before the dialog is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("无法使用模拟器打开，请用手机打开。", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertNull(AppFlow.field(splash, "agreementPopup"));
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the dialog finishes the splash and starts nothing.
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void playCountsSurviveARestart() throws Exception {
        ActivityController<MainActivity> main = AppFlow.launchMain();
        // Counts are set directly and the activity destroyed, so only what MainActivity stored in
        // preferences can bring them back.
        Const.playCount = 5;
        Const.curPlayCount = 10;
        Const.isAllOver = true;
        main.pause().stop().destroy();

        // A new process (TestApp puts the statics back) on the same preferences.
        RuntimeEnvironment.getApplication().onCreate();
        // After onCreate the statics are back to their defaults; the values return only once a
        // MainActivity is set up.
        assertEquals(0, Const.playCount);
        AppFlow.waitFor("the app's identity", () -> Const.userData != null);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(5, Const.playCount);
        assertEquals(10, Const.curPlayCount);
        assertTrue(Const.isAllOver);
    }

    private static NewTaskPopupWindow newTask(MainActivity main) throws Exception {
        // The popup is MainActivity's private field and may be replaced, so it is looked up again
        // at each use.
        return AppFlow.field(main, "newTaskPopup");
    }

    /** What the stand-in server holds about this device's phone. */
    private static Map<String, String> deviceInfo() throws Exception {
        // The server's maps are read under its monitor and copied, so the caller gets a snapshot;
        // an unknown device gives an empty map that waitFor can poll.
        synchronized (TestApp.server) {
            Map<String, ?> devices = AppFlow.field(AppFlow.field(TestApp.server, "game"), "devices");
            Object device = devices.get(Const.deviceCode);
            // The map types are assumed from the cast; a wrong field type fails only when the map
            // is used.
            return device == null ? new HashMap<String, String>() : new HashMap<>(AppFlow.<Map<String, String>>field(device, "info"));
        }
    }

    /** The device code the stand-in server issued the token to, or null. */
    private static String holderOf(String token) throws Exception {
        synchronized (TestApp.server) {
            // Tokens map to device records; the record's code field is the device code the token
            // belongs to.
            Map<String, ?> tokens = AppFlow.field(AppFlow.field(TestApp.server, "game"), "tokens");
            Object device = tokens.get(token);
            return device == null ? null : AppFlow.<String>field(device, "code");
        }
    }

    /** Waits until no request is under way and every answer has been handled. */
    private static void settle() throws Exception {
        // Waits until OkGo's client has no running or queued calls, then drains the main looper so
        // their callbacks run. A request started by one of those callbacks is not waited for.
        Dispatcher dispatcher = OkGo.getInstance().getOkHttpClient().dispatcher();
        AppFlow.waitFor("the requests under way", () -> dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the page the link started, shows it, and taps its back button; returns its title. */
    private static String visitPage(Activity from, Class<? extends Activity> page, String name) throws Exception {
        // Consumes the intent the link started and checks that it targets the expected page.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(page, intent).setup().get();
        show(activity, null, name);
        // The title bar view is held before the back tap so its text can still be read after the
        // page finishes.
        View bar = activity.findViewById(R.id.title_view_stub);
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
        return texts(bar).trim();
    }

    /** Prints the texts the screen (and the popup over it) shows, and writes its picture. */
    static void show(Activity activity, PopupWindow popup, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        StringBuilder out = new StringBuilder("== " + name + " (" + activity.getClass().getSimpleName() + ")\n");
        out.append(texts(decor)).append('\n');
        // Math.max keeps each side at least 1, since Bitmap.createBitmap throws on a zero width or
        // height before layout.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        // A showing popup is drawn on the same canvas after a colour wash over the screen, and its
        // texts are printed on their own line.
        if (popup != null && popup.isShowing()) {
            View root = popup.getContentView().getRootView();
            out.append("  popup: ").append(texts(root)).append('\n');
            canvas.drawColor(0x99000000);
            root.draw(canvas);
        }
        System.out.print(out);
        File dir = new File("target/screens");
        // mkdirs does nothing when the folder already exists.
        dir.mkdirs();
        try (FileOutputStream file = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, file);
        }
    }

    static String texts(View view) {
        // Views that are not VISIBLE are skipped together with all of their children.
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        // Any TextView, Buttons included, ends the walk at that view and gives its text with
        // newlines flattened and " | " appended; an empty text gives nothing.
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            return text.length() == 0 ? "" : text.toString().replace('\n', ' ') + " | ";
        }
        StringBuilder all = new StringBuilder();
        // Groups add their children's texts depth first, in child order. Example: a visible group
        // holding TextViews "A" and "" and a gone "B" gives "A | ".
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                all.append(texts(group.getChildAt(i)));
            }
        }
        return all.toString();
    }
}
