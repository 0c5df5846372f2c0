/*
 * Holds a busy flag and an abstract process step that reports its outcome through Listener's
 * onSuccess or onError.
 */
package app.screen.handlers;

import ad.manager.KeyValueStore;

public abstract class Dispatcher {
    public boolean busy = false;

    public abstract void process(
            KeyValueStore keyValueStore,
            Listener listener
    );

    public interface Listener {
        void onSuccess();

        void onError();
    }
}
