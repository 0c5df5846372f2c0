/*
 * Detaches a view from its parent ViewGroup; remove is an alias of removeFromParent.
 */
package sdk.core.util.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * Takes a view out of its parent.
 */
public final class ViewRemover {
    private ViewRemover() {
    }

    public static void remove(View view) {
        removeFromParent(view);
    }

    public static void removeFromParent(View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        // A null view, a detached view and a parent that is not a ViewGroup are all left
        // untouched.
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }
}
