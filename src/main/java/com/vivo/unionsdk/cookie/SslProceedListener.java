package com.vivo.unionsdk.cookie;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

// The user chose to go on despite the certificate error
public class SslProceedListener implements DialogInterface.OnClickListener {
    public final SslErrorHandler handler;

    public SslProceedListener(WebPageClient client, SslErrorHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        handler.proceed();
    }
}
