/*
 * Base type that PluginManager creates by reflection, keeping only instances whose shouldLoad
 * returns true.
 */
package app.plugin;

import android.content.Context;

public abstract class Plugin {
    public abstract boolean shouldLoad(Context context);
}
