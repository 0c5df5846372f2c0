package app.android.core.base.remote;

// Values the remote configuration hands down; empty until a configuration has been received.
public class RemoteConfig {
    private static final RemoteConfig instance = new RemoteConfig();
    public int mode;
    public String logDir = "";
    public String dataDir = "";

    public static RemoteConfig getInstance() {
        return instance;
    }

    public int getMode() {
        return mode;
    }

    public String getLogDir() {
        return logDir;
    }

    public String getDataDir() {
        return dataDir;
    }
}
