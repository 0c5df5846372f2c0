package com.vivo.unionsdk.impl;

import com.vivo.unionsdk.network.Response;

// Real-name answer of the server: the verification status and the age
public class RealNameInfo extends Response {
    private String status;
    private String info;

    public void setStatus(String status) {
        this.status = status;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }
}
