// Stand-in for the vivo ad SDK's com.vivo.mobilead.model.Constants (event types only).
package com.vivo.mobilead.model;

public class Constants {
    public enum AdEventType {
        LOADED, SHOW, CLICK, STARTPLAY, PLAYEND
    }
}
