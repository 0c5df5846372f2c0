/*
 * One-shot trigger run repeatedly by a scheduler. Runs do nothing until setActive(true); the next
 * run then clears the flag, cancels the stored future without interrupting it, and notifies a
 * snapshot of the listeners.
 */
package com.pay.vivo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

// Run repeatedly by a scheduler: once set active it tells its listeners, then cancels itself
public class OrderPoller implements Runnable {

    public interface Listener {
        void onPoll();
    }

    private volatile boolean active;
    private Future future;
    private final List<Listener> listeners = new ArrayList<>();

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setFuture(Future future) {
        this.future = future;
    }

    public synchronized void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void run() {
        if (!active) {
            return;
        }
        active = false;
        if (future != null) {
            future.cancel(false);
        }
        List<Listener> current;
        synchronized (this) {
            // Copying under the lock lets listeners be added during notification without a
            // ConcurrentModificationException.
            current = new ArrayList<>(listeners);
        }
        for (Listener listener : current) {
            listener.onPoll();
        }
    }
}
