/*
 * Returns device values as strings: the model from Build, and the UUID, network type and IMEI from
 * DeviceInfo2. The Context parameters are not used.
 */
package app.common.env;

import android.content.Context;
import android.os.Build;

import com.gg.config.DeviceInfo2;

// Environment values put into the device-info report.
public class EnvInfo {
    public static String getDeviceType() {
        return Build.MODEL;
    }

    public static String getDeviceUuid(Context context) {
        return DeviceInfo2.getOrCreateUuid();
    }

    public static String getNetworkType() {
        return String.valueOf(DeviceInfo2.getNetworkType());
    }

    public static String getImei(Context context) {
        return DeviceInfo2.getImei();
    }
}
