package com.gg.core.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.ui.dialog.ActivityTracker2;
import app.ui.dialog.ConfigLoader;
import app.ui.dialog.PayManager;

// A pay channel: its fee points come from the config file named by getPlacementId(); its pay type
// (getLoadPriority) is what PayManager.findPlugin looks it up by.
public abstract class PluginBase {
    public ConfigLoader client;
    public boolean initStarted;
    public boolean launched;

    public abstract int getLoadPriority();

    public abstract int getPlatformId();

    public abstract String getPlacementId();

    public abstract boolean checkAvailable(Context context);

    public abstract void showAd(Activity activity, ActivityTracker2 order);

    // Hands a finished order to the PayManager listeners, marked with this channel's pay type
    public void dispatchEvent(ActivityTracker2 order) {
        order.loadFrom(this);
        PayManager.getInstance2().processOrder(order);
    }

    public void reportInfo(String userId, String serverId, int messageId, String roleName, String roleId,
            String zoneId, int level, int balance, String vipLevel) {
    }

    public void onActivityResume(Activity activity) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onActivitySaved(Activity activity) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    // Reads the channel's fee-point config; false when there is none
    public boolean launch(Context context) {
        client = new ConfigLoader();
        client.parseConfig(context, getPlacementId());
        return client.getRawXml() != null;
    }

    public boolean initWithPlacement(Context context) {
        return launch(context);
    }

    public void onLaunched() {
        launched = true;
    }

    public void register() {
        onLaunched();
    }

    public boolean getLaunched() {
        return launched;
    }

    public boolean isLaunched() {
        return getLaunched();
    }

    public ConfigLoader getClient() {
        return client;
    }
}
