// Stand-in for the server's page config app.config6.RemoteConfig (title, page urls, page count,
// status: nothing in the sources fills it). Without the server none arrives: the values stay
// empty and opening a page opens nothing.
package app.config6;

import android.app.Activity;

public final class RemoteConfig {
    private static final RemoteConfig instance = new RemoteConfig();

    public static RemoteConfig obtain() {
        return instance;
    }

    public String getTitle() { return ""; }
    public int getPageCount() { return 0; }
    public int getStatus() { return 0; }

    public boolean openBasePage(Activity activity, int style) {
        return false;
    }

    public boolean openPage(Activity activity, int style) {
        return false;
    }
}
