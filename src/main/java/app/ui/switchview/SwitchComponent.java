/*
 * Wraps an Android Switch as an animatable component that tints its track by state and reports
 * toggles as "switch" events. Either a user toggle or updateChecked changes the view, which calls
 * onCheckedChanged. That method stores the state, recolors the track and dispatches the event. The
 * on and off colors are kept so the track can be recolored whenever the state flips.
 */
package app.ui.switchview;

import app.render.core.component.AnimationTarget;
import app.render.engine.event.EventFactory;
import app.render.engine.event.base.Event;
import app.render.engine.event.types.TextCodec;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.CompoundButton;
import android.widget.Switch;

import java.util.List;

public class SwitchComponent extends AnimationTarget<Switch> implements CompoundButton.OnCheckedChangeListener {
    /**
     * A null color clears the track's color filter rather than tinting it.
     */
    public Integer onColor;
    public Integer offColor;
    /**
     * Mirrors the last state passed to setChecked2 or reported by onCheckedChanged.
     */
    public boolean checked;

    public SwitchComponent(Context context, List<Object> arguments) {
        super(context, arguments);
    }

    @Override
    public Switch createViewInstance(Context context) {
        return new Switch(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered once the view exists and removed in onDestroy, so a destroyed view no longer
        // dispatches events.
        getView().setOnCheckedChangeListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getView() != null) {
            getView().setOnCheckedChangeListener(null);
        }
    }

    public final void applyCheckedTrackColor(boolean checked) {
        applyTrackColor(checked ? onColor : offColor);
    }

    public void setChecked2(boolean checked) {
        this.checked = checked;
        updateChecked(checked);
    }

    public void setOnColor(int color) {
        this.onColor = color;
        // The new color is applied at once only when it matches the current state. Otherwise it is
        // stored and used when the switch flips.
        if (getView().isChecked()) {
            applyTrackColor(color);
        }
    }

    public void setOffColor(int color) {
        this.offColor = color;
        if (!getView().isChecked()) {
            applyTrackColor(color);
        }
    }

    public void applyThumbColor(int color) {
        applyColorFilter(getView().getThumbDrawable(), color);
    }

    public final void applyTrackColor(Integer color) {
        applyColorFilter(getView().getTrackDrawable(), color);
    }

    public final void applyColorFilter(Drawable drawable, Integer color) {
        if (color == null) {
            drawable.clearColorFilter();
        } else {
            // MULTIPLY multiplies the drawable's pixels by the color, which tints it and keeps its
            // shading.
            drawable.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        }
    }

    public void updateChecked(boolean checked) {
        // A matching state does nothing. A real change makes the Switch call onCheckedChanged, so
        // programmatic changes also dispatch a "switch" event.
        if (getView().isChecked() != checked) {
            getView().setChecked(checked);
            applyCheckedTrackColor(checked);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.checked = isChecked;
        applyCheckedTrackColor(isChecked);
        EventFactory.Initializer event = new EventFactory.Initializer() {
            @Override
            public void initialize(Event target) {
                // Only TextCodec targets receive the type and checked flag. Other event types are
                // dispatched without them.
                if (target instanceof TextCodec) {
                    TextCodec codec = (TextCodec) target;
                    target.setType("switch");
                    codec.setChecked(isChecked);
                }
            }
        };
        dispatchEvent("switch", event);
    }
}
