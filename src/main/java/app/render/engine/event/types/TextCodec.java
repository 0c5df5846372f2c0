package app.render.engine.event.types;

import app.render.engine.event.base.Event;

/**
 * The event of a switch: carries its checked state.
 */
public class TextCodec extends Event {
    public boolean checked;

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
