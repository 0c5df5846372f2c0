/*
 * Gathers device, network, channel and identity readings for the rest of the app through static
 * methods that read the application context stored by init, so init has to run before nearly any
 * other call. Identity values such as the IMEI, subscriber id, Android id, UUID and the hashes are
 * read once, stored encrypted in PrefStore under numeric slots and served from there afterwards,
 * while one-shot static flags stop a second device query in the same process even when the first
 * one came back empty. Many identity getters return an empty result until SplashAdManager reports
 * the privacy agreement. The channel is resolved from the Hume SDK, then the APK, then manifest
 * metadata, and is cached in cachedChannel, while the raw string seen last is kept in channel. The
 * brand table built in the static block turns that channel and the device brand into store
 * packages for the open-market methods, and the members near the end are thin aliases for other
 * callers.
 */
package com.gg.config;

import app.common.env.EnvInfo;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;
import app.android.channel.reader.ApkChannelReader;
import app.config5.AppConfig;
import app.deviceid.DeviceId;
import app.deviceid.ReflectiveLoader;
import app.prefs2.PrefStore;
import app.android.core.base.remote.RemoteConfig;
import app.ads.splash.SplashAdManager;
import app.android.helpers.AesCipher;
import app.android.helpers.AppLog;
import app.android.helpers.AssetFileUtil;
import app.android.helpers.ChannelConfig;
import app.android.helpers.ChannelReader;
import app.android.core.support.helpers.DeviceInfo2Helper;
import app.android.helpers.DeviceInfoHelper;
import app.android.helpers.DigestUtil;
import app.android.helpers.MainThreadUtils;
import app.android.helpers.Prefs;
import app.android.helpers.PrefsStore;
import app.android.helpers.TimeServerHelper;
import app.sdk.AdSdkHolder;
import app.strings.MetaKeyDecoder;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.bytedance.hume.readapk.HumeSDK;

