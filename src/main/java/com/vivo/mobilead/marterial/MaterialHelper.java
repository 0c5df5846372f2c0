/*
 * Maps each material url to a file in the app's cache directory, so download code writes where the
 * readers look. init must run first, because until then every lookup finds nothing. A material
 * counts as present once its file is non-empty, and getBitmap decodes it from there.
 */
package com.vivo.mobilead.marterial;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;

/** Disk cache of downloaded ad materials, one file per url. */
public class MaterialHelper {

    private static final MaterialHelper instance = new MaterialHelper();

    private File dir;

    public static MaterialHelper from() {
        return instance;
    }

    public void init(Context context) {
        dir = new File(context.getApplicationContext().getCacheDir(), "vivo_material");
        dir.mkdirs();
    }

    public File getFile(String url) {
        if (dir == null || TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
            // The name is the 128-bit MD5 of the UTF-8 url written as 32 lowercase hex digits,
            // zero-padded so that digests with leading zero bytes keep the full length.
            return new File(dir, String.format("%032x", new BigInteger(1, md5)));
        } catch (Exception e) {
            return null;
        }
    }

    public boolean isMaterialDownload(String url) {
        File file = getFile(url);
        return file != null && file.length() > 0;
    }

    public Bitmap getBitmap(String url) {
        if (!isMaterialDownload(url)) {
            return null;
        }
        return BitmapFactory.decodeFile(getFile(url).getPath());
    }
}
