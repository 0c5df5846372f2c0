/*
 * Sends a "roleInfo" report to the report utility, using the owner's context. The report carries
 * the role id, level, name, service-area id and service-area name.
 */
package com.vivo.unionsdk.account;

import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.report.ReportUtils;

// Reports the game role of the signed-in account
public class RoleInfoTask implements Runnable {
    public final SdkManager owner;
    public final VivoRoleInfo info;

    public RoleInfoTask(SdkManager owner, VivoRoleInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void run() {
        // The task ends without a report when the role is null or the login check, called with
        // false, fails.
        if (info == null || !SdkManager.callCheckLoginState(owner, false)) {
            return;
        }
        ReportUtils.report(SdkManager.contextOf(owner), "roleInfo", info.getRoleId(), info.getRoleLevel(),
                info.getRoleName(), info.getServiceAreaId(), info.getServiceAreaName());
    }
}
