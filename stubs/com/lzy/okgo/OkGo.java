/*
 * Stand-in for the OkGo HTTP library (com.lzy.okgo), which no registry here serves: only the
 * members the app calls. Requests run on OkHttp 3 through the client the app hands in.
 * The system property "azs.server" (a base URL such as http://127.0.0.1:8080) sends every request
 * to that server instead: scheme, host and port are replaced, path and query kept.
 */
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkGo {
    public static final String SERVER_PROPERTY = "azs.server";
    private static final OkGo instance = new OkGo();
    private Application context;
    private OkHttpClient okHttpClient;
    /** Calls whose answer has not reached their callback yet (kept by Request). */
    public final Set<Call> unanswered = Collections.synchronizedSet(new HashSet<Call>());

    public static OkGo getInstance() {
        return instance;
    }

    public OkGo init(Application app) {
        context = app;
        return this;
    }

    public Application getContext() {
        return context;
    }

    public OkGo setOkHttpClient(OkHttpClient client) {
        okHttpClient = client;
        return this;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            // When the app sets none, a bare OkHttp client is built lazily; the real OkGo builds
            // its own default client when it is created.
            okHttpClient = new OkHttpClient();
        }
        return okHttpClient;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    /** Cancels the calls made with this tag whose answer is not handled yet; their callbacks are dropped. */
    public void cancelTag(Object tag) {
        if (tag == null) {
            return;
        }
        synchronized (unanswered) {
            for (Call call : unanswered) {
                if (tag.equals(call.request().tag())) {
                    call.cancel();
                }
            }
        }
    }
}
