/*
 * Wraps each OkHttp call so that a reply whose JSON carries error_code 10011 triggers a
 * synchronous token refresh and one retry of the same request with fresh access_token and
 * device_code headers. intercept sends the request, and isTokenExpired inspects the reply through
 * parseResponseBody. fetchAccessToken then refreshes through OkGo and stores the result in the
 * shared Const.accessToken. When a retry is sent, its response replaces the first one; otherwise
 * the first is returned unchanged.
 */
package ahd.com.azs.listener;

import app.constants.Const;
import ahd.com.azs.models.TokenBean;
import ahd.com.azs.utils.LogsUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.util.IOUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class MyInterceptor implements Interceptor {
    private String tag="MyInterceptor";
    @Override
    public Response intercept(Chain chain) throws IOException {
        // The request goes out first because expiry can only be judged from the reply body, not
        // from the HTTP status logged next.
        Response response= chain.proceed(chain.request());
        LogsUtil.log(tag,"response.code="+response.code());
        /**
         * 请求结果拦截。如果检测到access_token失效，自动刷新access_token
         */
        if (isTokenExpired(response)) {////根据和服务端的约定判断token过期
            LogsUtil.log(tag,"静默自动刷新Token,然后重新请求数据");
            // 同步请求新Token，这里返回的是新保存的Token
            String accessToken=fetchAccessToken();
            // Only one retry is made. The retried response is returned as is, even if it also
            // reports an expired token.
            Request newRequest = chain
                    .request()
                    .newBuilder()
                    .header("access_token",accessToken)
                    .header("device_code", Const.deviceCode)
                    .build();
            return chain.proceed(newRequest);///使用新的Token进行网络请求。
        }
        return response;
    }
    /**
     * 根据Response，判断Token是否失效
     */
    private boolean isTokenExpired(Response response) {
        JSONObject jsonObject=parseResponseBody(response);
        if (jsonObject == null) {
            return false;
        }
         // Checks the re-serialized JSON text, so an error_code of 10011 at any nesting depth
         // matches, written in fastjson's compact form without spaces.
         if (jsonObject.toJSONString().contains("\"error_code\":10011")) {
             return true;///token失效
         }
        return false;
    }

    /**
     * 同步请求新的Token并保存，返回当前保存的Token（失败时为原Token）
     */
    private String fetchAccessToken() {
        GetRequest<String> request = OkGo.<String>get("https://api.example//getToken")
                .tag(this);
        request.params("device_code", Const.deviceCode, new boolean[0]);
        // execute blocks the calling thread, which is already the network thread running this
        // interceptor. try-with-resources closes the token response.
        try (Response response = request.execute()) {
            LogsUtil.log(tag, "getToken success");
            Gson gson = new Gson();
            TokenBean tokenBean = gson.fromJson(response.body().string(), TokenBean.class);
            // Any failure, such as a network error, a non-JSON body or missing data, is caught
            // below. Const.accessToken then keeps its old value, which is returned and used for
            // the retry.
            Const.accessToken= tokenBean.getData().getAccess_token();
        } catch (Exception e) {
            LogsUtil.log(tag, "发送设备信息请求失败:"+e);
        }
        return   Const.accessToken;
    }
    public  JSONObject parseResponseBody(Response response) {
        try {
            ResponseBody responseBody = response.body();
            long contentLength = responseBody.contentLength();
            BufferedSource source = responseBody.source();
            // Buffers the whole body and parses a clone of the buffer, so the original body stays
            // unread for whoever consumes the returned response.
            source.request(Long.MAX_VALUE); // request the entire body.
            Buffer buffer = source.buffer();
            // A length of -1 (unknown, e.g. chunked) is still parsed; only a body declared empty
            // is skipped.
            if (contentLength != 0) {
                // The body is always decoded as UTF-8, whatever charset the Content-Type header
                // names.
                Charset charset = IOUtils.UTF8;
                return  JSON.parseObject(buffer.clone().readString(charset));
            }
        } catch (Exception e) {
            // Non-JSON bodies end up here and yield null, which isTokenExpired treats as not
            // expired.
            e.printStackTrace();
        }
        return  null;
    }
}
