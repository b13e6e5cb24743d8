/*
 * Holds one process-wide instance over a private preferences file, which getInstance hands out.
 * The typed getters and setters then read and write that file by key, and return the caller's
 * default for a key never written.
 */
package ahd.com.azs.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's flags (agreement accepted, guide step, first-time hints) in one preferences file.
 */
public class SharedConfig {
    private static final String FILE = "shared_config";
    private static SharedConfig instance;
    private final Context context;
    private final SharedPreferences prefs;

    private SharedConfig(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static synchronized SharedConfig getInstance(Context context) {
        // The application context keeps the singleton from holding on to an Activity. The fallback
        // covers a context whose getApplicationContext is null.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // A different context rebuilds the instance, but both read the same file, so stored values
        // carry over.
        if (instance == null || instance.context != app) {
            instance = new SharedConfig(app);
        }
        return instance;
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    /** Stores value and returns it. */
    public boolean putBoolean(String key, boolean value) {
        // apply updates the in-memory values at once, so a following getBoolean sees the new
        // value, while the disk write happens in the background.
        prefs.edit().putBoolean(key, value).apply();
        return value;
    }

    public int getInt(String key, int defValue) {
        return prefs.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }
}
