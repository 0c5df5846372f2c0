/*
 * Carries one payment order from the game to the payment code. Callers fill it through Builder,
 * which writes straight into a single instance. The two flags are set afterwards through plain
 * setters. unitConvert can shift the amount two decimal places, and toMapParams flattens the
 * non-null fields, both flags and the extra map into string parameters. getCallbackKey and
 * hasSecondNum read the same fields to pick the key a result is matched by and to detect
 * sub-account orders.
 */
package com.vivo.unionsdk.open;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

public class VivoPayInfo {
    private String productName;
    private String productDesc;
    private String cpOrderNo;
    private String notifyUrl;
    private String orderAmount;
    private String vivoSignature;
    private String appId;
    private String extInfo;
    private String extUid;
    private String expireTime;
    private String transNo;
    private String accessOpenid;
    private String cpAgreementNo;
    private String uid;
    private String token;
    private boolean pushBySdk;
    private boolean withHoldPay;
    /**
     * getExtraMap hands out this live map, so entries a caller adds there appear in the next
     * toMapParams.
     */
    private final Map<String, String> extraMap = new HashMap<>();

    public String getProductDesc() {
        return productDesc;
    }

    public String getCpOrderNo() {
        return cpOrderNo;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getAppId() {
        return appId;
    }

    public String getExtUid() {
        return extUid;
    }

    public void setExtUid(String extUid) {
        this.extUid = extUid;
    }

    public String getTransNo() {
        return transNo;
    }

    public String getAccessOpenid() {
        return accessOpenid;
    }

    public String getCpAgreementNo() {
        return cpAgreementNo;
    }

    public Map<String, String> getExtraMap() {
        return extraMap;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setPushBySdk(boolean pushBySdk) {
        this.pushBySdk = pushBySdk;
    }

    public boolean isWithHoldPay() {
        return withHoldPay;
    }

    public void setWithHoldPay(boolean withHoldPay) {
        this.withHoldPay = withHoldPay;
    }

    // A sub-account order names the game's own user id
    public boolean hasSecondNum() {
        // Empty strings count as absent: an extUid of "" gives false, and "u1" gives true.
        return extUid != null && extUid.length() > 0;
    }

    // Orders handed over by the SDK are matched by the game's order number, the others by the transaction number
    public String getCallbackKey() {
        // pushBySdk defaults to false, so an order whose flag was never set is keyed by transNo,
        // which may be null.
        return pushBySdk ? cpOrderNo : transNo;
    }

    // The amount is given in fen; the client reads yuan
    public void unitConvert() {
        // Null or empty amounts are skipped. Any other value must parse as a decimal, or
        // BigDecimal throws NumberFormatException. For example, "600" becomes "6.00" and "1"
        // becomes "0.01". Each call shifts again, so a second call would turn "6.00" into
        // "0.0600".
        if (orderAmount != null && orderAmount.length() > 0) {
            orderAmount = new BigDecimal(orderAmount).movePointLeft(2).toPlainString();
        }
    }

    /**
     * Builds a fresh map on every call. Null string fields are left out rather than stored as
     * null, the order number goes under cpOrderNumber, and both booleans are always present as
     * "true" or "false".
     */
    public Map<String, String> toMapParams() {
        Map<String, String> map = new HashMap<>();
        put(map, "productName", productName);
        put(map, "productDesc", productDesc);
        put(map, "cpOrderNumber", cpOrderNo);
        put(map, "notifyUrl", notifyUrl);
        put(map, "orderAmount", orderAmount);
        put(map, "vivoSignature", vivoSignature);
        put(map, "appId", appId);
        put(map, "extInfo", extInfo);
        put(map, "extUid", extUid);
        put(map, "expireTime", expireTime);
        put(map, "transNo", transNo);
        put(map, "accessOpenid", accessOpenid);
        put(map, "cpAgreementNo", cpAgreementNo);
        put(map, "uid", uid);
        put(map, "token", token);
        map.put("pushBySdk", String.valueOf(pushBySdk));
        map.put("withHoldPay", String.valueOf(withHoldPay));
        // Extras are copied last, so an extra entry named like a fixed key (for example appId)
        // replaces that field's value.
        map.putAll(extraMap);
        return map;
    }

    private static void put(Map<String, String> map, String key, String value) {
        if (value != null) {
            map.put(key, value);
        }
    }

    @Override
    public String toString() {
        return toMapParams().toString();
    }

    public static class Builder {
        private final VivoPayInfo info = new VivoPayInfo();

        public Builder setProductName(String productName) {
            info.productName = productName;
            return this;
        }

        public Builder setProductDesc(String productDesc) {
            info.productDesc = productDesc;
            return this;
        }

        public Builder setCpOrderNo(String cpOrderNo) {
            info.cpOrderNo = cpOrderNo;
            return this;
        }

        public Builder setNotifyUrl(String notifyUrl) {
            info.notifyUrl = notifyUrl;
            return this;
        }

        public Builder setOrderAmount(String orderAmount) {
            info.orderAmount = orderAmount;
            return this;
        }

        public Builder setVivoSignature(String vivoSignature) {
            info.vivoSignature = vivoSignature;
            return this;
        }

        public Builder setAppId(String appId) {
            info.appId = appId;
            return this;
        }

        public Builder setExtInfo(String extInfo) {
            info.extInfo = extInfo;
            return this;
        }

        public Builder setExtUid(String extUid) {
            info.extUid = extUid;
            return this;
        }

        public Builder setExpireTime(String expireTime) {
            info.expireTime = expireTime;
            return this;
        }

        /**
         * A null value is stored as it is, and a repeated key overwrites the earlier value.
         */
        public Builder appendExtParams(String key, String value) {
            info.extraMap.put(key, value);
            return this;
        }

        /**
         * Returns the same object each time rather than a copy, so setters called after build()
         * still change the order that was already handed out.
         */
        public VivoPayInfo build() {
            return info;
        }
    }
}
