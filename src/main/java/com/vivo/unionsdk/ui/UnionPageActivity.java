/*
 * An activity that always builds a WebPage from the serializable params extra and forwards its
 * lifecycle, back key and permission results to it. The page is created in onCreate, and every
 * later callback relies on it being there.
 */
package com.vivo.unionsdk.ui;

import android.app.Activity;
import android.os.Bundle;

import com.vivo.unionsdk.cookie.WebPage;

import java.util.HashMap;
import java.util.Map;

// Host activity of the SDK's web pages: started by JumpUtils with the page's parameters
public class UnionPageActivity extends Activity {
    public static final String EXTRA_ACTION = "union_action";
    public static final String EXTRA_PARAMS = "union_params";
    private BasePage page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra becomes an empty map, so the page never receives null params.
        Map params = (Map) getIntent().getSerializableExtra(EXTRA_PARAMS);
        page = new WebPage(this, params != null ? params : new HashMap());
        page.onCreate();
    }

    @Override
    protected void onStart() {
        super.onStart();
        page.onShow();
    }

    @Override
    protected void onResume() {
        super.onResume();
        page.onResume();
    }

    @Override
    protected void onDestroy() {
        // The page is torn down before the activity's own destroy runs.
        page.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The page gets the back key first; the default back handling, which finishes the
        // activity, runs only when the page declines it.
        if (!page.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The activity's own handling runs first, then the page sees the same results.
        page.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
