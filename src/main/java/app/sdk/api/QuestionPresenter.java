/*
 * Presenter contract for questions: attach a callback view, answer, load window config and
 * version, expose state, then release.
 */
package app.sdk.api;

import app.sdk.callback.QuestionCallback;

public interface QuestionPresenter {

    void attachView(QuestionCallback questionCallback);

    void release();

    void answerQuestion(String str);

    void getQuestionWinConfig();

    void getVerForNet();

    int getState();
}
