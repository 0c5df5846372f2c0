/*
 * Runnable that asks the owner to jump to the secretary page (JumpType.SECRETARY) when it runs.
 */
package com.vivo.unionsdk.account;

import com.vivo.unionsdk.open.VivoConstants;

public class SecretaryOpenTask implements Runnable {
    public final SdkManager owner;

    public SecretaryOpenTask(SdkManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.jumpTo(VivoConstants.JumpType.SECRETARY);
    }
}
