// Stand-in for com.gg.cash.CashManager, the Java face of the native core engine's cash requests (not in the sources).
// Each request goes to the engine stand-in (com.gg.dsaihl.abtwad), which answers as without network.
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
