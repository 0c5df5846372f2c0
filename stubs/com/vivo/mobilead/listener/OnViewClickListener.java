// Stand-in for the vivo ad SDK's click listener com.vivo.mobilead.listener.OnViewClickListener; callers
// override it under both names (onClick, onViewClick), so onClick hands on to onViewClick.
package com.vivo.mobilead.listener;

import android.view.View;

public interface OnViewClickListener extends View.OnClickListener {

    @Override
    default void onClick(View view) {
        onViewClick(view);
    }

    default void onViewClick(View view) {
    }
}
