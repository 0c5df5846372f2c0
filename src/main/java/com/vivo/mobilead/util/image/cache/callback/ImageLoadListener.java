/*
 * Reports an image load: the url with its decoded bitmap, or an error.
 */
package com.vivo.mobilead.util.image.cache.callback;

import android.graphics.Bitmap;

import com.vivo.mobilead.model.VivoAdError;

public interface ImageLoadListener {
    void onSuccess(String url, Bitmap bitmap);

    void onFail(VivoAdError error);
}
