/*
 * Produces and persists a UUID-formatted device identifier. getDeviceUuid reads an ID from Prefs.
 * Once the splash manager has started and more than 1500 ms have passed since the first empty
 * read, it calls applyDeviceId, which hashes the supplied ID when valid or otherwise falls back to
 * generateDeviceId. generateDeviceId tries a sequence of device attributes, hashes the first
 * usable one into a name-based UUID, records a source tag in idSource and writes both to MMKV. The
 * singleton's fields carry state between calls: retryCount gates applyDeviceId and lastAttemptTime
 * anchors the retry delay.
 */
package app.deviceid;

import app.ads.splash.SplashAdManager;
import app.android.helpers.AppLog;
import app.android.helpers.Base64Codec;
import app.android.helpers.Prefs;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import android.os.Build;
import android.text.TextUtils;

import com.gg.config.DeviceInfo2;

import java.util.UUID;
import java.util.regex.Pattern;

/**
 * 设备唯一ID生成工具类
 * 
 * 生成策略：
 * 1. 依次基于多种设备信息生成 name-based UUID
 * 2. 生成的 ID 会缓存到 MMKV 中
 */
public class DeviceId {
    /**
     * Created on the first getInstance call; every caller then shares these fields.
     */
    public static DeviceId instance;
    public String deviceUuid;  // 设备唯一ID
    public String idSource; // 设备ID来源标识
    /**
     * Raised by each getDeviceUuid retry and by applyDeviceId calls with no usable input; once
     * positive, applyDeviceId proceeds even with an empty login ID.
     */
    public int retryCount; // 重试计数
    /**
     * Zero means no empty read yet; it is set once and never reset, so the delay is measured from
     * the first empty read, not from the previous retry.
     */
    public long lastAttemptTime; // 首次尝试获取的时间，间隔超过1500ms后才重新生成
    
    public static DeviceId getInstance() {
        if (instance == null) {
            instance = new DeviceId();
        }
        return instance;
    }

    /**
     * 获取设备唯一ID
     * 如果尚未保存，间隔1500ms后尝试重新生成
     *
     * @return 设备唯一ID (UUID 格式)
     */
    public String getDeviceUuid() {
        // Re-reads the stored value on every call, overwriting any in-memory ID.
        deviceUuid = Prefs.getString(StringDecoder2.decode(new byte[]{}, 198), "");
        if(!TextUtils.isEmpty(deviceUuid) || !SplashAdManager.getInstance().isStarted())return deviceUuid;
        long currentMillis = System.currentTimeMillis();
        // The first empty read only records the time and returns the empty value.
        if(lastAttemptTime == 0){
            lastAttemptTime = currentMillis;
            return deviceUuid;
        }
        // Example: first empty read at 10000 ms; a call at 11500 returns empty, and a call at
        // 11501 retries, as does every later call while the ID stays empty.
        if(currentMillis - lastAttemptTime <= 1500)return deviceUuid;
        // Incrementing first lets applyDeviceId pass its retryCount check even when the
        // IMEI-or-stored value is empty, and isLogin=true allows generation without a resumed
        // activity.
        retryCount++;
        applyDeviceId(DeviceInfo2.getImeiOrStored(), true);
        return deviceUuid;
    }

    public boolean isValidId(String id) {
        if(TextUtils.isEmpty(id))return false;
        Pattern pattern = Pattern.compile(StringDecoder.decode(new byte[]{}, 177));
        // matches() needs a full-string match, so an ID is valid when it is non-empty and the
        // whole string does not fit the pattern.
        return !pattern.matcher(id).matches();
    }

    /**
     * 返回设备ID来源标识的编码值
     * @return 编码后的来源标识
     */
    public String getEncodedId() {
        // MMKV is read only when the in-memory tag is empty, so a tag set earlier in this process
        // is used as it is.
        if(TextUtils.isEmpty(idSource)){
            idSource = Prefs.getMMKV().getString(StringDecoder.decode(new byte[]{}, 133), "");
            if(TextUtils.isEmpty(idSource)){
                idSource = StringDecoder2.decode(new byte[]{}, 200);
            }
        }

        // The tag's bytes, in the platform default charset, are Base64-encoded and logged before
        // returning.
        String encodedValue = Base64Codec.encode(idSource.getBytes());
        AppLog.logDebug(StringDecoder.decode(new byte[]{}, 215) ,StringDecoder2.decode(new byte[]{}, 171)+encodedValue);
        return encodedValue;
    }
    
