/*
 * Handles the outcome of the report request sent by ReportManager. Both paths post a refresh to
 * the manager's main-thread handler and clear its reporting flag last. Only success stores the
 * returned map in the manager's PrefStore and records the current time as the last report time.
 */
package com.vivo.unionsdk.report2;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import com.vivo.unionsdk.ChannelStore;
import com.vivo.unionsdk.network.RequestError;
import com.vivo.unionsdk.network.Response;
import com.vivo.unionsdk.network.ResponseCallback;
import com.vivo.unionsdk.utils.LogUtils;

import java.util.Map;

public class ReportListener implements ResponseCallback {
    public final ReportManager manager;

    public ReportListener(ReportManager reportManager) {
        this.manager = reportManager;
    }

    @Override
    public void onFailure(RequestError requestError) {
        String message = StringDecoder.decode(new byte[]{}, 118) + requestError.toString();
        LogUtils.d(StringDecoder2.decode(new byte[]{}, 222), message);
        ReportManager.refresh(this.manager);
        ReportManager.setReporting(this.manager, false);
    }

    @Override
    public void onSuccess(Response response) {
        Map map = (Map) response.getData();
        if (map != null) {
            ReportManager.getPrefs(this.manager).saveAll(map);
        }
        ReportManager.refresh(this.manager);
        // The time is stamped only here. A failed request therefore leaves the last time
        // unchanged, and the interval does not hold back the next report call.
        ChannelStore.getInstance(ReportManager.getContext(this.manager)).setLastTime(System.currentTimeMillis());
        ReportManager.setReporting(this.manager, false);
    }
}
