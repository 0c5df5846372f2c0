/*
 * Request parameters for a recharge query: the app id given at construction and an optional
 * transaction number. toMapParams always puts appId, even when it is null, and adds transNo only
 * when it is set.
 */
package com.vivo.unionsdk.open;

import java.util.HashMap;
import java.util.Map;

public class VivoRechargeInfo {
    private String appId;
    private String transNo;

    public VivoRechargeInfo(String appId) {
        this.appId = appId;
    }

    public String getTransNo() {
        return transNo;
    }

    public void setTransNo(String transNo) {
        this.transNo = transNo;
    }

    public Map<String, String> toMapParams() {
        Map<String, String> map = new HashMap<>();
        map.put("appId", appId);
        if (transNo != null) {
            map.put("transNo", transNo);
        }
        return map;
    }
}
