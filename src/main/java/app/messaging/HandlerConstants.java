/*
 * Declares two null string constants and a debug flag fixed at false.
 */
package app.messaging;

public final class HandlerConstants {
    public static final String keyName = null;
    public static final String valueName = null;
    public static final boolean debugMode = false;
}
