package app.render.engine.event.base;

/**
 * An event handed to the script.
 */
public class Event {
    public String type;

    public void setType(String type) {
        this.type = type;
    }
}
