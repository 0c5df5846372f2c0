/*
 * Holds a static table that maps an interface type to a SparseArray of implementations keyed by
 * int; it is filled once, when the class loads.
 */
package com.gg.inject;

import app.lifecycle.impl.LifecycleForwarder;
import core.platform.framework.service.inject.ProviderHolder;
import app.sdk.api.LoginLifecycleCallbacks;

import android.util.SparseArray;

import java.util.HashMap;

/**
 * Injector组件类。
 */
public final class ProviderRegistry implements ProviderHolder {
    /**
     * One map is shared by all instances, and providers() returns this same object, so changes
     * made through it are seen everywhere.
     */
    public static final HashMap<Class, SparseArray<Object>> providers = new HashMap<>();

    static {
        SparseArray<Object> forwarders = new SparseArray<>();
        // 0=>LifecycleForwarder
        forwarders.put(0, new LifecycleForwarder());
        // LoginLifecycleCallbacks=>forwarders
        providers.put(LoginLifecycleCallbacks.class, forwarders);
    }

    @Override
    public HashMap<Class, SparseArray<Object>> providers() {
        return providers;
    }
}
