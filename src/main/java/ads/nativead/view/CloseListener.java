/*
 * Callback with no arguments, run when an ad view is closed.
 */
package ads.nativead.view;

public interface CloseListener {
    void onClose();
}