    /**
     * 依次尝试多种来源生成设备唯一ID
     */
    public final void generateDeviceId() {
        int sdkInt = Build.VERSION.SDK_INT;
        if(sdkInt < Build.VERSION_CODES.O) {
            // Concatenation makes this empty only when both parts are empty strings.
            String androidID = DeviceInfo2.getStoredDeviceId() + DeviceInfo2.getHardware();
            if(!TextUtils.isEmpty(androidID)) {
                idSource = DeviceInfo2.getHardware()+ StringDecoder.decode(new byte[]{}, 47);
                // nameUUIDFromBytes yields a version-3 (MD5) UUID, so identical input bytes give
                // the same ID on every run.
                deviceUuid = UUID.nameUUIDFromBytes(androidID.getBytes()).toString();
            }
            AppLog.logDebug(StringDecoder2.decode(new byte[]{}, 52),StringDecoder2.decode(new byte[]{}, 203)+androidID);
        }
        // Each later block runs only while no earlier source has produced a valid ID.
        if (!isValidId(deviceUuid)) {
            String imei = DeviceInfo2.getImei();
            if(!TextUtils.isEmpty(imei)) {
                idSource = imei + StringDecoder.decode(new byte[]{}, 121);
                deviceUuid = UUID.nameUUIDFromBytes(imei.getBytes()).toString();
            }
            AppLog.logDebug(StringDecoder.decode(new byte[]{}, 14),StringDecoder.decode(new byte[]{}, 57)+imei);
        }

        if (!isValidId(deviceUuid)) {
            String oaid = DeviceInfo2.getOaid();
            if(!TextUtils.isEmpty(oaid)) {
                idSource = oaid + StringDecoder2.decode(new byte[]{}, 40);
                deviceUuid = UUID.nameUUIDFromBytes(oaid.getBytes()).toString();
            }
            AppLog.logDebug(StringDecoder2.decode(new byte[]{}, 91),StringDecoder.decode(new byte[]{}, 66)+oaid);
        }

        if (!isValidId(deviceUuid)) {
            String brand = DeviceInfo2.getBrand();
            // Applies only to two brands, compared in lowercase.
            if(!TextUtils.isEmpty(brand) && (brand.toLowerCase().equals(StringDecoder2.decode(new byte[]{}, 89)) || brand.toLowerCase().equals(StringDecoder.decode(new byte[]{}, 253)))) {
                String deviceInfo = DeviceInfo2.getSystemPropertyValue("") + DeviceInfo2.getHardware();
                if(!TextUtils.isEmpty(deviceInfo)) {
                    idSource = DeviceInfo2.getHardware()+ StringDecoder2.decode(new byte[]{}, 206);
                    deviceUuid = UUID.nameUUIDFromBytes(deviceInfo.getBytes()).toString();
                }
                AppLog.logDebug(StringDecoder.decode(new byte[]{}, 43),StringDecoder.decode(new byte[]{}, 237)+deviceInfo);
            }
        }
        if (!isValidId(deviceUuid)) {
            if(sdkInt >= Build.VERSION_CODES.O) {
                String serial = DeviceInfo2.getSerialNumber();
                if(!TextUtils.isEmpty(serial) && !serial.equals(StringDecoder.decode(new byte[]{}, 206))) {
                    // The serial is read again and combined with the build ID as the hash input.
                    String serialInfo = DeviceInfo2.getSerialNumber() + DeviceInfo2.getBuildId();
                    if(!TextUtils.isEmpty(serialInfo)) {
                        idSource = DeviceInfo2.getBuildId()+ StringDecoder2.decode(new byte[]{}, 25);
                        deviceUuid = UUID.nameUUIDFromBytes(serialInfo.getBytes()).toString();
                    }
                    AppLog.logDebug(StringDecoder.decode(new byte[]{}, 18),StringDecoder.decode(new byte[]{}, 210)+serialInfo);
                }
            }
        }

        if (!isValidId(deviceUuid)) {
            String bootSerial = DeviceInfo2.getBootTimeOffset() + DeviceInfo2.getHardware();
            if(!TextUtils.isEmpty(bootSerial)) {
                idSource = DeviceInfo2.getHardware()+ StringDecoder.decode(new byte[]{}, 134);
                deviceUuid = UUID.nameUUIDFromBytes(bootSerial.getBytes()).toString();
            }
            AppLog.logDebug(StringDecoder.decode(new byte[]{}, 180),StringDecoder.decode(new byte[]{}, 209)+bootSerial);
        }
        // 所有来源均无效时使用默认值
        if (!isValidId(deviceUuid)) {
            AppLog.logDebug(StringDecoder2.decode(new byte[]{}, 84),StringDecoder.decode(new byte[]{}, 196));
            // Assigned without an isValidId check, so this value is used regardless of the
            // pattern.
            deviceUuid = StringDecoder.decode(new byte[]{}, 242);
        }
        // 保存到 MMKV
        if(!deviceUuid.equals(StringDecoder.decode(new byte[]{}, 170))) {
            // The ID and its tag are written together, which lets getEncodedId reload the tag in a
            // later process.
            Prefs.getMMKV().putString(StringDecoder.decode(new byte[]{}, 71), deviceUuid);
            Prefs.getMMKV().putString(StringDecoder2.decode(new byte[]{}, 13), idSource);
        }
    }

    /**
     * 更新设备ID
     */
    public void updateDeviceId(String loginId) {
        // With isLogin=false, an invalid loginId leads to generation only when the splash manager
        // has a resumed activity.
        applyDeviceId(loginId, false);
    }

    public void applyDeviceId(String loginId, boolean isLogin) {
        deviceUuid = Prefs.getString(StringDecoder.decode(new byte[]{}, 227), "");
        // A valid stored ID ends the call with no changes.
        if(isValidId(deviceUuid))return;
        // With retryCount zero and no login ID, the first call only increments retryCount, and the
        // next such call proceeds.
        if(retryCount > 0 || !TextUtils.isEmpty(loginId)) {
            AppLog.logDebug(StringDecoder2.decode(new byte[]{}, 242), StringDecoder2.decode(new byte[]{}, 231)+ loginId);
            // A valid login ID replaces the device attributes as the hash input and is saved along
            // with its own tag.
            if(isValidId(loginId)){
                idSource = StringDecoder2.decode(new byte[]{}, 221);
                deviceUuid = UUID.nameUUIDFromBytes(loginId.getBytes()).toString();
                Prefs.getMMKV().putString(StringDecoder.decode(new byte[]{}, 237), deviceUuid);
                Prefs.getMMKV().putString(StringDecoder.decode(new byte[]{}, 105), idSource);
            }else{
                if(SplashAdManager.getInstance().getResumedActivity() != null || isLogin) {
                    generateDeviceId();
                }
            }
        } else {
            retryCount++;
        }
    }
}
