/*
 * Holds the single FingerprintManager, created when this class first loads.
 */
package com.velbeno.kuaishou.addfp.core;

final class InstanceHolder {
    private static final FingerprintManager INSTANCE = new FingerprintManager((byte) 0);

    static FingerprintManager getInstance() {
        return INSTANCE;
    }
}
