package com.vivo.unionsdk.account;

import com.vivo.unionsdk.utils.LogUtils;

// The connection to the client changed: read the sign-in state again
public class StateChangeTask implements Runnable {
    public final SdkManager owner;
    public final int state;

    public StateChangeTask(SdkManager owner, int state) {
        this.owner = owner;
        this.state = state;
    }

    @Override
    public void run() {
        LogUtils.d("StateChangeTask", "client state " + state);
        SdkManager.loginHelperOf(owner).refreshStatus();
    }
}
