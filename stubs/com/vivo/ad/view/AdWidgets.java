// Part of the stand-ins for the vivo ad SDK's views: hands a view's touch (down and up point) to the two kinds
// of ad click listener.
package com.vivo.ad.view;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

final class AdWidgets {

    @SuppressLint("ClickableViewAccessibility")
    static void bind(View view, final ADWidgetClickListener widgetListener, final AdClickListener clickListener) {
        final int[] down = new int[2];
        view.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                down[0] = (int) event.getX();
                down[1] = (int) event.getY();
            }
            return false;
        });
        view.setOnClickListener(v -> {
            if (widgetListener != null) {
                widgetListener.onADWidgetClick(v, down[0], down[1], down[0], down[1], true);
            }
            if (clickListener != null) {
                clickListener.onAdClick(v, down[0], down[1], down[0], down[1], v.getWidth(), v.getHeight(), true);
            }
        });
    }
}
