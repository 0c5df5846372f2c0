/*
 * Receives a report and, only when it is non-null with a count of exactly 1, asks the agent
 * manager to update this user's info, with UserUpdateTaskResultHandler passing the outcome to the
 * callback; otherwise it reports failure.
 */
package sdk.bridge;

import com.gg.shm.agent.AgentManager;
import app.report.ReportData;
import app.report.ReportListener;

public class UserUpdateTask implements ReportListener {
    public final int userId;
    public final GameSdkBridge.ResultCallback callback;

    public UserUpdateTask(GameSdkBridge processStarter, int i, GameSdkBridge.ResultCallback resultCallback) {
        this.userId = i;
        this.callback = resultCallback;
    }

    @Override
    public void onReport(ReportData reportData) {
        if (reportData == null || reportData.getCount() != 1) {
            if (this.callback != null) {
                // Failure carries an empty string; without a callback nothing happens.
                this.callback.onResult(false, "");
            }
        } else {
            AgentManager.getInstance().updateUserInfo(this.userId, new UserUpdateTaskResultHandler(this));
        }
    }
}
