/*
 * Holds one cache record's add time and installed flag as plain fields; they start at 0 and false
 * until set.
 */
package com.vivo.mobilead.cache2;

public class CacheEntry {

    private long addTime;
    private boolean installed;

    public void setPackageName(String packageName) {
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public boolean isInstalled() {
        return installed;
    }

    public void setInstalled(boolean installed) {
        this.installed = installed;
    }
}
