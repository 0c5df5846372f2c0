package com.vivo.unionsdk.open;

public class VivoConfigInfo {
    private boolean passPrivacy;
    private int appType = -1;

    public boolean isPassPrivacy() {
        return passPrivacy;
    }

    public void setPassPrivacy(boolean passPrivacy) {
        this.passPrivacy = passPrivacy;
    }

    public int getAppType() {
        return appType;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    // Nothing in the sources sets a process name, the self-check or the assistant: their defaults stand.
    public String getProcessName() {
        return null;
    }

    public boolean isSelfCheck() {
        return false;
    }

    public boolean isShowAssit() {
        return true;
    }
}
