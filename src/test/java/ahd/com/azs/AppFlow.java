/*
 * Drives the app under Robolectric from outside. launchMain grants the permissions, builds
 * SplashActivity through startSplash, presses the agreement popup's button and builds MainActivity
 * from the Intent the splash recorded. Network answers come on OkHttp's own threads, so waitFor
 * and settleNetwork alternate idling the paused main looper with short real sleeps until the OkGo
 * client's dispatcher is empty. field reads private state by reflection so tests can assert on it.
 * screenshot renders a view into a PNG file.
 */
package ahd.com.azs;

import ahd.com.azs.activities.SplashActivity;
import ahd.com.azs.utils.pop.UserAgreementPopupWindow;
import app.constants.Const;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;

import com.lzy.okgo.OkGo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import okhttp3.Dispatcher;

import static org.robolectric.Shadows.shadowOf;

/** Test helpers: the start as a user goes through it, and waiting for the stand-in server. */
public final class AppFlow {
    /**
     * launchMain grants exactly these to the application before the splash is built, so the app
     * finds them already held.
     */
    public static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    private AppFlow() {
    }

    /** Runs the main looper until the condition holds; answers arrive from OkHttp's threads. */
    public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        // At most 200 rounds of idle plus a 25 ms sleep, about 5 s of wall time before the
        // AssertionError. The condition is checked after idling, so work posted from network
        // threads has already run.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /**
     * Runs the main looper until every request sent is answered and its answer handled. Tests end
     * with it, so that no answer reaches the main looper after the test's app is gone.
     */
    public static void settleNetwork() throws Exception {
        // The dispatcher of OkGo's shared OkHttp client counts every call the app made, whether
        // queued or in flight.
        Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        // Repeats because handling one answer on the main looper can send a new request. It ends
        // only when nothing is running or queued after a final idle.
        do {
            waitFor("the server's answers", () -> calls.runningCallsCount() + calls.queuedCallsCount() == 0);
            shadowOf(Looper.getMainLooper()).idle();
        } while (calls.runningCallsCount() + calls.queuedCallsCount() > 0);
    }

    /** Lets real time pass (the app's click guards read the wall clock) and runs what is due. */
    public static void pause(long millis) throws InterruptedException {
        Thread.sleep(millis);
        // Advances the looper's clock by the same span so delayed messages due within it run; the
        // sleep alone leaves that clock where it was.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) throws Exception {
        // Walks from the runtime class up through its superclasses, so fields declared in a base
        // class are found too. The cast is unchecked, so a wrong T fails only at the caller's
        // assignment, with a ClassCastException.
        Class<?> c = owner.getClass();
        while (c != null) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (T) f.get(owner);
            } catch (NoSuchFieldException e) {
                // Not declared here: try the superclass; past Object, c becomes null and the loop
                // ends in NoSuchFieldException.
                c = c.getSuperclass();
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** The launcher's screen, up to the agreement popup (first start). */
    public static SplashActivity startSplash() throws Exception {
        // The splash is built only once Const.userData is non-null, so it starts with that data
        // present.
        waitFor("the app's identity", () -> Const.userData != null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // 900 ms of looper time lets the splash's delayed steps run up to showing the popup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        return splash;
    }

    /** From the launcher: agree, the splash ad plays out, MainActivity starts with permissions granted. */
    public static ActivityController<MainActivity> launchMain() throws Exception {
        // Granted before the splash exists, so no permission request interrupts the flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        SplashActivity splash = startSplash();
        // agreementPopup is private to the splash and is read by reflection.
        UserAgreementPopupWindow popup = field(splash, "agreementPopup");
        popup.agreeButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric only records the activity the splash starts, so MainActivity is built from
        // that Intent, extras included.
        Intent next = shadowOf(splash).getNextStartedActivity();
        if (next == null || !MainActivity.class.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("the splash did not lead to MainActivity: " + next);
        }
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Taps a tab button as a user does (tab switches closer than 100 ms apart are refused). */
    public static void tab(MainActivity main, int index) throws Exception {
        // 150 ms of real and looper time clears the 100 ms gap even when tab calls follow each
        // other directly.
        pause(150);
        RadioButton button = (RadioButton) ((android.widget.RadioGroup) main.findViewById(R.id.main_tab_group)).getChildAt(index);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Writes the window's picture to target/screens/NAME.png (tests under NATIVE graphics). */
    public static void screenshot(Activity activity, String name) throws Exception {
        screenshot(activity.getWindow().getDecorView(), name);
    }

    public static void screenshot(View view, String name) throws Exception {
        // Width and height are raised to at least 1 because createBitmap rejects a zero size,
        // which a view not yet laid out has.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // Relative to the working directory; the result of mkdirs is ignored, so an existing
        // directory is fine.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
