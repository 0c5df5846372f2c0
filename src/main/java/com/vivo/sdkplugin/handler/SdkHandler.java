package com.vivo.sdkplugin.handler;

// One step of the pay-verification chain; a step hands the request on with proceed()
public interface SdkHandler {
    void handle(Request request);

    interface Request {
        void proceed();
    }
}
