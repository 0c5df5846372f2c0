/*
 * Notified through onComplete when a cookie sync has finished.
 */
package com.vivo.unionsdk.account;

public interface CookieSyncListener {
    void onComplete();
}
