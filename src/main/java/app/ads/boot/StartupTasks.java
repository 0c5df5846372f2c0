package app.ads.boot;

/**
 * Work for the moment the SDK core starts: nothing in the sources queues any, so there is none to run.
 */
public final class StartupTasks {
    private StartupTasks() {
    }

    public static void run() {
    }
}
