/*
 * Turns the agent manager's update report into the task's callback: success with the report's
 * fields as text when one field is non-empty, failure with an empty string otherwise.
 */
package sdk.bridge;

import android.text.TextUtils;

import app.report.ReportData;
import app.report.ReportListener;

import java.util.HashMap;

import app.strings.StringDecoder2;

public class UserUpdateTaskResultHandler implements ReportListener {
    public final UserUpdateTask userUpdateTask;

    public UserUpdateTaskResultHandler(UserUpdateTask userUpdateTask) {
        this.userUpdateTask = userUpdateTask;
    }

    @Override
    public void onReport(ReportData reportData) {
        // With no callback the report is dropped entirely.
        if (this.userUpdateTask.callback != null) {
            if (reportData != null) {
                HashMap<String, String> hashMap = new HashMap<>();
                reportData.putFields(hashMap);
                // TextUtils.isEmpty treats both a missing field and an empty value as failure.
                if (!TextUtils.isEmpty(hashMap.get(StringDecoder2.decode(new byte[]{}, 74)))) {
                    this.userUpdateTask.callback.onResult(true, hashMap.toString());
                    return;
                } else {
                    this.userUpdateTask.callback.onResult(false, "");
                    return;
                }
            }
            this.userUpdateTask.callback.onResult(false, "");
        }
    }
}
