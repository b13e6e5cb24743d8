/*
 * Stand-in for the Umeng analytics SDK (com.umeng.analytics), which no registry here serves: it
 * records the calls in memory and sends nothing.
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MobclickAgent {
    private static final List<String> events = Collections.synchronizedList(new ArrayList<String>());

    /**
     * Only records the id in memory, while Umeng's agent reports the event.
     */
    public static void onEvent(Context context, String eventId) {
        events.add(eventId);
    }

    public static void onProfileSignOff() {
        events.add("profile_sign_off");
    }

    /** The events recorded so far, oldest first. */
    public static List<String> getEvents() {
        return new ArrayList<>(events);
    }
}
