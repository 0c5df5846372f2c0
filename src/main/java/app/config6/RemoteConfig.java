package app.config6;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * The page config the server sends (title, page url, page count, status). Until one is
 * received it is empty and opening a page does nothing.
 */
public final class RemoteConfig {
    private static final RemoteConfig instance = new RemoteConfig();

    public String title = "";
    public String baseUrl = "";
    public String pageUrl = "";
    public int pageCount;
    public int status;

    public static RemoteConfig obtain() {
        return instance;
    }

    public String getTitle() { return title; }
    public int getPageCount() { return pageCount; }
    public int getStatus() { return status; }

    public boolean openBasePage(Activity activity, int style) {
        return open(activity, baseUrl);
    }

    public boolean openPage(Activity activity, int style) {
        return open(activity, pageUrl);
    }

    private boolean open(Activity activity, String url) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return false;
        }
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        return true;
    }
}
