// Stand-in for the vivo ad SDK's app info of an ad (com.vivo.ad.model.BaseAppInfo): plain data, filled by whoever builds it.
package com.vivo.ad.model;

public class BaseAppInfo {

    public String iconUrl;

    public String getIconUrl() {
        return iconUrl;
    }
}
