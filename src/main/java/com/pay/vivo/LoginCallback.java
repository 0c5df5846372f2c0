package com.pay.vivo;

// Choice made in the LoginDialog after a cancelled login
public interface LoginCallback {
    void onLogin();

    void onLoginCancel();
}
