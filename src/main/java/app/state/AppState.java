/*
 * Shared holder of a timestamp; getInstance creates the instance only while INSTANCE is null.
 */
package app.state;

public class AppState {
    public static AppState INSTANCE;

    public long timestamp = 0;

    public static AppState getInstance() {
        if (null == INSTANCE) {
            INSTANCE = new AppState();
        }
        return INSTANCE;
    }
}
