package app.android.helpers;

// Meta-data prefix, asset prefix and pref keys of the channel settings. The sources hold no values
// for them; each is an opaque label of its own name.
public class ChannelConfig {
    public static final String prefix = "ChannelConfig#prefix";
    public static final String SIGN_PREFIX = "ChannelConfig#SIGN_PREFIX";
    public static final String PREF_KEY_D = "ChannelConfig#PREF_KEY_D";
    public static final String PREF_KEY_G = "ChannelConfig#PREF_KEY_G";
    public static final String PREF_KEY_VALUE = "ChannelConfig#PREF_KEY_VALUE";
    public static final String MOCK_CHANNEL_A = "ChannelConfig#MOCK_CHANNEL_A";
    public static final String MOCK_CHANNEL_B = "ChannelConfig#MOCK_CHANNEL_B";
}
