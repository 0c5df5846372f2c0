// Stand-in for com.gg.invite.InviteSdk (not in the sources), a client of the game's server (not in the sources
// either) for invite requests. Each request goes to com.gg.dsaihl.abtwad, which answers as without network.
package com.gg.invite;

import com.gg.dsaihl.abtwad;

public final class InviteSdk {

    public static void reportAd(int adId) {
        abtwad.answerInvite("reportAd" + " " + adId);
    }

    public static void bindWx(String reserved, String appId, String appSecret, String nickName) {
        abtwad.answerInvite("bindWx" + " " + reserved + " " + appId + " " + appSecret + " " + nickName);
    }

    public static void getRankInfo() {
        abtwad.answerInvite("getRankInfo");
    }

    public static void login() {
        abtwad.answerInvite("login");
    }

    public static void reportPass(int level) {
        abtwad.answerInvite("reportPass" + " " + level);
    }

    public static void share() {
        abtwad.answerInvite("share");
    }

    public static void inviteWithDraw(int point, float fen) {
        abtwad.answerInvite("inviteWithDraw" + " " + point + " " + fen);
    }

    public static void inviteVisit() {
        abtwad.answerInvite("inviteVisit");
    }
}
