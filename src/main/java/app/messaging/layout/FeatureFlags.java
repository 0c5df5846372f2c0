/*
 * Exposes a single compile-time flag, enabled, fixed at true.
 */
package app.messaging.layout;

public class FeatureFlags {
    public static final boolean enabled = true;
}
