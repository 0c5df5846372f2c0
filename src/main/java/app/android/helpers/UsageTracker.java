/*
 * Keeps the app's first-start, last-update and current-open timestamps in a singleton and derives
 * elapsed days and seconds from them. init loads the timestamps from Prefs and records a start
 * time on first run. init must run before the other methods; until then the fields are zero and
 * every result is measured from the epoch.
 */
package app.android.helpers;

import java.util.Calendar;

import sdk.core.util.singleton.Singleton;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public class UsageTracker
extends Singleton {
    public long lastOpenTime;
    public long lastUpdateTime;
    public long startTime;

    public static UsageTracker current() {
        return (UsageTracker)Singleton.getInstance(UsageTracker.class);
    }

    // Counts calendar days since start in a time zone shifted by the given number of hours.
    public int daysSinceStart(int hourOffset) {
        long now = System.currentTimeMillis();
        long start = this.startTime;
        int days = 0;
        if (now > start) {
            // The product is computed in int, so offsets beyond 596 hours either way overflow.
            // Example with offset 8: a start at 23:00 UTC and a now of 01:00 UTC the next day both
            // shift to the same day, giving 0, while offset 0 gives 1.
            long offset = 3600000 * hourOffset;
            now = (now + offset) / 86400000L - (start + offset) / 86400000L;
            days = (int)now;
        }
        return days;
    }

    public int daysSinceLastOpen() {
        // Measures from startTime in whole 24-hour periods, truncated, so 47 hours gives 1; a
        // clock at or before the start gives 0.
        long elapsed = System.currentTimeMillis() - this.startTime;
        int days = elapsed > 0L ? (int)(elapsed / 86400000L) : 0;
        return days;
    }

    public boolean isDifferentDay() {
        // Right after init, lastOpenTime is the current time, and lastUpdateTime equals it when no
        // value was stored, so that case gives false.
        return this.isSameDay(this.lastOpenTime, this.lastUpdateTime) ^ true;
    }

    public long millisSinceStart() {
        long elapsed = 0L;
        long now = System.currentTimeMillis();
        if (now > this.startTime) {
            elapsed = now - this.startTime;
        }
        return elapsed;
    }

    public boolean hasElapsedOneDay() {
        // Uses lastOpenTime, which init sets, not the current time, so the answer stays fixed
        // until init runs again.
        return this.lastOpenTime - this.startTime >= 86400000L;
    }

    public int daysSinceStartShifted() {
        return this.daysSinceStart(8);
    }

    public int secondsSinceStart() {
        long now = System.currentTimeMillis();
        int seconds = now > this.startTime ? (int)((now - this.startTime) / 1000L) : 0;
        return seconds;
    }

    public int secondsSinceLastOpen() {
        long now = System.currentTimeMillis();
        int seconds = now > this.lastOpenTime ? (int)((now - this.lastOpenTime) / 1000L) : 0;
        return seconds;
    }

    public boolean isSameDay(long first, long second) {
        if (first == second) {
            return true;
        }
        Calendar calendar = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();
        calendar.setTimeInMillis(first);
        calendar2.setTimeInMillis(second);
        // Fields 1 and 6 are Calendar.YEAR and DAY_OF_YEAR in the default time zone, so 23:59 and
        // 00:01 the next day count as different days although only two minutes apart.
        return calendar.get(1) == calendar2.get(1) && calendar.get(6) == calendar2.get(6);
    }

    public boolean isSameDayAsStart() {
        return this.isSameDay(this.startTime, this.lastOpenTime);
    }

    public void init() {
        long now = System.currentTimeMillis();
        this.startTime = Prefs.getLong(StringDecoder2.decode(new byte[]{}, 246), 0L);
        // Zero means no start time is stored yet, so the current time is saved and used as the
        // start.
        if (0L == this.startTime) {
            Prefs.putLong(StringDecoder.decode(new byte[]{}, 129), now);
            this.startTime = now;
        }
        this.lastUpdateTime = Prefs.getLong(StringDecoder2.decode(new byte[]{}, 53), 0L);
        if (0L == this.lastUpdateTime) {
            this.lastUpdateTime = now;
        }
        // The current time is saved and becomes lastOpenTime, while lastUpdateTime keeps the value
        // read above.
        Prefs.putLong(StringDecoder2.decode(new byte[]{}, 204), now);
        this.lastOpenTime = now;
    }
}
