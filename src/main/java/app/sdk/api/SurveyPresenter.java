/*
 * Attaches the SurveyCallback that receives a survey's outcome.
 */
package app.sdk.api;

import app.sdk.callback.SurveyCallback;

public interface SurveyPresenter {
    void attachView(SurveyCallback surveyCallback);
}
