/*
 * Stand-in for the Umeng share API (com.umeng.socialize). The stand-in's shares answer at once,
 * so no activity result is awaited.
 */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static final UMShareAPI instance = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return instance;
    }

    /**
     * Empty here, while Umeng's forwards the result to share handlers.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
