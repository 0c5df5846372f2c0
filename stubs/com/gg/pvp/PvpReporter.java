// Stand-in for com.gg.pvp.PvpReporter (not in the sources), a client of the game's server (not in the sources
// either) for pvp requests. Each request goes to com.gg.dsaihl.abtwad, which answers as without network.
package com.gg.pvp;

import com.gg.dsaihl.abtwad;

public final class PvpReporter {

    public static void reportAd(int adPosition) {
        abtwad.answerPvp("reportAd" + " " + adPosition);
    }

    public static void bindWx(String uid, String token, String payload) {
        abtwad.answerPvp("bindWx" + " " + uid + " " + token + " " + payload);
    }

    public static void gameStart(String roomId) {
        abtwad.answerPvp("gameStart" + " " + roomId);
    }

    public static void login(String roomId, String uid, String playerCounts) {
        abtwad.answerPvp("login" + " " + roomId + " " + uid + " " + playerCounts);
    }

    public static void receiveAward(String prizeId) {
        abtwad.answerPvp("receiveAward" + " " + prizeId);
    }

    public static void reportTicket(int ticketType, int seatType) {
        abtwad.answerPvp("reportTicket" + " " + ticketType + " " + seatType);
    }

    public static void withDraw(String withdrawAmt) {
        abtwad.answerPvp("withDraw" + " " + withdrawAmt);
    }

    public static void withDrawList(int page, int pageSize) {
        abtwad.answerPvp("withDrawList" + " " + page + " " + pageSize);
    }
}
