/*
 * An immutable holder of three strings (signature, app key and nonce) set once in the constructor
 * and only read back through getters. No check is made for null or empty values.
 */
package com.vivo.unionsdk.pay;

// Signing values the pay page hands over in its cookies
public class SignInfo {
    private final String signature;
    private final String appKey;
    private final String nonce;

    public SignInfo(String signature, String appKey, String nonce) {
        this.signature = signature;
        this.appKey = appKey;
        this.nonce = nonce;
    }

    public String getSignature() {
        return signature;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getNonce() {
        return nonce;
    }
}
