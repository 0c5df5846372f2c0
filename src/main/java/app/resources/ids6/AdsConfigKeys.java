/*
 * Fixed configuration constants: two string keys, both null, and debugging off.
 */
package app.resources.ids6;

public final class AdsConfigKeys {
    public static final String primaryKey = null;
    public static final String secondaryKey = null;
    public static final boolean debugEnabled = false;
}
