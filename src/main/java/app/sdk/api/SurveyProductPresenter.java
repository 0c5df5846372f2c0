/*
 * Attaches the SurveyCallback that receives a survey product's outcome.
 */
package app.sdk.api;

import app.sdk.callback.SurveyCallback;

public interface SurveyProductPresenter {
    void attachView(SurveyCallback surveyCallback);
}
