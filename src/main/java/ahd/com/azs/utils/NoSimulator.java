/*
 * Offers independent emulator checks, each returning true at its first match: the kernel's tty
 * drivers, known emulator files and pipes, build properties and telephony values. They share
 * anyExists and FileUtil.readFile and keep no state, so they can be called in any order.
 */
package ahd.com.azs.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.io.File;
import java.util.Locale;

/**
 * Signs that the app runs in an emulator rather than on a phone. Each check alone is enough for
 * SplashActivity to refuse to start.
 */
public class NoSimulator {
    private static final String[] QEMU_DRIVERS = {"goldfish", "ranchu"};
    private static final String[] EMULATOR_FILES = {
            "/system/lib/libc_malloc_debug_qemu.so", "/sys/qemu_trace", "/system/bin/qemu-props",
            "/init.goldfish.rc", "/ueventd.goldfish.rc", "/init.ranchu.rc", "/ueventd.ranchu.rc",
            "/fstab.vbox86", "/init.vbox86.rc", "/ueventd.vbox86.rc", "/ueventd.android_x86.rc",
            "/system/bin/androVM-prop", "/system/bin/microvirt-prop", "/system/bin/nox-prop",
            "/system/bin/ttVM-prop", "/system/lib/libdroid4x.so", "/system/bin/windroyed"};
    private static final String[] EMULATOR_PIPES = {"/dev/socket/qemud", "/dev/qemu_pipe", "/dev/goldfish_pipe"};
    private static final String[] BUILD_MARKERS = {
            "generic", "goldfish", "ranchu", "sdk_gphone", "google_sdk", "emulator", "simulator",
            "android sdk built for", "vbox86", "genymotion"};
    /** The numbers the emulator gives its own line: 1555521 followed by the console port. */
    private static final String EMULATOR_LINE_PREFIX = "1555521";

    /** The kernel's tty drivers name the emulator's goldfish (or ranchu) serial driver. */
    public static boolean hasQemuDriver() {
        // readFile gives back an empty string when the file can't be read, so an unreadable
        // drivers file counts as no match instead of failing.
        String drivers = FileUtil.readFile("/proc/tty/drivers").toLowerCase(Locale.US);
        for (String driver : QEMU_DRIVERS) {
            if (drivers.contains(driver)) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasEmulatorFiles() {
        return anyExists(EMULATOR_FILES);
    }

    public static boolean hasEmulatorPipes() {
        return anyExists(EMULATOR_PIPES);
    }

    /** The build names an emulator image (generic, goldfish, ranchu, sdk_gphone, vbox86 ...). */
    public static boolean hasEmulatorBuild() {
        // Each field is lowered to lower case and searched for every marker; a match in any one
        // field is enough.
        String[] fields = {Build.FINGERPRINT, Build.MODEL, Build.HARDWARE, Build.PRODUCT, Build.DEVICE,
                Build.BRAND, Build.MANUFACTURER};
        for (String field : fields) {
            // A null field becomes empty text, which holds no marker.
            String value = field == null ? "" : field.toLowerCase(Locale.US);
            for (String marker : BUILD_MARKERS) {
                if (value.contains(marker)) {
                    return true;
                }
            }
        }
        String product = Build.PRODUCT == null ? "" : Build.PRODUCT;
        // This is checked apart from the markers because sdk alone as a substring would also match
        // unrelated product names. Only the exact name or an sdk_ prefix counts.
        return product.equals("sdk") || product.startsWith("sdk_");
    }

    /** The telephony values an emulator reports: operator "Android", line number 1555521xxxx. */
    public static boolean isSimulator(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager == null) {
            return false;
        }
        // The operator name is compared without regard to case, so Android and ANDROID both count.
        if ("android".equalsIgnoreCase(manager.getNetworkOperatorName())) {
            return true;
        }
        try {
            String line = manager.getLine1Number();
            // A leading + is removed first, so +1555521xxxx matches as well. getLine1Number can
            // throw without phone permission, and that counts as no emulator.
            return line != null && line.replace("+", "").startsWith(EMULATOR_LINE_PREFIX);
        } catch (SecurityException e) {
            return false;
        }
    }

    /**
     * Returns at the first path that exists; an empty array gives false.
     */
    private static boolean anyExists(String[] paths) {
        for (String path : paths) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
