/*
 * String keys shared by splash report code, so producers and readers spell them alike.
 */
package com.vivo.mobilead.splash.report;

public class SplashReportKeys {
    public static final String KEY_DIRECT_VALUE = "direct";
    public static final String KEY_CLICK = "click";
    public static final String KEY_INTERACT = "interact";
    public static final String KEY_EVENT = "event";
}
