// Stand-in for the vivo ad SDK's deep link of an ad (com.vivo.ad.model.Deeplink): plain data, filled by whoever builds it.
package com.vivo.ad.model;

public class Deeplink {

    public int status;

    public int getStatus() {
        return status;
    }
}
