// Stand-in for the vivo ad SDK's com.vivo.mobilead.listener.DismissListenerProxy: forwards dismiss to a weakly held listener.
package com.vivo.mobilead.listener;

import android.content.DialogInterface;

import java.lang.ref.WeakReference;

public class DismissListenerProxy<T extends DialogInterface.OnDismissListener> implements DialogInterface.OnDismissListener {

    private final WeakReference<T> target;

    public DismissListenerProxy(T target) {
        this.target = new WeakReference<>(target);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        T listener = target.get();
        if (listener != null) {
            listener.onDismiss(dialog);
        }
    }
}
