/*
 * Pairs a loaded bitmap with the error that ended a failed load.
 */
package com.vivo.mobilead.model;

import android.graphics.Bitmap;

public class ImageLoadResult {
    public Bitmap bitmap;
    public VivoAdError error;
}
