package ad.manager;

import app.ad.nativead.AdCreative;
import app.ads.splash.EventRecorder;
import app.ads.splash.SplashAdManager;
import app.android.helpers.AppLog;
import app.android.helpers.PrefsStore;
import app.android.helpers.StringCodec;
import app.android.helpers.ConfigStore;
import app.config5.ConfigLoader;
import app.messaging.http.ApiClient;
import app.messaging.http.HttpResponse;
import app.sdk.AdSdkHolder;
import app.sdk.api.EventLifecycleCallbacks;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.gg.config.DeviceInfo2;
import com.app.tracker.TrackerFacade;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import sdk.core.util.singleton.Singleton;
import sdk.core.util.task.Task;
import sdk.core.util.task.TaskExecutor;

public class RemoteConfigManager extends Singleton {
    public String logTag = StringDecoder.decode(new byte[0], 172);
    public HashMap<String, String> xmlValues = new HashMap<>();
    public ConfigLoader configData = null;
    public boolean loaded = false;

    public static RemoteConfigManager getManager() {
        return (RemoteConfigManager) getInstance(RemoteConfigManager.class);
    }

    public String getValue(String source) {
        return this.xmlValues.get(source.toLowerCase());
    }

    public void fetchRemoteConfig(Context ctx) {
        EventRecorder.record(StringDecoder2.decode(new byte[0], 82));
        String onlineConfigUrl = DeviceInfo2.encryptValue(StringDecoder2.decode(new byte[0], 79), StringDecoder2.decode(new byte[0], 93));
        String url = StringDecoder2.decode(new byte[0], 165) + onlineConfigUrl;
        AppLog.logDebugTrace(StringDecoder.decode(new byte[0], 134), url);
        JSONObject paramJson = new JSONObject();
        String key1 = DeviceInfo2.getDeviceId();
        try {
            String deviceIdKey = StringDecoder.decode(new byte[0], 10);
            paramJson.put(deviceIdKey, key1);
            String key2 = DeviceInfo2.getSdkDeviceId();
            String sdkDeviceIdKey = StringDecoder2.decode(new byte[0], 202);
            paramJson.put(sdkDeviceIdKey, key2);
            String CHANNEL = DeviceInfo2.getChannelCached();
            String channelKey = StringDecoder.decode(new byte[0], 27);
            paramJson.put(channelKey, CHANNEL);
        } catch (JSONException jsonException) {
        }
        String fetchData = StringCodec.encode(paramJson.toString());
        final String requestUrl = onlineConfigUrl + fetchData;
        TaskExecutor.getInstance().executeCached(new Task() {
            @Override
            public void doWork() {
                HttpResponse response = new ApiClient().putJson(requestUrl, "");
                EventRecorder.record(StringDecoder.decode(new byte[0], 191));
                String configText = response.getBody();
                PrefsStore.putString2(StringDecoder2.decode(new byte[0], 173), StringDecoder.decode(new byte[0], 151), configText);
            }
        });
    }

