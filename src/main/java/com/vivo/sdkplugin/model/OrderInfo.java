package com.vivo.sdkplugin.model;

import com.vivo.unionsdk.network.Response;

// An order as the order query answers it
public class OrderInfo extends Response {
    private String orderNumber;
    private int amount;
    private String productName;
    private int quantity;
    private int status;
    private String payTime;
    private String currency;

    public String getOrderNumber() { return orderNumber; }
    public void setOrderNumber(String orderNumber) { this.orderNumber = orderNumber; }
    public int getAmount() { return amount; }
    public void setAmount(int amount) { this.amount = amount; }
    public String getProductName() { return productName; }
    public void setProductName(String productName) { this.productName = productName; }
    public int getQuantity() { return quantity; }
    public void setQuantity(int quantity) { this.quantity = quantity; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public String getPayTime() { return payTime; }
    public void setPayTime(String payTime) { this.payTime = payTime; }
    public String getCurrency() { return currency; }
    public void setCurrency(String currency) { this.currency = currency; }
}
