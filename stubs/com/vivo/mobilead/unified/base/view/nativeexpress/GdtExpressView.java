// Stand-in for the vivo ad SDK's GDT express ad wrapper com.vivo.mobilead.unified.base.view.nativeexpress.GdtExpressView.
package com.vivo.mobilead.unified.base.view.nativeexpress;

import android.content.Context;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

public class GdtExpressView extends VivoNativeExpressView {

    public GdtExpressView(Context context, NativeExpressADView adView, String token, String requestId, String positionId) {
        super(context);
        addView(adView);
    }
}
