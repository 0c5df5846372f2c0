// Stand-in for the native core engine com.gg.dsaihl.abtwad (JNI library, not in the sources) that
// runs the game-service requests (invite, pvp, cash, net-cash, hb groups, update, user data) against
// its server and answers through the listeners the bridge hands it via SplashAdManager (kept in AdSdk).
// There is no server here: every request is answered as failed ("no network").
package com.gg.dsaihl;

import android.util.Log;

import com.gg.sdk.AdSdk;

public final class abtwad {
    public static final int NO_NETWORK = -1;
    public static final String NO_NETWORK_MESSAGE = "no network";

    private abtwad() {
    }

    /** Sets the engine's log output on (1) or off (0). */
    public static void jJdotjepqTazybzEr(int flag) {
    }

    /** A request that reports only: logged, nothing comes back. */
    public static void report(String request) {
        Log.i("NativeCore", request + ": " + NO_NETWORK_MESSAGE);
    }

    /** game parameters and cash requests */
    public static void answerCash(String request) {
        report(request);
        com.gg.wbfrnz.LogListener listener = AdSdk.logListener;
        if (listener != null) {
            listener.onResult(NO_NETWORK_MESSAGE, 0, 1);
        }
    }

    /** net-cash (wallet) requests */
    public static void answerNetCash(String request) {
        report(request);
        com.gg.wbfrnz.LogListener listener = AdSdk.logFileListener;
        if (listener != null) {
            listener.onLog(NO_NETWORK, request, NO_NETWORK_MESSAGE);
        }
    }

    /** invite requests */
    public static void answerInvite(String request) {
        report(request);
        StatusListener listener = AdSdk.middleStatusListener;
        if (listener != null) {
            listener.onStatus(NO_NETWORK, request, NO_NETWORK_MESSAGE);
        }
    }

    /** The update request (app.common.UpdateManager): no update information, an empty answer. */
    public static void requestUpdateInfo() {
        report("requestUpdateInfo");
        if (AdSdk.responseListener != null) {
            AdSdk.responseListener.onResponse("");
        }
    }

    /** pvp requests */
    public static void answerPvp(String request) {
        report(request);
        StatusListener listener = AdSdk.netStatusListener;
        if (listener != null) {
            listener.onStatus(NO_NETWORK, request, NO_NETWORK_MESSAGE);
        }
    }

    /** user data reports */
    public static void answerUserData(String request) {
        report(request);
        StatusListener listener = AdSdk.loadStatusListener;
        if (listener != null) {
            listener.onStatus(request, NO_NETWORK, NO_NETWORK_MESSAGE);
        }
    }
}
