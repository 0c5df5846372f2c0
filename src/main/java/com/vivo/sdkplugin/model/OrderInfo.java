/*
 * Response subtype that a parser fills with an order's fields through its setters; amount,
 * quantity and status are ints, the rest strings.
 */
package com.vivo.sdkplugin.model;

import com.vivo.unionsdk.network.Response;

// An order as the order query answers it
public class OrderInfo extends Response {
    public void setOrderNumber(String orderNumber) { }
    public void setAmount(int amount) { }
    public void setProductName(String productName) { }
    public void setQuantity(int quantity) { }
    public void setStatus(int status) { }
    public void setPayTime(String payTime) { }
    public void setCurrency(String currency) { }
}
