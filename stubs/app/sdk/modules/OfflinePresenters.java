// Stand-in for the SDK's optional server modules behind the presenters (points wall / integral,
// order self-check, question, survey), which are not in the sources. Their server is not reachable from
// here: every request is answered through the attached callback as failed ("no network"), and a
// state query answers 3, the state the bridge itself reports when the module is missing.
package app.sdk.modules;

import app.sdk.api.IntegralPresenter;
import app.sdk.api.LostOrderPresenter;
import app.sdk.api.OrderPresenter;
import app.sdk.api.QuestionPresenter;
import app.sdk.AdSdkHolder;
import app.sdk.api.QuestionResPresenter;
import app.sdk.api.SurveyPresenter;
import app.sdk.api.SurveyProductPresenter;
import app.sdk.callback.IntegralCallback;
import app.sdk.callback.OrderCallback;
import app.sdk.callback.QuestionCallback;
import app.sdk.callback.SurveyCallback;

public final class OfflinePresenters implements IntegralPresenter, OrderPresenter, LostOrderPresenter,
        QuestionPresenter, QuestionResPresenter {
    public static final String NO_NETWORK = "no network";

    private IntegralCallback integralCallback;
    private OrderCallback orderCallback;
    private QuestionCallback questionCallback;

    @Override public void attachView(IntegralCallback callback) { integralCallback = callback; }
    @Override public void attachView(OrderCallback callback) { orderCallback = callback; }
    @Override public void attachView(QuestionCallback callback) { questionCallback = callback; }

    private void integralFailed() { if (integralCallback != null) integralCallback.onError(NO_NETWORK); }
    private void orderFailed() { if (orderCallback != null) orderCallback.onError(NO_NETWORK); }
    private void questionFailed() { if (questionCallback != null) questionCallback.onError(NO_NETWORK); }

    @Override public void openIntegralActivity() { integralFailed(); }
    @Override public void refresh() { }
    @Override public void getIntegralData() { integralFailed(); }
    @Override public void reportIntegral(String data) { integralFailed(); }

    @Override public void setOrderId(String orderId) { }
    @Override public void getOrderData(String sign) { orderFailed(); }
    @Override public void updateOrderState(String orderId) { orderFailed(); }
    @Override public void getProdouctData() { orderFailed(); }
    @Override public void getLostOrderData() { orderFailed(); }

    @Override public void answerQuestion(String answer) { questionFailed(); }
    @Override public void getQuestionWinConfig() { questionFailed(); }
    @Override public void getVerForNet() { questionFailed(); }
    @Override public void setQuestionId(String id) { }
    @Override public int getState() { return 3; }
    @Override public int getQuestionResState() { return 3; }

    @Override public void cancel() { }
    @Override public void release() { }

    /** A survey page module and its presenter: opening the page fails without network. */
    public static final class Survey implements SurveyPresenter, SurveyProductPresenter, AdSdkHolder.PageModule {
        private SurveyCallback surveyCallback;

        @Override public void attachView(SurveyCallback callback) { surveyCallback = callback; }
        @Override public void open(String data) { if (surveyCallback != null) surveyCallback.onError(NO_NETWORK); }
        @Override public void cancel() { }
    }
}
