/*
 * Exposes a single static map from service interface to implementations, filled once at class load
 * with a NoOpLifecycle at index 0 for SdkLifecycleCallbacks.
 */
package com.gg.modules;

import sdk.core.base.service.registry.ServiceProvider;
import app.sdk.api.SdkLifecycleCallbacks;
import app.plugin.NoOpLifecycle;

import android.util.SparseArray;

import java.util.HashMap;

public final class ModuleRegistry implements ServiceProvider {

  public final static HashMap<Class, SparseArray<Object>> services;

  static {
    services = new HashMap<>();

    final SparseArray<Object> array0 = new SparseArray<>();
    array0.put(0, new NoOpLifecycle());
    services.put(SdkLifecycleCallbacks.class, array0);
  }

  @Override
  public HashMap<Class, SparseArray<Object>> getServices() {
    // Returns the shared mutable map itself, so changes by a caller are seen by every later
    // caller.
    return services;
  }
}
