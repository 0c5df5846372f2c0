// Stand-in for the vivo ad SDK's Kuaishou feed ad wrapper com.vivo.mobilead.unified.base.view.nativeexpress.KsFeedView.
package com.vivo.mobilead.unified.base.view.nativeexpress;

import android.content.Context;
import android.view.View;

import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

public class KsFeedView extends VivoNativeExpressView {

    public KsFeedView(Context context, View feedView) {
        super(context);
        addView(feedView);
    }
}
