/*
 * Uploads stored events on a fixed schedule using a java.util.Timer. getInstance lazily creates
 * one shared instance, without synchronization. startReporting schedules a repeating task that
 * calls EventStore.uploadEvents. stopReporting cancels that timer and drops it, so the next start
 * builds a fresh one.
 */
package app.blocklist;

import app.android.helpers.AppLog;
import app.analytics.net.StatsHelper;
import app.database.EventStore;
import app.strings.StringDecoder;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 上传数据的时间
 */
public class ReportTimer {

    public static ReportTimer instance;
    public Timer timer;

    public ReportTimer() {
        if (timer == null) {
            timer = new Timer();
        }
    }

    public static ReportTimer getInstance() {
        if (instance == null) {
            instance = new ReportTimer();
        }
        return instance;
    }

    public void startReporting() {
        // A cancelled Timer rejects new tasks, so after stopReporting a new Timer is created here.
        if (timer == null) {
            timer = new Timer();
        }
        // The interval is read in seconds and multiplied by 1000 for both the first delay and the
        // period, so 60 means a first upload after 60000 ms and then one every 60000 ms; each call
        // adds another repeating task.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                AppLog.logDebugTrace(StringDecoder.decode(new byte[]{}, 18), StringDecoder.decode(new byte[]{}, 122));
                EventStore.getInstance().uploadEvents();
            }
        }, StatsHelper.getInstance().getUploadInterval() * 1000, StatsHelper.getInstance().getUploadInterval() * 1000);
    }

    public void stopReporting() {
        if (timer != null) {
            timer.cancel();
            // Nulling the field lets startReporting recognise that the timer was stopped and must
            // be recreated.
            timer = null;
        }
    }
}
