package app.ads.boot;

import java.util.ArrayList;
import java.util.List;

/**
 * Work queued for the moment the SDK core starts (run once).
 */
public final class StartupTasks {
    public static final List<Runnable> tasks = new ArrayList<>();

    private StartupTasks() {
    }

    public static synchronized void add(Runnable task) {
        tasks.add(task);
    }

    public static synchronized void run() {
        List<Runnable> pending = new ArrayList<>(tasks);
        tasks.clear();
        for (Runnable task : pending) {
            task.run();
        }
    }
}
