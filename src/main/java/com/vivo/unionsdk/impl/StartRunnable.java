/*
 * Opens a URL through AccountManager on the activity that the StartHolder's parent holds, then
 * reports an event against that same activity.
 */
package com.vivo.unionsdk.impl;

import app.strings.StringDecoder;

import android.app.Activity;

import com.vivo.unionsdk.account.AccountManager;
import com.vivo.unionsdk.report.ReportUtils;

public class StartRunnable implements Runnable {

    public final StartHolder holder;

    public StartRunnable(StartHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        // The activity is read when run executes, not at construction, so it reflects whatever
        // holder.parent holds at the moment the task runs.
        AccountManager.getInstance().openUrl(holder.parent.activity,
                StringDecoder.decode(new byte[]{}, 98), 0);
        Activity activity = holder.parent.activity;
        ReportUtils.reportEvent(activity, StringDecoder.decode(new byte[]{}, 208), new
                String[]{});
    }
}
