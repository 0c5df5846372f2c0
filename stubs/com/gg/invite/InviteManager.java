// Stand-in for com.gg.invite.InviteManager (not in the sources), a client of the game's server (not in the sources
// either) for invite list requests. Each request goes to com.gg.dsaihl.abtwad, which answers as without network.
package com.gg.invite;

import com.gg.dsaihl.abtwad;

public final class InviteManager {

    public static void requestInviteInfo() {
        abtwad.answerInvite("requestInviteInfo");
    }

    public static void requestInviteDevoteList(int page, int pageSize) {
        abtwad.answerInvite("requestInviteDevoteList" + " " + page + " " + pageSize);
    }

    public static void requestInviteDrawList(int page, int pageSize) {
        abtwad.answerInvite("requestInviteDrawList" + " " + page + " " + pageSize);
    }
}
