// Stand-in for com.gg.balance.BalanceReporter (not in the sources), a client of the game's server (not in the sources
// either) for balance reports. Each request goes to com.gg.dsaihl.abtwad, which answers as without network.
package com.gg.balance;

import com.gg.dsaihl.abtwad;

public final class BalanceReporter {

    public static void reportBalance(int c, int b) {
        abtwad.report("reportBalance" + " " + c + " " + b);
    }
}
