/*
 * Holds the data for a signing request: the app id, the game's agreement number and an optional
 * uid. toMapParams turns them into request parameters.
 */
package com.vivo.unionsdk.open;

import java.util.HashMap;
import java.util.Map;

public class SignPayInfo {
    private String appId;
    private String cpAgreementNo;
    private String uid;

    public SignPayInfo(String appId, String cpAgreementNo) {
        this.appId = appId;
        this.cpAgreementNo = cpAgreementNo;
    }

    // Signing needs the app id and the game's agreement number
    public boolean check() {
        // Returns false when either value is null or empty; the uid is not checked.
        return appId != null && appId.length() > 0 && cpAgreementNo != null && cpAgreementNo.length() > 0;
    }

    public String getCpAgreementNo() {
        return cpAgreementNo;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * appId and cpAgreementNo are always put, even when null, while uid is added only when it is
     * set. For example, ("123", "A1") with no uid gives a map of two entries.
     */
    public Map<String, String> toMapParams() {
        Map<String, String> map = new HashMap<>();
        map.put("appId", appId);
        map.put("cpAgreementNo", cpAgreementNo);
        if (uid != null) {
            map.put("uid", uid);
        }
        return map;
    }

    @Override
    public String toString() {
        // Prints the parameter map; because it is a HashMap, the order of the entries is not
        // fixed.
        return toMapParams().toString();
    }
}
