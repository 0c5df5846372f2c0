/*
 * Fixed configuration constants: three string keys, all null, a default level of -1, and debugging
 * off.
 */
package app.resources.ids7;

public final class UmengConfigKeys {
    public static final String primaryKey = null;
    public static final String secondaryKey = null;
    public static final String tertiaryKey = null;
    public static final int defaultLevel = -1;
    public static final boolean debugEnabled = false;
}
