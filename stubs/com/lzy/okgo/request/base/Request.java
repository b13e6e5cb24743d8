/*
 * Stand-in for OkGo's request base (see com.lzy.okgo.OkGo). Self-typed so that each setter returns
 * the concrete request. A repeated key replaces the earlier value; a null value is dropped.
 */
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;

public abstract class Request<T, R extends Request> {
    /** The last good body per request, for CacheMode.FIRST_CACHE_THEN_REQUEST. */
    private static final Map<String, Object> cache = Collections.synchronizedMap(new HashMap<String, Object>());

    protected final String url;
    protected final LinkedHashMap<String, String> params = new LinkedHashMap<>();
    protected Object tag;
    protected CacheMode cacheMode = CacheMode.DEFAULT;

    protected Request(String url) {
        this.url = url;
    }

    protected abstract okhttp3.Request.Builder build(HttpUrl url);

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value, boolean... isReplace) {
        // isReplace is ignored: OkGo keeps both values for a repeated key when it is false, while
        // here the later value always wins.
        if (key != null && value != null) {
            params.put(key, value);
        }
        return (R) this;
    }

    public R params(String key, int value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, long value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, float value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, double value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, boolean value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public String getUrl() {
        return url;
    }

    /** Points the URL at the server that the "azs.server" property names, when it is set. */
    static HttpUrl target(HttpUrl url) {
        String server = System.getProperty(OkGo.SERVER_PROPERTY);
        HttpUrl base = server == null || server.isEmpty() ? null : HttpUrl.parse(server);
        if (base == null) {
            return url;
        }
        return url.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
    }

    /**
     * Runs the request on OkHttp's threads. The callback hears, on the main thread, onStart, then
     * onCacheSuccess (cache mode) and onSuccess or onError, then onFinish.
     */
    public void execute(final Callback<T> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        final String cacheKey = url + "|" + params;
        final HttpUrl parsed = HttpUrl.parse(url);
        onMain(main, new Runnable() {
            @Override
            public void run() {
                callback.onStart(Request.this);
                @SuppressWarnings("unchecked")
                T cached = (T) cache.get(cacheKey);
                if (cacheMode == CacheMode.FIRST_CACHE_THEN_REQUEST && cached != null) {
                    callback.onCacheSuccess(new Response<>(cached, 200, null, true));
                }
            }
        });
        if (parsed == null) {
            finish(main, null, callback, new Response<T>(null, -1, new IllegalArgumentException("bad url " + url), false));
            return;
        }
        okhttp3.Request request = build(target(parsed)).tag(tag).build();
        Call call = OkGo.getInstance().getOkHttpClient().newCall(request);
        OkGo.getInstance().unanswered.add(call);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finish(main, call, callback, new Response<T>(null, -1, e, false));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                Response<T> result;
                try {
                    // Here any status outside 200 to 299 is an error, with a null body and no
                    // conversion; OkGo fails only on 404 and on 500 and above, and converts the
                    // bodies of other codes such as 401.
                    if (!response.isSuccessful()) {
                        result = new Response<>(null, response.code(), new IOException("HTTP " + response.code()), false);
                    } else {
                        T body = callback.convertResponse(response);
                        if (cacheMode == CacheMode.FIRST_CACHE_THEN_REQUEST) {
                            cache.put(cacheKey, body);
                        }
                        result = new Response<>(body, response.code(), null, false);
                    }
                } catch (Throwable t) {
                    result = new Response<>(null, response.code(), t, false);
                } finally {
                    response.close();
                }
                finish(main, call, callback, result);
            }
        });
    }

    /** Runs the request on the calling thread, with no callback and no cache; OkHttp's response. */
    public okhttp3.Response execute() throws IOException {
        return OkGo.getInstance().getOkHttpClient().newCall(build(target(HttpUrl.parse(url))).tag(tag).build()).execute();
    }

    /** A call cancelled after its answer came (OkGo.cancelTag) still hears nothing. */
    private static <T> void finish(Handler main, final Call call, final Callback<T> callback, final Response<T> result) {
        main.post(new Runnable() {
            @Override
            public void run() {
                OkGo.getInstance().unanswered.remove(call);
                if (call != null && call.isCanceled()) {
                    return;
                }
                if (result.getException() == null) {
                    callback.onSuccess(result);
                } else {
                    callback.onError(result);
                }
                callback.onFinish();
            }
        });
    }

    private static void onMain(Handler main, Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            main.post(task);
        }
    }
}
