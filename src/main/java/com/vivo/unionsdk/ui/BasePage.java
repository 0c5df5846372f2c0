package com.vivo.unionsdk.ui;

import android.app.Activity;
import android.view.Window;

import java.util.Map;

// A page of the SDK shown inside UnionPageActivity, which forwards its lifecycle here
public class BasePage {
    protected Activity activity;
    protected Map params;

    public BasePage(Activity activity, Map params) {
        this.activity = activity;
        this.params = params;
    }

    public void onCreate() {
    }

    public void onShow() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    // True when the page consumed the back key
    public boolean onBackPressed() {
        return false;
    }

    public int getDialogType() {
        return 0;
    }

    public void setPortraitOrientation() {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public Window getWindow() {
        return activity.getWindow();
    }

    public void closePage() {
        activity.finish();
    }

    // The page cannot go on: it closes, the caller reports the failure
    public void showErrorDialog() {
        closePage();
    }
}
