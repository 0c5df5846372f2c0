package com.velbeno.kuaishou.addfp.core.model;

import app.android.helpers.DigestUtil;

import org.json.JSONObject;

// The collected device values and their digest.
public class FingerprintResult {
    public final JSONObject values;
    public final String fingerprint;

    public FingerprintResult(JSONObject values) {
        this.values = values;
        this.fingerprint = DigestUtil.digest(values.toString());
    }
}
