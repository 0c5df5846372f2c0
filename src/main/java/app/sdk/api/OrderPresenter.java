package app.sdk.api;

import app.sdk.callback.LostOrderCallback;

public interface OrderPresenter {

    void attachView(LostOrderCallback orderCallback);

    void setOrderId(String orderId);

    void getOrderData(String password);

    void updateOrderState(String orderId);

    void getProdouctData();

    void getLostOrderData();

    void release();

    void cancel();
}
