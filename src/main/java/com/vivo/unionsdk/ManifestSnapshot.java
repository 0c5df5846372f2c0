/*
 * Collects parsed manifest components into four maps keyed by component name, plus one meta-data
 * bundle. An entry added under a name already present replaces the earlier one. The getters hand
 * out the live maps, so changes made through them show up here.
 */
package com.vivo.unionsdk;

import android.os.Bundle;

import com.vivo.unionsdk.check.ActivityComponent;
import com.vivo.unionsdk.check.ComponentEntry;

import java.util.HashMap;
import java.util.Map;

// The app's installed manifest as the package parser sees it, components by name
public class ManifestSnapshot {
    private final Map activities = new HashMap();
    private final Map receivers = new HashMap();
    private final Map services = new HashMap();
    private final Map providers = new HashMap();
    private Bundle metaData;

    public void addActivity(ActivityComponent activity) {
        activities.put(activity.getName(), activity);
    }

    /**
     * Receivers reuse the activity component type.
     */
    public void addReceiver(ActivityComponent receiver) {
        receivers.put(receiver.getName(), receiver);
    }

    public void addService(ComponentEntry service) {
        services.put(service.getName(), service);
    }

    /**
     * This fills the provider map.
     */
    public void addName(ComponentEntry provider) {
        providers.put(provider.getName(), provider);
    }

    /**
     * Replaces any earlier bundle; getMetaData returns null until this is called.
     */
    public void addBundle(Bundle bundle) {
        metaData = bundle;
    }

    public Map getActivities() {
        return activities;
    }

    public Map getReceivers() {
        return receivers;
    }

    public Map getServices() {
        return services;
    }

    public Map getProviders() {
        return providers;
    }

    public Bundle getMetaData() {
        return metaData;
    }
}
