/*
 * Collects what a manifest template lists into nine lists, one per kind. The element type and the
 * method name (add, addTarget or addItem) together choose the list an entry goes into. The getters
 * return the stored lists themselves rather than copies, so a caller that changes a returned list
 * changes this object.
 */
package com.vivo.unionsdk.check;

import java.util.ArrayList;

// What the SDK's manifest template asks of the app: components that must be there (activities,
// providers, meta-data, resources) and ones that must not be (receivers, services, activity aliases)
public class ManifestInfo {
    private final ArrayList activities = new ArrayList();
    private final ArrayList receivers = new ArrayList();
    private final ArrayList activityAliases = new ArrayList();
    private final ArrayList services = new ArrayList();
    private final ArrayList providers = new ArrayList();
    private final ArrayList metaData = new ArrayList();
    private final ArrayList drawables = new ArrayList();
    private final ArrayList layouts = new ArrayList();
    private final ArrayList strings = new ArrayList();

    /**
     * For ActivityComponent, add goes to activities, addTarget to receivers and addItem to
     * activity aliases.
     */
    public void add(ActivityComponent activity) {
        activities.add(activity);
    }

    public void addTarget(ActivityComponent receiver) {
        receivers.add(receiver);
    }

    public void addItem(ActivityComponent alias) {
        activityAliases.add(alias);
    }

    /**
     * For ComponentEntry, add goes to services and addTarget to providers.
     */
    public void add(ComponentEntry service) {
        services.add(service);
    }

    public void addTarget(ComponentEntry provider) {
        providers.add(provider);
    }

    /**
     * MetaDataEntry extends ComponentEntry, so the list is chosen by overload resolution on the
     * static type. A MetaDataEntry declared as ComponentEntry lands in services, not metaData.
     */
    public void add(MetaDataEntry entry) {
        metaData.add(entry);
    }

    /**
     * For plain strings, add goes to drawables, addTarget to layouts and addItem to strings.
     */
    public void add(String drawable) {
        drawables.add(drawable);
    }

    public void addTarget(String layout) {
        layouts.add(layout);
    }

    public void addItem(String string) {
        strings.add(string);
    }

    public ArrayList getActivities() {
        return activities;
    }

    public ArrayList getReceivers() {
        return receivers;
    }

    public ArrayList getActivityAliases() {
        return activityAliases;
    }

    public ArrayList getServices() {
        return services;
    }

    public ArrayList getProviders() {
        return providers;
    }

    public ArrayList getMetaData() {
        return metaData;
    }

    public ArrayList getDrawables() {
        return drawables;
    }

    public ArrayList getLayouts() {
        return layouts;
    }

    public ArrayList getStrings() {
        return strings;
    }
}
