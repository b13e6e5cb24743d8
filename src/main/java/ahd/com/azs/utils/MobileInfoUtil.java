/*
 * Each method reads one device or app value and turns null, a missing service or a refused
 * permission into an empty string, through orEmpty or a catch. The methods do not depend on each
 * other and nothing is cached, so each call reads the value again. getMd5 and getRandomString work
 * on any text, not only on device values.
 */
package ahd.com.azs.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Collections;
import java.util.Enumeration;

/**
 * Device values sent to the backend. Each is "" when the device withholds it (no permission, no
 * such hardware), never null.
 */
public class MobileInfoUtil {
    /**
     * 62 characters, so each random character is one of 62 with equal odds.
     */
    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom random = new SecureRandom();

    public static String getOsVersion() {
        return orEmpty(Build.VERSION.RELEASE);
    }

    public static String getDeviceMake() {
        return orEmpty(Build.MANUFACTURER);
    }

    @SuppressWarnings("deprecation")
    public static String getSerialNumber() {
        // From Android 8, Build.getSerial takes the place of Build.SERIAL; it needs phone-state
        // permission and throws SecurityException without it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                return orEmpty(Build.getSerial());
            } catch (SecurityException e) {
                return "";
            }
        }
        return orEmpty(Build.SERIAL);
    }

    @SuppressWarnings("deprecation")
    public static String getImei(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager == null) {
            return "";
        }
        try {
            // getImei exists from Android 8, and older versions use getDeviceId. Both throw
            // SecurityException without permission, which the catch below handles.
            return orEmpty(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? manager.getImei() : manager.getDeviceId());
        } catch (SecurityException e) {
            return "";
        }
    }

    /** The wlan0 hardware address as aa:bb:cc:dd:ee:ff. */
    public static String getMacAddress() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            if (interfaces == null) {
                return "";
            }
            for (NetworkInterface nif : Collections.list(interfaces)) {
                // Only the wlan0 interface counts. On a device without it, the loop ends and the
                // method returns an empty string.
                if (!"wlan0".equalsIgnoreCase(nif.getName())) {
                    continue;
                }
                byte[] mac = nif.getHardwareAddress();
                if (mac == null || mac.length == 0) {
                    return "";
                }
                StringBuilder text = new StringBuilder();
                for (byte b : mac) {
                    if (text.length() > 0) {
                        text.append(':');
                    }
                    // b & 0xff stops negative bytes from sign-extending: byte -1 becomes 255 and
                    // prints as ff, not ffffffff.
                    text.append(String.format("%02x", b & 0xff));
                }
                return text.toString();
            }
        } catch (SocketException e) {
            return "";
        }
        return "";
    }

    public static String getAndroidId(Context context) {
        return orEmpty(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    /** The app bundles no vendor OAID provider, so no advertising id can be read. */
    public static String getOaid() {
        return "";
    }

    /** Lower-case hex MD5 of the UTF-8 text. */
    public static String getMd5(String text) {
        try {
            // A null text is hashed as the empty string, through orEmpty.
            byte[] digest = MessageDigest.getInstance("MD5").digest(orEmpty(text).getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Each of the 16 digest bytes becomes two hex digits, giving 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            return "";
        }
    }

    public static String getVersionName(Context context) {
        try {
            // Flag 0 asks for no extra package details, since only versionName is needed.
            return orEmpty(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** length letters and digits, picked at random. */
    public static String getRandomString(int length) {
        // A length of 0 gives an empty string; a negative length throws from the StringBuilder
        // capacity.
        StringBuilder text = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // nextInt(62) yields 0 to 61, which is always a valid index into CHARS.
            text.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return text.toString();
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }
}
