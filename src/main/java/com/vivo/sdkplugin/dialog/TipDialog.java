/*
 * Page that shows a single tip dialog whose message comes from the params map, with a default text
 * when the entry is null or empty. onShow builds a TipContentDialog, which sets a transparent
 * window background, installs a DialogLayout, and wires its only button to TipClickListener. Back
 * press is consumed at both levels: the page logs and returns true, and the dialog's override does
 * nothing.
 */
package com.vivo.sdkplugin.dialog;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.vivo.unionsdk.ui.BasePage;
import com.vivo.unionsdk.utils.LogUtils;

import java.util.Map;

public class TipDialog extends BasePage {

    public TipDialog(Activity activity, Map param) {
        super(activity, param);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.log(StringDecoder2.decode(new byte[]{}, 12), StringDecoder2.decode(new byte[]{}, 166));
    }

    @Override
    public int getDialogType() {
        return 1;
    }

    @Override
    public boolean onBackPressed() {
        LogUtils.log(StringDecoder.decode(new byte[]{}, 224), StringDecoder.decode(new byte[]{}, 113));
        // Returns true without calling super, so the back key is consumed at the page level.
        return true;
    }

    @Override
    public void onShow() {
        super.onShow();
        // The entry may be absent; a null content is replaced with the default inside initViews.
        String content = (String) params.get(StringDecoder.decode(new byte[]{}, 46));
        TipContentDialog dialog = new TipContentDialog(activity, content);
        dialog.show();
    }


    public static class TipContentDialog extends BaseDialog {
        public String content;

        public TipContentDialog(Context context, String content) {
            super(context);
            this.content = content;
            initViews();
        }

        @Override
        public void onCreateContent() {
            // The transparent window background leaves only the DialogLayout's own drawing
            // visible.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            DialogLayout contentLayout = new DialogLayout(context, DialogLayout.Style.DEFAULT);
            setContentView(contentLayout, contentLayout.createLayoutParams());
            // Stored in the inherited contentLayout field so the base class can use the layout set
            // here.
            this.contentLayout = contentLayout;
        }

        public void initViews() {
            setTitle(StringDecoder2.decode(new byte[]{}, 255));
            // TextUtils.isEmpty is true for both null and "", so a missing params entry also gets
            // the default text.
            if (TextUtils.isEmpty(content)) {
                content = StringDecoder2.decode(new byte[]{}, 142);
            }
            setMessage(content);
            View contentView = getMessageView();
            // Left padding is applied only when the message view is a TextView; 16dp is scaled by
            // display density, e.g. 32 px at density 2.0, and top, right and bottom are set to 0.
            if (contentView instanceof TextView) {
                int paddingLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
                contentView.setPadding(paddingLeft, 0, 0, 0);
            }
            TextView confirm = findButton(StringDecoder2.decode(new byte[]{}, 45));
            confirm.setOnClickListener(new TipClickListener(this));
        }

        @Override
        public void onBackPressed() {
            //disable back press
        }
    }

}
