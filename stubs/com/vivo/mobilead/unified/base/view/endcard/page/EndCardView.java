// Stand-in for the vivo ad SDK's end card com.vivo.mobilead.unified.base.view.endcard.page.EndCardView: a
// WebView page laid over the player, with a close button.
package com.vivo.mobilead.unified.base.view.endcard.page;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vivo.ad.model.ADItemData;
import com.vivo.mobilead.model.BackUrlInfo;

public class EndCardView extends FrameLayout {

    private final WebView webView;
    private final TextView closeView;
    private EndCardListener listener;
    private String url;

    public EndCardView(Activity activity) {
        super(activity);
        webView = new WebView(activity);
        addView(webView);
        closeView = new TextView(activity);
        closeView.setText("X");
        closeView.setVisibility(GONE);
        addView(closeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setListener(EndCardListener listener) {
        this.listener = listener;
    }

    public void load(ADItemData adData, String sourceId, BackUrlInfo backUrlInfo, int a, int sourceType) {
        url = adData.endCardUrl;
        webView.loadUrl(url);
        if (listener != null) {
            listener.onPageReady();
        }
    }

    public void setAdMarks(String logo, String text, String tag) {
    }

    public void setOnCloseClickListener(View.OnClickListener listener) {
        closeView.setOnClickListener(listener);
    }

    public void show(ViewGroup player, boolean closable) {
        if (getParent() == null) {
            player.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (listener != null) {
                listener.onPageShown(url);
            }
        }
        closeView.setVisibility(closable ? VISIBLE : GONE);
    }

    public boolean isShowing(ViewGroup player) {
        return getParent() == player;
    }

    public void dismiss(ViewGroup player) {
        player.removeView(this);
    }

    public void pause() {
        webView.onPause();
    }

    public void resume() {
        webView.onResume();
    }

    public void destroy() {
        webView.destroy();
    }
}
