/*
 * Marker type that adds no members to the lifecycle contract.
 */
package app.sdk.api;

public interface AdLifecycleCallbacks extends LifecycleCallbacks {
}
