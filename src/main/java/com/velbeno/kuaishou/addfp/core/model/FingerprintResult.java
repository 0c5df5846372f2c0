package com.velbeno.kuaishou.addfp.core.model;

import org.json.JSONObject;

// A finished collection of the device values.
public class FingerprintResult {
    public FingerprintResult(JSONObject values) {
    }
}
