// Stand-in for Kuaishou's refresh library (com.kwai.library.widget.refresh): the load-more footer view,
// a(loading, text) shows or hides its loading state.
package com.kwai.library.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class e extends View {
    public e(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(boolean loading, CharSequence text) {
        setVisibility(loading ? VISIBLE : INVISIBLE);
    }
}
