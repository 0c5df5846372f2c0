// Stand-in for the vivo ad SDK's load error com.vivo.ad.model.AdError: plain data.
package com.vivo.ad.model;

public class AdError {

    private final int errorCode;
    private final String errorMsg;
    private String requestId;
    private String token;
    private int[] showPriority;

    public AdError(int errorCode, String errorMsg, String token, int[] showPriority) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
        this.token = token;
        this.showPriority = showPriority;
    }

    public AdError(int errorCode, String errorMsg, String requestId, String token, int[] showPriority) {
        this(errorCode, errorMsg, token, showPriority);
        this.requestId = requestId;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getToken() {
        return token;
    }

    public int[] getShowPriority() {
        return showPriority;
    }
}
