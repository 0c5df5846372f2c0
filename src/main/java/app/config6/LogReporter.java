package app.config6;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Collects log lines that are to be reported.
 */
public class LogReporter {
    private static final LogReporter instance = new LogReporter();
    public final ConcurrentLinkedQueue<String> pending = new ConcurrentLinkedQueue<>();

    public static LogReporter shared() {
        return instance;
    }

    public void enqueue(String line) {
        if (line != null) {
            pending.add(line);
        }
    }
}
