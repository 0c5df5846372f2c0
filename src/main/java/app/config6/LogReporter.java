package app.config6;

/**
 * Takes the log lines that are to be reported. Nothing in the sources reports them: the lines are dropped.
 */
public class LogReporter {
    private static final LogReporter instance = new LogReporter();

    public static LogReporter shared() {
        return instance;
    }

    public void enqueue(String line) {
    }
}
