package com.vivo.unionsdk.cookie;

import com.vivo.sdkplugin.config.PluginEntry;
import com.vivo.unionsdk.account.CookieHelper;
import com.vivo.unionsdk.utils.GlobalContext;

// Keeps the cookies of the signed-in account so the next login can restore them
public class CookieReportTask implements Runnable {
    public final PluginEntry account;
    public final String cookies;

    public CookieReportTask(WebPage.JsBridge bridge, PluginEntry account, String cookies) {
        this.account = account;
        this.cookies = cookies;
    }

    @Override
    public void run() {
        CookieHelper.getInstance(GlobalContext.getContext()).saveSessionCookie(account, cookies);
    }
}
