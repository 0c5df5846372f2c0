// Stand-in for the vivo ad SDK's app info of an app-download ad (com.vivo.ad.model.NormalAppInfo): plain data.
package com.vivo.ad.model;

public class NormalAppInfo extends BaseAppInfo {

    public String appPackage;
    public String appointmentPackage;
    public String downloadCount;
    public float score;
    public String developer;
    public long size;
    public String name;
    public String versionName;
    public int jumpH5;

    public String getAppPackage() {
        return appPackage;
    }

    public String getAppointmentPackage() {
        return appointmentPackage;
    }

    public String getDownloadCount() {
        return downloadCount;
    }

    public float getScore() {
        return score;
    }

    public String getDeveloper() {
        return developer;
    }

    public long getSize() {
        return size;
    }

    public String getName() {
        return name;
    }

    public String getVersionName() {
        return versionName;
    }

    public int getJumpH5() {
        return jumpH5;
    }
}
