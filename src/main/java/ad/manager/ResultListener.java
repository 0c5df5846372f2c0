/*
 * Reports whether an operation succeeded, along with a message.
 */
package ad.manager;

public interface ResultListener {
    void onResult(boolean success, String message);
}
