// Stand-in for the vivo ad SDK's com.vivo.mobilead.model.BackUrlInfo (where to return after a jump).
package com.vivo.mobilead.model;

public class BackUrlInfo {
    public String backUrl;
    public String btnName;
}
