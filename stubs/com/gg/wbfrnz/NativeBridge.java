// Stand-in for com.gg.wbfrnz.NativeBridge, the Java face of the native core engine's net-cash (wallet) requests (not in the sources).
// Each request goes to the engine stand-in (com.gg.dsaihl.abtwad), which answers as without network.
package com.gg.wbfrnz;

import com.gg.dsaihl.abtwad;

/**
 * Each net-cash call builds one request string, its method name followed by each argument joined
 * with single spaces, and hands it to abtwad.answerNetCash; nothing else happens here. For
 * example, netCashAwardCoins(50) passes "netCashAwardCoins 50", and a null String argument appears
 * as "null".
 */
public final class NativeBridge {

    public static void netCashAwardCoins(int coins) {
        abtwad.answerNetCash("netCashAwardCoins" + " " + coins);
    }

    public static void netCashBindAL(String name) {
        abtwad.answerNetCash("netCashBindAL" + " " + name);
    }

    public static void netCashBindWX(String sex, String name, String city, String head) {
        abtwad.answerNetCash("netCashBindWX" + " " + sex + " " + name + " " + city + " " + head);
    }

    public static void netCashCustomWithDraw(String name, float point) {
        abtwad.answerNetCash("netCashCustomWithDraw" + " " + name + " " + point);
    }

    public static void netCashEnterWallet() {
        abtwad.answerNetCash("netCashEnterWallet");
    }

    public static void netCashGetCoins() {
        abtwad.answerNetCash("netCashGetCoins");
    }

    public static void netCashGetNewWithDraw(String ip, String appId, float point) {
        abtwad.answerNetCash("netCashGetNewWithDraw" + " " + ip + " " + appId + " " + point);
    }

    public static void netCashGetPiggly() {
        abtwad.answerNetCash("netCashGetPiggly");
    }

    public static void netCashGetPigglyInfo() {
        abtwad.answerNetCash("netCashGetPigglyInfo");
    }

    public static void netCashGetRecordRequire(String url) {
        abtwad.answerNetCash("netCashGetRecordRequire" + " " + url);
    }

    public static void netCashGetRequireWithDraw(String ip, String appId, float point) {
        abtwad.answerNetCash("netCashGetRequireWithDraw" + " " + ip + " " + appId + " " + point);
    }

    public static void netCashGetUserInfo(String ip, String appId) {
        abtwad.answerNetCash("netCashGetUserInfo" + " " + ip + " " + appId);
    }

    public static void netCashGetWithDrawConfig() {
        abtwad.answerNetCash("netCashGetWithDrawConfig");
    }

    public static void netCashLimitWithdraw(String ip, int num, float finalPoint) {
        abtwad.answerNetCash("netCashLimitWithdraw" + " " + ip + " " + num + " " + finalPoint);
    }

    public static void netCashLogin() {
        abtwad.answerNetCash("netCashLogin");
    }

    public static void netCashQuickAward(int infoCode, String remark, int point) {
        abtwad.answerNetCash("netCashQuickAward" + " " + infoCode + " " + remark + " " + point);
    }

    public static void netCashWXLogin(String name, String cert, String session, String accessToken) {
        abtwad.answerNetCash("netCashWXLogin" + " " + name + " " + cert + " " + session + " " + accessToken);
    }

    public static void netCashWithDrawCoins(String ip, int num, float finalPoint) {
        abtwad.answerNetCash("netCashWithDrawCoins" + " " + ip + " " + num + " " + finalPoint);
    }

    public static void netCashWithdraw(String ip, int num, float finalPoint) {
        abtwad.answerNetCash("netCashWithdraw" + " " + ip + " " + num + " " + finalPoint);
    }
}
