/*
 * Presenter contract for orders with the same methods as LostOrderPresenter: attach a callback,
 * set an id, query and update order data, then release.
 */
package app.sdk.api;

import app.sdk.callback.OrderCallback;

public interface OrderPresenter {

    void attachView(OrderCallback orderCallback);

    void setOrderId(String orderId);

    void getOrderData(String password);

    void updateOrderState(String orderId);

    void getProdouctData();

    void getLostOrderData();

    void release();

    void cancel();
}
