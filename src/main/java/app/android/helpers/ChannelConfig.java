package app.android.helpers;

// Keys and markers of the channel and device-environment checks.
public class ChannelConfig {
    public static final String PREF_KEY_VALUE = "channel_value";
    public static final String PREF_KEY_D = "channel_d";
    public static final String PREF_KEY_G = "channel_g";
    // Wi-Fi names of emulators and virtual devices
    public static final String MOCK_CHANNEL_A = "androidwifi";
    public static final String MOCK_CHANNEL_B = "virtual";
    // Asset folder of the signed values
    public static final String SIGN_PREFIX = "sign/";
    // Prefix of the meta-data keys
    public static String prefix = "channel_";
}
