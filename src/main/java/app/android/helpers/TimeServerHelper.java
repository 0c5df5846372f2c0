package app.android.helpers;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Log;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

public class TimeServerHelper {
    public static String scheme = StringDecoder.decode(new byte[]{}, 28);

    static {

        StringDecoder2.decode(new byte[]{}, 183);
        StringDecoder2.decode(new byte[]{}, 235);
        StringDecoder.decode(new byte[]{}, 21);
    }

    public static Context appContext;

    public static String resolveUrl(Context context, boolean isHttps, String appId, String subUrl) {

        if (isHttps) {
            scheme = StringDecoder2.decode(new byte[]{}, 254);
        } else {
            scheme = StringDecoder2.decode(new byte[]{}, 126);
        }

        return buildUrl(context, appId, subUrl);
    }


    public static String loadServerAddress() {
        String finalHash = DigestUtil.digest(loadHostName() + StringDecoder.decode(new byte[]{}, 244));
        Log.d(StringDecoder.decode(new byte[]{}, 96), StringDecoder.decode(new byte[]{}, 101) + loadHostName());
        Log.d(StringDecoder2.decode(new byte[]{}, 198), StringDecoder2.decode(new byte[]{}, 200) + finalHash);
        boolean assetExist = assetExists(finalHash);

        if (!assetExist) {
            Log.d(StringDecoder.decode(new byte[]{}, 85), StringDecoder2.decode(new byte[]{}, 53));
            return "";
        }

        Log.d(StringDecoder2.decode(new byte[]{}, 72), StringDecoder.decode(new byte[]{}, 23));
        String data = StringCodec.decode(TimeServerHelper.readAsset(finalHash));

        if (TextUtils.isEmpty(data)) {

            Log.d(StringDecoder.decode(new byte[]{}, 224), StringDecoder2.decode(new byte[]{}, 175));
            return "";
        }

        try {
            JSONObject jsonObject = new JSONObject(data);
            String encryptedData =jsonObject.optString(StringDecoder2.decode(new byte[]{}, 142), "");
            String password =DigestUtil.digest(jsonObject.optString(StringDecoder.decode(new byte[]{}, 20), "") + StringDecoder2.decode(new byte[]{}, 207) + loadHostName());
            return AesCipher.decryptFromBase64(encryptedData,password);
        } catch (Exception e) {
            Log.d(StringDecoder2.decode(new byte[]{}, 200), StringDecoder.decode(new byte[]{}, 156));
            e.printStackTrace();
        }
        return "";
    }


    public static String buildUrl(Context context, String appId, String path) {
        appContext = context;
        if (TextUtils.isEmpty(appId)) {
            Log.d(StringDecoder2.decode(new byte[]{}, 163), StringDecoder2.decode(new byte[]{}, 77));
            return "";
        }
        String serverAddress = loadServerAddress();

        Log.d(StringDecoder.decode(new byte[]{}, 196), StringDecoder.decode(new byte[]{}, 130) + serverAddress);

        if (!TextUtils.isEmpty(path)) {
            if (!path.startsWith(StringDecoder2.decode(new byte[]{}, 30)))
                path = StringDecoder2.decode(new byte[]{}, 158) + path;
        }

        if (!appId.endsWith(StringDecoder.decode(new byte[]{}, 191))) {
            appId = appId + StringDecoder2.decode(new byte[]{}, 249);
        }

        String finalUrl;
        if (TextUtils.isEmpty(serverAddress)) {
            finalUrl = StringDecoder2.decode(new byte[]{}, 85) + appId + scheme + path;
        } else {
            if (serverAddress.endsWith(StringDecoder2.decode(new byte[]{}, 98))) {
                finalUrl = StringDecoder2.decode(new byte[]{}, 35) + appId + serverAddress + (TextUtils.isEmpty(path) ? "" : path.substring(1, path.length()));
            } else {
                finalUrl = StringDecoder2.decode(new byte[]{}, 241) + appId + serverAddress + path;
            }
        }

        Log.d(StringDecoder.decode(new byte[]{}, 15), StringDecoder.decode(new byte[]{}, 112) + finalUrl);
        return finalUrl;

    }

    public static String readAsset(String fileName) {
        String text = "";
        try {
            InputStream is = appContext.getAssets().open(fileName);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            text = new String(buffer, StringDecoder.decode(new byte[]{}, 224));
            is.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return text;
    }

    // Undoes a chained XOR: each byte is XORed with the one before it, the first with the key.
    public static byte[] decodeBytes(byte[] bytes, Integer b) {
        for (int i = bytes.length - 1; i > 0; i--)
            bytes[i] ^= bytes[i - 1];
        bytes[0] ^= (byte) (int) b;
        return bytes;
    }

    public static String loadHostName() {
        String hostName = DeviceInfoHelper.getMetaDataValue(appContext, StringDecoder.decode(new byte[]{}, 245));
        if (TextUtils.isEmpty(hostName)) {
            byte[] b = new byte[]{};
            TimeServerHelper.decodeBytes(b, 112);
            String platform =new String(b);
            hostName = DeviceInfoHelper.getMetaDataValue(appContext, platform +StringDecoder.decode(new byte[]{}, 80));
        }
        if (TextUtils.isEmpty(hostName))
            hostName = StringDecoder.decode(new byte[]{}, 251);
        return hostName;
    }

    public static boolean assetExists(String string) {
        boolean assetExists = false;
        AssetManager assetManager = appContext.getAssets();
        try {
            String[] names = assetManager.list("");
            for (int i = 0; i < names.length; i++) {
                if (names[i].equals(string.trim())) {
                    assetExists = true;
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
        }
        return assetExists;
    }





}
