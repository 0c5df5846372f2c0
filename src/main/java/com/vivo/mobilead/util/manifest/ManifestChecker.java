/*
 * Checks the app's manifest setup and fails loudly. checkAll runs the permission check, the
 * activity check and the meta-data version check in that order. The first check that fails throws
 * IllegalStateException, so the later checks do not run. The singleton holds no state.
 */
package com.vivo.mobilead.util.manifest;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import android.content.Context;
import android.content.pm.PackageManager;

import com.vivo.mobilead.util.VADLog;

public class ManifestChecker {

    private static volatile ManifestChecker instance;

    private ManifestChecker() {

    }


    public static ManifestChecker getInstance() {
        if (instance == null) {
            synchronized (ManifestChecker.class) {
                if (instance == null) {
                    instance = new ManifestChecker();
                }
            }
        }
        return instance;
    }

    public void checkPermissions(Context context) {
        ManifestUtils.checkPermissions(context);
    }

    public void checkAll(Context context) {
        checkPermissions(context);
        // The returned value is ignored, because checkActivity either returns true or throws.
        checkActivity(context);
        checkMetaData(context);
    }

    public boolean checkActivity(Context context) {
        return ManifestUtils.checkActivity(context, StringDecoder.decode(new byte[]{}, 153));
    }

    private void checkMetaData(Context context) {
        int ver = -1;
        boolean failed = false;
        try {
            // Reads an integer meta-data entry; a missing key gives 0, while an app with no
            // meta-data bundle makes metaData null and takes the catch path.
            ver = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA)
                    .metaData.getInt(StringDecoder.decode(new byte[]{}, 189), 0);
            VADLog.i(StringDecoder.decode(new byte[]{}, 140), StringDecoder2.decode(new byte[]{}, 9) + ver);
        } catch (Exception e) {
            VADLog.i(StringDecoder.decode(new byte[]{}, 34), StringDecoder2.decode(new byte[]{}, 29));
            // A failed read is only logged, and the version comparison is skipped, so the app
            // passes this check.
            failed = true;
        }
        if (!failed) {
            // the meta-data value must match the expected version
            if (ver != 5633) {
                // Any other value, including 0 from a missing key, is logged and throws.
                VADLog.i(StringDecoder2.decode(new byte[]{}, 204), StringDecoder2.decode(new byte[]{}, 249));
                throw new IllegalStateException(StringDecoder2.decode(new byte[]{}, 24));
            }
        }
    }
}
