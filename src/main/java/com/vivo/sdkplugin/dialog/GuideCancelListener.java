/*
 * Forwards a dialog cancel, such as back or a cancel() call, to the owning guide page's closePage.
 */
package com.vivo.sdkplugin.dialog;

import android.content.DialogInterface;

// A cancelled guide dialog closes its page
public class GuideCancelListener implements DialogInterface.OnCancelListener {
    public final GuideDialog page;

    public GuideCancelListener(GuideDialog page) {
        this.page = page;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        page.closePage();
    }
}
