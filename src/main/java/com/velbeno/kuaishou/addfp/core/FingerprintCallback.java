/*
 * Receives whether collection succeeded and its result, null on failure.
 */
package com.velbeno.kuaishou.addfp.core;

import com.velbeno.kuaishou.addfp.core.model.FingerprintResult;

public interface FingerprintCallback {
    void onResult(boolean success, FingerprintResult result);
}
