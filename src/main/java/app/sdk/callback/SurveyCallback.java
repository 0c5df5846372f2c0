/*
 * Reports a survey's outcome: onComplete, or onError with a message.
 */
package app.sdk.callback;

public interface SurveyCallback {
    void onError(String errorMsg);

    void onComplete();
}
