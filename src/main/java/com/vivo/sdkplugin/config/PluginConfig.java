/*
 * Holds the descriptive fields of a plugin and converts them to and from a Map of strings:
 * parseInto copies the non-empty values it finds into an existing object, and toMap writes the
 * non-empty fields back out. Tags travel as one delimited string, split into a list on the way in
 * and joined on the way out. getSummary and getDetail prefer data from the entry that
 * PluginRegistry holds under parentId, so their results depend on what has been registered.
 */
package com.vivo.sdkplugin.config;

import app.strings.I1III_2;
import app.strings.iI11I1I1_2;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class PluginConfig {

    public String appId;
    public String parentId;
    public String title;
    public String detail;
    public String versionName;
    public String iconUrl;
    public String sign;
    public String downloadUrl;
    public String packageName;
    public String alias;
    public String summary;
    public String extra;
    /**
     * Raw list of tag strings; splitTags fills it with non-empty entries only, and it stays null
     * when no tags were parsed.
     */
    public ArrayList tags;

    /**
     * Appends each non-empty tag followed by the separator, so the result ends with a separator:
     * [a, "", b] gives a, separator, b, separator. Returns null for a null or empty list and an
     * empty string when every tag is empty; a non-String element throws ClassCastException.
     */
    private static String joinTags(ArrayList list) {
        if (list != null && list.size() > 0) {
            StringBuilder builder = new StringBuilder();
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                String tag = (String) iterator.next();
                if (TextUtils.isEmpty(tag)) {
                    continue;
                }
                builder.append(tag).append(iI11I1I1_2.iI11I1I1(new byte[]{}, 177));
            }
            return builder.toString();
        }
        return null;
    }

    private static ArrayList splitTags(String tags) {
        if (TextUtils.isEmpty(tags)) return null;

        ArrayList list = new ArrayList();
        // String.split drops trailing empty strings, and the loop below skips empty pieces, so two
        // separators in a row never produce an empty tag.
        String[] result = tags.split(I1III_2.iI11I1I1(new byte[]{}, 129));
        if (result != null && result.length > 0) {
            for (String tag : result) {
                if (TextUtils.isEmpty(tag)) continue;
                list.add(tag);
            }
        }
        return list;
    }

    /**
     * parse Map into PluginConfig
     *
     * @param data
     * @param config
     */
    public static void parseInto(Map data, PluginConfig config) {
        // Only present, non-empty values are copied; a field whose key is missing keeps what
        // config already held, so parsing never clears a field. Each value is cast to String, so a
        // non-String value throws ClassCastException, and config must be non-null.
        if ((data != null) && (data.size() > 0)) {
            String tmp = (String) data.get(iI11I1I1_2.iI11I1I1(new byte[]{}, 131));
            if (!TextUtils.isEmpty(tmp)) {
                config.setAppId(tmp);
            }
            tmp = (String) data.get(iI11I1I1_2.iI11I1I1(new byte[]{}, 60));
            if (!TextUtils.isEmpty(tmp)) {
                config.setParentId(tmp);
            }
            tmp = (String) data.get(iI11I1I1_2.iI11I1I1(new byte[]{}, 127));
            if (!TextUtils.isEmpty(tmp)) {
                config.setAlias(tmp);
            }
            tmp = (String) data.get(I1III_2.iI11I1I1(new byte[]{}, 187));
            if (!TextUtils.isEmpty(tmp)) {
                config.setSummary(tmp);
            }
            tmp = (String) data.get(iI11I1I1_2.iI11I1I1(new byte[]{}, 212));
            if (!TextUtils.isEmpty(tmp)) {
                config.setTitle(tmp);
            }
            tmp = (String) data.get(I1III_2.iI11I1I1(new byte[]{}, 121));
            if (!TextUtils.isEmpty(tmp)) {
                config.setDetail(tmp);
            }
            tmp = (String) data.get(I1III_2.iI11I1I1(new byte[]{}, 235));
            if (!TextUtils.isEmpty(tmp)) {
                config.setVersionName(tmp);
            }
            tmp = (String) data.get(iI11I1I1_2.iI11I1I1(new byte[]{}, 167));
            if (!TextUtils.isEmpty(tmp)) {
                config.setPackageName(tmp);
            }
            tmp = (String) data.get(I1III_2.iI11I1I1(new byte[]{}, 250));
            if (!TextUtils.isEmpty(tmp)) {
                config.setIconUrl(tmp);
            }
            tmp = (String) data.get(iI11I1I1_2.iI11I1I1(new byte[]{}, 63));
            if (!TextUtils.isEmpty(tmp)) {
                config.setSign(tmp);
            }
            tmp = (String) data.get(I1III_2.iI11I1I1(new byte[]{}, 38));
            if (!TextUtils.isEmpty(tmp)) {
                config.setDownloadUrl(tmp);
            }
            tmp = (String) data.get(I1III_2.iI11I1I1(new byte[]{}, 83));
            if (!TextUtils.isEmpty(tmp)) {
                ArrayList ret = splitTags(tmp);
                // Input made only of separators splits into an empty list, which is not stored,
                // leaving tags unchanged.
                if (ret != null && ret.size() > 0) {
                    config.setTags(ret);
                }
            }
            tmp = (String) data.get(I1III_2.iI11I1I1(new byte[]{}, 119));
            if (!TextUtils.isEmpty(tmp)) {
                config.setExtra(tmp);
            }
        }
    }

    public String getTitle() {
        return title;
    }
    
    public String getExtra() {
        return extra;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    /**
     * When parentId names a registered entry with a non-empty title, that title replaces this
     * object's own summary; otherwise summary is returned, even if empty.
     */
    public String getSummary() {
        if (! TextUtils.isEmpty(parentId)) {
            // fetch entry by name
            PluginEntry entry = PluginRegistry.getInstance().findByName(parentId);

            if (entry != null) {
                String ret = entry.getTitle();
                if (! TextUtils.isEmpty(ret)) {
                    return ret;
                }
            }
        }
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getDetail() {
        // Unlike getSummary, any registered parent wins here even when its detail is null or
        // empty, and entry.getDetail() applies the same parent lookup to that entry's own
        // parentId.
        if (!TextUtils.isEmpty(parentId)) {
            // fetch entry by name
            PluginEntry entry = PluginRegistry.getInstance().findByName(parentId);

            if (entry != null) {
                return entry.getDetail();
            }
        }
        return detail;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setDetail(String detail) {
        // Null or empty input is ignored and the previous detail is kept, whereas the other
        // setters overwrite unconditionally.
        if (TextUtils.isEmpty(detail)) return;
        this.detail = detail;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setTags(ArrayList tags) {
        this.tags = tags;
    }

    /**
     * Writes only non-empty fields into the caller's map, replacing any value already under the
     * same key and leaving keys of empty fields untouched.
     */
    public void toMap(Map data) {
        if (! TextUtils.isEmpty(appId)) {
            data.put(iI11I1I1_2.iI11I1I1(new byte[]{}, 3), appId);
        }
        if (! TextUtils.isEmpty(parentId)) {
            data.put(iI11I1I1_2.iI11I1I1(new byte[]{}, 174), parentId);
        }
        if (! TextUtils.isEmpty(alias)) {
            data.put(iI11I1I1_2.iI11I1I1(new byte[]{}, 190), alias);
        }
        if (! TextUtils.isEmpty(summary)) {
            data.put(I1III_2.iI11I1I1(new byte[]{}, 180), summary);
        }
        if (! TextUtils.isEmpty(title)) {
            data.put(iI11I1I1_2.iI11I1I1(new byte[]{}, 233), title);
        }
        if (! TextUtils.isEmpty(detail)) {
            data.put(iI11I1I1_2.iI11I1I1(new byte[]{}, 233), detail);
        }
        if (! TextUtils.isEmpty(versionName)) {
            data.put(iI11I1I1_2.iI11I1I1(new byte[]{}, 58), versionName);
        }
        if (! TextUtils.isEmpty(packageName)) {
            data.put(I1III_2.iI11I1I1(new byte[]{}, 115), packageName);
        }
        if (! TextUtils.isEmpty(iconUrl)) {
            data.put(iI11I1I1_2.iI11I1I1(new byte[]{}, 60), iconUrl);
        }
        if (! TextUtils.isEmpty(downloadUrl)) {
            data.put(I1III_2.iI11I1I1(new byte[]{}, 84), downloadUrl);
        }
        if (! TextUtils.isEmpty(sign)) {
            data.put(iI11I1I1_2.iI11I1I1(new byte[]{}, 47), sign);
        }
        // joinTags returns null or an empty string when there is no usable tag, and the check
        // below skips both.
        String ret = joinTags(tags);
        if (! TextUtils.isEmpty(ret)) {
            data.put(I1III_2.iI11I1I1(new byte[]{}, 184), ret);
        }
        if (! TextUtils.isEmpty(extra)) {
            data.put(I1III_2.iI11I1I1(new byte[]{}, 51), extra);
        }
    }
}
