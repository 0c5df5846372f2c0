/*
 * Works out a ROM name and version from Build.BRAND and Build.MANUFACTURER and caches the result
 * in a static field for the rest of the process. detectRom lowercases both values, or substitutes
 * decoded defaults when they are empty, and then tests the token lists in numbered order through
 * containsAny. The first list that matches supplies the name (its first token), and its paired key
 * is passed to readSystemProperty2 to get the version. readSystemProperty2 tries several property
 * sources in turn and keeps the first non-empty answer. matchesRom compares the cached name with
 * one list's first token.
 */
package device.rom;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.Properties;

public final class RomDetector {
    /**
     * Only a list's first element becomes the ROM name. A list declared empty can never match,
     * because containsAny then has no needles to test.
     */
    public static final String[] brandTokens01 = {};
    public static final String[] brandTokens02 = {};
    public static final String[] brandTokens03 = {};
    public static final String[] brandTokens04 = {StringDecoder.decode(new byte[]{}, 41)};
    public static final String[] brandTokens05 = {};
    public static final String[] brandTokens06 = {};
    public static final String[] brandTokens07 = {StringDecoder.decode(new byte[]{}, 116)};
    public static final String[] brandTokens08 = {};
    public static final String[] brandTokens09 = {};
    public static final String[] brandTokens10 = {};
    public static final String[] brandTokens11 = {};
    public static final String[] brandTokens12 = {};
    public static final String[] brandTokens13 = {};
    public static final String[] brandTokens14 = {};
    public static final String[] brandTokens15 = {};
    public static final String[] brandTokens16 = {};
    public static final String[] brandTokens17 = {};
    public static final String[] brandTokens18 = {StringDecoder.decode(new byte[]{}, 141)};
    public static final String[] brandTokens19 = {};
    public static final String[] brandTokens20 = {};

    /**
     * Assigned before its fields are filled, then returned unchanged by every later detectRom
     * call.
     */
    public static DeviceInfo2 cachedInfo;

    /**
     * Reflective property reader from Build. It stays null until readSystemProperty2 finds the
     * method.
     */
    public static Method propertyGetter;

    public static class DeviceInfo2 {
        public String romName;
        public String romVersion;

        @Override
        public String toString() {
            // Joins romName and romVersion between three decoded fragments; a null field is
            // appended as the text "null".
            StringBuilder builder = new StringBuilder();
            builder
                    .append(StringDecoder.decode(new byte[]{}, 1))
                    .append(romName).append(StringDecoder.decode(new byte[]{}, 110))
                    .append(romVersion)
                    .append(StringDecoder.decode(new byte[]{}, 172));
            return builder.toString();
        }
    }