    public void loadAssetConfigs(Context context) {
        if (this.loaded) {
            return;
        }
        this.loaded = true;
        this.xmlValues.clear();
        String assetDir = ConfigStore.sharedInstance().getString(StringDecoder2.decode(new byte[0], 149));
        try {
            String[] allFiles = context.getAssets().list(assetDir);
            if (allFiles != null && allFiles.length > 0) {
                for (String oneFile : allFiles) {
                    if (oneFile.endsWith(StringDecoder.decode(new byte[0], 164))) {
                        String config = assetDir + StringDecoder.decode(new byte[0], 157) + oneFile;
                        InputStream inputStream = context.getAssets().open(config);
                        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                        DocumentBuilder builder = dbf.newDocumentBuilder();
                        Document document = builder.parse(inputStream);
                        Element element = document.getDocumentElement();
                        if (element != null) {
                            String name = null;
                            String nameTag = StringDecoder.decode(new byte[0], 96);
                            NodeList nodeList = element.getElementsByTagName(nameTag);
                            Element nameElement = (Element) nodeList.item(0);
                            if (nameElement != null) {
                                name = nameElement.getTextContent();
                            }
                            if (name != null && !this.xmlValues.containsKey(name)) {
                                String valueTag = StringDecoder2.decode(new byte[0], 93);
                                NodeList nodeList2 = element.getElementsByTagName(valueTag);
                                Element valueElement = (Element) nodeList2.item(0);
                                if (valueElement != null) {
                                    this.xmlValues.put(name.toLowerCase(), valueElement.getTextContent());
                                }
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
        } catch (ParserConfigurationException e) {
        } catch (SAXException e) {
        }
    }

    public ConfigLoader getConfigData(Context ctx) {
        if (this.configData == null) {
            this.configData = ConfigLoader.loadConfig(ctx);
        }
        return this.configData;
    }

    public boolean applyWeightedConfig() {
        AppLog.logDebugMessage(this.logTag, StringDecoder2.decode(new byte[0], 133));
        if (!this.loaded) {
            loadAssetConfigs(AdManager.sharedInstance().getApplication());
        }
        String slotValue = StringDecoder.decode(new byte[0], 200);
        String onlineConfig = "";
        String debug = "";
        boolean skipLocal = false;
        ConfigLoader.Slot slot = null;
        ArrayList<ConfigLoader.Group> weightList = null;
        ConfigLoader.RotationList rotationList = null;
        Context application = AdManager.sharedInstance().getApplication();
        getConfigData(application);
        HashMap<String, String> eventParams = new HashMap<>();
        if (this.configData == null) {
            onlineConfig = PrefsStore.getString(StringDecoder2.decode(new byte[0], 213), StringDecoder2.decode(new byte[0], 191), "");
            if (!TextUtils.isEmpty(onlineConfig)) {
                ConfigLoader configLoader = ConfigLoader.parseConfig(onlineConfig);
                if (configLoader != null && configLoader.getSlots().size() > 0) {
                    slot = configLoader.getSlots().findSlot(slotValue);
                    weightList = configLoader.getGroups();
                    rotationList = configLoader.getRotations();
                    skipLocal = true;
                }
                eventParams.put(StringDecoder2.decode(new byte[0], 255), StringDecoder.decode(new byte[0], 218));
            } else {
                eventParams.put(StringDecoder.decode(new byte[0], 70), StringDecoder.decode(new byte[0], 228));
            }
        } else {
            slot = this.configData.getSlots().findSlot(slotValue);
            weightList = this.configData.getGroups();
            rotationList = this.configData.getRotations();
            this.configData.getEndpoint();
            eventParams.put(StringDecoder.decode(new byte[0], 121), StringDecoder2.decode(new byte[0], 203));
        }
        if (slot == null || weightList == null || rotationList == null) {
            // Bit mask of the missing parts: 1 slot, 2 groups, 4 rotations
            int what = 0;
            if (slot == null) {
                what = 0 + 1;
            }
            if (weightList == null) {
                what += 2;
            }
            if (rotationList == null) {
                what += 4;
            }
            TrackerFacade.setIntConfig("", -1);
            eventParams.put(StringDecoder.decode(new byte[0], 124), what + "");
            EventLifecycleCallbacks callbacks = AdSdkHolder.lifecycleCallbacks;
            if (callbacks != null) {
                Application application2 = SplashAdManager.getInstance().getApplication();
                String eventName = StringDecoder.decode(new byte[0], 95);
                callbacks.logEvent(application2, eventName, eventParams);
            }
            return false;
        }
        if (rotationList.findRotation(slot.getPrimaryValue()) == null) {
            eventParams.put(StringDecoder.decode(new byte[0], 54), StringDecoder.decode(new byte[0], 131));
        }
        EventLifecycleCallbacks callbacks2 = AdSdkHolder.lifecycleCallbacks;
        if (callbacks2 != null) {
            Application application3 = SplashAdManager.getInstance().getApplication();
            String eventName = StringDecoder2.decode(new byte[0], 23);
            callbacks2.logEvent(application3, eventName, eventParams);
        }
        int environment = DeviceInfo2.checkEnvironment();
        AppLog.logDebugMessage(this.logTag, StringDecoder.decode(new byte[0], 113) + environment + StringDecoder.decode(new byte[0], 10) + slot.getChance() + StringDecoder.decode(new byte[0], 134) + slot.getLabel());
        String label = slot.getLabel();
        if (!label.equals(StringDecoder2.decode(new byte[0], 60))) {
            TrackerFacade.setIntConfig(onlineConfig, -1);
            return false;
        }
        if (slot.getChance() < Math.random() * 100.0d) {
            TrackerFacade.setIntConfig(onlineConfig, -1);
            return false;
        }
        ConfigLoader.Rotation rotation = rotationList.findRotation(slot.getPrimaryValue());
        AppLog.logDebugMessage(this.logTag, StringDecoder.decode(new byte[0], 187) + slot.getPrimaryValue());
        if (rotation != null) {
            int index = 0;
            if (!slot.getPrimaryValue().contains(StringDecoder2.decode(new byte[0], 62)) || rotation.getWeights().size() <= 0) {
                int i = 0;
                while (true) {
                    if (i >= rotation.getItems().size()) {
                        break;
                    }
                    String item = rotation.getItems().get(i);
                    if (!TextUtils.isEmpty(item)) {
                        String excludedMarker = StringDecoder2.decode(new byte[0], 175);
                        if (!item.contains(excludedMarker)) {
                            index = i;
                            break;
                        }
                    }
                    i++;
                }
            } else {
                // Weighted random pick over the rotation's weights
                int total = 0;
                for (int i2 = 0; i2 < rotation.getWeights().size(); i2++) {
                    total += rotation.getWeights().get(i2).intValue();
                }
                double pointer = Math.random() * total;
                int position = 0;
                int i3 = 0;
                while (true) {
                    if (i3 >= rotation.getWeights().size()) {
                        break;
                    }
                    position += rotation.getWeights().get(i3).intValue();
                    boolean enough = position >= pointer;
                    if (enough) {
                        index = i3;
                        break;
                    }
                    i3++;
                }
                AppLog.logDebugTrace(this.logTag, StringDecoder.decode(new byte[0], 0) + pointer + StringDecoder2.decode(new byte[0], 196) + index + StringDecoder2.decode(new byte[0], 22) + position);
            }
            AppLog.logDebugTrace(this.logTag, StringDecoder2.decode(new byte[0], 218) + rotation.getItems().size());
            AppLog.logDebugTrace(this.logTag, StringDecoder.decode(new byte[0], 118) + index);
            if (rotation.getItems().size() > index) {
                String value = rotation.getItems().get(index);
                String configName = "";
                String name = "";
                String action = "";
                String groupName = "";
                int i4 = 0;
                while (true) {
                    if (i4 >= weightList.size()) {
                        break;
                    }
                    if (weightList.get(i4) == null) {
                        i4++;
                    } else {
                        if (weightList.get(i4).findItemByTag(value) == null) {
                            i4++;
                        } else {
                            configName = weightList.get(i4).getName();
                            name = weightList.get(i4).getTitle();
                            groupName = weightList.get(i4).getCategory();
                            action = weightList.get(i4).findItemByTag(value).getName();
                            debug = weightList.get(i4).findItemByTag(value).getCategory();
                            break;
                        }
                    }
                }
                AppLog.logDebugTrace(this.logTag, StringDecoder2.decode(new byte[0], 223));
                return runPlugin(configName, name, groupName, action, debug, skipLocal);
            }
            TrackerFacade.setIntConfig(onlineConfig, -1);
            return false;
        }
        AppLog.logDebugMessage(this.logTag, StringDecoder.decode(new byte[0], 184));
        return false;
    }

    public boolean runPlugin(String config, String name, String source, String category, String action, boolean skipLocal) {
        AppLog.logDebugTrace(this.logTag, StringDecoder.decode(new byte[0], 22) + config);
        if (config.length() <= 0 || category.length() <= 0) {
            TrackerFacade.setIntConfig(config, -1);
            return false;
        }
        String adValue = getValue(config);
        if (adValue == null || adValue.length() <= 0) {
            TrackerFacade.setIntConfig(config, -1);
            return false;
        }
        try {
            Class<?> clazz = Class.forName(adValue);
            Object clsAdSdk = clazz.newInstance();
            AdInfo.report(config, AdInfo.AdEvent.LOAD, category);
            if (TextUtils.equals(action, StringDecoder2.decode(new byte[0], 133))) {
                HashMap<String, String> params = new HashMap<>();
                params.put(StringDecoder2.decode(new byte[0], 9), category);
                params.put(StringDecoder.decode(new byte[0], 234), name);
                params.put(StringDecoder2.decode(new byte[0], 104), source);
                params.put(StringDecoder.decode(new byte[0], 222), action);
                params.put(StringDecoder2.decode(new byte[0], 175), config);
                params.put(StringDecoder2.decode(new byte[0], 208), StringDecoder.decode(new byte[0], 217));
                AdInfo adInfo = new AdInfo(params);
                adInfo.setCallback(new AdInfo.AdInfoCallback() {
                    @Override
                    public void onAdLoaded(AdCreative adCreative) {
                        AdPlatformRouter.getInstance().onAdCreated(adCreative);
                        String str = StringDecoder2.decode(new byte[0], 149) + adInfo.getAdId();
                        AppLog.logDebugMessage(StringDecoder2.decode(new byte[0], 230), str);
                    }

                    @Override
                    public void onAdFailed(String message, String refreshType) {
                        String str = StringDecoder.decode(new byte[0], 125) + adInfo.getAdId();
                        AppLog.logDebugMessage(StringDecoder2.decode(new byte[0], 140), str);
                    }
                });
                // When the AdInfo entry point fails, fall through to the four-argument one
                try {
                    String methodName = StringDecoder2.decode(new byte[0], 227);
                    Method routerMethod = clazz.getMethod(methodName, AdInfo.class, String.class);
                    Object[] args = {adInfo, action};
                    routerMethod.invoke(clsAdSdk, args);
                    if (AdSdkHolder.lifecycleCallbacks != null) {
                        Application application = SplashAdManager.getInstance().getApplication();
                        String eventName = StringDecoder.decode(new byte[0], 47);
                        AdSdkHolder.lifecycleCallbacks.logEvent(application, eventName, new HashMap<>());
                    }
                    return true;
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
            try {
                String methodName = StringDecoder.decode(new byte[0], 109);
                Class[] argTypes = {String.class, String.class, String.class, String.class};
                Method routerMethod2 = clazz.getMethod(methodName, argTypes);
                Object[] args2 = {category, name, source, action};
                routerMethod2.invoke(clsAdSdk, args2);
                if (AdSdkHolder.lifecycleCallbacks != null) {
                    Application application2 = SplashAdManager.getInstance().getApplication();
                    String eventName = StringDecoder2.decode(new byte[0], 34);
                    AdSdkHolder.lifecycleCallbacks.logEvent(application2, eventName, new HashMap<>());
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
            return true;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return true;
        } catch (Throwable e) {
            return true;
        }
    }
}
