/*
 * Finds plugin class names in JSON files under an assets folder, creates those classes by
 * reflection, and reports init progress to one listener on the main thread. applicationOnCreate
 * must run before init, because init loads from the static list that scanAssetConfigs fills. init
 * runs once. It reports stage 1 at once, or stage 2 after a five-second delay when names were
 * found. A separate exit callback, which stage 0 disables, finishes the current splash activity
 * and ends the process when dispatchExit is called.
 */
package app.plugin;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;
import app.android.helpers.AppLog;
import app.android.helpers.AssetFileUtil;
import app.android.helpers.MainThreadUtils;
import sdk.core.util.singleton.Singleton;
import app.android.helpers.ConfigStore;
import app.ads.splash.SplashAdManager;

import android.app.Application;
import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PluginManager extends Singleton {
    /**
     * The list is static, so it is shared by every instance for the life of the process.
     * scanAssetConfigs clears it before each scan, and the same name found in two files is added
     * twice.
     */
    public static final List<String> pluginClassNames = new ArrayList<>();

    public static final String lookupKey;
    
    static {
        lookupKey = StringDecoder2.decode(new byte[]{
                
        }, 44);
    }
    
    /**
     * Holds only instances whose shouldLoad returned true; loadPlugin appends and nothing here
     * removes entries.
     */
    public final List<Plugin> plugins = new ArrayList<>();
    /**
     * Set before loading starts, so a repeated init call returns at once.
     */
    public boolean initialized = false;
    /**
     * Default exit behavior. It is cleared after one dispatch or on stage 0, and from then on
     * dispatchExit does nothing until setExitCallback installs another.
     */
    public ExitCallback exitCallback = new ExitCallback() {
        @Override
        public void onExit() {
            MainThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    AppLog.logDebug(StringDecoder.decode(new byte[]{

                            
                                
                                }, 138),
                            StringDecoder.decode(new byte[]{
                                
                        }, 233));
                    // With no tracked activity, finish is skipped but the process still exits.
                    if (SplashAdManager.getInstance().getCurrentActivity() != null) {
                        SplashAdManager.getInstance().getCurrentActivity()
                                .finish();
                    }
                    System.exit(0);
                }
            });
        }
    };
    public InitListener initListener = null;

    public static PluginManager getLoader() {
        return (PluginManager) Singleton.getInstance(PluginManager.class);
    }

    /**
     * Logs the stage. If a listener is set, it posts that listener's notification to the main
     * thread, and stage 2 also writes an extra log line.
     */
    public void onStageChanged(int stage) {
        String logMessage = StringDecoder2.decode(new byte[]{
                
                
        }, 60) + stage;
        AppLog.logDebugMessage(StringDecoder2.decode(new byte[]{
                
                }, 255), logMessage);
        if (initListener != null) {
            if (stage == 2) {
                AppLog.logDebugMessage(StringDecoder.decode(new byte[]{

                          
                            
                            }, 88),
                        StringDecoder2.decode(new byte[]{

                            
                                
                                }, 100));
            }
            // The field is read again inside the Runnable and cleared after firing. If two stage
            // changes are posted before either runs, the listener is notified only once, and a
            // listener set in between is the one that fires.
            MainThreadUtils.post(new Runnable() {
                @Override
                public void run() {
                    InitListener listener = initListener;
                    if (listener != null) {
                        listener.onFinished();
                        initListener = null;
                    }
                }
            });
        }

        // Stage 0 clears the exit callback, so a later dispatchExit does nothing.
        if (stage == 0) {
            exitCallback = null;
        }
    }

    /**
     * The field is copied to a local before the null check and cleared after the call, so each
     * installed callback runs at most once. The exit itself happens later, on the main thread.
     */
    public void dispatchExit() {
        ExitCallback callback = exitCallback;
        if (callback != null) {
            callback.onExit();
            exitCallback = null;
        }
    }

    public final void loadPlugins() {
        for (String className : pluginClassNames) {
            loadPlugin(className);
        }
    }

    /**
     * Returns true when the class exists and extends Plugin, even if shouldLoad declines it.
     * Returns false for null, an unknown class or a non-Plugin class. Any exception from
     * construction or shouldLoad is printed and swallowed, and the method then returns false.
     */
    public final boolean loadPlugin(String pluginClassName) {
        if (pluginClassName == null) {
            return false;
        }
        try {
            Class<Plugin> pluginBaseClass = Plugin.class;
            Class<?> targetClass = Class.forName(pluginClassName);
            if (pluginBaseClass.isAssignableFrom(targetClass)) {
                // Needs an accessible no-argument constructor; otherwise newInstance throws and
                // loadPlugin returns false.
                Plugin plugin = (Plugin) targetClass.newInstance();
                // shouldLoad receives the Application held by SplashAdManager, not a context
                // supplied by the caller.
                if (plugin.shouldLoad(SplashAdManager.getInstance().getApplication())) {
                    plugins.add(plugin);
                }
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void applicationOnCreate(Application app) {
        scanAssetConfigs();
    }

    /**
     * Collects plugin class names from the JSON files in the configured assets folder.
     */
    public final void scanAssetConfigs() {
        // Clearing first makes a rescan replace earlier results instead of adding to them. If an
        // exception stops the scan partway, the names added before it stay in the list.
        pluginClassNames.clear();
        try {
            String configPath = ConfigStore.sharedInstance()
                    .getString(StringDecoder.decode(new byte[]{

                            
                    }, 10));
            String[] assetFiles = SplashAdManager.getInstance().getApplication()
                    .getAssets().list(configPath);
            // A null or empty listing leaves the list empty.
            if (assetFiles != null && assetFiles.length > 0) {
                for (String filePath : assetFiles) {
                    // Only entries whose names end with the expected suffix are read.
                    if (!filePath.endsWith(
                            StringDecoder2.decode(new byte[]{
                                    
                                    }, 223))) {
                        continue;
                    }
                    // AssetManager.list returns names relative to the folder, so the full asset
                    // path is rebuilt as configPath, a fixed joining string, then the name.
                    String fullPath = configPath + StringDecoder2.decode(new byte[]{
                           
                    }, 20) + filePath;
                    String content = AssetFileUtil.readAssetText(fullPath,
                            SplashAdManager.getInstance().getApplication());
                    if (TextUtils.isEmpty(content)) {
                        continue;
                    }
                    // Malformed JSON throws JSONException, which is caught outside the loop, so it
                    // ends the whole scan and not just this file.
                    JSONObject jsonObject = new JSONObject(content);
                    // A file adds at most one class name, and only when this key is present; a
                    // failing getString also ends the scan.
                    if (jsonObject.has(
                            StringDecoder2.decode(new byte[]{
                                    
                                    }, 156))) {
                        pluginClassNames.add(jsonObject.getString(
                                StringDecoder.decode(new byte[]{
                                       
                        }, 13)) );
                    }
                }
            }
        } catch (IOException ioe) {
            ioe.printStackTrace();
        } catch (JSONException je) {
            je.printStackTrace();
        }
    }

    public void setExitCallback(ExitCallback callback) {
        this.exitCallback = callback;
    }

    /**
     * Posts a report of stage 2 to the main thread after 5000 ms. Nothing cancels the post.
     */
    public void scheduleRetry() {
        MainThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                onStageChanged(2);
            }
        }, 5000L);
    }

    /**
     * Replaces any earlier listener that has not fired yet.
     */
    public void setInitListener(InitListener listener) {
        initListener = listener;
    }

    public void init() {
        if (initialized) {
            return;
        }
        initialized = true;
        loadPlugins();
        // The branch depends on names found, not on plugins loaded. For example, if both of two
        // names fail to load, the plugin list stays empty and stage 2 is still reported after the
        // delay.
        if (pluginClassNames.size() > 0) {
            scheduleRetry();
        } else {
            onStageChanged(1);
        }
    }

    public interface ExitCallback {
        void onExit();
    }

    public interface InitListener {
        void onFinished();
    }
}