    // Matches brand and manufacturer against the token lists; the first match decides the ROM
    public static DeviceInfo2 detectRom() {
        // Once computed, brand and manufacturer are never read again.
        if (cachedInfo != null) {
            return cachedInfo;
        }
        cachedInfo = new DeviceInfo2();
        String brand;
        try {
            brand = android.os.Build.BRAND;
            // An empty brand falls back to a decoded default; otherwise the value is lowercased
            // with the default locale before matching.
            if (TextUtils.isEmpty(brand)) {
                brand = StringDecoder2.decode(new byte[]{}, 237);
            } else {
                brand = brand.toLowerCase();
            }
        } catch (Throwable tr) {
            // Any failure reading the field falls back to the same default as the empty case.
            brand = StringDecoder2.decode(new byte[]{}, 237);
        }
        String manufacturer;
        try {
            manufacturer = android.os.Build.MANUFACTURER;
            if (TextUtils.isEmpty(manufacturer)) {
                // The manufacturer follows the same empty and lowercasing rules as the brand, with
                // its own default.
                manufacturer = StringDecoder2.decode(new byte[]{}, 164);
            } else {
                manufacturer = manufacturer.toLowerCase();
            }
        } catch (Throwable tr) {
            manufacturer = StringDecoder2.decode(new byte[]{}, 164);
        }
        // The do/while(false) lets each matched branch break straight to the single return; code
        // after the last check runs only when no list matched.
        do {
            if (RomDetector.containsAny(brand, manufacturer, brandTokens01)) {
                cachedInfo.romName = brandTokens01[0];
                String version = StringDecoder.decode(new byte[]{}, 42);
                version = readSystemProperty2(version);
                // split treats the decoded separator as a regular expression. A value that splits
                // into three pieces yields the second piece, and one that does not split yields
                // the whole value.
                String[] array = version.split(StringDecoder.decode(new byte[]{}, 155));
                if (array.length > 1) {
                    cachedInfo.romVersion = array[1];
                } else {
                    cachedInfo.romVersion = version;
                }
                break;
            }
            if (RomDetector.containsAny(brand, manufacturer, brandTokens02)) {
                cachedInfo.romName = brandTokens02[0];
                String version = StringDecoder.decode(new byte[]{}, 196);
                // Each list has its own property key, but the lookup path is the same for all of
                // them.
                cachedInfo.romVersion = readSystemProperty2(version);
                break;
            }
            if (RomDetector.containsAny(brand, manufacturer, brandTokens03)) {
                cachedInfo.romName = brandTokens03[0];
                String version = StringDecoder2.decode(new byte[]{}, 0);
                cachedInfo.romVersion = readSystemProperty2(version);
                break;
            }
            if (RomDetector.containsAny(brand, manufacturer, brandTokens04)) {
                cachedInfo.romName = brandTokens04[0];
                String version = StringDecoder2.decode(new byte[]{}, 36);
                cachedInfo.romVersion = readSystemProperty2(version);
                break;
            }
            if (RomDetector.containsAny(brand, manufacturer, brandTokens05)) {
                cachedInfo.romName = brandTokens05[0];
                String version = StringDecoder2.decode(new byte[]{}, 75);
                cachedInfo.romVersion = readSystemProperty2(version);
                break;
            }
            if (RomDetector.containsAny(brand, manufacturer, brandTokens06)) {
                cachedInfo.romName = brandTokens06[0];
                String version = StringDecoder.decode(new byte[]{}, 29);
                cachedInfo.romVersion = readSystemProperty2(version);
                break;
            }
            if (RomDetector.containsAny(brand, manufacturer, brandTokens07)) {
                cachedInfo.romName = brandTokens07[0];
                String version = StringDecoder2.decode(new byte[]{}, 204);
                cachedInfo.romVersion = readSystemProperty2(version);
                break;
            }
            if (RomDetector.containsAny(brand, manufacturer, brandTokens08)) {
                cachedInfo.romName = brandTokens08[0];
                String version = StringDecoder2.decode(new byte[]{}, 196);
                cachedInfo.romVersion = readSystemProperty2(version);
                break;
            }
            if (RomDetector.containsAny(brand, manufacturer, brandTokens09)) {
                cachedInfo.romName = brandTokens09[0];
                String version = StringDecoder2.decode(new byte[]{}, 204);
                cachedInfo.romVersion = readSystemProperty2(version);
                break;
            }
            if (RomDetector.containsAny(brand, manufacturer, brandTokens10)) {
                cachedInfo.romName = brandTokens10[0];
                // An empty key makes readSystemProperty2 return an empty string immediately, so
                // these lists always end with an empty version.
                cachedInfo.romVersion = readSystemProperty2("");
                break;
            }
            if (RomDetector.containsAny(brand, manufacturer, brandTokens11)) {
                cachedInfo.romName = brandTokens11[0];
                cachedInfo.romVersion = readSystemProperty2("");
                break;
            }
            if (RomDetector.containsAny(brand, manufacturer, brandTokens12)) {
                cachedInfo.romName = brandTokens12[0];
                cachedInfo.romVersion = readSystemProperty2("");
                break;
            }
            if (RomDetector.containsAny(brand, manufacturer, brandTokens13)) {
                cachedInfo.romName = brandTokens13[0];
                cachedInfo.romVersion = readSystemProperty2("");
                break;
            }
            if (RomDetector.containsAny(brand, manufacturer, brandTokens14)) {
                cachedInfo.romName = brandTokens14[0];
                cachedInfo.romVersion = readSystemProperty2("");
                break;
            }
            if (RomDetector.containsAny(brand, manufacturer, brandTokens15)) {
                cachedInfo.romName = brandTokens15[0];
                cachedInfo.romVersion = readSystemProperty2("");
                break;
            }
            if (RomDetector.containsAny(brand, manufacturer, brandTokens16)) {
                cachedInfo.romName = brandTokens16[0];
                cachedInfo.romVersion = readSystemProperty2("");
                break;
            }
            if (RomDetector.containsAny(brand, manufacturer, brandTokens17)) {
                cachedInfo.romName = brandTokens17[0];
                cachedInfo.romVersion = readSystemProperty2("");
                break;
            }
            if (RomDetector.containsAny(brand, manufacturer, brandTokens18)) {
                cachedInfo.romName = brandTokens18[0];
                cachedInfo.romVersion = readSystemProperty2("");
                break;
            }
            if (RomDetector.containsAny(brand, manufacturer, brandTokens19)) {
                cachedInfo.romName = brandTokens19[0];
                cachedInfo.romVersion = readSystemProperty2("");
                break;
            }
            if (RomDetector.containsAny(brand, manufacturer, brandTokens20)) {
                cachedInfo.romName = brandTokens20[0];
                cachedInfo.romVersion = readSystemProperty2("");
                break;
            }
            // When no list matches, the lowercased manufacturer (or its default) becomes the name
            // and the version is empty.
            cachedInfo.romName = manufacturer;
            cachedInfo.romVersion = readSystemProperty2("");
        } while (false);
        return cachedInfo;
    }

