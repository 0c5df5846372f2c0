/*
 * Runnable that passes the reported code, unchanged, to the owner's onLoginResult on whichever
 * thread runs it.
 */
package com.vivo.unionsdk.account;

// The client reported a sign-in state
public class StatusCodeTask implements Runnable {
    public final SdkManager owner;
    public final int code;

    public StatusCodeTask(SdkManager owner, int code) {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public void run() {
        owner.onLoginResult(code);
    }
}
