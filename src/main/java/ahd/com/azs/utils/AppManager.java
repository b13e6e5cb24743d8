/*
 * One shared instance keeps weak references to activities. addActivity first drops the entries
 * whose activity has been collected and then appends the new one, so dead entries do not pile up.
 */
package ahd.com.azs.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps the app's created activities; weak references, so a destroyed activity is not held.
 */
public class AppManager {
    private static final AppManager instance = new AppManager();
    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    public static AppManager getInstance() {
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        // Removing through the iterator avoids the ConcurrentModificationException that a list
        // remove inside the loop would throw. Adding the same activity twice keeps two entries.
        Iterator<WeakReference<Activity>> it = activities.iterator();
        while (it.hasNext()) {
            if (it.next().get() == null) {
                it.remove();
            }
        }
        activities.add(new WeakReference<>(activity));
    }
}
