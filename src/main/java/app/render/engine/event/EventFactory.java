package app.render.engine.event;

import app.render.engine.event.base.Event;
import app.render.engine.event.types.TextCodec;

/**
 * Makes the event object for a dispatched event type.
 */
public class EventFactory {
    public interface Initializer {
        void initialize(Event event);
    }

    public static Event create(String type) {
        return "switch".equals(type) ? new TextCodec() : new Event();
    }
}
