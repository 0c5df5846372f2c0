/*
 * Integer codes for update types: none is 0, optional 1, forced 2; the default equals optional.
 */
package app.config3;

public final class UpdateConstants {
    public static final int UPDATE_TYPE_FORCED = 2;
    public static final int UPDATE_TYPE_NONE = 0;
    public static final int UPDATE_TYPE_OPTIONAL = 1;
    public static final int UPDATE_TYPE_DEFAULT = 1;
}
