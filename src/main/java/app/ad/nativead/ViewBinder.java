/*
 * Holds the resource ids of an ad layout's parts (title, icon, media view, body, advertiser, call
 * to action and ad choices), together with the root view they live in. A Builder gets that root
 * either by inflating a layout id or by taking a ready view. It collects ids through chainable
 * setters, and build copies them into a ViewBinder.
 */
package app.ad.nativead;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import java.util.Collections;

public class ViewBinder {
    public final int titleId;
    public final int iconId;
    public final int layoutId;
    public final int adChoicesId;
    public final int mediaViewId;
    public final int bodyId;
    public final int advertiserId;
    public final int callToActionId;
    /**
     * The only non-final field, so the root view can be replaced after building.
     */
    public View adView;

    /**
     * The int ids are copied by value, so later setter calls on the builder do not change this
     * binder; the adView reference is shared with the builder.
     */
    private ViewBinder(Builder builder) {
        this.layoutId = builder.layoutId;
        this.titleId = builder.titleId;
        this.bodyId = builder.bodyId;
        this.iconId = builder.iconId;
        this.mediaViewId = builder.mediaViewId;
        this.adChoicesId = builder.adChoicesId;
        this.advertiserId = builder.advertiserId;
        this.callToActionId = builder.callToActionId;
        this.adView = builder.adView;
    }

    public View getAdView() {
        return adView;
    }


    public int getMediaViewId() {
        return mediaViewId;
    }
    public int getLayoutId() {
        return layoutId;
    }
    public int getBodyId() {
        return bodyId;
    }
    public int getTitleId() {
        return titleId;
    }
    public int getIconId() {
        return iconId;
    }
    public int getAdChoicesId() {
        return adChoicesId;
    }
    public int getAdvertiserId() {
        return advertiserId;
    }
    public int getCallToActionId() {
        return callToActionId;
    }

    public static final class Builder {
        /**
         * Fixed by the chosen constructor: the inflated layout id, or 0 when an existing view is
         * wrapped.
         */
        public final int layoutId;
        public int titleId;
        public int bodyId;
        public int iconId;
        public int mediaViewId;
        public int adChoicesId;
        public int advertiserId;
        public int callToActionId;
        public View adView;

        /**
         * Inflating with a null root and attachToRoot false gives a detached view whose root
         * layout params from the XML are not applied.
         */
        public Builder(Context context, int resourceLayoutId) {
            Collections.emptyMap();
            layoutId = resourceLayoutId;
            adView = LayoutInflater.from(context).inflate(resourceLayoutId, null, false);
        }

        /**
         * layoutId 0 marks a binder built around a view that was not inflated here.
         */
        public Builder(View adView) {
            Collections.emptyMap();
            layoutId = 0;
            this.adView = adView;
        }
        /**
         * Each setter returns the builder for chaining; any id never set stays 0.
         */
        public final Builder setTitleId(int titleId) {
            this.titleId = titleId;
            return this;
        }
        public final Builder setBodyId(int bodyId) {
            this.bodyId = bodyId;
            return this;
        }
        public final Builder setIconId(int iconId) {
            this.iconId = iconId;
            return this;
        }
        public final Builder setMediaViewId(int mediaViewId) {
            this.mediaViewId = mediaViewId;
            return this;
        }
        public final Builder setAdChoicesId(int adChoicesId) {
            this.adChoicesId = adChoicesId;
            return this;
        }
        public final Builder setAdvertiserId(int advertiserId) {
            this.advertiserId = advertiserId;
            return this;
        }
        public final Builder setCallToActionId(int callToActionId) {
            this.callToActionId = callToActionId;
            return this;
        }

        /**
         * Can be called more than once; each call yields a new binder with the current ids and the
         * same adView.
         */
        public final ViewBinder build() {
            return new ViewBinder(this);
        }
    }
}
