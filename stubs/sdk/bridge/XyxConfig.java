// Stand-in for the server's mini-game (xyx) configuration sdk.bridge.XyxConfig (nothing in the
// sources fills it): without the server none arrives, so it stays "".
package sdk.bridge;

public class XyxConfig {
    private static final XyxConfig INSTANCE = new XyxConfig();

    public static XyxConfig getInstance() {
        return INSTANCE;
    }

    public String getConfigString() {
        return "";
    }
}
