// Stand-in for the Kuaishou Tachikoma SDK's marquee text view (com.tachikoma.core.component.text):
// a TextView that scrolls its text in a marquee until stopped.
package com.tachikoma.core.component.text;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

public class MarqueeTextView extends TextView {
    public MarqueeTextView(Context context) {
        super(context);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setSelected(true);
    }

    public void stopMarquee() {
        setSelected(false);
    }
}
