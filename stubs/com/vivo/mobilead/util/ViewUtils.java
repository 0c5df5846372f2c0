// Stand-in for the vivo ad SDK's com.vivo.mobilead.util.ViewUtils (action button text).
package com.vivo.mobilead.util;

import android.content.Context;

import com.vivo.ad.view.ActionButton;

public class ViewUtils {

    public static void setActionText(ActionButton button, Context context, String text, boolean small) {
        button.setText(text);
    }

    public static void setButtonText(ActionButton button, Context context, String text, boolean small) {
        button.setText(text);
    }
}
