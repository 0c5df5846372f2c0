// Stand-in for the vivo ad SDK's app permission entry (com.vivo.ad.model.Permission): plain data, filled by whoever builds it.
package com.vivo.ad.model;

public class Permission {

    public String title;
    public String describe;

    public String getTitle() {
        return title;
    }

    public String getDescribe() {
        return describe;
    }
}
