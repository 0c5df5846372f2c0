package app.render.engine.event.types;

import app.render.engine.event.base.Event;

/**
 * The event of a switch.
 */
public class TextCodec extends Event {
    public void setChecked(boolean checked) {
    }
}
