/*
 * Builds a title-less dialog whose content is a DialogLayout, then exposes setters that write into
 * that layout's views and reveal its buttons on demand.
 */
package com.vivo.sdkplugin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

// Base of the SDK's dialogs: a DialogLayout content with title, message and buttons
public class BaseDialog extends Dialog {
    public final Context context;
    public DialogLayout contentLayout;
    public boolean clicked;

    public BaseDialog(Context context) {
        super(context);
        this.context = context;
        // This must come before onCreateContent, because Android refuses window features once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // This runs from the constructor, so an overriding subclass still sees its own fields
        // uninitialised. An override must still assign contentLayout, which every setter here
        // dereferences.
        onCreateContent();
    }

    public void onCreateContent() {
        DialogLayout layout = new DialogLayout(context, DialogLayout.Style.DEFAULT);
        setContentView(layout, layout.createLayoutParams());
        contentLayout = layout;
    }

    public void setTitle(String title) {
        contentLayout.titleView.setText(title);
    }

    public void setMessage(String message) {
        contentLayout.messageView.setText(message);
    }

    public View getMessageView() {
        return contentLayout.messageView;
    }

    public TextView findButton(String text) {
        return showButton(contentLayout.button, text);
    }

    public TextView findSecondaryButton(String text) {
        return showButton(contentLayout.secondaryButton, text);
    }

    private TextView showButton(TextView button, String text) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        return button;
    }

    public Context getActivity() {
        return context;
    }

    /**
     * Dismisses only while showing, so repeated calls do nothing.
     */
    public void release() {
        if (isShowing()) {
            dismiss();
        }
    }
}
