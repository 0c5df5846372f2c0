// Stand-in for com.gg.cash.CashManager (not in the sources), a client of the game's server (not in the sources
// either) for cash requests. Each request goes to com.gg.dsaihl.abtwad, which answers as without network.
package com.gg.cash;

import com.gg.dsaihl.abtwad;

public final class CashManager {

    public static void doCashMoney(int cashType, String account, String userName, float amount, int channel) {
        abtwad.answerCash("doCashMoney" + " " + cashType + " " + account + " " + userName + " " + amount + " " + channel);
    }

    public static void loadCashConfig() {
        abtwad.answerCash("loadCashConfig");
    }
}
