/*
 * Presenter contract for integral data: attach a callback view, then load, refresh, report or
 * cancel, and finally release.
 */
package app.sdk.api;

import app.sdk.callback.IntegralCallback;

public interface IntegralPresenter {

    void attachView(IntegralCallback integralCallback);

    void openIntegralActivity();

    void refresh();

    void cancel();

    void getIntegralData();

    void reportIntegral(String str);


    void release();
}
