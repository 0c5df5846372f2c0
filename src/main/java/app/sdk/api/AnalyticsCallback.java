/*
 * Contract for a component started with a context and channel, which reports orders and loads ads.
 */
package app.sdk.api;

import app.sdk.callback.AdCallback;

import android.content.Context;

public interface AnalyticsCallback {

    void start(Context context, String channel);

    void onReport(boolean isReport, String orderId);

    void loadAd(int eventType, AdCallback callback);
}
