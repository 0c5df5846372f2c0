/*
 * Fixed configuration constants: three string keys, all null, a retry limit of 1, and debugging
 * off.
 */
package app.resources.ids5;

public final class BillingConfigKeys {
    public static final String primaryKey = null;
    public static final String secondaryKey = null;
    public static final String tertiaryKey = null;
    public static final int retryLimit = 1;
    public static final boolean debugEnabled = false;
}
