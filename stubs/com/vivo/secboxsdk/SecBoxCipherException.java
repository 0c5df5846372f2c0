// Stand-in for the vivo security-box SDK's exception type com.vivo.secboxsdk.SecBoxCipherException
// (the SDK is not in the sources): a message and an error code.
package com.vivo.secboxsdk;

public class SecBoxCipherException extends Exception {
    private final int errorCode;

    public SecBoxCipherException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
