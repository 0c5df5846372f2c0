/*
 * Presenter contract for a question result chosen by id, with state, config and version loading.
 */
package app.sdk.api;

import app.sdk.callback.QuestionCallback;

public interface QuestionResPresenter {

    void attachView(QuestionCallback questionCallback);

    void release();

    void setQuestionId(String str);

    int getQuestionResState();

    void getQuestionWinConfig();

    void getVerForNet();
}