import java.io.File;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceInfo2 {

    /**
     * Filled by the static block at the end and read only by getBrandPackages; a lookup whose key
     * is absent yields null, and that null is added to the result list as it stands.
     */
    private static final HashMap<String, String> brandPackageMap = new HashMap<>();
    /**
     * Raw channel string last written by getHumeChannel, getChannelFromApk or
     * getChannelFromMetaData, kept before any numeric suffix is cut off; getChannelOrDefault
     * prefers it over cachedChannel, and isMockChannel compares the two.
     */
    private static String channel;
    public static final String PREF_KEY_FIRST = StringDecoder.decode(new byte[]{}, 148);

    // Cached flags and values
    public static final int TYPE_KEY_A = 3;
    /**
     * Holds the result of getChannelCached; an empty value counts as not yet resolved, so an empty
     * result is looked up again on the next call instead of being served from here.
     */
    private static String cachedChannel = null;

    /**
     * Set only by init; many readers dereference it without a null check, so calling them before
     * init throws a NullPointerException.
     */
    private static Context appContext;
    /**
     * One-shot guard for getImei, cleared before the telephony query so that query runs at most
     * once per process, even when it returns nothing.
     */
    private static boolean imeiPending = true;
    /**
     * One-shot guard for the fallback in getOaid, so the helper's MAC lookup replaces the stored
     * value at most once per process.
     */
    private static boolean oaidPending = true;

    public static final int TYPE_KEY_B = 0;
    public static final int TYPE_KEY_C = 4;
    public static final int TYPE_KEY_D = 1;
    public static final int TYPE_KEY_E = 2;
    /**
     * -1 means not computed yet; getRootStatus replaces it with 0 or 1 and nothing resets it, so
     * the first answer holds for the whole process.
     */
    private static int cachedRootStatus = -1;

    /**
     * Set by scheduleOaidRefresh so its delayed thread starts at most once per process.
     */
    private static boolean sleepThreadStarted;
    public static final String OAID_CLASS_NAME = StringDecoder.decode(new byte[]{}, 81);
    public static final String LOG_TAG = StringDecoder2.decode(new byte[]{}, 153);

    /**
     * Set by initDeviceIds once it has been handed an Activity; after that the reflective loader
     * is not started again.
     */
    private static boolean activityShown;
    public static final int TYPE_KEY_F = 5;
    /**
     * One-shot guard for the device query in getInstalledAppList; an empty result is not stored,
     * and later calls then return null without querying again.
     */
    private static boolean shouldLoadAppList = true;
    public static final String OAID_METHOD_NAME = StringDecoder.decode(new byte[]{}, 67);

    /**
     * Result of the first completed getWifiSsid read; later calls return it even when that read
     * failed and left it empty.
     */
    private static String cachedSsid;
    /**
     * One-shot guard for the subscriber id query in getSerialFromDevice.
     */
    private static boolean shouldFetchSerial = true;
    /**
     * Set by scheduleLocationRefresh so its branch runs at most once per process.
     */
    private static boolean locationThreadStarted;
    /**
     * Cleared on the first getWifiSsid call after the privacy agreement; calls made before the
     * agreement return "" and leave it set.
     */
    private static boolean wifiSsidPending = true;

    private DeviceInfo2() {
    }

    /**
     * The read path depends on the API level: levels up to 26 and from 28 up go through
     * WifiManager, level 27 (O_MR1) uses the extra info of the active NetworkInfo, and any
     * exception in either path gives an empty string. Each result, including the empty one, is
     * cached for the rest of the process.
     */
    public static String getWifiSsid() {
        String string;
        if (!SplashAdManager.getInstance().isAgreedPrivacy()) {
            return "";
        }
        if (wifiSsidPending) {
            wifiSsidPending = false;
            try {
                int version = Build.VERSION.SDK_INT;
                // A disabled Wi-Fi radio or a missing WifiManager gives "" at once, without a
                // fallback to the connectivity path.
                if (version <= 26 || version >= 28) {
                    WifiManager wifiManager = (WifiManager) appContext.getApplicationContext().getSystemService(StringDecoder.decode(new byte[]{}, 227));
                    if (wifiManager == null || !wifiManager.isWifiEnabled()) {
                        string = "";
                    } else {
                        WifiInfo connectionInfo = wifiManager.getConnectionInfo();
                        if (connectionInfo == null) {
                            string = "";
                        } else if (version < 19) {
                            string = connectionInfo.getSSID();
                        } else {
                            string = connectionInfo.getSSID();
                            try {
                                // When the SSID is empty or contains a fixed marker, the
                                // configured network whose networkId matches the current
                                // connection supplies the SSID instead; when nothing matches, the
                                // first value is kept.
                                if (TextUtils.isEmpty(string) || string.contains(StringDecoder.decode(new byte[]{}, 248))) {
                                    int networkId = connectionInfo.getNetworkId();
                                    List<WifiConfiguration> configuredNetworks = wifiManager.getConfiguredNetworks();
                                    if (configuredNetworks != null) {
                                        Iterator<WifiConfiguration> it = configuredNetworks.iterator();
                                        while (true) {
                                            if (!it.hasNext()) {
                                                break;
                                            }
                                            WifiConfiguration next = it.next();
                                            if (next.networkId == networkId) {
                                                string = next.SSID;
                                                break;
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                // A failed lookup keeps the SSID read so far, unfiltered
                                cachedSsid = string;
                                return cachedSsid;
                            }
                        }
                    }
                } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
                    // On API 27 the SSID is taken from the extra info of the active network, and
                    // only while that network is connected and the extra info is present.
                    NetworkInfo activeNetworkInfo = ((ConnectivityManager) appContext.getApplicationContext().getSystemService(StringDecoder2.decode(new byte[]{}, 10))).getActiveNetworkInfo();
                    if (activeNetworkInfo == null || !activeNetworkInfo.isConnected() || activeNetworkInfo.getExtraInfo() == null) {
                        string = "";
                    } else {
                        string = activeNetworkInfo.getExtraInfo();
                    }
                } else {
                    string = "";
                }
            } catch (Exception e) {
                string = "";
            }
            // Post-filter on every non-empty result: an SSID holding one fixed marker is blanked
            // entirely, and one holding another marker has a fixed substring removed. A failure
            // here keeps the value unfiltered.
            try {
                if (!TextUtils.isEmpty(string)) {
                    if (string.contains(StringDecoder2.decode(new byte[]{}, 181))) {
                        string = "";
                    } else if (string.contains(StringDecoder2.decode(new byte[]{}, 25))) {
                        string = string.replace(StringDecoder2.decode(new byte[]{}, 73), "");
                    }
                }
            } catch (Exception e) {
            }
            cachedSsid = string;
        }
        return cachedSsid;
    }

    /**
     * Builds a four-field JSON object from the serving cell, after the privacy check. GSM cells
     * give LAC and cell id; CDMA cells put the network id in the LAC slot and the base station id
     * in the cell-id slot; any other cell type gives zeros and empty operator parts. When the
     * location is null, or anything throws (a missing service or a SecurityException from
     * telephony, for example), the result is "".
     */
    public static String getCellLocationJson() {
        String str;
        int lac;
        int cid;
        String mcc;
        String mnc;
        if (!SplashAdManager.getInstance().isAgreedPrivacy()) {
            return "";
        }
        try {
            TelephonyManager telephonyManager = (TelephonyManager) appContext.getSystemService(StringDecoder2.decode(new byte[]{}, 40));
            CellLocation cellLocation = telephonyManager.getCellLocation();
            if (cellLocation == null) {
                return "";
            }
            JSONObject json = new JSONObject();
            if (cellLocation instanceof GsmCellLocation) {
                lac = ((GsmCellLocation) cellLocation).getLac();
                cid = ((GsmCellLocation) cellLocation).getCid();
                String networkOperator = telephonyManager.getNetworkOperator();
                // The operator code is split after three characters: "46001" gives mcc "460" and
                // mnc "01". A code of three characters or fewer leaves both parts empty.
                if (!TextUtils.isEmpty(networkOperator) && networkOperator.length() > 3) {
                    mcc = networkOperator.substring(0, 3);
                    mnc = networkOperator.substring(3);
                } else {
                    mcc = "";
                    mnc = "";
                }
            } else if (cellLocation instanceof CdmaCellLocation) {
                lac = ((CdmaCellLocation) cellLocation).getNetworkId();
                String networkOperator2 = telephonyManager.getNetworkOperator();
                if (!TextUtils.isEmpty(networkOperator2) && networkOperator2.length() > 3) {
                    mcc = networkOperator2.substring(0, 3);
                    mnc = networkOperator2.substring(3);
                } else {
                    mcc = "";
                    mnc = "";
                }
                cid = ((CdmaCellLocation) cellLocation).getBaseStationId();
            } else {
                cid = 0;
                lac = 0;
                mnc = "";
                mcc = "";
            }
            try {
                // The numeric fields are stored as strings through concatenation; if a put fails,
                // the fields added so far are still returned.
                json.put(StringDecoder2.decode(new byte[]{}, 41), cid + "");
                json.put(StringDecoder.decode(new byte[]{}, 174), mcc);
                json.put(StringDecoder.decode(new byte[]{}, 91), mnc);
                json.put(StringDecoder.decode(new byte[]{}, 169), lac + "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            str = json.toString();
        } catch (Exception e) {
            str = "";
        }
        return str;
    }

    public static String getImeiFromLib() {
        return ChannelReader.getChannelKey(appContext);
    }

    public static String getStoredPrefValue() {
        return Prefs.getString(ChannelConfig.PREF_KEY_VALUE, "");
    }

    public static String getBoard() {
        return android.os.Build.BOARD;
    }

    /**
     * Returns "" for a null map, a missing key or a key mapped to null, so callers never receive
     * null from it.
     */
    public static String getMapValueOrEmpty(Map<String, String> map, String key) {
        return map == null || !map.containsKey(key) || map.get(key) == null ? "" : map.get(key);
    }

    /**
     * Each entry is read as a package name paired with a URI suffix. The first entry whose package
     * is installed is launched with a fixed action, the package pinned and a fixed prefix joined
     * to the value; an ActivityNotFoundException moves on to the next entry. Entries are tried in
     * the map's own order, so with a HashMap the one tried first is not predictable.
     */
    public static boolean openAppByMap(final Activity activity, Map<String, String> map) {
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (!TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue()) && isPackageInstalled(appContext, entry.getKey())) {
                String uriString = StringDecoder2.decode(new byte[]{}, 246) + entry.getValue();
                Intent intent = new Intent(StringDecoder2.decode(new byte[]{}, 142));
                intent.setPackage(entry.getKey());
                intent.setData(Uri.parse(uriString));
                try {
                    activity.startActivity(intent);
                    return true;
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * Candidate store packages come from the cached channel first and then from Build.BRAND, both
     * through getBrandPackages. Null or empty candidates and packages that are not installed are
     * skipped. The first installed one receives a fixed-prefix URI with packageName appended, and
     * any Throwable during the launch moves on to the next candidate. The result is false when no
     * launch succeeded.
     */
    public static boolean openMarketByPackage(final Activity activity, String packageName) {
        for (String marketPackage : getBrandPackages(new String[]{getChannelCached(), android.os.Build.BRAND})) {
            try {
                if (!TextUtils.isEmpty(marketPackage) && isPackageInstalled(appContext, marketPackage)) {
                    String uriString = StringDecoder.decode(new byte[]{}, 124) + packageName;
                    Intent intent = new Intent(StringDecoder.decode(new byte[]{}, 227));
                    intent.setPackage(marketPackage);
                    intent.setData(Uri.parse(uriString));
                    activity.startActivity(intent);
                    return true;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Returns 1 when it meets an interface that is up, has at least one address and carries one of
     * two fixed names; otherwise it returns 0, including when the enumeration throws.
     */
    public static int hasActiveNetworkInfo() {
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            if (networkInterfaces.hasMoreElements()) {
                NetworkInterface nextElement;
                do {
                    nextElement = networkInterfaces.nextElement();
                    if (nextElement == null || !networkInterfaces.hasMoreElements()) {
                        return 0;
                    }
                } while (!nextElement.isUp() || nextElement.getInterfaceAddresses().size() == 0 || (!nextElement.getName().equals(StringDecoder2.decode(new byte[]{}, 58)) && !nextElement.getName().equals(StringDecoder.decode(new byte[]{}, 32))));
                return 1;
            }
            return 0;
        } catch (Throwable e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static String getDeviceIdentifier() {
        String string = Prefs.getString(StringDecoder2.decode(new byte[]{}, 69), "");
        if (TextUtils.isEmpty(string)) {
            string = getChannelCached();
            Prefs.putString(StringDecoder2.decode(new byte[]{}, 119), string);
        }
        return string;
    }

    public static boolean isPackageInstalled(Context context, String str) {
        return hasPackage(str);
    }

    /**
     * Maps the active connection: none gives 0, TYPE_WIFI (1) gives 2, TYPE_ETHERNET (9) gives 3
     * and TYPE_BLUETOOTH (7) gives 4. For any other type, the TYPE_MOBILE (0) network has to be
     * CONNECTED to give 1, otherwise 0.
     */
    public static int getNetworkType() {
        ConnectivityManager connectivityManager = (ConnectivityManager) appContext.getSystemService(StringDecoder.decode(new byte[]{}, 138));
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo == null) {
            return 0;
        }
        int type = activeNetworkInfo.getType();
        if (type == 1) {
            return 2;
        }
        if (type == 9) {
            return 3;
        }
        if (type == 7) {
            return 4;
        }
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(0);
        if (networkInfo == null || NetworkInfo.State.CONNECTED != networkInfo.getState()) {
            return 0;
        }
        return 1;
    }

    /**
     * Slot 24 caches the value. Stored bytes are returned unless they reduce to nothing under
     * isEmptyId, in which case the result is "" and no fresh read happens. On a first call the
     * Android id from the helper is used, with getOrCreateUuid taking over when that id is empty
     * or blank-like, and the chosen value is stored encrypted before it is returned.
     */
    public static String getStoredDeviceId() {
        if (!SplashAdManager.getInstance().isAgreedPrivacy()) {
            return "";
        }
        byte[] encryptedBytes = PrefStore.getEncryptedBytes(24);
        if (encryptedBytes != null && encryptedBytes.length > 0) {
            String str = new String(encryptedBytes);
            return isEmptyId(str) ? "" : str;
        }
        String androidId = DeviceInfo2Helper.getAndroidId(appContext);
        if (TextUtils.isEmpty(androidId) || isEmptyId(androidId)) {
            androidId = getOrCreateUuid();
        }
        PrefStore.putEncryptedString(24, androidId.getBytes());
        return androidId;
    }

    /**
     * Wall-clock time of the last boot in milliseconds, worked out as now minus the time elapsed
     * since boot; the result shifts whenever the user changes the clock.
     */
    public static long getBootTimeOffset() {
        return System.currentTimeMillis() - SystemClock.elapsedRealtime();
    }

    public static String getEmptyValue() {
        return "";
    }

    /**
     * Volume of the music stream in the device's own step units, or 0 when there is no audio
     * service.
     */
    public static int getMusicVolume() {
        AudioManager audioManager = (AudioManager) appContext.getSystemService(StringDecoder2.decode(new byte[]{}, 155));
        if (audioManager != null) {
            return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }
        return 0;
    }

    /**
     * Uses the same candidates as openMarketByPackage, but a candidate counts only if
     * PackageManager resolves the pinned intent to at least one activity. Installation is never
     * checked directly here.
     */
    public static boolean openAppWithScheme(String str) {
        try {
            for (String marketPackage : getBrandPackages(new String[]{getChannelCached(), android.os.Build.BRAND})) {
                if (!TextUtils.isEmpty(marketPackage)) {
                    try {
                        String uriString = StringDecoder2.decode(new byte[]{}, 42) + str;
                        Intent intent = new Intent(StringDecoder2.decode(new byte[]{}, 195));
                        intent.setPackage(marketPackage);
                        intent.setData(Uri.parse(uriString));
                        if (appContext.getPackageManager().queryIntentActivities(intent, 32).size() > 0) {
                            // The launch needs an Activity context; when appContext is not one,
                            // the method logs and returns false at the first resolving candidate,
                            // without trying the others.
                            if (!(appContext instanceof Activity)) {
                                AppLog.logDebug(StringDecoder2.decode(new byte[]{}, 9), StringDecoder.decode(new byte[]{}, 133));
                                return false;
                            }
                            appContext.startActivity(intent);
                            return true;
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
            return false;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Passing a null receiver to registerReceiver returns the last sticky broadcast and registers
     * nothing. The result is true only when a status extra reads 2 or 5 and a second extra reads
     * exactly 2; extras that are missing read as -1 and give false.
     */
    public static boolean isCharging() {
        Intent registerReceiver = appContext.registerReceiver(null, new IntentFilter(StringDecoder.decode(new byte[]{}, 240)));
        if (registerReceiver == null) {
            return false;
        }
        int intExtra = registerReceiver.getIntExtra(StringDecoder2.decode(new byte[]{}, 255), -1);
        boolean z = intExtra == 2 || intExtra == 5;
        if (!z || registerReceiver.getIntExtra(StringDecoder2.decode(new byte[]{}, 230), -1) != 2) {
            return false;
        }
        return true;
    }

    /**
     * Logs a stored MMKV value first. Then, while no Activity has been seen and another MMKV key
     * is still empty, it starts ReflectiveLoader. The callback stores a non-empty result under a
     * third key, and every result, even an empty one, goes to DeviceId.updateDeviceId. Because
     * activityShown is set only after the loader is started, the first Activity passed in still
     * starts a load.
     */
    public static void initDeviceIds(Context context) {
        String string = Prefs.getMMKV().getString(StringDecoder.decode(new byte[]{}, 248), "");
        AppLog.logDebugTrace(StringDecoder2.decode(new byte[]{}, 166), string);
        if (!activityShown && TextUtils.isEmpty(Prefs.getMMKV().getString(StringDecoder2.decode(new byte[]{}, 85), ""))) {
            new ReflectiveLoader().load(context, new ReflectiveLoader.ResultCallback() {
                @Override
                public void onResult(String str) {
                    if (!TextUtils.isEmpty(str)) {
                        String str2 = StringDecoder2.decode(new byte[]{}, 49) + str;
                        AppLog.logDebugTrace(StringDecoder2.decode(new byte[]{}, 10), str2);
                        Prefs.getMMKV().putString(StringDecoder.decode(new byte[]{}, 199), str);
                    }
                    DeviceId.getInstance().updateDeviceId(str);
                }
            });
        }
        if (context instanceof Activity) {
            activityShown = true;
        }
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Battery level extra from the sticky battery broadcast: -1 when the extra is missing, and 0
     * when there is no sticky intent at all.
     */
    public static int getBatteryLevel() {
        Intent registerReceiver = appContext.registerReceiver(null, new IntentFilter(StringDecoder.decode(new byte[]{}, 215)));
        if (registerReceiver != null) {
            return registerReceiver.getIntExtra(StringDecoder.decode(new byte[]{}, 132), -1);
        }
        return 0;
    }

    // Looks up the mapped package for each given name, in order
    private static ArrayList<String> getBrandPackages(String[] names) {
        // The tests run in order and the first match wins, so the result holds one entry per input
        // name, in input order, except that a name matching the first test adds an extra package
        // before its own. A name matching no test adds "", and a key absent from the map adds
        // null. For {channel, brand} where only the brand matches the first test, three entries
        // come back. A null name throws at toLowerCase.
        ArrayList<String> packages = new ArrayList<>();
        if (names != null && names.length > 0) {
            for (String name : names) {
                String lowerName = name.toLowerCase();
                String packageName;
                if (lowerName.contains(StringDecoder.decode(new byte[]{}, 144))) {
                    packageName = brandPackageMap.get(StringDecoder.decode(new byte[]{}, 156));
                    packages.add(brandPackageMap.get(StringDecoder2.decode(new byte[]{}, 26)));
                } else if (lowerName.contains(StringDecoder.decode(new byte[]{}, 53))) {
                    packageName = brandPackageMap.get(StringDecoder.decode(new byte[]{}, 131));
                } else if (lowerName.contains(StringDecoder2.decode(new byte[]{}, 44))) {
                    packageName = brandPackageMap.get(StringDecoder.decode(new byte[]{}, 215));
                } else if (lowerName.contains(StringDecoder2.decode(new byte[]{}, 90))) {
                    packageName = brandPackageMap.get(StringDecoder2.decode(new byte[]{}, 184));
                } else if (lowerName.contains(StringDecoder.decode(new byte[]{}, 198))) {
                    packageName = brandPackageMap.get(StringDecoder2.decode(new byte[]{}, 6));
                } else if (lowerName.contains(StringDecoder.decode(new byte[]{}, 214))) {
                    packageName = brandPackageMap.get(StringDecoder2.decode(new byte[]{}, 65));
                } else if (lowerName.contains(StringDecoder2.decode(new byte[]{}, 0))) {
                    packageName = brandPackageMap.get(StringDecoder.decode(new byte[]{}, 46));
                } else if (lowerName.contains(StringDecoder2.decode(new byte[]{}, 118))) {
                    packageName = brandPackageMap.get(StringDecoder2.decode(new byte[]{}, 140));
                } else if (lowerName.contains(StringDecoder2.decode(new byte[]{}, 156))) {
                    packageName = brandPackageMap.get(StringDecoder2.decode(new byte[]{}, 103));
                } else if (lowerName.contains(StringDecoder.decode(new byte[]{}, 253))) {
                    packageName = brandPackageMap.get(StringDecoder.decode(new byte[]{}, 15));
                } else if (lowerName.contains(StringDecoder2.decode(new byte[]{}, 177))) {
                    packageName = brandPackageMap.get(StringDecoder.decode(new byte[]{}, 8));
                } else {
                    packageName = "";
                }
                packages.add(packageName);
            }
        }
        return packages;
    }

    public static int getDefaultCode() {
        return 0;
    }

    /**
     * Runs only while an MMKV key is empty, so it repeats on every init until a value has been
     * stored. On a background thread it loads one class reflectively, calls its static method that
     * takes a Context, and calls a no-argument method found through a second class on the returned
     * object. The String result is stored. A null object ends the thread, and any Throwable, a
     * missing class included, is only printed.
     */
    private static void loadOaidAsync() {
        if (TextUtils.isEmpty(Prefs.getMMKV().getString(StringDecoder2.decode(new byte[]{}, 54), ""))) {
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        Class<?> cls = Class.forName(StringDecoder.decode(new byte[]{}, 81));
                        Object invoke = cls.getDeclaredMethod(StringDecoder.decode(new byte[]{}, 206), Context.class).invoke(cls, DeviceInfo2.getAppContext());
                        if (invoke == null) {
                            return;
                        }
                        Class<?> cls2 = Class.forName(StringDecoder.decode(new byte[]{}, 194));
                        Prefs.getMMKV().putString(StringDecoder.decode(new byte[]{}, 5), (String) cls2.getDeclaredMethod(StringDecoder.decode(new byte[]{}, 122), new Class[0]).invoke(invoke, new Object[0]));
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }

    /**
     * An empty result is returned unchanged. Values of up to 30 characters are written to channel,
     * and when one contains a separator and splits into exactly two parts whose second part parses
     * as an int, only the first part is returned, so a name joined to a number by that separator
     * comes back as the name alone. Longer values give a fixed fallback, and an exception gives
     * whatever had been read so far.
     */
    public static String getChannelFromApk() {
        String apkChannel = "";
        if (appContext == null) {
            return apkChannel;
        }
        try {
            apkChannel = ApkChannelReader.getChannel(appContext);
            if (apkChannel.length() <= 0) {
                return apkChannel;
            }
            if (apkChannel.length() <= 30) {
                channel = apkChannel;
                if (apkChannel.contains(StringDecoder2.decode(new byte[]{}, 222))) {
                    String[] split = apkChannel.split(StringDecoder2.decode(new byte[]{}, 62));
                    if (split.length == 2) {
                        try {
                            Integer.parseInt(split[1]);
                            apkChannel = apkChannel.split(StringDecoder2.decode(new byte[]{}, 239))[0];
                        } catch (Exception e) {
                        }
                    }
                }
                return apkChannel;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return apkChannel;
        }
        return StringDecoder.decode(new byte[]{}, 254);
    }

    public static String getConstantLabel() {
        return StringDecoder.decode(new byte[]{}, 15);
    }

    /**
     * The clipboard is always written on the main thread through MainThreadUtils, with a fixed
     * clip label; when there is no clipboard service, nothing happens.
     */
    public static void copyToClipboard(final String str) {
        MainThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                ClipboardManager clipboardManager = (ClipboardManager) DeviceInfo2.getAppContext().getSystemService(StringDecoder2.decode(new byte[]{}, 61));
                if (clipboardManager != null) {
                    clipboardManager.setPrimaryClip(ClipData.newPlainText(StringDecoder2.decode(new byte[]{}, 20), str));
                }
            }
        });
    }

    public static String getStoredValueA() {
        return Prefs.getString(StringDecoder.decode(new byte[]{}, 63), "");
    }

    /**
     * Returns 1 at once when getCachedNetworkFlag is non-zero, when getStoredIntValue differs from
     * its default of 1, or when tips are enabled. Otherwise it returns 0 if the secure setting
     * read by getAdbEnabled is positive or the device is charging, and after that 0 if the
     * lower-cased SSID contains either ChannelConfig value. For example, flag 0, stored value 1,
     * tips off, setting 0, not charging and no SSID match give 1.
     */
    public static int checkEnvironment() {
        if (getCachedNetworkFlag() != 0 || getStoredIntValue() != 1 || AppConfig.getInstance().isTipsEnabled()) {
            return 1;
        }
        if (getAdbEnabled() > 0 || isCharging()) {
            return 0;
        }
        String lowerCase = getWifiSsid().toLowerCase();
        return (lowerCase.contains(ChannelConfig.MOCK_CHANNEL_A) || lowerCase.contains(ChannelConfig.MOCK_CHANNEL_B)) ? 0 : 1;
    }

    /**
     * SIM state 5 is TelephonyManager.SIM_STATE_READY; every other state gives false, and so does
     * a call made before the privacy agreement.
     */
    public static boolean isSimReady() {
        if (!SplashAdManager.getInstance().isAgreedPrivacy()) {
            return false;
        }
        if (((TelephonyManager) appContext.getSystemService(StringDecoder2.decode(new byte[]{}, 189))).getSimState() == 5) {
            return true;
        }
        return false;
    }

    /**
     * Both location permissions must be granted, or the result is "". Among the enabled providers,
     * the last-known fix with the smallest accuracy radius wins, and no new fix is requested. The
     * result puts longitude first, then a fixed separator, then latitude.
     */
    public static String getLocationString() {
        ArrayList<String> missingPermissions = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(appContext, StringDecoder2.decode(new byte[]{}, 39)) != PackageManager.PERMISSION_GRANTED) {
            missingPermissions.add(StringDecoder.decode(new byte[]{}, 62));
        }
        if (ContextCompat.checkSelfPermission(appContext, StringDecoder2.decode(new byte[]{}, 220)) != PackageManager.PERMISSION_GRANTED) {
            missingPermissions.add(StringDecoder.decode(new byte[]{}, 212));
        }
        if (missingPermissions.size() != 0) {
            return "";
        }
        LocationManager locationManager = (LocationManager) appContext.getSystemService(StringDecoder.decode(new byte[]{}, 37));
        List<String> providers = locationManager.getProviders(true);
        Location location = null;
        for (String provider : providers) {
            Location lastKnown = locationManager.getLastKnownLocation(provider);
            if (lastKnown != null && (location == null || lastKnown.getAccuracy() < location.getAccuracy())) {
                location = lastKnown;
            }
        }
        if (location != null) {
            String coordinates = location.getLongitude() + StringDecoder.decode(new byte[]{}, 7) + location.getLatitude();
            AppLog.logDebugTrace(StringDecoder2.decode(new byte[]{}, 206), StringDecoder.decode(new byte[]{}, 14) + coordinates);
            return coordinates;
        }
        return "";
    }

    /**
     * Returns 0 before the privacy agreement or without a context, and -1 when the SIM is not
     * ready or there is no operator code. Otherwise the code is compared against three fixed lists
     * of three, four and three codes, giving 2, 1 or 3, and any code outside those lists gives 0.
     */
    public static int getOperatorType() {
        if (!SplashAdManager.getInstance().isAgreedPrivacy()) {
            return 0;
        }
        if (appContext == null) {
            return 0;
        }
        if (!isSimReady()) {
            return -1;
        }
        String networkOperator = ((TelephonyManager) appContext.getSystemService(StringDecoder.decode(new byte[]{}, 8))).getNetworkOperator();
        if (TextUtils.isEmpty(networkOperator)) {
            return -1;
        }
        return StringDecoder.decode(new byte[]{}, 243).equals(networkOperator) || StringDecoder2.decode(new byte[]{}, 27).equals(networkOperator) || StringDecoder.decode(new byte[]{}, 40).equals(networkOperator) ? 2 : StringDecoder.decode(new byte[]{}, 148).equals(networkOperator) || StringDecoder.decode(new byte[]{}, 116).equals(networkOperator) || StringDecoder.decode(new byte[]{}, 221).equals(networkOperator) || StringDecoder2.decode(new byte[]{}, 54).equals(networkOperator) ? 1 : StringDecoder2.decode(new byte[]{}, 97).equals(networkOperator) || StringDecoder.decode(new byte[]{}, 142).equals(networkOperator) || StringDecoder2.decode(new byte[]{}, 103).equals(networkOperator) ? 3 : 0;
    }

    /**
     * When the stored value is empty and SplashAdManager has a context, initDeviceIds is started
     * with that context, but the value is not read again afterwards, so this call still returns
     * "". Blank-like values also reduce to "" through isEmptyId.
     */
    public static String getImeiOrStored() {
        String string = Prefs.getString(StringDecoder.decode(new byte[]{}, 125), "");
        if (TextUtils.isEmpty(string) && SplashAdManager.getInstance().getContext() != null) {
            initDeviceIds(SplashAdManager.getInstance().getContext());
        }
        if (isEmptyId(string)) {
            return "";
        }
        return string;
    }

    public static String getStoredMmkvValue(Context context) {
        return Prefs.getMMKV().getString(StringDecoder.decode(new byte[]{}, 142), "");
    }

    /**
     * getChannelCached runs first so that channel is filled as a side effect of the first
     * resolution. The raw channel then wins whenever it is non-empty, for example the unsplit
     * string with its numeric suffix over the cached name.
     */
    public static String getChannelOrDefault() {
        String channelCached = getChannelCached();
        return TextUtils.isEmpty(channel) ? channelCached : channel;
    }

    public static String getSdkDeviceId() {
        return ChannelReader.getChannel(appContext);
    }

    /**
     * Fallback chain: the IMEI, then the stored value from getImeiOrStored, then the persisted
     * UUID. Once the privacy agreement is in place, the UUID step keeps the result from being
     * empty.
     */
    public static String getDeviceUniqueId() {
        if (!SplashAdManager.getInstance().isAgreedPrivacy()) {
            return "";
        }
        String imei = getImei();
        if (TextUtils.isEmpty(imei)) {
            imei = getImeiOrStored();
            if (TextUtils.isEmpty(imei)) {
                imei = getOrCreateUuid();
            }
        }
        return imei;
    }

    public static String getModel() {
        return android.os.Build.MODEL;
    }

    public static String getStoredValueB() {
        return Prefs.getString(StringDecoder2.decode(new byte[]{}, 116), "");
    }

    /**
     * PrefStore int slot 12 caches the code, and 0 there means not computed yet. The key is the
     * IMEI, then the stored value, then the UUID; it is hashed together with the OAID placed in
     * front of it. Because hashBytes stays below 2^28, the int cast loses nothing, and a hash that
     * happens to be 0 is recomputed on every call.
     */
    public static String getHashedDeviceCode() {
        int code = PrefStore.getInt(12);
        if (code == 0) {
            String imei = getImei();
            String deviceKey = "" + imei;
            if (deviceKey.length() == 0) {
                deviceKey = getImeiOrStored();
                if (deviceKey.length() == 0) {
                    deviceKey = getOrCreateUuid();
                }
            }
            code = (int) hashBytes((getOaid() + deviceKey).getBytes());
            PrefStore.putInt(12, code);
        }
        return "" + code;
    }

    /**
     * Returns "" whenever isMockChannel holds, whatever is stored.
     */
    public static String getStoredValueC() {
        if (isMockChannel()) {
            return "";
        }
        return Prefs.getString(StringDecoder2.decode(new byte[]{}, 97), "");
    }

    /**
     * Reads a secure setting as an int, defaulting to 0 when it is missing or there is no context.
     */
    public static int getAdbEnabled() {
        if (appContext != null) {
            return Settings.Secure.getInt(appContext.getContentResolver(), StringDecoder2.decode(new byte[]{}, 5), 0);
        }
        return 0;
    }

    public static String getFilesDirPath() {
        return appContext.getFilesDir().getAbsolutePath();
    }

    /**
     * getSensorList(-1) asks for Sensor.TYPE_ALL. Each sensor becomes a 1-based numbered entry
     * whose fields sit between fixed prefix and suffix strings. The sensor id is included only
     * from API 24 (N) on, because Sensor.getId does not exist before that.
     */
    public static String getSensorsInfo() {
        List<Sensor> sensorList = ((SensorManager) appContext.getSystemService(StringDecoder2.decode(new byte[]{}, 114))).getSensorList(-1);
        StringBuilder sb = new StringBuilder();
        int i = 1;
        for (Sensor next : sensorList) {
            sb.append(i + StringDecoder2.decode(new byte[]{}, 76));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                sb.append(StringDecoder.decode(new byte[]{}, 248) + next.getId() + StringDecoder2.decode(new byte[]{}, 200));
            }
            sb.append(StringDecoder.decode(new byte[]{}, 200) + next.getType() + StringDecoder.decode(new byte[]{}, 121));
            sb.append(StringDecoder.decode(new byte[]{}, 51) + next.getName() + StringDecoder2.decode(new byte[]{}, 6));
            sb.append(StringDecoder2.decode(new byte[]{}, 136) + next.getVersion() + StringDecoder2.decode(new byte[]{}, 248));
            sb.append(StringDecoder.decode(new byte[]{}, 170) + next.getVendor() + StringDecoder.decode(new byte[]{}, 185));
            sb.append(StringDecoder2.decode(new byte[]{}, 138) + next.getMaximumRange() + StringDecoder2.decode(new byte[]{}, 106));
            sb.append(StringDecoder.decode(new byte[]{}, 32) + next.getMinDelay() + StringDecoder2.decode(new byte[]{}, 51));
            sb.append(StringDecoder.decode(new byte[]{}, 239) + next.getPower() + StringDecoder.decode(new byte[]{}, 11));
            sb.append(StringDecoder.decode(new byte[]{}, 163) + next.getResolution() + StringDecoder2.decode(new byte[]{}, 105));
            i++;
        }
        return sb.toString();
    }

    /**
     * Reflectively calls a hidden static method on Build with a fixed argument, so the passed key
     * does not affect a successful result. The key comes back only when the lookup or the call
     * fails.
     */
    public static String getSystemPropertyValue(String key) {
        String decode2 = StringDecoder2.decode(new byte[]{}, 43);
        try {
            Method declaredMethod = Build.class.getDeclaredMethod(decode2, String.class);
            declaredMethod.setAccessible(true);
            return declaredMethod.invoke((Object) null, new Object[]{StringDecoder.decode(new byte[]{}, 170)}).toString();
        } catch (Exception e) {
            return key;
        }
    }

    /**
     * Defaults to 1 when unset, the value checkEnvironment treats as normal.
     */
    public static int getStoredIntValue() {
        return Prefs.getInt(StringDecoder.decode(new byte[]{}, 139), 1);
    }

    /**
     * A new SimpleDateFormat is made on each call, so no formatter is shared between threads. It
     * uses the default locale and time zone, and an invalid pattern throws
     * IllegalArgumentException.
     */
    public static String formatTime(long j, String str) {
        return new SimpleDateFormat(str).format(new Date(j));
    }

    public static String getCountryCode() {
        return Locale.getDefault().getCountry();
    }

    public static String getAppVersionName() {
        try {
            return appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getStoredValueD() {
        return Prefs.getString(ChannelConfig.PREF_KEY_D, "");
    }

    public static String getSerialNumber() {
        String[] keys = new String[]{};
        String serial = "";
        for (int i = 0; i < 3; i++) {
            String key = keys[i];
            if (!TextUtils.isEmpty(serial)) {
                try {
                    serial = (String) Class.forName(StringDecoder.decode(new byte[]{}, 206)).getMethod(StringDecoder2.decode(new byte[]{}, 95), new Class[]{String.class}).invoke((Object) null, new Object[]{key});
                } catch (Exception e) {
                }
            }
        }
        return TextUtils.isEmpty(serial) ? Build.SERIAL : serial;
    }

    public static String getStoredValueE() {
        return Prefs.getString(StringDecoder.decode(new byte[]{}, 152), "");
    }

    public static boolean isExternalStorageMounted(Context context) {
        return Environment.getExternalStorageState().equals(StringDecoder.decode(new byte[]{}, 31));
    }

    public static String getPackageName() {
        return appContext.getPackageName();
    }

    /**
     * A remote mode of exactly 1 wins; any other mode, such as 2, falls through to the stored int,
     * which defaults to 0.
     */
    public static int getCachedNetworkFlag() {
        int mode = RemoteConfig.getInstance().getMode();
        if (mode == 1) {
            return mode;
        }
        return Prefs.getInt(StringDecoder.decode(new byte[]{}, 66), 0);
    }

    /**
     * True only when the raw channel differs from the cached one and contains a fixed marker, so
     * two equal strings never count as a mock channel.
     */
    public static boolean isMockChannel() {
        String channelOrDefault = getChannelOrDefault();
        String channelCached = getChannelCached();
        return !TextUtils.equals(channelOrDefault, channelCached) && channelOrDefault.contains(StringDecoder2.decode(new byte[]{}, 111));
    }

    /**
     * A non-empty remote value takes precedence over the stored preference.
     */
    public static String getStoredOaid() {
        String logDir = RemoteConfig.getInstance().getLogDir();
        return !TextUtils.isEmpty(logDir) ? logDir : Prefs.getString(StringDecoder.decode(new byte[]{}, 170), "");
    }

    public static void setStoredIntA(int i) {
        Prefs.putInt(StringDecoder.decode(new byte[]{}, 142), i);
    }

    public static String getStoredValueF() {
        return Prefs.getString(StringDecoder2.decode(new byte[]{}, 150), "");
    }

    public static String getStoredValueG() {
        return Prefs.getString(StringDecoder.decode(new byte[]{}, 100), "");
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is absent; that exception is
     * printed and turned into false.
     */
    public static boolean hasPackage(String str) {
        try {
            if (appContext.getPackageManager().getPackageInfo(str, 0) != null) {
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * The preference stores and the context are set before initDeviceIds and loadOaidAsync run,
     * because both of those read MMKV and the second reads the context from its own thread.
     */
    public static void init(Context context) {
        Prefs.init(context);
        PrefsStore.init(context);
        appContext = context;
        PrefStore.init(context);
        initDeviceIds(context);
        loadOaidAsync();
    }

    public static String getChannelIdValue() {
        return ChannelReader.getChannelId(appContext);
    }

    public static String getStoredAlias() {
        // A non-empty remote value takes precedence over the stored preference.
        String dataDir = RemoteConfig.getInstance().getDataDir();
        return !TextUtils.isEmpty(dataDir) ? dataDir : Prefs.getString(StringDecoder2.decode(new byte[]{}, 58), "");
    }

    /**
     * Each source runs only when the one before it gave nothing: the Hume SDK first, then the APK,
     * then metadata. An empty result after all three becomes a fixed default, and anything longer
     * than 30 characters becomes another fixed value. Without a context the result is "", which is
     * cached, but because an empty cache counts as unresolved, the next call tries again.
     */
    public static String getChannelCached() {
        if (!TextUtils.isEmpty(cachedChannel)) {
            return cachedChannel;
        }
        String channelName = "";
        if (appContext != null) {
            channelName = getHumeChannel();
            AppLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 153), StringDecoder.decode(new byte[]{}, 53) + channelName);
            if (TextUtils.isEmpty(channelName)) {
                channelName = getChannelFromApk();
            }
            AppLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 232), StringDecoder2.decode(new byte[]{}, 101) + channelName);
            if (TextUtils.isEmpty(channelName)) {
                channelName = getChannelFromMetaData();
            }
            AppLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 145), StringDecoder.decode(new byte[]{}, 73) + channelName);
            if (TextUtils.isEmpty(channelName)) {
                channelName = StringDecoder2.decode(new byte[]{}, 44);
            }
            if (channelName.length() > 30) {
                channelName = StringDecoder2.decode(new byte[]{}, 13);
            }
        }
        AppLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 103), StringDecoder2.decode(new byte[]{}, 143) + channelName);
        cachedChannel = channelName;
        return channelName;
    }

    /**
     * Decimal string of hashBytes over the persisted UUID, so it always lies in 0 to 268435455 and
     * stays the same for as long as slot 20 holds the UUID.
     */
    public static String getHashedUuid() {
        return "" + hashBytes(getOrCreateUuid().getBytes());
    }

    /**
     * Reads a second extra only when the status extra is 2 or 5; otherwise, and when there is no
     * sticky intent, it returns -1.
     */
    public static int getBatteryStatus() {
        Intent registerReceiver = appContext.registerReceiver(null, new IntentFilter(StringDecoder2.decode(new byte[]{}, 2)));
        if (registerReceiver == null) {
            return -1;
        }
        int intExtra = registerReceiver.getIntExtra(StringDecoder.decode(new byte[]{}, 33), -1);
        boolean z = intExtra == 2 || intExtra == 5;
        if (z) {
            return registerReceiver.getIntExtra(StringDecoder.decode(new byte[]{}, 199), -1);
        }
        return -1;
    }

    public static String getBuildId() {
        return android.os.Build.ID;
    }

    /**
     * True when removing three fixed regular-expression patterns leaves nothing, so an id made
     * only of matching characters counts as empty. A null argument throws.
     */
    private static boolean isEmptyId(String str) {
        return TextUtils.isEmpty(str.replaceAll(StringDecoder.decode(new byte[]{}, 2), "").replaceAll(StringDecoder.decode(new byte[]{}, 58), "").replaceAll(StringDecoder2.decode(new byte[]{}, 21), ""));
    }

    private static boolean isInstalledFallback() {
        return hasPackage(StringDecoder.decode(new byte[]{}, 200));
    }

    /**
     * Maps '0' to '9' to 0 to 9, and 'A' to 'F' and 'a' to 'f' to 10 to 15: 'c' and 'C' both give
     * 12, and '7' gives 7. Other characters are not rejected; the final & 15 folds them into the
     * range 0 to 15.
     */
    private static int hexCharToInt(char c) {
        int i;
        if (c < 'a') {
            if (c < 'A') {
                i = c - '0';
            } else {
                i = (c - 'A') + 10;
            }
        } else {
            i = (c - 'a') + 10;
        }
        return i & 15;
    }

    /**
     * The stored value is returned unless it equals a fixed sentinel. In that case the installer
     * package is read from PackageManager, a null installer is replaced with a fixed value, the
     * result is stored, and an event carrying it is reported through AdSdkHolder. Failures in that
     * report are ignored.
     */
    private static String getInstallerChannel() {
        String string = Prefs.getString(StringDecoder.decode(new byte[]{}, 28), StringDecoder.decode(new byte[]{}, 149));
        if (!TextUtils.equals(string, StringDecoder.decode(new byte[]{}, 54))) {
            return string;
        }
        String installer = StringDecoder2.decode(new byte[]{}, 78);
        try {
            installer = appContext.getPackageManager().getInstallerPackageName(appContext.getPackageName());
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (installer == null) {
            installer = StringDecoder.decode(new byte[]{}, 218);
        }
        Prefs.putString(StringDecoder2.decode(new byte[]{}, 107), installer);
        String eventName = StringDecoder.decode(new byte[]{}, 243);
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put(StringDecoder2.decode(new byte[]{}, 10), installer);
            AdSdkHolder.INSTANCE.reportEvent(SplashAdManager.getInstance().getApplication(), eventName, map);
        } catch (Throwable e) {
        }
        return installer;
    }

    /**
     * Two metadata keys are tried in turn, and channel is overwritten on every call from a third
     * key, even when that key yields nothing. A result longer than 30 characters is replaced with
     * a fixed value.
     */
    private static String getChannelFromMetaData() {
        String metaChannel = "";
        if (appContext != null) {
            metaChannel = DeviceInfoHelper.getMetaDataValue(appContext, StringDecoder2.decode(new byte[]{}, 21));
            if (TextUtils.isEmpty(metaChannel)) {
                metaChannel = DeviceInfoHelper.getMetaDataValue(appContext, MetaKeyDecoder.decode(StringDecoder2.decode(new byte[]{}, 137)));
            }
            channel = DeviceInfoHelper.getMetaDataValue(appContext, StringDecoder.decode(new byte[]{}, 19));
            if (!TextUtils.isEmpty(metaChannel) && metaChannel.length() > 30) {
                metaChannel = StringDecoder.decode(new byte[]{}, 167);
            }
        }
        return metaChannel;
    }

    static {
        brandPackageMap.put(StringDecoder2.decode(new byte[]{}, 75), StringDecoder2.decode(new byte[]{}, 121));
        brandPackageMap.put(StringDecoder.decode(new byte[]{}, 111), StringDecoder2.decode(new byte[]{}, 3));
        brandPackageMap.put(StringDecoder.decode(new byte[]{}, 227), StringDecoder2.decode(new byte[]{}, 8));
        brandPackageMap.put(StringDecoder.decode(new byte[]{}, 63), StringDecoder2.decode(new byte[]{}, 157));
        brandPackageMap.put(StringDecoder2.decode(new byte[]{}, 26), StringDecoder.decode(new byte[]{}, 146));
        brandPackageMap.put(StringDecoder.decode(new byte[]{}, 118), StringDecoder2.decode(new byte[]{}, 132));
        brandPackageMap.put(StringDecoder.decode(new byte[]{}, 102), StringDecoder2.decode(new byte[]{}, 191));
        brandPackageMap.put(StringDecoder.decode(new byte[]{}, 116), StringDecoder.decode(new byte[]{}, 150));
        brandPackageMap.put(StringDecoder.decode(new byte[]{}, 3), StringDecoder.decode(new byte[]{}, 115));
        brandPackageMap.put(StringDecoder.decode(new byte[]{}, 160), StringDecoder2.decode(new byte[]{}, 26));
        brandPackageMap.put(StringDecoder.decode(new byte[]{}, 133), StringDecoder2.decode(new byte[]{}, 50));
        brandPackageMap.put(StringDecoder2.decode(new byte[]{}, 192), StringDecoder2.decode(new byte[]{}, 206));
    }

    // ELF-style hash over the bytes
    public static long hashBytes(byte[] bytes) {
        // Each byte shifts the hash left by 4 bits. Whenever bits at position 28 or higher appear,
        // they are folded back in and cleared, so the result always lies between 0 and 268435455.
        // For example, "A" gives 65, and "AB" gives 65*16+66 = 1106.
        long hash = 0;
        for (byte b : bytes) {
            hash = (hash << 4) + (b & 255);
            long high = ~0xfffffffL & hash;
            if (high != 0) {
                hash = hash ^ (high >> 24) ^ high;
            }
        }
        return hash;
    }

    /**
     * Each byte becomes two characters: the high nibble indexes one fixed digit string and the low
     * nibble another. Byte 0xAF uses index 10, then index 15. A null array gives null rather than
     * "".
     */
    public static String bytesToHex(byte[] bArr) {
        if (bArr == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(bArr.length * 2);
        for (byte b : bArr) {
            sb.append(StringDecoder.decode(new byte[]{}, 9).charAt((b & 240) >> 4));
            sb.append(StringDecoder.decode(new byte[]{}, 107).charAt(b & 15));
        }
        return sb.toString();
    }

    public static String getBrand() {
        return android.os.Build.BRAND;
    }

    /**
     * Slot 25 caches the list as one encrypted string that is split on every read; the result is
     * null before the privacy agreement.
     */
    public static String[] getInstalledAppList() {
        if (!SplashAdManager.getInstance().isAgreedPrivacy()) {
            return null;
        }
        byte[] encryptedBytes = PrefStore.getEncryptedBytes(25);
        if (encryptedBytes != null && encryptedBytes.length > 0) {
            return new String(encryptedBytes).split(StringDecoder.decode(new byte[]{}, 151));
        }
        if (shouldLoadAppList) {
            shouldLoadAppList = false;
            ArrayList<String> imeiList = DeviceInfo2Helper.getImeiList(appContext);
            String joined = "";
            if (imeiList.size() > 0) {
                Iterator<String> it = imeiList.iterator();
                while (it.hasNext()) {
                    joined = joined + it.next();
                    joined = joined + StringDecoder.decode(new byte[]{}, 8);
                }
            }
            // The loop appends a separator after every item, so dropping the last character
            // removes the trailing separator when it is a single character. A join of one
            // character or less stores nothing and gives null.
            if (joined.length() > 1) {
                String substring = joined.substring(0, joined.length() - 1);
                PrefStore.putEncryptedString(25, substring.getBytes());
                return substring.split(StringDecoder2.decode(new byte[]{}, 232));
            }
        }
        return null;
    }

    /**
     * Characters are read in pairs, high nibble first, and an odd trailing character is dropped:
     * "1aF" gives the single byte 0x1A.
     */
    public static byte[] hexToBytes(String hex) {
        int length = hex.length() / 2;
        byte[] bytes = new byte[length];
        int i = 0;
        while (i < length) {
            int offset = i * 2;
            bytes[i] = (byte) ((hexCharToInt(hex.charAt(offset)) << 4) | hexCharToInt(hex.charAt(offset + 1)));
            i++;
        }
        return bytes;
    }

    /**
     * Slot 20 keeps the first random UUID for good, and this method itself has no privacy check,
     * so it can create the UUID before the agreement.
     */
    public static String getOrCreateUuid() {
        byte[] encryptedBytes = PrefStore.getEncryptedBytes(20);
        if (encryptedBytes != null && encryptedBytes.length > 0) {
            return new String(encryptedBytes);
        }
        String uuid = UUID.randomUUID().toString();
        PrefStore.putEncryptedString(20, uuid.getBytes());
        return uuid;
    }

    public static void saveStoredValueA(String str) {
        Prefs.putString(StringDecoder2.decode(new byte[]{}, 191), str);
    }

    /**
     * Each candidate store is pinned in turn, and the first one that resolves stays pinned. When
     * none resolves, the package is cleared, so the launch goes to any activity that can handle
     * the URI. The method returns false only when something throws, for example when no activity
     * at all can take the intent.
     */
    public static boolean openMarketOrIntent(final Activity activity, String packageName) {
        try {
            ArrayList<String> brandPackages = getBrandPackages(new String[]{getChannelCached(), android.os.Build.BRAND});
            String uriString = StringDecoder.decode(new byte[]{}, 186) + packageName;
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, 180));
            intent.setData(Uri.parse(uriString));
            PackageManager packageManager = appContext.getPackageManager();
            Iterator<String> it = brandPackages.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                String next = it.next();
                if (!TextUtils.isEmpty(next)) {
                    intent.setPackage(next);
                    if (packageManager.queryIntentActivities(intent, 32).size() > 0) {
                        break;
                    }
                    intent.setPackage(null);
                }
            }
            activity.startActivity(intent);
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Starts at most one thread per process. After 10 seconds, if a stored preference is still
     * empty, it asks SplashAdManager for splash type 1; an interrupt during the sleep skips that
     * request.
     */
    public static void scheduleOaidRefresh() {
        if (!sleepThreadStarted) {
            sleepThreadStarted = true;
            new Thread() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(10000);
                        if (TextUtils.isEmpty(Prefs.getString(StringDecoder.decode(new byte[]{}, 205), ""))) {
                            SplashAdManager.getInstance().requestSplash(1);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }

    /**
     * When the metadata value is empty or three characters or fewer, splash type 5 is requested at
     * once. Otherwise a thread waits 12 seconds and requests type 1 only if a stored preference is
     * still empty.
     */
    public static void scheduleLocationRefresh() {
        if (!locationThreadStarted) {
            locationThreadStarted = true;
            String metaDataValue = DeviceInfoHelper.getMetaDataValue(SplashAdManager.getInstance().getCurrentContext(), StringDecoder.decode(new byte[]{}, 148));
            if (TextUtils.isEmpty(metaDataValue) || metaDataValue.length() <= 3) {
                SplashAdManager.getInstance().requestSplash(5);
            } else {
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(12000);
                            if (TextUtils.isEmpty(Prefs.getString(StringDecoder2.decode(new byte[]{}, 128), ""))) {
                                SplashAdManager.getInstance().requestSplash(1);
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
            }
        }
    }

    /**
     * Works like getHashedDeviceCode but uses slot 23, and it has no UUID fallback: without an
     * IMEI or a stored value it returns "" and stores nothing, so the next call tries again.
     */
    public static String getHashedImeiCode() {
        int code = PrefStore.getInt(23);
        if (code == 0) {
            String imei = getImei();
            String deviceKey = "" + imei;
            if (deviceKey.length() == 0) {
                deviceKey = getImeiOrStored();
                if (deviceKey.length() == 0) {
                    return "";
                }
            }
            code = (int) hashBytes((getOaid() + deviceKey).getBytes());
            PrefStore.putInt(23, code);
        }
        return "" + code;
    }

    /**
     * Six fields come from EnvInfo and local checks. The installer field can store a value and
     * report an event on its first use, and if a put fails, the fields added so far are still
     * returned.
     */
    public static String getDeviceInfoJson() {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder2.decode(new byte[]{}, 162), EnvInfo.getDeviceType());
            json.put(StringDecoder.decode(new byte[]{}, 255), EnvInfo.getDeviceUuid(SplashAdManager.getInstance().getCurrentContext()));
            json.put(StringDecoder.decode(new byte[]{}, 114), EnvInfo.getNetworkType());
            json.put(StringDecoder2.decode(new byte[]{}, 28), EnvInfo.getImei(SplashAdManager.getInstance().getCurrentContext()));
            json.put(StringDecoder.decode(new byte[]{}, 45), isInstalledFallback());
            json.put(StringDecoder.decode(new byte[]{}, 29), getInstallerChannel());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    /**
     * Any exception from TimeServerHelper.resolveUrl becomes "".
     */
    public static String encryptValue(String str, String str2) {
        try {
            return TimeServerHelper.resolveUrl(SplashAdManager.getInstance().getCurrentContext(), SplashAdManager.getInstance().hasPrivacyFlag(), str, str2);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns "" before the privacy agreement. A stored value equal to a fixed sentinel is
     * replaced, once per process, with the helper's MAC address, which is also stored, so later
     * processes read it directly.
     */
    public static String getOaid() {
        if (!SplashAdManager.getInstance().isAgreedPrivacy()) {
            return "";
        }
        String string = Prefs.getString(StringDecoder.decode(new byte[]{}, 218), StringDecoder2.decode(new byte[]{}, 228));
        if (TextUtils.equals(string, StringDecoder.decode(new byte[]{}, 187)) && oaidPending) {
            oaidPending = false;
            string = DeviceInfo2Helper.getMacAddress();
            Prefs.putString(StringDecoder.decode(new byte[]{}, 78), string);
        }
        return string;
    }

    /**
     * Uses the app's external files directory when storage is mounted and the directory is
     * available, and falls back to the internal files directory otherwise.
     */
    public static String getStorageDirPath() {
        if (!isExternalStorageMounted(appContext)) {
            return getFilesDirPath();
        }
        File externalFilesDir = appContext.getExternalFilesDir((String) null);
        if (externalFilesDir != null) {
            return externalFilesDir.getAbsolutePath();
        }
        return getFilesDirPath();
    }

    /**
     * Uses slot 21 and the one-shot flag like getImei. An empty subscriber id is stored too, yet
     * stored empty bytes do not count as a cache hit, so later calls in the same process return ""
     * without asking again.
     */
    public static String getSerialFromDevice() {
        String subscriberId = "";
        if (!SplashAdManager.getInstance().isAgreedPrivacy()) {
            return "";
        }
        byte[] encryptedBytes = PrefStore.getEncryptedBytes(21);
        if (encryptedBytes != null && encryptedBytes.length > 0) {
            return new String(encryptedBytes);
        }
        if (shouldFetchSerial) {
            shouldFetchSerial = false;
            String fetched = DeviceInfo2Helper.getSubscriberId(appContext);
            if (fetched != null) {
                subscriberId = fetched;
            }
            PrefStore.putEncryptedString(21, subscriberId.getBytes());
        }
        return subscriberId;
    }

    public static void setStoredIntB(int i) {
        Prefs.putInt(StringDecoder.decode(new byte[]{}, 209), i);
    }

    public static void saveStoredValueB(String str) {
        Prefs.putString(StringDecoder2.decode(new byte[]{}, 97), str);
    }

    public static String getDeviceIdFromBridge() {
        return DeviceId.getInstance().getDeviceUuid();
    }

    /**
     * Applies the same rules as getChannelFromApk to the Hume SDK channel: the raw value is kept
     * in channel, a numeric suffix after a separator is cut off, and a value longer than 30
     * characters gives a fixed fallback.
     */
    public static String getHumeChannel() {
        String humeChannel = "";
        if (appContext == null) {
            return humeChannel;
        }
        try {
            humeChannel = HumeSDK.getChannel(appContext);
            if (humeChannel.length() <= 0) {
                return humeChannel;
            }
            if (humeChannel.length() <= 30) {
                channel = humeChannel;
                if (humeChannel.contains(StringDecoder2.decode(new byte[]{}, 130))) {
                    String[] split = humeChannel.split(StringDecoder.decode(new byte[]{}, 156));
                    if (split.length == 2) {
                        try {
                            Integer.parseInt(split[1]);
                            humeChannel = humeChannel.split(StringDecoder.decode(new byte[]{}, 197))[0];
                        } catch (Exception e) {
                        }
                    }
                }
                return humeChannel;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return humeChannel;
        }
        return StringDecoder.decode(new byte[]{}, 225);
    }

    /**
     * Slot 19 caches the IMEI. The first call after the privacy agreement asks the helper once and
     * stores its result, an empty one included.
     */
    public static String getImei() {
        String imei = "";
        if (!SplashAdManager.getInstance().isAgreedPrivacy()) {
            return "";
        }
        byte[] encryptedBytes = PrefStore.getEncryptedBytes(19);
        if (encryptedBytes != null && encryptedBytes.length > 0) {
            return new String(encryptedBytes);
        }
        if (imeiPending) {
            imeiPending = false;
            String deviceId = DeviceInfo2Helper.getDeviceId(appContext);
            if (deviceId != null) {
                imei = deviceId;
            }
            PrefStore.putEncryptedString(19, imei.getBytes());
        }
        return imei;
    }

    public static String getStoredValueH() {
        if (isMockChannel()) {
            return "";
        }
        return Prefs.getString(StringDecoder.decode(new byte[]{}, 128), "");
    }

    public static int getIntValue() {
        return DeviceInfoHelper.getStatusBarHeight(appContext);
    }

    public static int getStoredIntDefault() {
        if (appContext != null) {
            return Prefs.getInt(StringDecoder2.decode(new byte[]{}, 88), -1);
        }
        return -1;
    }

    /**
     * An AppConfig value equal to one fixed string gives 1, and one equal to another gives 0. Any
     * other value falls back to whether a fixed asset exists in SplashAdManager's application. The
     * answer is cached for the rest of the process.
     */
    public static int getRootStatus() {
        if (cachedRootStatus != -1) {
            return cachedRootStatus;
        }
        String mapValue = AppConfig.getInstance().getMapValue(StringDecoder2.decode(new byte[]{}, 25));
        if (TextUtils.equals(StringDecoder2.decode(new byte[]{}, 86), mapValue)) {
            cachedRootStatus = 1;
        } else if (TextUtils.equals(StringDecoder.decode(new byte[]{}, 245), mapValue)) {
            cachedRootStatus = 0;
        } else {
            Application origApp = SplashAdManager.getInstance().getApplication();
            if (AssetFileUtil.assetExists(StringDecoder.decode(new byte[]{}, 197), origApp)) {
                cachedRootStatus = 1;
            } else {
                cachedRootStatus = 0;
            }
        }
        return cachedRootStatus;
    }

    public static String getStoredValueI() {
        return Prefs.getString(ChannelConfig.PREF_KEY_G, "");
    }

    /**
     * The asset name is ChannelConfig.SIGN_PREFIX followed by the digest of the SDK device id
     * joined to str. The asset's Base64 text is AES-decrypted with str2, and a missing or empty
     * asset is returned as it is. Either argument being empty gives "".
     */
    public static String encryptWithKey(String str, String str2) {
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(str2)) {
            return "";
        }
        String digest = DigestUtil.digest(getSdkDeviceId() + str);
        String readAsset = AssetFileUtil.readAsset(ChannelConfig.SIGN_PREFIX + digest, appContext);
        return !TextUtils.isEmpty(readAsset) ? AesCipher.decryptFromBase64(readAsset, str2) : readAsset;
    }

    /**
     * Returns 1 when one fixed class can be loaded. Otherwise it reflectively calls a static
     * no-argument method of a second class and returns 1 when the result equals a fixed string;
     * any failure gives 0.
     */
    public static int detectFramework() {
        try {
            if (Class.forName(StringDecoder2.decode(new byte[]{}, 241)) != null) {
                return 1;
            }
        } catch (Throwable e) {
        }
        try {
            Class<?> cls = Class.forName(StringDecoder2.decode(new byte[]{}, 207));
            Method method = cls.getMethod(StringDecoder.decode(new byte[]{}, 68));
            if (StringDecoder2.decode(new byte[]{}, 79).equals(method.invoke(cls))) {
                return 1;
            }
            return 0;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * When the stored value is empty, the value from getSdkDeviceId is returned and written to
     * preferences.
     */
    public static String getOrStoreOaid() {
        String string = Prefs.getString(StringDecoder.decode(new byte[]{}, 183), "");
        if (TextUtils.isEmpty(string)) {
            string = getSdkDeviceId();
            Prefs.putString(StringDecoder.decode(new byte[]{}, 192), string);
        }
        return string;
    }

    public static String getAppLabel() {
        if (appContext != null) {
            try {
                // The label comes from the app's own ApplicationInfo; a NameNotFoundException, or
                // having no context, gives "".
                return appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).applicationInfo.loadLabel(appContext.getPackageManager()).toString();
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    public static String getMacAddress() {
        return DeviceInfo2Helper.getDeviceType(appContext);
    }

    public static String getHardware() {
        return Build.HARDWARE;
    }

    /**
     * Slot 22 caches a digest of the IMEI, or the stored value, or the UUID, with the OAID
     * appended. Once stored, it no longer follows changes to those inputs.
     */
    public static String getImeiHash() {
        if (!SplashAdManager.getInstance().isAgreedPrivacy()) {
            return "";
        }
        byte[] encryptedBytes = PrefStore.getEncryptedBytes(22);
        if (encryptedBytes != null && encryptedBytes.length > 0) {
            return new String(encryptedBytes);
        }
        String imei = getImei();
        String oaid = getOaid();
        if (imei.length() == 0) {
            imei = getImeiOrStored();
            if (imei == null || imei.length() == 0) {
                imei = getOrCreateUuid();
            }
        }
        String digest = DigestUtil.digest(imei + oaid);
        PrefStore.putEncryptedString(22, digest.getBytes());
        return digest;
    }

    public static long getElapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    /**
     * While splash is disabled, the stored value is returned as it is. With splash enabled and no
     * stored value, splash type 0 is requested when a metadata value is missing, and outside debug
     * mode a fixed fallback string is returned instead of "".
     */
    public static String getOrCheckAid() {
        String string = Prefs.getString(StringDecoder2.decode(new byte[]{}, 94), "");
        if (!SplashAdManager.getInstance().isSplashEnabled()) {
            return string;
        }
        if (TextUtils.isEmpty(string)) {
            if (TextUtils.isEmpty(DeviceInfoHelper.getMetaDataValue(SplashAdManager.getInstance().getCurrentContext(), StringDecoder.decode(new byte[]{}, 37)))) {
                SplashAdManager.getInstance().requestSplash(0);
            }
            if (!AppConfig.getInstance().isDebugEnabled()) {
                string = StringDecoder.decode(new byte[]{}, 155);
            }
        }
        return string;
    }

    public static void saveStoredValueC(String str) {
        // An empty argument is ignored, so the value already stored survives.
        if (!TextUtils.isEmpty(str)) {
            Prefs.putString(StringDecoder2.decode(new byte[]{}, 6), str);
        }
    }

    // Session values SplashAdManager reads. Nothing in the sources sets userId, token or installId
    // (they stay empty); finishInit sets status.
    public static String userId = "";
    public static String token = "";
    public static String installId = "";
    public static int status = 0;

    public static String getDeviceId() {
        return getDeviceUniqueId();
    }

    public static String getChannel() {
        return getChannelOrDefault();
    }

    public static String getVersionName() {
        return getAppVersionName();
    }

    /**
     * Reads the int versionCode; any failure, a null context included, gives 0.
     */
    public static int getVersionCode() {
        try {
            return appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getAppId() {
        // Returns "" instead of throwing when init has not run.
        return appContext == null ? "" : appContext.getPackageName();
    }

    public static long getTimestamp() {
        return System.currentTimeMillis();
    }

    public static String getUserId() {
        return userId;
    }

    public static String getToken() {
        return token;
    }

    public static String getInstallId() {
        return installId;
    }

    // Nothing in the sources reads the extra value or the last page, so setExtra and logPage keep nothing.
    public static void setExtra(String value) {
    }

    public static int getStatus() {
        return status;
    }

    public static void finishInit() {
        status = 1;
    }

    public static app.android.helpers.IntPair getScreenSize(Context context) {
        // Width and height in pixels from the given context's current display metrics, which
        // follow the current orientation.
        android.util.DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new app.android.helpers.IntPair(metrics.widthPixels, metrics.heightPixels);
    }

    public static void logPage(int page) {
    }

    // Members other parts of the app call, joined to the readings above.
    private static final DeviceInfo2 instance = new DeviceInfo2();

    /**
     * The instance is created eagerly when the class loads and is never replaced.
     */
    public static DeviceInfo2 getInstance() {
        return instance;
    }

    // Reads the channel and the device id once, so later calls hit the caches.
    public void loadDeviceInfo() {
        getChannelCached();
        getDeviceUniqueId();
    }

    public static String getConfigValue(String key, String defValue) {
        // Both an empty AppConfig value and a missing one give defValue.
        String value = AppConfig.getInstance().getMapValue(key);
        return TextUtils.isEmpty(value) ? defValue : value;
    }

    public static String getSdkAppId() {
        return getAppId();
    }

    public static String getSdkVersion() {
        return SplashAdManager.getInstance().getSdkVersion();
    }

    public static String getDeviceKey() {
        // Returns the cached slot-12 code, so repeated calls give the same string.
        return getHashedDeviceCode();
    }

    public static String getDeviceTag() {
        // Stays the same for as long as the persisted UUID in slot 20 does.
        return getHashedUuid();
    }

    public static String getInfo() {
        return getDeviceInfoJson();
    }

    public static String getPrimaryValue() {
        return getSdkDeviceId();
    }

    public static String getSecondaryValue() {
        return getChannelCached();
    }

    public static String getTertiaryValue() {
        return getAppVersionName();
    }

    public static String getOptionalValue() {
        return getOrCheckAid();
    }

    public static String getExtraValue() {
        return getStoredValueF();
    }
}