    public static boolean matchesRom() {
        DeviceInfo2 info = detectRom();
        // Uses detectRom's cached result, so repeated calls cost no further property lookups.
        return brandTokens02[0].equals(info.romName);
    }

    /**
     * Looks up a property by key through up to four sources in order: the Build getter, command
     * output, the system properties file and a reflective call. Then it substitutes Build.DISPLAY
     * or a decoded default when nothing usable was found.
     */
    public static String readSystemProperty2(String key) {
        // A null or empty key returns an empty string before any lookup.
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        String value = "";
        // the reflective getter is resolved once and cached
        synchronized (RomDetector.class) {
            // The lock covers only the getter lookup. If the method is absent, the field stays
            // null and the lookup is repeated on every call.
            if (propertyGetter == null) {
                Method method = null;
                String name = StringDecoder.decode(new byte[]{}, 106);
                try {
                    method = Build.class.getDeclaredMethod(name, String.class);
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                }
                if (method != null) {
                    // setAccessible allows calling a Build method that is not public.
                    method.setAccessible(true);
                    propertyGetter = method;
                }
            }
        }
        Method getter = propertyGetter;
        if (getter != null) {
            try {
                // A static method, so the target is null. An exception leaves value empty and
                // falls through to the next source.
                value = (String) getter.invoke(null, key);
            } catch (Exception e) {

            }
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        // fallbacks: command output, then the system properties file, then a reflective lookup
        BufferedReader input = null;
        try {
            // Runs a decoded command with the key appended and reads only the first output line;
            // no output (a null line) counts as empty.
            java.lang.Process p = Runtime.getRuntime().exec(
                    StringDecoder.decode(new byte[]{}, 92) + key);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            value = input.readLine();
            if (value == null) {
                value = "";
            }
        } catch (IOException ex) {
            value = "";
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException ex) {
                }
            }
        }
        if (TextUtils.isEmpty(value)) {
            value = "";
            try {
                Properties properties = new Properties();
                // Loads a properties file under the system root directory; getProperty returns an
                // empty string when the key is absent.
                properties.load(new FileInputStream(new File(Environment.getRootDirectory(),
                        StringDecoder.decode(new byte[]{}, 154))));
                value = properties.getProperty(key, "");
            } catch (Exception ex) {
            }
            // This last reflective lookup runs only below API 28 (Android P).
            if (TextUtils.isEmpty(value) && (Build.VERSION.SDK_INT < Build.VERSION_CODES.P)) {
                try {
                    Class<?> clazz = Class.forName(StringDecoder.decode(new byte[]{}, 160));
                    String getterName = StringDecoder.decode(new byte[]{}, 115);
                    // The static method is invoked with the class object as its target, and an
                    // empty string as the default.
                    value = (String) clazz
                            .getMethod(getterName, String.class, String.class)
                            .invoke(clazz, key, "");
                } catch (Exception e) {
                    value = "";
                }
            }
        }
        // An empty value, or one equal to a decoded sentinel, is replaced by the lowercased
        // Build.DISPLAY when that is not empty.
        if (TextUtils.isEmpty(value) || value.equals(StringDecoder.decode(new byte[]{}, 245))) {
            try {
                String display = android.os.Build.DISPLAY;
                if (!TextUtils.isEmpty(display)) {
                    value = display.toLowerCase();
                }
            } catch (Throwable ex) {

            }
        }
        // Any value still empty becomes a decoded default.
        return TextUtils.isEmpty(value) ? StringDecoder.decode(new byte[]{}, 177) : value;
    }

    /**
     * Returns true as soon as any needle occurs as a substring of either string. With no needles
     * the loop is skipped and false is returned. detectRom passes only values it has already
     * replaced with defaults when empty.
     */
    public static boolean containsAny(String hayStack, String secondaryStack, String... needles) {
        for (String needle : needles) {
            if (hayStack.contains(needle) || secondaryStack.contains(needle)) {
                return true;
            }
        }
        return false;
    }
}
