/*
 * Reads and writes whole files as UTF-8 text. Both methods log failures through LogsUtil instead
 * of throwing, so a caller cannot tell a failed read from an empty file, or a failed write from
 * one that worked.
 */
package ahd.com.azs.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;

/**
 * Small text files, such as the device code and token kept under the app's "azs" folder.
 */
public class FileUtil {
    private static final String TAG = "FileUtil";

    public static boolean fileExists(String path) {
        return new File(path).exists();
    }

    /** The whole text of the file, or "" when it is missing or can't be read. */
    public static String readFile(String path) {
        File file = new File(path);
        // isFile also turns away a directory at the path, not only a missing file.
        if (!file.isFile()) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        try (Reader reader = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
            // Reads in chunks of 1024 chars and appends only the n chars read, since the last
            // chunk seldom fills the buffer.
            char[] buffer = new char[1024];
            int n;
            while ((n = reader.read(buffer)) != -1) {
                text.append(buffer, 0, n);
            }
        } catch (IOException e) {
            LogsUtil.log(TAG, "readFile " + path + ": " + e);
            return "";
        }
        return text.toString();
    }

    /** Replaces the file's text with content, creating the folder first when needed. */
    public static void writeFile(String content, String dirPath, String fileName) {
        File dir = new File(dirPath);
        // mkdirs also creates missing parent folders. It is tried only when the path is not
        // already a directory.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            LogsUtil.log(TAG, "writeFile: can't create " + dirPath);
            return;
        }
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(new File(dir, fileName)), "UTF-8")) {
            // A null content writes an empty file instead of failing.
            writer.write(content == null ? "" : content);
        } catch (IOException e) {
            LogsUtil.log(TAG, "writeFile " + fileName + ": " + e);
        }
    }
}
