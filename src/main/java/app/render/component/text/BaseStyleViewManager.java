/*
 * Animation target over a plain View that carries public style slots and one script callback. It
 * creates no view of its own, since createViewInstance returns null. On destroy, the superclass
 * teardown runs first, then the callback is released through V8Utils and the field is cleared.
 */
package app.render.component.text;

import app.render.core.component.AnimationTarget;
import app.render.core.util.V8Utils;

import android.content.Context;
import android.view.View;

import com.kwad.v8.V8Function;

import java.util.List;

public class BaseStyleViewManager extends AnimationTarget<View> {
    public int intSlotA;
    public String stringSlotA;
    public int intSlotD;
    public int intSlotB;
    public int intSlotC;
    public float floatSlotA;
    public int intSlotE;
    public float floatSlotB;
    public float floatSlotC;
    public int intSlotF;
    public int intSlotG;
    public String stringSlotB;
    public String stringSlotC;
    public String stringSlotD;
    public String stringSlotE;
    /**
     * Owned by this manager: onDestroy releases it and sets it to null.
     */
    public V8Function callback;


    public BaseStyleViewManager(Context context, List<Object> props) {
        super(context, props);
    }

    @Override
    public View createViewInstance(Context context) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        V8Utils.release(callback);
        // Clearing the field after release leaves no reference to the released function for later
        // reads.
        callback = null;
    }

    public void applyStyle(String id) {

    }
}
