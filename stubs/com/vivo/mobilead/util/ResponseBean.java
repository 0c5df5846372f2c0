// Stand-in for the vivo ad SDK's load result com.vivo.mobilead.util.ResponseBean: plain data with chained setters
// (the media source, ids, token and priorities it is given are read by nothing here).
package com.vivo.mobilead.util;

public class ResponseBean {

    private boolean success;
    private int code;
    private String error;

    public ResponseBean setMediaSource(Integer mediaSource) {
        return this;
    }

    public ResponseBean setSuccess(boolean success) {
        this.success = success;
        return this;
    }

    public ResponseBean setCode(int code) {
        this.code = code;
        return this;
    }

    public ResponseBean setError(String error) {
        this.error = error;
        return this;
    }

    public ResponseBean setId(String id) {
        return this;
    }

    public ResponseBean setToken(String token) {
        return this;
    }

    public ResponseBean setReqId(String reqId) {
        return this;
    }

    public ResponseBean setShowPriority(int[] showPriority) {
        return this;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getCode() {
        return code;
    }

    public String getError() {
        return error;
    }
}
