// Stand-in for the Kuaishou Tachikoma script engine (com.kwad / com.tachikoma SDK, not in the sources):
// a script view's background, here a plain colour drawable.
package com.tachikoma.core.component.view;

import android.graphics.drawable.ColorDrawable;

public class TKViewBackgroundDrawable extends ColorDrawable {
    public TKViewBackgroundDrawable(int color) {
        super(color);
    }
}
