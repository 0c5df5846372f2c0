/*
 * Extends the filled creative with the texts, bitmaps and view of an ad the app renders itself.
 * Several getters return the same field under different names, such as getHeadline and getTitle,
 * or getBody, getDesc and getDescription. Registering click views stores the ad's root view, and a
 * click on any of them calls handleEvent on the AdInfo, which passes it to
 * AdController.onAdFinished. Download listeners are kept in a list that setDownloadListener and
 * destroy empty.
 */
package app.ad.nativead;

import ad.manager.AdInfo;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A native (self-rendered) creative: texts, images and the views that count as a click.
 */
public class NativeAdData extends AdCreative {
    public String title = "";
    public String description = "";
    public String advertiser = "";
    public String callToAction = "";
    public String downloadHint = "";
    public String label = "";
    public String iconUrl = "";
    public String fallbackImageUrl = "";
    public Bitmap image;
    public Bitmap mediaBitmap;
    public Bitmap iconBitmap;
    public View adView;
    public final List<DownloadListener2> listeners = new ArrayList<>();

    public NativeAdData(AdInfo adInfo) {
        super(adInfo);
    }

    public View getAdView() { return adView; }
    public Bitmap getImage() { return image; }
    public void setImage(Bitmap image) { this.image = image; }
    /**
     * Prefers the native image and falls back to the base class bitmap; returns null when neither
     * is set.
     */
    public Bitmap getImageBitmap() { return image != null ? image : bitmap; }
    public Bitmap getMainImage() { return getImageBitmap(); }
    public Bitmap getMediaBitmap() { return mediaBitmap; }
    public void setMediaBitmap(Bitmap mediaBitmap) { this.mediaBitmap = mediaBitmap; }
    public Bitmap getIconBitmap() { return iconBitmap; }
    public String getIconUrl() { return iconUrl; }
    public String getFallbackImageUrl() { return fallbackImageUrl; }
    public String getLabel() { return label; }
    public String getTitle() { return title; }
    public String getHeadline() { return title; }
    public String getBody() { return description; }
    public String getDesc() { return description; }
    public String getDescription() { return description; }
    public String getAdvertiser() { return advertiser; }
    public String getButtonText() { return callToAction; }
    public String getCallToAction() { return callToAction; }
    public String getDownloadHint() { return downloadHint; }

    /** Clicks on any of the given views report the ad clicked. */
    public void registerClickViews(ViewBinder binder, List<View> clickViews, FrameLayout.LayoutParams params) {
        // Keeps the previous adView when the binder or its view is null, so a later call with an
        // empty binder does not clear it.
        if (binder != null && binder.getAdView() != null) adView = binder.getAdView();
        registerClicks(clickViews);
    }

    public void registerClickViewGroup(ViewGroup group, List<View> clickViews, ViewGroup.LayoutParams params) {
        if (group != null) adView = group;
        registerClicks(clickViews);
    }

    /**
     * A null list registers nothing and null entries are skipped. adInfo is read at click time, so
     * if it is null by then the click does nothing.
     */
    private void registerClicks(List<View> clickViews) {
        if (clickViews == null) return;
        for (View view : clickViews) {
            if (view != null) {
                // A view holds one click listener, so this replaces any listener the view already
                // had.
                view.setOnClickListener(v -> {
                    if (adInfo != null) adInfo.handleEvent(NativeAdData.this);
                });
            }
        }
    }

    public void setDownloadListener(DownloadListener2 listener) {
        // Replaces every listener with the single one given; passing null just removes them all.
        listeners.clear();
        addListener(listener);
    }

    public void addListener(DownloadListener2 listener) {
        if (listener != null) listeners.add(listener);
    }

    /**
     * Drops the listeners and the view reference; the texts and bitmaps stay set.
     */
    public void destroy() {
        listeners.clear();
        adView = null;
    }
}
