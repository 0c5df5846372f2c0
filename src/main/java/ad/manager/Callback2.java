/*
 * Completion callback; AdSlot.markClosed calls its onCancelled.
 */
package ad.manager;

public interface Callback2 {
    void onCompleted();
    void onCancelled();
}
