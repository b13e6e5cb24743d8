/*
 * Scales a bitmap by one factor, using a Matrix.
 */
package ahd.com.azs.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class BitmapUtil {

    /** The bitmap scaled by ratio in both directions. */
    public static Bitmap scale(Bitmap bitmap, float ratio) {
        Matrix matrix = new Matrix();
        matrix.postScale(ratio, ratio);
        // Filtering smooths the result. A ratio of 0.5 turns a 200x100 bitmap into 100x50.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
