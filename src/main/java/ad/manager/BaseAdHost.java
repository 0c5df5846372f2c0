package ad.manager;

import android.view.View;

/**
 * Host whose views go through addAdView (AdManager's per-ad host).
 */
public abstract class BaseAdHost implements ActivityHost {
    public abstract void addAdView(View view, String tag);

    @Override
    public void attachView(View view, String tag) {
        addAdView(view, tag);
    }
}
