package app.render.engine.event.base;

/**
 * An event handed to the script.
 */
public class Event {
    public void setType(String type) {
    }
}
