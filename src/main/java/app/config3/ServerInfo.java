/*
 * Wraps the string map of an update offer and reads typed values from it. Text fields default to
 * an empty string, and numeric fields to a fallback when they are missing or not a number. force
 * counts as mandatory only when it is exactly "1". The downloaded flag is the one piece of state
 * written back: the download listener sets it, and each click reads it to choose between install
 * and download.
 */
package app.config3;

import java.util.HashMap;

// The update the server offers, read from the map handed to UpdateDialog.checkUpdate,
// with the download state the dialog keeps on it.
public class ServerInfo {
    public final HashMap<String, String> values;
    public boolean downloaded;

    public ServerInfo(HashMap<String, String> map) {
        // A null map becomes an empty one, so every getter returns its default instead of failing.
        this.values = map == null ? new HashMap<String, String>() : map;
    }

    private String value(String key) {
        String value = values.get(key);
        return value == null ? "" : value;
    }

    private int intValue(String key, int defValue) {
        try {
            // A missing key gives "", which fails to parse. So an absent priority gives 1, and so
            // does "abc".
            return Integer.parseInt(value(key));
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public String getTitle() {
        return value("title");
    }

    public String getContent() {
        return value("content");
    }

    public String getVersionName() {
        return value("versionName");
    }

    public String getDownloadUrl() {
        return value("downloadUrl");
    }

    public boolean isMandatory() {
        return "1".equals(value("force"));
    }

    public int getPriority() {
        return intValue("priority", 1);
    }

    public int getRetryCount() {
        return intValue("retryCount", 1);
    }

    // How the dialog offers the update: UpdateConstants.UPDATE_TYPE_*.
    public String getRegion() {
        // The value goes through parseInt, so "02" comes back as "2", and a missing or non-numeric
        // one as the default constant in text form.
        return String.valueOf(intValue("updateType", UpdateConstants.UPDATE_TYPE_DEFAULT));
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public void setDownloading(boolean downloading) {
    }

    public void setDownloadId(long downloadId) {
    }

    // The names UpdateDialogTask reads the same values by.
    public String getEndpoint() {
        return getDownloadUrl();
    }

    public String getEndpoint2() {
        return getContent();
    }

    public boolean isVisible() {
        return isMandatory();
    }

    /**
     * setActive writes the same flag that isDownloaded reads.
     */
    public void setActive(boolean active) {
        setDownloaded(active);
    }
}
