/* Stand-in for OkGo's request callback (see com.lzy.okgo.OkGo). All methods run on the main thread but convertResponse. */
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public interface Callback<T> {
    void onStart(Request<T, ? extends Request> request);

    void onSuccess(Response<T> response);

    void onCacheSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();

    /**
     * OkGo's Callback also declares uploadProgress; this one has none.
     */
    void downloadProgress(Progress progress);

    /** Runs on OkHttp's thread: turns the answer into the body type. */
    T convertResponse(okhttp3.Response response) throws Throwable;
}
