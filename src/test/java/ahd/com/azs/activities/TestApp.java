/*
 * Robolectric application that starts one backend.BackendServer on a free loopback port, sets the
 * app's static fields back to their first values on every start, and points OkGo at the server
 * before App.onCreate runs.
 */
package ahd.com.azs.activities;

import ahd.com.azs.MainActivity;
import app.constants.Const;

import com.lzy.okgo.OkGo;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The app under Robolectric (picked up as "Test" + App): every test is a new process, so the
 * app's static state (and ButterKnife's click switch) starts over from its first values, and the
 * app talks to the backend
 * stand-in, started once on a free port.
 */
public class TestApp extends App {
    public static BackendServer server;
    private static final Class<?>[] STATEFUL = {Const.class, MainActivity.class, DebouncingOnClickListener.class};
    /**
     * Filled on the first onCreate and read on every later one, keyed by the reflected field.
     */
    private static final Map<Field, Object> firstValues = new HashMap<>();

    @Override
    public void onCreate() {
        try {
            // server is static, so when this class lives on across tests the server and all its
            // per-device state carry over.
            if (server == null) {
                server = BackendServer.start(0);
            }
            restoreStatics();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // Because the server can outlive one app start, the update settings a test may have
        // changed are set back on every start.
        server.setLatestVersion("1.0");
        server.setForceUpdate(false);
        // Set before super.onCreate(), so it is already in place for anything App.onCreate starts.
        System.setProperty(OkGo.SERVER_PROPERTY, server.url());
        super.onCreate();
    }

    private static void restoreStatics() throws IllegalAccessException {
        for (Class<?> c : STATEFUL) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                // Instance fields are skipped, and so are static finals, which reflection can't
                // set.
                if (!Modifier.isStatic(m) || Modifier.isFinal(m)) {
                    continue;
                }
                f.setAccessible(true);
                // The first pass only records values, and every later pass writes those values
                // back.
                if (firstValues.containsKey(f)) {
                    f.set(null, firstValues.get(f));
                } else {
                    firstValues.put(f, f.get(null));
                }
            }
        }
    }
}
