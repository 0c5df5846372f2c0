/*
 * Reads string values through DeviceInfoHelper.getMetaDataValue, each under a key produced by
 * StringDecoder or StringDecoder2. When the first lookup is null or empty, it retries with the key
 * passed through withPrefix, which puts ChannelConfig.prefix in front of the key.
 */
package app.android.helpers;

import android.content.Context;
import android.text.TextUtils;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public class ChannelReader {


    public static String getChannel(Context context) {
        String deviceIdentity = DeviceInfoHelper.getMetaDataValue(context, StringDecoder2.decodeString(new byte[0], 24));
        // TextUtils.isEmpty treats both null and "" as missing, so an empty value also triggers
        // the prefixed retry.
        if (TextUtils.isEmpty(deviceIdentity)) {
            deviceIdentity = DeviceInfoHelper.getMetaDataValue(context, withPrefix(StringDecoder2.decodeString(new byte[0], 141)));
        }
        // When both lookups come back empty, the method returns a decoded default string instead
        // of the empty lookup result.
        return TextUtils.isEmpty(deviceIdentity) ? StringDecoder2.decodeString(new byte[0], 242) : deviceIdentity;
    }

    public static String getChannelId(Context context) {
        String appIdentity = DeviceInfoHelper.getMetaDataValue(context, StringDecoder.decodeString(new byte[0], 153));
        if (TextUtils.isEmpty(appIdentity)) {
            appIdentity = DeviceInfoHelper.getMetaDataValue(context, withPrefix(StringDecoder.decodeString(new byte[0], 22)));
        }
        // getChannelId follows the same pattern, falling back to its own decoded default.
        return TextUtils.isEmpty(appIdentity) ? StringDecoder2.decodeString(new byte[0], 14) : appIdentity;
    }


    /**
     * 读取渠道key
     *
     * @param context Context
     */
    public static String getChannelKey(Context context) {
        String appKey = DeviceInfoHelper.getMetaDataValue(context, StringDecoder2.decodeString(new byte[0], 172));
        if (TextUtils.isEmpty(appKey)) {
            appKey = DeviceInfoHelper.getMetaDataValue(context, withPrefix(StringDecoder2.decodeString(new byte[0], 43)));
        }
        // Unlike getChannel and getChannelId, there is no default here, so the result can be null
        // or an empty string.
        return appKey;
    }

    public static String withPrefix(String key) {
        return ChannelConfig.prefix + key;
    }

}
