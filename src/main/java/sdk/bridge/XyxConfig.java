package sdk.bridge;

/** The mini-game (xyx) configuration last received from the server; "" until one arrives. */
public class XyxConfig {
    private static final XyxConfig INSTANCE = new XyxConfig();

    private String configString = "";

    public static XyxConfig getInstance() {
        return INSTANCE;
    }

    public String getConfigString() {
        return configString;
    }
}
