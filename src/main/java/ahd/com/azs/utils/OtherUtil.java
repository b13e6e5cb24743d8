/*
 * Keeps three play counters in static Const fields and moves them to and from SharedPreferences
 * under matching keys. loadPlayCounts therefore has to run before the fields are read, and
 * savePlayCounts after they change. reportAdPlay sends a request whose answer is only logged, with
 * the device code and token, and reportEvent passes a step name to the analytics SDK.
 */
package ahd.com.azs.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;

import app.constants.Const;
import app.constants.Constants;

/**
 * The ad play counters kept in the "myTime" preferences, the ad play report and the funnel steps.
 */
public class OtherUtil {
    private static final String TAG = "OtherUtil";

    /** Reads Const.playCount, curPlayCount and isAllOver from the "myTime" preferences. */
    public static void loadPlayCounts(SharedPreferences prefs) {
        // Absent keys read as 0 and false, so a first run starts with no plays counted.
        Const.playCount = prefs.getInt("playCount", 0);
        Const.curPlayCount = prefs.getInt("cur_playCount", 0);
        Const.isAllOver = prefs.getBoolean("isAllOver", false);
    }

    /** Stores Const.playCount, curPlayCount and isAllOver under the keys loadPlayCounts reads. */
    public static void savePlayCounts(SharedPreferences.Editor editor) {
        editor.putInt("playCount", Const.playCount);
        editor.putInt("cur_playCount", Const.curPlayCount);
        editor.putBoolean("isAllOver", Const.isAllOver);
        // apply returns before the write reaches disk, but the in-memory preferences hold the new
        // values at once.
        editor.apply();
    }

    /**
     * Records played ads with the backend.
     *
     * @param kind     1 full-screen video, 2 reward video
     * @param count    ads played
     * @param platform "CSJ" or "YLH"
     */
    public static void reportAdPlay(int kind, int count, String platform) {
        // Const.deviceCode and Const.accessToken are read when the request is built, so they have
        // to be set before this call.
        OkGo.<String>get(Constants.userAdPlayRecordUrl)
                .params("device_code", Const.deviceCode)
                .params("access_token", Const.accessToken)
                .params("type", kind)
                .params("num", count)
                .params("ad_cate", platform)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogsUtil.log(TAG, "reportAdPlay:" + response.body());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Failures are only logged; the count is not kept for a retry.
                        LogsUtil.log(TAG, response.code() + "reportAdPlay请求失败:" + response.body());
                    }
                });
    }

    /** Records the start-up funnel step (e.g. "10" splash ad requested) with the analytics SDK. */
    public static void reportEvent(Context context, String step) {
        MobclickAgent.onEvent(context, step);
    }
}
