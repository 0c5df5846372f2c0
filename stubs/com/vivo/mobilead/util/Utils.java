// Stand-in for the vivo ad SDK's com.vivo.mobilead.util.Utils.
package com.vivo.mobilead.util;

import android.view.View;

public class Utils {
    public static int getGenerateViewId() {
        return View.generateViewId();
    }
}
