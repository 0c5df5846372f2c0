/*
 * Turns a count of seconds into hours, minutes and seconds and joins the three numbers with
 * decoded text between and after them into one string.
 */
package app.exit.util;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

public class DurationFormatter {

    public DurationFormatter() {
    }

    // Splits a number of seconds into hours, minutes and seconds.
    public static String formatDuration(int total) {
        // Holds the remainder below one hour; for 3725 this gives hour 1 and remainder 125, which
        // then splits into minute 2 and second 5.
        int second = total % 3600;
        int hour = 0;
        int minute;
        if (total >= 3600) {
            hour = total / 3600;
            if (second != 0) {
                if (second >= 60) {
                    minute = second / 60;
                    second %= 60;
                    if (second == 0) {
                        second = 0;
                    }
                } else {
                    minute = 0;
                }
            } else {
                second = 0;
                minute = 0;
            }
        } else {
            // Below one hour the parts come straight from total, so 125 gives minute 2 and second
            // 5; a negative total gives negative parts, since Java division and remainder truncate
            // toward zero.
            minute = total / 60;
            second = total % 60;
            if (second == 0) {
                second = 0;
            }
        }

        return hour + StringDecoder.decode(new byte[]{}, 73) + minute + StringDecoder2.decode(new byte[]{}, 184) + second + StringDecoder2.decode(new byte[]{}, 22);
    }
}
