package com.vivo.unionsdk.cookie;

import android.view.MotionEvent;
import android.view.View;

// A touch gives the web view the focus so its input fields take the keyboard
public class WebTouchListener implements View.OnTouchListener {
    public WebTouchListener(WebPage page) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && !v.hasFocus()) {
            v.requestFocus();
        }
        return false;
    }
}
