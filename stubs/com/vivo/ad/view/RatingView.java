// Stand-in for the vivo ad SDK's rating row com.vivo.ad.view.RatingView: score and download count as text.
package com.vivo.ad.view;

import android.content.Context;
import android.widget.TextView;

public class RatingView extends TextView {

    private float rating;
    private String downloadStr = "";

    public RatingView(Context context) {
        super(context);
    }

    public void setRating(float rating) {
        this.rating = rating;
        setText(rating + " " + downloadStr);
    }

    public void setDownloadStr(String downloadStr) {
        this.downloadStr = downloadStr;
        setText(rating + " " + downloadStr);
    }
}
