/*
 * Checks login through SdkManager and on failure answers false with empty strings. Otherwise it
 * stores the callback before asking for the forum jump, so a later result can find it.
 */
package com.vivo.unionsdk.account;

import com.vivo.unionsdk.open.VivoCommunityCallback;
import com.vivo.unionsdk.open.VivoConstants;

// Opens the game's forum in the client for a signed-in account
public class CommunityTask implements Runnable {
    public final SdkManager owner;
    public final VivoCommunityCallback callback;

    public CommunityTask(SdkManager owner, VivoCommunityCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (!SdkManager.callCheckLoginState(owner, true)) {
            callback.onCommunityResult(false, "", "");
            return;
        }
        SdkManager.setCommunityCallback(owner, callback);
        owner.jumpTo(VivoConstants.JumpType.FORUM);
    }
}
