// Stand-in for com.gg.invite.InviteManager, the Java face of the native core engine's invite list requests (not in the sources).
// Each request goes to the engine stand-in (com.gg.dsaihl.abtwad), which answers as without network.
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
