/*
 * Checked failure of a network task, keeping the message and the underlying cause.
 */
package com.vivo.mobilead.net;

public class NetException extends Exception {
    public NetException(String message, Throwable cause) {
        super(message, cause);
    }
}
