/*
 * A response handler for report uploads that only writes a log line; the Context passed to the
 * constructor is not kept.
 */
package com.vivo.unionsdk.report;

import android.content.Context;

import com.vivo.unionsdk.network.RequestError;
import com.vivo.unionsdk.network.Response;
import com.vivo.unionsdk.network.ResponseCallback;
import com.vivo.unionsdk.utils.LogUtils;

// Result of a report upload: only logged
public class ReportCallback implements ResponseCallback {
    private static final String TAG = "ReportCallback";

    public ReportCallback(Context context) {
    }

    @Override
    public void onSuccess(Response response) {
        // A null response, or a null error in onFailure, logs "null" instead of throwing.
        LogUtils.d(TAG, "report sent: " + (response == null ? null : response.getCode()));
    }

    @Override
    public void onFailure(RequestError error) {
        LogUtils.w(TAG, "report failed: " + (error == null ? null : error.getMessage()));
    }
}
