// Stand-in for the vivo ad SDK's express ad view base com.vivo.mobilead.unified.nativead.VivoNativeExpressView.
package com.vivo.mobilead.unified.nativead;

import android.content.Context;
import android.widget.FrameLayout;

public class VivoNativeExpressView extends FrameLayout {
    public VivoNativeExpressView(Context context) {
        super(context);
    }
}
