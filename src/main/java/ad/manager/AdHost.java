/*
 * Lets an ad slot reach its hosting activity and place an ad view there; addAdView just forwards
 * to attachView.
 */
package ad.manager;

import android.app.Activity;
import android.view.View;

public interface AdHost {
    Activity getActivity();
    void attachView(View view, String tag);

    default void addAdView(View view, String tag) {
        attachView(view, tag);
    }
}
