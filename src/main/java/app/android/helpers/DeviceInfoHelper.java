/*
 * Static helpers built on Android Context and Activity: they read package-manager data (installed
 * packages, manifest meta-data, resource identifiers), screen metrics and immersive mode, classify
 * the active network, divide decimals with fixed rounding, and convert between flat XML and
 * key-value maps. The class holds no state, so any method can be called alone and in any order.
 * getConfiguredResourceId funnels into getResourceId. mapToXml writes one element per map entry,
 * and parseXmlToMap reads each start tag followed directly by text back into a map.
 */
package app.android.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.Xml;
import android.view.View;

import java.io.StringReader;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public final class DeviceInfoHelper {
    /**
     * Flag 0 asks for no extra package details; any failure returns null instead of throwing, so
     * callers must null-check.
     */
    public static List<PackageInfo> getInstalledPackages2(final Context context) {
        try {
            return context.getPackageManager().getInstalledPackages(0);
        } catch (Exception e) {
            return null;
        }
    }

    public static String substringBefore(final String str) {
        // Cuts at the first occurrence of the decoded delimiter; if it is absent, indexOf gives -1
        // and substring throws StringIndexOutOfBoundsException.
        return str.substring(0, str.indexOf(StringDecoder.decode(new byte[0], 76)));
    }

    public static int getConfiguredResourceId(final Context context) {
        if (context != null) {
            // A null context and an unknown resource both yield 0, Android's "no resource"
            // identifier.
            return getResourceId(context, StringDecoder2.decode(new byte[0], 34), StringDecoder2.decode(new byte[0], 115));
        }
        return 0;
    }

    public static void setFullScreenImmersive(final Activity activity) {
        // These flags, IMMERSIVE_STICKY among them, need API 19 (KITKAT); on older devices the
        // window is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Sticky immersive mode: hides status and navigation bars with a stable full-screen layout.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    public static String getMetaDataValue(final Context context, final String str) {
        String str2 = "";
        try {
            // 128 is PackageManager.GET_META_DATA; without it metaData is null. If the app
            // declares no meta-data, bundle is null, and the resulting NullPointerException is
            // caught so "" is returned.
            final Bundle bundle = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData;
            if (bundle.get(str) != null) {
                // Concatenating with "" turns any bundle type into text; for example, an integer
                // meta-data value 5 comes back as "5".
                return str2 + bundle.get(str);
            }
            return str2;
        } catch (Exception e) {
            e.printStackTrace();
            return str2;
        }
    }

    public static int getStatusBarHeight(final Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the name is unknown, so the size lookup runs only for a
        // real id.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static boolean isLargeScreen(final Context context) {
        // 15 is SCREENLAYOUT_SIZE_MASK and 3 is SCREENLAYOUT_SIZE_LARGE, so this is true for large
        // and extra-large screens.
        return (context.getResources().getConfiguration().screenLayout & 15) >= 3;
    }

    // Rounding mode 4 is ROUND_HALF_UP.
    public static double divideWithScale(final double d, final double d2, final int i) {
        // Going through Double.toString keeps the short decimal form, so 0.1 is not expanded into
        // its binary approximation. For example, 2/3 at scale 2 gives 0.67, and a zero divisor
        // throws ArithmeticException.
        return new BigDecimal(Double.toString(d)).divide(new BigDecimal(Double.toString(d2)), i, 4).doubleValue();
    }

    public static String getNetworkType(final Context context) {
        if (context != null) {
            final NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[0], 18))).getActiveNetworkInfo();
            // No active network, or one that is neither connected nor connecting, gives an empty
            // string.
            if (activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting()) {
                return "";
            }
            // A type-name match returns its label before the mobile subtype is checked.
            if (activeNetworkInfo.getTypeName().toLowerCase().equals(StringDecoder2.decode(new byte[0], 65))) {
                return StringDecoder.decode(new byte[0], 68);
            }
            String fallback = StringDecoder.decode(new byte[0], 177);
            // Subtypes follow TelephonyManager NETWORK_TYPE values, for example 3 is UMTS and 13
            // is LTE; unlisted subtypes such as 1, 2, 4 and 11 get the fallback label.
            switch (activeNetworkInfo.getSubtype()) {
                case 3:
                    return StringDecoder.decode(new byte[0], 207);
                case 5:
                    return StringDecoder2.decode(new byte[0], 77);
                case 6:
                    return StringDecoder.decode(new byte[0], 87);
                case 7:
                    return StringDecoder2.decode(new byte[0], 186);
                case 8:
                    return StringDecoder2.decode(new byte[0], 111);
                case 9:
                    return StringDecoder2.decode(new byte[0], 156);
                case 10:
                    return StringDecoder.decode(new byte[0], 159);
                case 12:
                    return StringDecoder.decode(new byte[0], 244);
                case 13:
                    return StringDecoder2.decode(new byte[0], 51);
                case 14:
                    return StringDecoder.decode(new byte[0], 222);
                case 15:
                    return StringDecoder.decode(new byte[0], 169);
                default:
                    return fallback;
            }
        }
        return "";
    }

    public static int getResourceId(final Context context, final String str, final String str2) {
        if (context != null) {
            final PackageManager packageManager = context.getPackageManager();
            try {
                // Looks the name up in this app's own package; a missing package is logged and
                // falls through to return 0.
                return packageManager.getResourcesForApplication(context.getPackageName()).getIdentifier(str, str2, context.getPackageName());
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return 0;
    }

    public static Map<Object, Object> parseXmlToMap(final String str) {
        try {
            final Map<Object, Object> map = new HashMap<>();
            final XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(str));
            int eventType = parser.getEventType();
            // 1 = END_DOCUMENT, 2 = START_TAG, 4 = TEXT
            while (eventType != 1) {
                final String name = parser.getName();
                // Skips every event that is not a start tag, along with the one tag whose name is
                // decoded here, so only the remaining tags become keys.
                if (eventType != 2 || StringDecoder.decode(new byte[0], 36).equals(name)) {
                    eventType = parser.next();
                    continue;
                }
                // Only text that immediately follows the start tag is stored. Empty elements and
                // elements whose first child is a tag add nothing, and a repeated tag name
                // overwrites the earlier value.
                eventType = parser.next();
                if (eventType == 4) {
                    final String text = parser.getText();
                    if (text != null) {
                        map.put(name, text);
                    }
                }
            }
            return map;
        } catch (Exception e) {
            // Any parse failure is logged and yields null rather than a partial map.
            Log.e(StringDecoder2.decode(new byte[0], 209), e.toString());
            return null;
        }
    }

    public static String mapToXml(final Map<String, String> map) {
        final StringBuilder sb = new StringBuilder();
        // Entries are written in the map's iteration order between decoded opening and closing
        // fragments.
        sb.append(StringDecoder2.decode(new byte[0], 36));
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            // Entries with a null key or value are left out entirely.
            if (!(key == null || value == null)) {
                sb.append(StringDecoder2.decode(new byte[0], 100));
                sb.append(key);
                sb.append(StringDecoder.decode(new byte[0], 24));
                sb.append(value);
                sb.append(StringDecoder.decode(new byte[0], 212));
                sb.append(key);
                sb.append(StringDecoder2.decode(new byte[0], 147));
            }
        }
        sb.append(StringDecoder2.decode(new byte[0], 243));
        return sb.toString();
    }
}
