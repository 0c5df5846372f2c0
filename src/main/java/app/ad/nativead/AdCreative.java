/*
 * Pairs a filled ad with the AdInfo request it answers and carries the material the network
 * returned: ids, type, style, icon, a local file path, image URLs and an optional bitmap.
 * DownloadListener2 lets a view follow an app-install download by overriding only the callbacks it
 * needs.
 */
package app.ad.nativead;

import ad.manager.AdInfo;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * A filled ad: the request it answers and the material the network returned.
 */
public class AdCreative {

    /** Download progress of an app-install ad; views override the callbacks they show. */
    public interface DownloadListener2 {
        /**
         * Each short name forwards to a long one, and onFailed passes through onFailure to
         * onDownloadFailed, so overriding any name in a chain catches the call. The long names do
         * nothing by default.
         */
        default void onStart() { onDownloadStart(); }
        default void onProgress(int progress) { onDownloadProgress(progress); }
        default void onFinish() { onDownloadFinish(); }
        default void onFailed(int code, String message) { onFailure(code, message); }
        default void onFailure(int code, String message) { onDownloadFailed(code, message); }
        default void onDownloadStart() { }
        default void onDownloadProgress(int progress) { }
        default void onDownloadFinish() { }
        default void onDownloadFailed(int code, String message) { }
    }

    public AdInfo adInfo;
    public String creativeId = "";
    public String type = "";
    public String style = "";
    public String icon = "";
    public String filePath;
    public List<String> imageUrls = new ArrayList<>();
    public Bitmap bitmap;

    public AdCreative(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    public AdInfo getAdInfo() { return adInfo; }
    public AdInfo getInfo() { return adInfo; }
    public List<String> getImageUrls() { return imageUrls; }
    /**
     * Returns the first URL in the list, or an empty string when the list is empty.
     */
    public String getImageUrl() { return imageUrls.isEmpty() ? "" : imageUrls.get(0); }
    public Bitmap getBitmap() { return bitmap; }
    public void setBitmap(Bitmap bitmap) { this.bitmap = bitmap; }
    public String getFilePath() { return filePath; }
    public String getType() { return type; }
    public String getCreativeId() { return creativeId; }
    public String getStyle() { return style; }
    public String getIcon() { return icon; }
}
