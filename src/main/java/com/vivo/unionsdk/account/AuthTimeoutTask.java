package com.vivo.unionsdk.account;

// An authorisation may start again a second after the last one began
public class AuthTimeoutTask implements Runnable {
    public final AuthManager manager;

    public AuthTimeoutTask(AuthManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        AuthManager.setAuthenticating(manager, false);
    }
}
