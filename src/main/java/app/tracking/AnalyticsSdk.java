/*
 * Fans out app and activity lifecycle calls, events and payments to plugins loaded by class name,
 * and forwards events to TrackingManager and EventTracker. During applicationOnCreate it reads XML
 * descriptors from an assets folder named in ConfigStore and collects up to one preload and one
 * init class name per file into static lists. Preload classes are instantiated at once, init
 * classes only when init() runs, and each accepted Plugin then receives every later callback in
 * registration order. The application reference must be set before plugins are created, because
 * registerPlugin hands it to them.
 */
package app.tracking;

import app.android.helpers.AppLog;
import app.android.helpers.ConfigStore;
import app.config5.AppConfig;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;
import sdk.core.util.singleton.Singleton;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.gg.startup.StartupHook;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class AnalyticsSdk extends Singleton {
    /**
     * Static, so shared by every instance; loadConfig clears and refills both lists and skips
     * duplicate names, so each class name appears at most once.
     */
    private static final List<String> initClassNames = new ArrayList();
    private static final List<String> preloadClassNames = new ArrayList();
    /**
     * Holds only plugins whose init returned true; these alone receive lifecycle, event and pay
     * calls.
     */
    private final List<Plugin> listeners = new ArrayList();
    /**
     * Makes init run its body once; later calls only log.
     */
    private boolean initialized = false;
    private Application application = null;
    /**
     * Fallback for getActiveFlag when the config holds no value.
     */
    private int activeFlag = 0;

    /**
     * Called from init; initClassNames is filled only by loadConfig inside applicationOnCreate, so
     * calling init earlier registers nothing, and the initialized flag then blocks any retry.
     */
    private void loadInitClasses() {
        for (String next : initClassNames) {
            registerPlugin(next);
        }
    }

    // Instantiates the named class either as a Plugin or as an ApplicationInitializer.
    private boolean registerPlugin(String className) {
        // A null name returns false before anything is logged.
        if (className == null) {
            return false;
        }
        AppLog.logMessage(StringDecoder2.decode(new byte[]{}, 31), className);
        try {
            Class cls = Class.forName(className);
            // The Plugin check comes first, so a class implementing both types is handled only as
            // a Plugin.
            if (Plugin.class.isAssignableFrom(cls)) {
                Plugin plugin = (Plugin) cls.newInstance();
                // A plugin whose init returns false is dropped, yet the method still returns true,
                // so the result only says the class was recognised and built.
                if (plugin.init(this.application)) {
                    this.listeners.add(plugin);
                }
                return true;
            } else if (!ApplicationInitializer.class.isAssignableFrom(cls)) {
                return false;
            } else {
                ((ApplicationInitializer) cls.newInstance()).initApplication(this.application);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    // Collects class names from the XML descriptors found in the configured assets folder.
    private void loadConfig() {
        // Clearing first keeps repeated applicationOnCreate calls from piling up names; with no
        // application both lists stay empty.
        initClassNames.clear();
        preloadClassNames.clear();
        if (this.application == null) {
            return;
        }
        try {
            String folder = ConfigStore.sharedInstance().getString(StringDecoder2.decode(new byte[]{}, 110));
            String tag = StringDecoder2.decode(new byte[]{}, 75);
            AppLog.logDebugMessage(tag, StringDecoder.decode(new byte[]{}, 25) + folder);
            String[] list = this.application.getAssets().list(folder);
            // An empty or missing folder listing leaves both lists empty.
            if (list != null && list.length > 0) {
                for (String fileName : list) {
                    if (fileName.endsWith(StringDecoder2.decode(new byte[]{}, 74))) {
                        String path = folder + StringDecoder.decode(new byte[]{}, 222) + fileName;
                        InputStream input = this.application.getAssets().open(path);
                        DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                        Document document = builder.parse(input);
                        Element documentElement = document.getDocumentElement();
                        if (documentElement != null) {
                            // Only the first matching element in each file counts; if two files
                            // name the same init class, it is added once.
                            Element initItem = (Element) documentElement.getElementsByTagName(StringDecoder.decode(new byte[]{}, 126)).item(0);
                            if (initItem != null && !initClassNames.contains(initItem.getTextContent())) {
                                initClassNames.add(initItem.getTextContent());
                            }
                            Element preloadItem = (Element) documentElement.getElementsByTagName(StringDecoder.decode(new byte[]{}, 238)).item(0);
                            if (preloadItem != null && !preloadClassNames.contains(preloadItem.getTextContent())) {
                                preloadClassNames.add(preloadItem.getTextContent());
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        }
    }

    public static AnalyticsSdk getInstance() {
        return (AnalyticsSdk) Singleton.getInstance(AnalyticsSdk.class);
    }

    public void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
        for (Plugin plugin : this.listeners) {
            plugin.onActivityResult(activity, requestCode, resultCode, intent);
        }
    }

    public void activityOnCreate(Activity activity) {
        for (Plugin plugin : this.listeners) {
            plugin.onCreate(activity);
        }
        AppLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 215), StringDecoder2.decode(new byte[]{}, 115));
        // TrackingManager is told only after every plugin has handled onCreate.
        TrackingManager.sharedInstance().stopAll();
    }

    public void activityOnDestroy(Activity activity) {
        for (Plugin plugin : this.listeners) {
            plugin.onDestroy(activity);
        }
        TrackingManager.sharedInstance().destroyAll();
    }

    public void activityOnPause(Activity activity) {
        for (Plugin plugin : this.listeners) {
            plugin.onPause(activity);
        }
        AppLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 18), StringDecoder2.decode(new byte[]{}, 62));
        TrackingManager.sharedInstance().pauseAll();
    }

    public void activityOnResume(Activity activity) {
        for (Plugin plugin : this.listeners) {
            plugin.onResume(activity);
        }
        AppLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 25), StringDecoder.decode(new byte[]{}, 102));
        TrackingManager.sharedInstance().resumeAll();
    }

    /**
     * Only records the application; descriptors are not read and no plugin is built until
     * applicationOnCreate.
     */
    public void applicationAttachBaseContext(Application application2, Context context) {
        this.application = application2;
        AppLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 34), StringDecoder2.decode(new byte[]{}, 18));
    }

    public void applicationOnCreate(Application application2) {
        this.application = application2;
        // Config must load before the preload loop, which reads the freshly filled
        // preloadClassNames.
        loadConfig();
        AppLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 41), StringDecoder2.decode(new byte[]{}, 128) + preloadClassNames.toString());
        for (String className : preloadClassNames) {
            registerPlugin(className);
        }
        AppLog.logDebugMessage(StringDecoder2.decode(new byte[]{}, 109), StringDecoder2.decode(new byte[]{}, 30) + preloadClassNames.size() + StringDecoder.decode(new byte[]{}, 62) + initClassNames.size());
    }

    public void event(String eventId, String label) {
        for (Plugin plugin : this.listeners) {
            plugin.event(getApplication(), eventId, label);
        }
    }

    public void event(String eventId, HashMap<String, String> map) {
        // map is dereferenced here, outside the try, so a null map throws instead of being treated
        // as empty.
        String message = StringDecoder2.decode(new byte[]{}, 176) + eventId + StringDecoder2.decode(new byte[]{}, 159) + map.toString();
        AppLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 56), message);
        // Each plugin gets its own copy, so one plugin changing its map cannot affect the others
        // or the copy later sent to TrackingManager and EventTracker.
        HashMap copy = new HashMap();
        try {
            if (map.size() > 0) {
                copy.putAll(map);
            }
            for (Plugin plugin : this.listeners) {
                plugin.event(getApplication(), eventId, new HashMap(copy));
            }
        } catch (Throwable e) {
            // A plugin that throws stops the remaining plugins, but TrackingManager and
            // EventTracker below are still called.
            e.printStackTrace();
        }
        AppLog.logDebugMessage(StringDecoder2.decode(new byte[]{}, 166), StringDecoder2.decode(new byte[]{}, 8) + eventId);
        TrackingManager.sharedInstance().event(eventId, copy);
        EventTracker.getInstance().onResult(eventId, copy);
    }

    public int getActiveFlag() {
        // A configured value overrides the stored flag: "3" returns 3, an empty or missing value
        // returns activeFlag, and a non-numeric value throws NumberFormatException.
        String mapValue = AppConfig.getInstance().getMapValue(StringDecoder2.decode(new byte[]{}, 141));
        if (TextUtils.isEmpty(mapValue)) {
            return this.activeFlag;
        }
        return Integer.parseInt(mapValue);
    }

    public Application getApplication() {
        return this.application;
    }

    public void init() {
        AppLog.logDebugMessage(StringDecoder2.decode(new byte[]{}, 156), StringDecoder.decode(new byte[]{}, 114));
        // Order matters: the startup hook runs first, then init classes, then TrackingManager.
        if (!this.initialized) {
            this.initialized = true;
            StartupHook.onInit();
            loadInitClasses();
            TrackingManager.sharedInstance().init();
        }
    }

    /**
     * The EventTracker delegates below only read or configure its state; no plugin is involved.
     */
    public boolean isQueryEventTrigger(String eventId) {
        return EventTracker.getInstance().isEnabled(eventId);
    }

    /**
     * Forwarded unchanged to every registered plugin in registration order.
     */
    public void pay(double amount, double coinValue, int coins) {
        for (Plugin plugin : this.listeners) {
            plugin.pay(amount, coinValue, coins);
        }
    }

    public void pay(double cash, String source, int coin, double payChannelId, int payStatus) {
        for (Plugin plugin : this.listeners) {
            plugin.pay(cash, source, coin, payChannelId, payStatus);
        }
    }

    public int queryAdTypeDisPlayCount(String eventId) {
        return EventTracker.getInstance().getIntValue(eventId);
    }

    public int queryAdTypeDisPlayIgnoreAdOutsideCount(String eventId) {
        return EventTracker.getInstance().getCounter(eventId);
    }

    public long queryEventTriggerNewTime(String eventId) {
        return EventTracker.getInstance().getLongValue(eventId);
    }

    /**
     * Replaces EventTracker's monitored items with the given list.
     */
    public void registerMonitorEvent(ArrayList<String> eventIds) {
        EventTracker.getInstance().setItems(eventIds);
    }

    public void setActiveFlag(int activeFlag) {
        this.activeFlag = activeFlag;
    }

    public void setAppointEventListener(String eventId, EventTracker.EventCallback eventCallback) {
        EventTracker.getInstance().setTargetListener(eventId, eventCallback);
    }

    /**
     * Unlike event(String, HashMap), a null map becomes an empty copy here.
     */
    public void trackEvent(String eventId, HashMap<String, String> map) {
        AppLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 117), StringDecoder.decode(new byte[]{}, 169) + eventId);
        HashMap copy = new HashMap();
        // Everything sits inside one try, so a throwing plugin also skips TrackingManager and
        // EventTracker.
        try {
            if (map != null) {
                if (map.size() > 0) {
                    copy.putAll(map);
                }
            }
            for (Plugin plugin : this.listeners) {
                plugin.trackEvent(getApplication(), eventId, new HashMap(copy));
            }
            TrackingManager.sharedInstance().trackEvent(eventId, copy);
            EventTracker.getInstance().onComplete(eventId, copy);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
