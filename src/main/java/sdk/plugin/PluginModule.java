/*
 * A service implementation that forwards lifecycle callbacks to the PluginManager singleton, which
 * loads plugins and relays the events to its listeners.
 */
package sdk.plugin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.razerdp.annotations.modules.ServiceImpl;

@ServiceImpl
public class PluginModule implements app.sdk.api.AdLifecycleCallbacks
{
  @Override
  public void init(Context context) {
    // The names are filled by loadPluginNames during the attach step. If init runs before that, it
    // finds no names and, with its flag now set, never retries.
    PluginManager.getInstance().init();
  }

  @Override
  public void onActivityDestroy(Activity activity) {

  }

  @Override
  public void onActivityPause(Activity activity)
  {
    PluginManager.getInstance().activityOnPause(activity);
  }

  @Override
  public void onActivityResume(Activity activity)
  {
    PluginManager.getInstance().activityOnResume(activity);
  }

  @Override
  public void onActivityCreate(Activity activity)
  {
    PluginManager.getInstance().activityOnCreate(activity);
  }

  @Override
  public void preload() {
    // This only forces the manager to be created ahead of its first real use.
    PluginManager.getInstance();
  }

  @Override
  public void onApplicationAttachBaseContext(Application application, Context mContext)
  {
    // The second context argument is not used, since the manager reads assets through the
    // application.
    PluginManager.getInstance().applicationAttachBaseContext(application);
  }

  @Override
  public void onApplicationCreate(Application application)
  {
    PluginManager.getInstance().applicationOnCreate(application);
  }
}
