// Stand-in for com.gg.balance.BalanceReporter, the Java face of the native core engine's balance requests (not in the sources).
// Each request goes to the engine stand-in (com.gg.dsaihl.abtwad), which answers as without network.
package com.gg.balance;

import com.gg.dsaihl.abtwad;

public final class BalanceReporter {

    public static void reportBalance(int c, int b) {
        abtwad.report("reportBalance" + " " + c + " " + b);
    }
}
