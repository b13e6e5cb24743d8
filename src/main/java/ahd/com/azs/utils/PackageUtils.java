/*
 * Answers whether an app package is installed. Both public checks pass a fixed package name, QQ or
 * WECHAT, to one lookup that counts a successful PackageManager query as installed.
 */
package ahd.com.azs.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageUtils {
    private static final String QQ = "com.tencent.mobileqq";
    private static final String WECHAT = "com.tencent.mm";

    public static boolean isQQInstalled(Context context) {
        return isInstalled(context, QQ);
    }

    public static boolean isWeChatInstalled(Context context) {
        return isInstalled(context, WECHAT);
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            // Flags 0 asks for no extra detail. A package that is absent throws
            // NameNotFoundException, which is caught below and becomes false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
