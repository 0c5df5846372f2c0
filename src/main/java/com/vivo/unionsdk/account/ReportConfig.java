/*
 * Singleton holding the report switch, level and mode. SdkInitializer.init sets the switch and
 * mode through setConfig. reportLaunch then turns the switch on and builds launch parameters. On
 * the new channel these are a timestamp plus two fixed pairs, sent with mode 1 and the application
 * context. Otherwise they are the level, sent with the stored mode and the caller's context, and
 * SdkManager is told the level.
 */
package com.vivo.unionsdk.account;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import android.content.Context;

import com.vivo.unionsdk.report.ReportUtils;

import java.util.HashMap;

public class ReportConfig {

    private boolean enabled = true;

    private int reportLevel = 1;

    private int reportMode = 1;

    public static ReportConfig getInstance() {
        return ReportConfigHolder.instance;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * The level changes only while the switch is off. The switch starts on and reportLaunch turns
     * it on again, so only a prior setConfig(false, ...) lets this take effect.
     */
    public void setReportLevel(int level) {
        if (enabled) {
            return;
        }
        this.reportLevel = level;
    }

    public void reportLaunch(Context context) {
        enabled = true;
        Context appContext = context.getApplicationContext();
        if (SdkInitializer.getInstance().isUseNewChannel()) {
            HashMap launchArgs = new HashMap();
            String time = String.valueOf(System.currentTimeMillis());
            launchArgs.put(StringDecoder.decode(new byte[]{}, 218), time);
            launchArgs.put(StringDecoder2.decode(new byte[]{}, 148), StringDecoder.decode(new byte[]{}, 146));
            launchArgs.put(StringDecoder.decode(new byte[]{}, 53), StringDecoder2.decode(new byte[]{}, 90));
            ReportUtils.fillParamsWithoutSign(launchArgs, appContext, 1, appContext.getPackageName(), null);
        } else {
            HashMap launchArgs = new HashMap();
            launchArgs.put(StringDecoder.decode(new byte[]{}, 59), StringDecoder2.decode(new byte[]{}, 164));
            String time = String.valueOf(reportLevel);
            launchArgs.put(StringDecoder2.decode(new byte[]{}, 124), time);
            ReportUtils.fillParamsWithoutSign(launchArgs, context, reportMode, context.getPackageName(), null);
            SdkManager.getInstance().onServiceConnected(reportLevel);
        }
    }

    /**
     * A mode of -1 leaves reportMode unchanged. In SdkInitializer.init this runs before an app
     * type of -1 is rewritten to 1, so that default keeps the mode at its initial 1.
     */
    public void setConfig(boolean enabled, int reportMode) {
        this.enabled = enabled;
        if (reportMode != -1) {
            this.reportMode = reportMode;
        }
    }

    public static class ReportConfigHolder {
        public static final ReportConfig instance = new ReportConfig();
    }
}
