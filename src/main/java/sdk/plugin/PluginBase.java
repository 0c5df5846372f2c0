/*
 * Base class for plugins, carrying flags the manager sets so that init and reinit are not
 * repeated.
 */
package sdk.plugin;

import android.content.Context;

public abstract class PluginBase
{
  public boolean initialized;
  public boolean reInitialized;

  public abstract void onInit(Context context);

  public abstract void onReInit(Context context);
}
