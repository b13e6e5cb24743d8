/*
 * The constructor keeps only a weak link to the IHandler, and each delivered Message reads that
 * link again. So one listener serves every message until it is collected, after which nothing is
 * called.
 */
package ahd.com.lock.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-thread Handler that passes its messages to an IHandler it holds weakly, so a pending
 * message doesn't keep a finished activity alive; once that is collected the message is dropped.
 */
public class WeakHandler extends Handler {
    private final WeakReference<IHandler> handlerRef;

    public interface IHandler {
        void handleMessage(Message msg);
    }

    public WeakHandler(IHandler handler) {
        // Bound to the main looper whichever thread builds it, so the listener always runs on the
        // UI thread.
        super(Looper.getMainLooper());
        handlerRef = new WeakReference<>(handler);
    }

    @Override
    public void handleMessage(Message msg) {
        IHandler handler = handlerRef.get();
        if (handler != null) {
            handler.handleMessage(msg);
        }
    }
}
