// Stand-in for the vivo ad SDK's click listener com.vivo.mobilead.listener.ViewClickListener.
package com.vivo.mobilead.listener;

import android.view.View;

public interface ViewClickListener extends View.OnClickListener {

    @Override
    default void onClick(View view) {
        onViewClick(view);
    }

    void onViewClick(View view);
}
