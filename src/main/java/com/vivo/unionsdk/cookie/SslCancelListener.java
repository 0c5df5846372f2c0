package com.vivo.unionsdk.cookie;

import android.content.DialogInterface;

// The user refused the page with the certificate error: the page closes
public class SslCancelListener implements DialogInterface.OnClickListener {
    public final WebPageClient client;

    public SslCancelListener(WebPageClient client) {
        this.client = client;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        WebPage.getCloseActivity(client.page).finish();
    }
}
