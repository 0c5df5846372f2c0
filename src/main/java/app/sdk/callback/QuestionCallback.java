/*
 * Receives a question's start, updates, completion and errors as strings.
 */
package app.sdk.callback;

public interface QuestionCallback {
    void onError(String msg);

    void onStart(String msg);

    void onComplete(String msg);

    void onUpdate(String msg);
}
