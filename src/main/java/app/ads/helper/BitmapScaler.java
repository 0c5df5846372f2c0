/*
 * Resizes a bitmap to an exact width and height by scaling each axis on its own.
 */
package app.ads.helper;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class BitmapScaler {
    public static Bitmap scale(Bitmap src, int targetWidth, int targetHeight) {
        int width = src.getWidth();
        int height = src.getHeight();
        Matrix matrix = new Matrix();
        // Each axis has its own factor, e.g. 200x100 to 400x50 gives 2.0 and 0.5, so aspect ratio
        // is not kept.
        float scaleX = (float) targetWidth / width;
        float scaleY = (float) targetHeight / height;
        matrix.postScale(scaleX, scaleY);
        Bitmap scaled = Bitmap.createBitmap(src, 0, 0, width, height, matrix, true);
        scaled.getWidth();
        scaled.getHeight();
        return scaled;
    }
}
