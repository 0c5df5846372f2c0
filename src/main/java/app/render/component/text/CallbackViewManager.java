/*
 * Animation target over a plain View that owns a list of pending Disposables and a map from
 * BaseStyleViewManager to V8Function callbacks. It creates no view, since createViewInstance
 * returns null. On destroy, after the superclass teardown, every pending item is disposed, every
 * mapped function is released, and both collections are emptied.
 */
package app.render.component.text;

import app.render.core.component.AnimationTarget;
import app.render.core.lifecycle.Disposables.Disposable;
import app.render.core.util.V8Utils;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.kwad.v8.V8Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CallbackViewManager extends AnimationTarget<View> {
    public final List<Disposable> pendingCallbacks = new ArrayList<>();
    public final Map<BaseStyleViewManager, V8Function> callbacks = new HashMap<>();
    /**
     * Keeps the context passed to the constructor.
     */
    public Context hostContext;

    static {
        float density = Resources.getSystem().getDisplayMetrics().density;
    }

    public CallbackViewManager(Context context, List<Object> props) {
        super(context, props);
        hostContext = context;
        new ArrayList<>();
        new ArrayList<>();
    }

    @Override
    public View createViewInstance(Context context) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing before clear means each item is disposed while it is still listed.
        Disposable.disposeAll(pendingCallbacks.iterator());
        pendingCallbacks.clear();
        // Only the mapped functions are released; the BaseStyleViewManager keys are left alone and
        // are dropped from the map by the clear that follows.
        for (Map.Entry<BaseStyleViewManager, V8Function> callbackPair : callbacks.entrySet()) {
            V8Utils.release(callbackPair.getValue());
        }
        callbacks.clear();
    }
}
