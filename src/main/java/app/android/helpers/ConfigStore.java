/*
 * Loads a Base64-encoded key-value configuration from the app's assets once per process and
 * answers lookups on it. getInstance builds the single instance. Its constructor reads an asset,
 * falls back to an asset named from the channel, decodes the text and parses each line into the
 * flat values map or into a nested map in sections. On no match, getValue and resolveKey return
 * the key itself, and getSectionValue and findSectionKey return an empty string. hasMatchingAsset
 * combines resolveKey with a listing of an asset directory.
 */
package app.android.helpers;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;

public class ConfigStore {
    /**
     * Top-level entries, from cleaned key to cleaned value; a later line with the same key
     * overwrites the earlier one.
     */
    public HashMap<String, String> values;
    /**
     * Maps a top-level key to the prefixed entries that followed it, stored under their raw keys.
     */
    public HashMap<String, HashMap> sections;
    public static final String logTag = StringDecoder.decode(new byte[]{}, 72);
    public static ConfigStore instance;
    public String assetFileName = StringDecoder.decode(new byte[]{}, 188);

    /**
     * Application context cached by the first getInstance call that gets a non-null context; the
     * no-argument accessors rely on it.
     */
    public static Context appContext;

    public static ConfigStore sharedInstance() {
        return getInstance(appContext);
    }

    public static ConfigStore getInstance() {
        return getInstance(appContext);
    }

    public String getString(String key) {
        return getValue(key);
    }

    public String getConfigValue(String key, boolean strictMatch) {
        return resolveKey(key, strictMatch);
    }

    /**
     * The instance is built only once, so later calls return it even when they pass another
     * context. The constructor receives the caller's context, not the cached application context.
     */
    public static ConfigStore getInstance(Context ctx) {
        if (appContext == null && ctx != null) {
            appContext = ctx.getApplicationContext();
        }
        if (instance == null) {
            instance = new ConfigStore(ctx);
        }
        return instance;
    }

    public ConfigStore(Context ctx) {
        this.values = new HashMap<>();
        this.sections = new HashMap<>();
        // readAssetFile returns an empty string for a missing asset or a null context, and that
        // empty result triggers the fallback to the channel-based asset name.
        String contents = readAssetFile(this.assetFileName, ctx);
        if (TextUtils.isEmpty(contents)) {
            contents = readAssetFile(formatKey(ChannelReader.getChannel(ctx)), ctx);
        }
        String decoded = new String(Base64Codec.decode(contents));
        if (!TextUtils.isEmpty(decoded)) {
            ByteArrayInputStream bais = new ByteArrayInputStream(decoded.getBytes(Charset.forName(StringDecoder2.decode(new byte[]{}, 221))));
            BufferedReader reader = new BufferedReader(new InputStreamReader(bais, Charset.forName(StringDecoder.decode(new byte[]{}, 223))));
            String currentSection = "";
            try {
                // An IOException ends the loop, and every entry parsed before it is kept.
                while (reader.ready()) {
                    String line = reader.readLine();
                    if (!TextUtils.isEmpty(line)) {
                        String[] parts = line.split(StringDecoder2.decode(new byte[]{}, 187));
                        // Empty lines are skipped, and so is any line that does not split into
                        // exactly two parts.
                        if (parts != null && parts.length == 2) {
                            // Prefixed entries belong to the most recent top-level key; others start a new one.
                            if (parts[0].startsWith(StringDecoder2.decode(new byte[]{}, 37)) && currentSection != "") {
                                HashMap sectionMap;
                                if (!this.sections.containsKey(currentSection)) {
                                    sectionMap = new HashMap();
                                    this.sections.put(currentSection, sectionMap);
                                } else {
                                    sectionMap = this.sections.get(currentSection);
                                }
                                sectionMap.put(parts[0], parts[1]);
                            } else {
                                // A new top-level key becomes the owner of the prefixed lines that
                                // follow it.
                                currentSection = parts[0].replaceAll(StringDecoder.decode(new byte[]{}, 243), "");
                                this.values.put(currentSection, parts[1].replaceAll(StringDecoder2.decode(new byte[]{}, 96), ""));
                            }
                        }
                    }
                }
            }
            catch (IOException e) {
            }
        }
    }

