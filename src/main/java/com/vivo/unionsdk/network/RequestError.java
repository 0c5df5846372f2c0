/*
 * Carries a message and code for HttpTask failures; only 0 gets a decoded message, others stay
 * null, and the code is -1 whatever is passed.
 */
package com.vivo.unionsdk.network;

import app.strings.StringDecoder;

public class RequestError {
    private String message;
    private boolean initialized;
    private int code;

    public RequestError(int n) {
        this.initialized = false;
        this.code = -1;
        if (n == 0) {
            this.message = StringDecoder.decode(new byte[0], 162);
        }
    }

    public String getMessage() {
        return this.message;
    }

    public int getCode() {
        return this.code;
    }
}
