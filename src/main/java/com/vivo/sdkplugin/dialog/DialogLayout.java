/*
 * Stacks a centred title, a message and a button row vertically; both buttons start GONE, and
 * BaseDialog shows them when it gives them text.
 */
package com.vivo.sdkplugin.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

// Content of the SDK's dialogs, built in code: title, message and a row of up to two buttons
public class DialogLayout extends LinearLayout {
    public enum Style { DEFAULT }

    public final TextView titleView;
    public final TextView messageView;
    public final TextView button;
    public final TextView secondaryButton;

    public DialogLayout(Context context, Style style) {
        super(context);
        setOrientation(VERTICAL);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        messageView = new TextView(context);
        LinearLayout buttons = new LinearLayout(context);
        secondaryButton = new TextView(context);
        button = new TextView(context);
        secondaryButton.setVisibility(View.GONE);
        button.setVisibility(View.GONE);
        // Width 0 with weight 1 makes visible buttons split the row evenly, and a GONE one takes
        // no space, so a lone button fills the row. The secondary button sits left of the main
        // one.
        buttons.addView(secondaryButton, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(button, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        addView(titleView);
        addView(messageView);
        addView(buttons);
    }

    /**
     * Full width, with height fitted to the content, for use with setContentView.
     */
    public ViewGroup.LayoutParams createLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
