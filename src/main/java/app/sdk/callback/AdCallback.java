/*
 * Declares no methods; implementers only take on this type.
 */
package app.sdk.callback;

public interface AdCallback {
}
