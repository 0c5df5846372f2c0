/*
 * Holds only three static final fields: two null Strings and a false flag.
 */
package app.sdk.resources.ids.extra;

public final class ConfigKeys {

    public static final String pathKey = null;

    public static final String nameKey = null;

    public static final boolean enabledFlag = false;

}
