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
    private static final List<String> initClassNames = new ArrayList();
    private static final List<String> preloadClassNames = new ArrayList();
    private final List<Plugin> listeners = new ArrayList();
    private boolean initialized = false;
    private Application application = null;
    private int activeFlag = 0;

    private void loadInitClasses() {
        for (String next : initClassNames) {
            registerPlugin(next);
        }
    }

    // Instantiates the named class either as a Plugin or as an ApplicationInitializer.
    private boolean registerPlugin(String str) {
        if (str == null) {
            return false;
        }
        AppLog.logMessage(StringDecoder2.decode(new byte[]{}, 31), str);
        try {
            Class<Plugin> cls2 = Plugin.class;
            Class cls = Class.forName(str);
            if (cls2.isAssignableFrom(cls)) {
                Plugin plugin = (Plugin) cls.newInstance();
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
        } catch (Exception e2) {
            e2.printStackTrace();
            return false;
        }
    }

    // Collects class names from the XML descriptors found in the configured assets folder.
    private void loadConfig() {
        initClassNames.clear();
        preloadClassNames.clear();
        if (this.application == null) {
            return;
        }
        try {
            String string = ConfigStore.sharedInstance().getString(StringDecoder2.decode(new byte[]{}, 110));
            String tag = StringDecoder2.decode(new byte[]{}, 75);
            AppLog.logDebugMessage(tag, StringDecoder.decode(new byte[]{}, 25) + string);
            String[] list = this.application.getAssets().list(string);
            if (list != null && list.length > 0) {
                for (String str : list) {
                    if (str.endsWith(StringDecoder2.decode(new byte[]{}, 74))) {
                        String str2 = string + StringDecoder.decode(new byte[]{}, 222) + str;
                        InputStream open = this.application.getAssets().open(str2);
                        DocumentBuilder newDocumentBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
                        Document parse = newDocumentBuilder.parse(open);
                        Element documentElement = parse.getDocumentElement();
                        if (documentElement != null) {
                            Element item = (Element) documentElement.getElementsByTagName(StringDecoder.decode(new byte[]{}, 126)).item(0);
                            if (item != null && !initClassNames.contains(item.getTextContent())) {
                                initClassNames.add(item.getTextContent());
                            }
                            Element item2 = (Element) documentElement.getElementsByTagName(StringDecoder.decode(new byte[]{}, 238)).item(0);
                            if (item2 != null && !preloadClassNames.contains(item2.getTextContent())) {
                                preloadClassNames.add(item2.getTextContent());
                            }
                        }
                    }
                }
            }
        } catch (IOException e2) {
            e2.printStackTrace();
        } catch (ParserConfigurationException e3) {
            e3.printStackTrace();
        } catch (SAXException e4) {
            e4.printStackTrace();
        }
    }

    public static AnalyticsSdk getInstance() {
        return (AnalyticsSdk) Singleton.getInstance(AnalyticsSdk.class);
    }

    public void activityOnActivityResult(Activity activity, int i2, int i3, Intent intent) {
        for (Plugin onActivityResult : this.listeners) {
            onActivityResult.onActivityResult(activity, i2, i3, intent);
        }
    }

    public void activityOnCreate(Activity activity) {
        for (Plugin onCreate : this.listeners) {
            onCreate.onCreate(activity);
        }
        AppLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 215), StringDecoder2.decode(new byte[]{}, 115));
        TrackingManager.sharedInstance().stopAll();
    }

    public void activityOnDestroy(Activity activity) {
        for (Plugin onDestroy : this.listeners) {
            onDestroy.onDestroy(activity);
        }
        TrackingManager.sharedInstance().destroyAll();
    }

    public void activityOnPause(Activity activity) {
        for (Plugin onPause : this.listeners) {
            onPause.onPause(activity);
        }
        AppLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 18), StringDecoder2.decode(new byte[]{}, 62));
        TrackingManager.sharedInstance().pauseAll();
    }

    public void activityOnResume(Activity activity) {
        for (Plugin onResume : this.listeners) {
            onResume.onResume(activity);
        }
        AppLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 25), StringDecoder.decode(new byte[]{}, 102));
        TrackingManager.sharedInstance().resumeAll();
    }

    public void applicationAttachBaseContext(Application application2, Context context) {
        this.application = application2;
        AppLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 34), StringDecoder2.decode(new byte[]{}, 18));
    }

    public void applicationOnCreate(Application application2) {
        this.application = application2;
        loadConfig();
        AppLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 41), StringDecoder2.decode(new byte[]{}, 128) + preloadClassNames.toString());
        for (String registerPlugin : preloadClassNames) {
            registerPlugin(registerPlugin);
        }
        AppLog.logDebugMessage(StringDecoder2.decode(new byte[]{}, 109), StringDecoder2.decode(new byte[]{}, 30) + preloadClassNames.size() + StringDecoder.decode(new byte[]{}, 62) + initClassNames.size());
    }

    public void event(String str, String str2) {
        for (Plugin event : this.listeners) {
            event.event(getApplication(), str, str2);
        }
    }

    public void event(String str, HashMap<String, String> hashMap) {
        String str2 = StringDecoder2.decode(new byte[]{}, 176) + str + StringDecoder2.decode(new byte[]{}, 159) + hashMap.toString();
        AppLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 56), str2);
        HashMap hashMap2 = new HashMap();
        try {
            if (hashMap.size() > 0) {
                hashMap2.putAll(hashMap);
            }
            for (Plugin event : this.listeners) {
                event.event(getApplication(), str, new HashMap(hashMap2));
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        AppLog.logDebugMessage(StringDecoder2.decode(new byte[]{}, 166), StringDecoder2.decode(new byte[]{}, 8) + str);
        TrackingManager.sharedInstance().event(str, hashMap2);
        EventTracker.getInstance().onResult(str, hashMap2);
    }

    public int getActiveFlag() {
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
        if (!this.initialized) {
            this.initialized = true;
            StartupHook.onInit();
            loadInitClasses();
            TrackingManager.sharedInstance().init();
        }
    }

    public boolean isQueryEventTrigger(String str) {
        return EventTracker.getInstance().isEnabled(str);
    }

    public void pay(double d2, double d3, int i2) {
        for (Plugin pay : this.listeners) {
            pay.pay(d2, d3, i2);
        }
    }

    public void pay(double d2, String str, int i2, double d3, int i3) {
        for (Plugin pay : this.listeners) {
            pay.pay(d2, str, i2, d3, i3);
        }
    }

    public int queryAdTypeDisPlayCount(String str) {
        return EventTracker.getInstance().getIntValue(str);
    }

    public int queryAdTypeDisPlayIgnoreAdOutsideCount(String str) {
        return EventTracker.getInstance().getCounter(str);
    }

    public long queryEventTriggerNewTime(String str) {
        return EventTracker.getInstance().getLongValue(str);
    }

    public void registerMonitorEvent(ArrayList<String> arrayList) {
        EventTracker.getInstance().setItems(arrayList);
    }

    public void setActiveFlag(int activeFlag) {
        this.activeFlag = activeFlag;
    }

    public void setAppointEventListener(String str, EventTracker.EventCallback eventCallback) {
        EventTracker.getInstance().setTargetListener(str, eventCallback);
    }

    public void trackEvent(String str, HashMap<String, String> hashMap) {
        AppLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 117), StringDecoder.decode(new byte[]{}, 169) + str);
        HashMap hashMap2 = new HashMap();
        try {
            if (hashMap != null) {
                if (hashMap.size() > 0) {
                    hashMap2.putAll(hashMap);
                }
            }
            for (Plugin trackEvent : this.listeners) {
                trackEvent.trackEvent(getApplication(), str, new HashMap(hashMap2));
            }
            TrackingManager.sharedInstance().trackEvent(str, hashMap2);
            EventTracker.getInstance().onComplete(str, hashMap2);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