    /**
     * Returns the asset's lines joined with no separator. It returns an empty string when ctx is
     * null or when opening or reading fails, because result is only set after the loop ends.
     */
    public static String readAssetFile(String path, Context ctx) {
        if (ctx == null) {
            return "";
        }
        AssetManager mgr = ctx.getAssets();
        StringBuilder sb = new StringBuilder();
        String result = "";
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(mgr.open(path)));
            while (reader.ready()) {
                sb.append(reader.readLine());
            }
            result = sb.toString();
            reader.close();
        }
        catch (IOException e) {
        }
        return result;
    }

    /**
     * Strict mode is an exact lookup in values. Non-strict mode scans values for a stored key
     * whose first two split parts equal those of key: a key with parts a, b, c matches a stored
     * key with parts a, b. The first match in HashMap iteration order wins, and with no match the
     * key comes back unchanged.
     */
    public String resolveKey(String key, boolean strictMatch) {
        String result = key;
        AppLog.logDebug(StringDecoder2.decode(new byte[]{}, 38), StringDecoder.decode(new byte[]{}, 172) + key + StringDecoder2.decode(new byte[]{}, 109) + strictMatch);
        if (!strictMatch) {
            for (String k : this.values.keySet()) {
                // Both the stored key and the requested key must contain the marker before they
                // are split and compared.
                if (!k.contains(StringDecoder.decode(new byte[]{}, 41)) || !key.contains(StringDecoder.decode(new byte[]{}, 66))) continue;
                AppLog.logDebug(StringDecoder2.decode(new byte[]{}, 86), StringDecoder.decode(new byte[]{}, 129) + k);
                String[] parts = key.split(StringDecoder.decode(new byte[]{}, 217));
                String[] target = k.split(StringDecoder.decode(new byte[]{}, 250));
                if (parts.length < 2 || target.length < 2 || !parts[0].equals(target[0]) || !parts[1].equals(target[1])) continue;
                result = this.values.get(k);
                break;
            }
        } else if (this.values.containsKey(key)) {
            result = this.values.get(key);
        }
        return result;
    }

    public String getValue(String key) {
        String value = "";
        if (this.values.containsKey(key)) {
            value = this.values.get(key);
        } else {
            value = key;
        }
        return value;
    }

    public boolean hasMatchingAsset(Context ctx, String key) {
        boolean result = false;
        // A key without the marker always gives false.
        if (key.contains(StringDecoder.decode(new byte[]{}, 139))) {
            String[] keyParts = key.split(StringDecoder2.decode(new byte[]{}, 238));
            String localKey = key.replaceAll(StringDecoder2.decode(new byte[]{}, 243), StringDecoder2.decode(new byte[]{}, 150));
            String val2 = "";
            // Two parts use the loose match; otherwise the first three parts are rejoined for an
            // exact match and any further parts are ignored.
            if (keyParts.length == 2) {
                val2 = this.resolveKey(keyParts[0] + StringDecoder.decode(new byte[]{}, 58) + keyParts[1], false);
            } else {
                val2 = this.resolveKey(keyParts[0] + StringDecoder.decode(new byte[]{}, 1) + keyParts[1] + StringDecoder.decode(new byte[]{}, 59) + keyParts[2], true);
            }
            AppLog.logDebug(logTag, localKey + StringDecoder2.decode(new byte[]{}, 142) + val2);
            // A non-empty resolved value that differs from localKey counts as a match, and the
            // assets are not checked.
            if (!TextUtils.isEmpty(val2) && !val2.equals(localKey)) {
                return true;
            }
            AssetManager mgr = ctx.getAssets();
            try {
                String[] assetList = mgr.list(StringDecoder.decode(new byte[]{}, 214));
                if (assetList != null && assetList.length > 0) {
                    result = false;
                    // The loop does not stop at the first hit, but result can only turn true, so
                    // any asset name containing localKey gives true; an IOException while listing
                    // gives false.
                    for (String asset : assetList) {
                        AppLog.logDebug(logTag, StringDecoder2.decode(new byte[]{}, 56) + asset);
                        if (!asset.contains(localKey)) continue;
                        result = true;
                    }
                }
            }
            catch (IOException e) {
                return false;
            }
        }
        return result;
    }

    /**
     * Matching is by substring: the first entry key in HashMap order that contains key wins. Empty
     * arguments, an unknown section or no match give an empty string.
     */
    public String getSectionValue(String section, String key) {
        String result = "";
        if (!TextUtils.isEmpty(section) && !TextUtils.isEmpty(key)) {
            if (this.sections.containsKey(section)) {
                HashMap map = this.sections.get(section);
                for (Object entry : map.keySet()) {
                    String k = (String) entry;
                    if (!k.contains(key)) continue;
                    result = (String)map.get(k);
                    break;
                }
            } else {
                return "";
            }
        }
        return result;
    }

    // Builds an asset name from the digest of the given key with separators inserted after its first two characters.
    public final String formatKey(String key) {
        // Example: a digest starting abcdef gives a, the first separator, b, the second separator,
        // then cdef; a digest shorter than two characters makes substring throw.
        String key2 = DigestUtil.digest(key);
        StringBuffer sb = new StringBuffer();
        sb.append(key2.substring(0, 1));
        sb.append(StringDecoder2.decode(new byte[]{}, 60));
        sb.append(key2.substring(1, 2));
        sb.append(StringDecoder2.decode(new byte[]{}, 183));
        sb.append(key2.substring(2));
        return sb.toString();
    }

    /**
     * Unlike getSectionValue, this needs an exact match. It builds the full entry key from key and
     * the parts of optionalKey, then compares it with each entry key of the section. Empty
     * arguments, an unknown section or no match give an empty string.
     */
    public String findSectionKey(String section, String key, String optionalKey) {
        String result = "";
        if (!TextUtils.isEmpty(section) && !TextUtils.isEmpty(key)) {
            if (this.sections.containsKey(section)) {
                HashMap sectionMap = this.sections.get(section);
                Iterator iterator = sectionMap.keySet().iterator();
                StringBuffer buffer = new StringBuffer();
                // With no optionalKey, the lookup key wraps key alone.
                if (!TextUtils.isEmpty(optionalKey)) {
                    String[] parts = optionalKey.split(StringDecoder.decode(new byte[]{}, 202));
                    // Exactly two parts fill a fixed template that puts key between them.
                    if (parts.length == 2) {
                        buffer.append(StringDecoder.decode(new byte[]{}, 100) + parts[0] + StringDecoder.decode(new byte[]{}, 197) + key + StringDecoder.decode(new byte[]{}, 86) + parts[1] + StringDecoder2.decode(new byte[]{}, 242));
                    } else {
                        // Otherwise the first part gets its own wrapping, the second part follows
                        // key, middle parts take one suffix and the last part another; a single
                        // part yields only the first piece, with no key.
                        for (int i = 0; i < parts.length; ++i) {
                            String part = "";
                            if (i == 0) {
                                part = StringDecoder2.decode(new byte[]{}, 237) + parts[i] + StringDecoder.decode(new byte[]{}, 52);
                            } else if (i == 1) {
                                part = key + StringDecoder2.decode(new byte[]{}, 2) + parts[i] + StringDecoder.decode(new byte[]{}, 38);
                            } else {
                                part = i == parts.length - 1 ? parts[i] + StringDecoder.decode(new byte[]{}, 7) : parts[i] + StringDecoder.decode(new byte[]{}, 249);
                            }
                            buffer.append(part);
                        }
                    }
                } else {
                    buffer.append(StringDecoder.decode(new byte[]{}, 36) + key + StringDecoder2.decode(new byte[]{}, 39));
                }
                AppLog.logDebug(logTag, StringDecoder2.decode(new byte[]{}, 230) + buffer);
                while (iterator.hasNext()) {
                    String entryKey = (String) iterator.next();
                    AppLog.logDebug(logTag, StringDecoder.decode(new byte[]{}, 60) + entryKey);
                    if (!entryKey.equals(buffer.toString())) continue;
                    result = (String) sectionMap.get(entryKey);
                    break;
                }
            } else {
                return "";
            }
        }
        return result;
    }
}
