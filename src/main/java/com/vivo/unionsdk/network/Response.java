/*
 * Base result of a server request: an int status code and an untyped data payload. Subclasses such
 * as ChannelInfo and RealNameInfo add parsed fields.
 */
package com.vivo.unionsdk.network;

public class Response {
    private int code;
    private Object data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
