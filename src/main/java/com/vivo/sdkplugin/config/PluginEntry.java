/*
 * Extends PluginConfig with an enabled flag, a remark and a set of account strings, and builds
 * itself from, or flattens itself to, a String map. fromMap reads the two entry-only keys and then
 * hands the shared fields to parseInto; toParamMap goes the other way, writing the flag and remark
 * before toMap adds the shared fields.
 */
package com.vivo.sdkplugin.config;

import app.strings.I1III_2;
import app.strings.iI11I1I1_2;

import android.text.TextUtils;

import com.vivo.unionsdk.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

public class PluginEntry extends PluginConfig {

    private String remark;

    /**
     * 是否启用
     */
    public boolean enabled = false;

    /**
     * Returns null and logs an error for a null or empty map; otherwise it always returns a new
     * entry, even if no key matched.
     */
    public static PluginEntry fromMap(Map data) {
        if ((data != null) && (data.size() > 0)) {
            PluginEntry entry = new PluginEntry();
            String tmp = (String) data.get(I1III_2.iI11I1I1(new byte[]{}, 166));
            if (!TextUtils.isEmpty(tmp)) {
                // Only the exact text "1" enables; any other non-empty value sets false, and a
                // missing value keeps the default false.
                entry.setEnabled(String.valueOf(1).equals(tmp));
            }
            tmp = (String) data.get(I1III_2.iI11I1I1(new byte[]{}, 16));
            if (!TextUtils.isEmpty(tmp)) {
                entry.setRemark(tmp);
            }

            PluginConfig.parseInto(data, entry);

            return entry;
        }
        LogUtils.e(iI11I1I1_2.iI11I1I1(new byte[]{}, 189), iI11I1I1_2.iI11I1I1(new byte[]{}, 170));
        return null;
    }

    @Override
    public String toString() {
        // Field values are printed only when LogUtils.isDebug is set; otherwise Object's default
        // class-and-hash text is returned.
        if (LogUtils.isDebug) {
            StringBuilder builder = new StringBuilder();
            builder.append(I1III_2.iI11I1I1(new byte[]{}, 232)).append(appId).append(iI11I1I1_2.iI11I1I1(new byte[]{}, 18)).append(parentId).append(I1III_2.iI11I1I1(new byte[]{}, 205)).append(summary).append(iI11I1I1_2.iI11I1I1(new byte[]{}, 188)).append(enabled).append(iI11I1I1_2.iI11I1I1(new byte[]{}, 118)).append(iconUrl).append(I1III_2.iI11I1I1(new byte[]{}, 211));
            return builder.toString();
        } else {
            return super.toString();
        }
    }

    /**
     * Falls back to appId when parentId is null or empty.
     */
    public String getDisplayName() {
        String ret;
        if (!TextUtils.isEmpty(parentId)) {
            ret = parentId;
        } else {
            ret = appId;
        }
        return ret;
    }

    public boolean hasParent() {
        return ! TextUtils.isEmpty(parentId);
    }

    public Map toParamMap() {
        Map params = new HashMap();

        int r = enabled?1:0;
        // The flag is always written, as "1" or "0", so fromMap reads it back to the same value.
        params.put(I1III_2.iI11I1I1(new byte[]{}, 102), String.valueOf(r));

        if (! TextUtils.isEmpty(remark)) {
            params.put(iI11I1I1_2.iI11I1I1(new byte[]{}, 100), remark);
        }
        toMap(params);
        return params;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    // Account of a signed-in user, read back from the web login cookies (first to fifth cookie value)
    private String openId;
    private String userName;
    private String sessionId;
    private String userId;
    private String authToken;

    /**
     * The five positional setters fill openId, userName, sessionId, userId and authToken in that
     * order.
     */
    public void setFirstField(String value) {
        this.openId = value;
    }

    public void setSecondField(String value) {
        this.userName = value;
    }

    public void setThirdField(String value) {
        this.sessionId = value;
    }

    public void setFourthField(String value) {
        this.userId = value;
    }

    public void setFifthField(String value) {
        this.authToken = value;
    }

    public String getOpenId() {
        return openId;
    }

    public String getUserName() {
        return userName;
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * Returns sessionId, as getSessionId and getBackupToken do.
     */
    public String getToken() {
        return sessionId;
    }

    public String getBackupToken() {
        return sessionId;
    }

    public String getUserId() {
        return userId;
    }

    public String getAuthToken() {
        return authToken;
    }

    public String getParentName() {
        return parentId;
    }
}
