// Stand-in for Glide (com.github.bumptech.glide, an AAR not used here): only with(ctx).load(resId).into(view),
// which sets the drawable resource on the view directly.
package com.bumptech.glide;

import android.content.Context;
import android.widget.ImageView;

public final class Glide {
    public static Glide with(Context context) {
        return new Glide();
    }

    public Request load(int resId) {
        return new Request(resId);
    }

    public static final class Request {
        private final int resId;

        Request(int resId) {
            this.resId = resId;
        }

        public void into(ImageView view) {
            view.setImageResource(resId);
        }
    }
}
