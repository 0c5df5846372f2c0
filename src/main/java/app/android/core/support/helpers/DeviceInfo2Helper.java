/*
 * Reads device identifiers and a form-factor label straight from Android system services and
 * network interfaces, with no caching between calls. The telephony and network lookups turn any
 * exception into an empty string or list, so callers cannot tell a refused permission from a
 * device that lacks the identifier.
 */
package app.android.core.support.helpers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;

// Raw device identifiers read from the system; empty when the system refuses them.
@SuppressLint({"HardwareIds", "MissingPermission"})
public class DeviceInfo2Helper {

    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static ArrayList<String> getImeiList(Context context) {
        ArrayList<String> list = new ArrayList<>();
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Collects one IMEI per SIM slot, skipping null or empty values, so the list can be
            // shorter than the slot count. An exception ends the loop but keeps the IMEIs already
            // found.
            for (int slot = 0; slot < tm.getPhoneCount(); slot++) {
                String imei = tm.getImei(slot);
                if (imei != null && !imei.isEmpty()) {
                    list.add(imei);
                }
            }
        } catch (Exception e) {
            // no permission or no telephony
        }
        return list;
    }

    public static String getSubscriberId(Context context) {
        try {
            String id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getDeviceId(Context context) {
        try {
            String id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getDeviceType(Context context) {
        // Masks out the screen size class: LARGE and XLARGE give "tablet", while SMALL, NORMAL and
        // an undefined size give "phone".
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE ? "tablet" : "phone";
    }

    public static String getMacAddress() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = ni.getHardwareAddress();
                // Only the interface named wlan0, in any letter case, with a hardware address
                // counts; every other interface is passed over.
                if (ni.getName().equalsIgnoreCase("wlan0") && mac != null) {
                    StringBuilder sb = new StringBuilder();
                    for (byte b : mac) {
                        // Each byte becomes a lowercase two-digit hex pair, and a colon goes
                        // before every pair but the first, so six bytes give 17 characters.
                        sb.append(sb.length() > 0 ? ":" : "").append(String.format("%02x", b));
                    }
                    return sb.toString();
                }
            }
        } catch (Exception e) {
            // no interfaces readable
        }
        return "";
    }
}
