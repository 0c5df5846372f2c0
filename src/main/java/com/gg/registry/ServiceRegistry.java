/*
 * Exposes a single static map from service interface to implementations, filled once at class load
 * with a PluginModule at index 0 for AdLifecycleCallbacks.
 */
package com.gg.registry;

import sdk.core.base.service.registry.ServiceProvider;
import app.sdk.api.AdLifecycleCallbacks;
import sdk.plugin.PluginModule;

import android.util.SparseArray;

import java.util.HashMap;

public final class ServiceRegistry implements ServiceProvider {

  public final static HashMap<Class, SparseArray<Object>> services;

  static {
    services = new HashMap<>();

    final SparseArray<Object> array0 = new SparseArray<>();
    array0.put(0, new PluginModule());
    services.put(AdLifecycleCallbacks.class, array0);
  }

  @Override
  public HashMap<Class, SparseArray<Object>> getServices() {
    // Returns the shared mutable map itself, so changes by a caller are seen by every later
    // caller.
    return services;
  }
}
