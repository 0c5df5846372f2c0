/*
 * Finds plugin class names in JSON config files under the app assets. It loads each class by
 * reflection and starts it, either through the PluginBase callbacks or through a Context method
 * found by name. Application and activity events go out to registered listeners, and pay results
 * are forwarded to one listener. applicationAttachBaseContext loads the names and then runs
 * reInit, and init and reInit each run their loop at most once per manager. Created PluginBase
 * instances are cached by class name so later passes reuse them.
 */
package sdk.plugin;

import app.android.helpers.AppLog;
import app.android.helpers.AssetFileUtil;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public final class PluginManager extends sdk.core.util.singleton.Singleton {
    /**
     * Listeners are kept in registration order. Duplicates and nulls are stored, and nulls are
     * skipped when notifying.
     */
    private final ArrayList<PluginLifecycleListener> listeners = new ArrayList<>();
    /**
     * Class names read from the assets, rebuilt on each loadPluginNames call. Duplicates are kept.
     */
    private final ArrayList<String> pluginNames = new ArrayList<>();
    private boolean initialized = false;
    private boolean reInitialized = false;
    private PayResultListener payResultListener = null;
    /**
     * Plugins created by init or reInit, keyed by class name. Only PluginBase subclasses are
     * stored here.
     */
    private HashMap<String, PluginBase> loadedPlugins = new HashMap<>();

    public interface PayResultListener {
        void onPayResult(int paramInt, long paramLong);
    }

    public void loadPluginNames(Context context) {
        // The list is cleared first, so a failed read leaves it empty or partial rather than
        // holding stale names.
        pluginNames.clear();
        try {
            String configPath = app.android.helpers.ConfigStore
                    .sharedInstance().getString(StringDecoder.decode(new byte[]{}, 171));
            // Lists the asset directory named by a config value. An IOException or malformed JSON
            // in any file ends the whole scan, keeping the names gathered so far.
            String[] files = context.getAssets().list(configPath);
            if (files != null && files.length > 0) {
                for (final String file : files) {
                    // Only files with a given suffix are read, and each adds at most one name. The
                    // name is read by getString, which throws JSONException if its key is absent,
                    // and that ends the scan.
                    if (file.endsWith(StringDecoder2.decode(new byte[]{}, 248))) {
                        String path = configPath + StringDecoder.decode(new byte[]{}, 30) + file;
                        String jsonStr = AssetFileUtil.readText(path, context);
                        if (!TextUtils.isEmpty(jsonStr)) {
                            JSONObject json = new JSONObject(jsonStr);
                            if (json.has(StringDecoder2.decode(new byte[]{}, 198))) {
                                pluginNames.add(json.getString(StringDecoder.decode(new byte[]{}, 121)));
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared through the Singleton registry, which creates it on the first call.
     */
    public static PluginManager getInstance() {
        return (PluginManager) sdk.core.util.singleton.Singleton.getInstance(PluginManager.class);
    }

    public void activityOnCreate(Activity activity) {
        // The list's iterator is fail-fast, so a listener that registers another listener while
        // being notified makes the loop throw; the same holds for every loop below.
        Iterator iterator = listeners.iterator();
        while (iterator.hasNext()) {
            PluginLifecycleListener listener = (PluginLifecycleListener) iterator.next();
            if (listener != null) {
                listener.onActivityCreate(activity);
            }
        }
    }

    public void activityOnPause(Activity activity) {
        Iterator iterator = listeners.iterator();
        while (iterator.hasNext()) {
            PluginLifecycleListener listener = (PluginLifecycleListener) iterator.next();
            if (listener != null) {
                listener.onActivityPause(activity);
            }
        }
    }

    public void activityOnResume(Activity activity) {
        Iterator iterator = listeners.iterator();
        while (iterator.hasNext()) {
            PluginLifecycleListener listener = (PluginLifecycleListener) iterator.next();
            if (listener != null) {
                listener.onActivityResume(activity);
            }
        }
    }

    /**
     * There is no duplicate check, so a listener added twice is notified twice.
     */
    public void addLifeCycleListener(PluginLifecycleListener listener) {
        listeners.add(listener);
    }

    public void applicationAttachBaseContext(Application application) {
        // Names must be loaded before reInit, which iterates them. reInit also runs before
        // listeners hear of the attach.
        loadPluginNames(application);
        reInit();
        Iterator iterator = listeners.iterator();
        while (iterator.hasNext()) {
            PluginLifecycleListener listener = (PluginLifecycleListener) iterator.next();
            if (listener != null) {
                listener.onAttachBaseContext(application);
            }
        }
    }

    public void applicationOnCreate(Application application) {
        Iterator iterator = listeners.iterator();
        while (iterator.hasNext()) {
            PluginLifecycleListener listener = (PluginLifecycleListener) iterator.next();
            if (listener != null) {
                listener.onApplicationCreate(application);
            }
        }
    }

    public void init() {
        // The name list is logged on every call, even after the first.
        String str = StringDecoder2.decode(new byte[]{}, 228) + pluginNames.toString();
        AppLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 228), str);
        // The flag is set before the loop, so a second call does nothing even if a plugin failed.
        if (!initialized) {
            initialized = true;
            Iterator iterator = pluginNames.iterator();
            while (iterator.hasNext()) {
                initExts(iterator.next().toString());
            }
        }
    }

    /**
     * Starts one plugin by class name. A cached PluginBase gets onInit only while its initialized
     * flag is false, and this path does not set the flag. An unseen class is loaded with this
     * class's loader and built with its no-argument constructor. A PluginBase result is flagged,
     * initialized and cached; any other class has a Context method invoked on it and is not
     * cached.
     */
    public void initExts(String classStr) {
        String message = StringDecoder2.decode(new byte[]{}, 4) + classStr;
        AppLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 7), message);
        ClassLoader classloader = PluginManager.class.getClassLoader();
        if (loadedPlugins.containsKey(classStr)) {
            String tag = StringDecoder2.decode(new byte[]{}, 216);
            try {
                AppLog.logDebug(tag, StringDecoder.decode(new byte[]{}, 244) + classStr);
                PluginBase pluginBase = loadedPlugins.get(classStr);
                if (pluginBase == null) {
                    return;
                }
                if (!pluginBase.initialized) {
                    AppLog.logDebug(StringDecoder.decode(new byte[]{}, 90), StringDecoder2.decode(new byte[]{}, 75));
                    // Cached plugins are initialized with the splash ad manager's application.
                    pluginBase.onInit(app.ads.splash.SplashAdManager.getInstance().getApplication());
                    return;
                }
                return;
            } catch (Exception exception) {
                exception.printStackTrace();
                return;
            }
        }
        try {
            Class<?> clazz = classloader.loadClass(classStr);
            Object instance = clazz.newInstance();
            if (instance == null) {
                return;
            }
            if (instance instanceof PluginBase) {
                AppLog.logDebug(StringDecoder2.decode(new byte[]{}, 146),
                        StringDecoder2.decode(new byte[]{}, 113));
                PluginBase pluginBase = (PluginBase) instance;
                // The flag is set before onInit runs. If onInit throws, the plugin stays flagged
                // but is not cached.
                pluginBase.initialized = true;
                pluginBase.onInit(app.ads.splash.SplashAdManager.getInstance().getApplication());
                loadedPlugins.put(classStr, pluginBase);
                return;
            }
            // Other plugin classes expose an init method taking a Context, called by reflection
            Method findMethod =
                    clazz.getDeclaredMethod(StringDecoder2.decode(new byte[]{}, 100), new Class[]{Context.class});
            if (findMethod != null) {
                // Classes that are not PluginBase receive the current context instead of the
                // application.
                findMethod.invoke(instance,
                        new Object[]{app.ads.splash.SplashAdManager.getInstance().getCurrentContext()});
            }
        } catch (Exception exception2) {
            exception2.printStackTrace();
        }
    }

    /**
     * The result is dropped when no listener is set.
     */
    public void onPayResult(int paramInt, long paramLong) {
        if (payResultListener != null)
            payResultListener.onPayResult(paramInt, paramLong);
    }

    /**
     * Runs once per manager, calling onReInit for each loaded name. Reaching a cached PluginBase
     * returns from the whole method, so later names are skipped. For example, with names [A, A,
     * B], A is created, the second A hits the cache and returns, and B is never reached.
     */
    public void reInit() {
        if (!reInitialized) {
            reInitialized = true;
            Iterator iterator = pluginNames.iterator();
            while (iterator.hasNext()) {
                String pluginName = iterator.next().toString();
                ClassLoader classloader = PluginManager.class.getClassLoader();
                if (loadedPlugins.containsKey(pluginName)) {
                    String tag = StringDecoder2.decode(new byte[]{}, 136);
                    try {
                        AppLog.logDebug(tag, StringDecoder.decode(new byte[]{}, 45) + pluginName);
                        PluginBase pluginBase = loadedPlugins.get(pluginName);
                        if (pluginBase == null) {
                            return;
                        }
                        if (!pluginBase.reInitialized) {
                            AppLog.logDebug(StringDecoder.decode(new byte[]{}, 166),
                                    StringDecoder.decode(new byte[]{}, 246));
                            pluginBase.onReInit(app.ads.splash.SplashAdManager.getInstance().getApplication());
                            return;
                        }
                        return;
                    } catch (Exception exception) {
                        // An exception while reading the cache moves on to the next name.
                        continue;
                    }
                }
                try {
                    Class<?> loadClass = classloader.loadClass(pluginName);
                    Object pluginObj = loadClass.newInstance();
                    if (pluginObj != null) {
                        if (pluginObj instanceof PluginBase) {
                            AppLog.logDebug(StringDecoder.decode(new byte[]{}, 156),
                                    StringDecoder2.decode(new byte[]{}, 91));
                            PluginBase pluginBase = (PluginBase) pluginObj;
                            // The flag is set before onReInit runs. If onReInit throws, the
                            // exception is swallowed and the plugin is not cached, so init later
                            // creates a fresh instance.
                            pluginBase.reInitialized = true;
                            pluginBase.onReInit(app.ads.splash.SplashAdManager.getInstance().getApplication());
                            loadedPlugins.put(pluginName, pluginBase);
                        } else {
                            // Classes that are not PluginBase take the same reflective path as in
                            // initExts: a declared Context method receives the current context.
                            Method findMethod = loadClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, 156),
                                    new Class[]{Context.class});
                            if (findMethod != null) {
                                findMethod.invoke(pluginObj,
                                        new Object[]{app.ads.splash.SplashAdManager.getInstance().getCurrentContext()});
                            }
                        }
                    }
                } catch (Exception exception2) {
                    // failures are skipped silently; the next plugin is processed
                }
            }
        }
    }

    /**
     * Replaces any earlier listener. Passing null stops forwarding.
     */
    public void setOnPayResult(PayResultListener listner) {
        payResultListener = listner;
    }

    /**
     * Callbacks, registered through addLifeCycleListener, that follow application and activity
     * events.
     */
    public interface PluginLifecycleListener {
        void onActivityCreate(Activity activity);

        void onActivityPause(Activity activity);

        void onActivityResume(Activity activity);

        void onApplicationCreate(Application application);

        void onAttachBaseContext(Application application);
    }
}
