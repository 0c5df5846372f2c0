// Stand-in for com.gg.kafka.KafkaReporter (not in the sources), a client of the game's server (not in the sources
// either) for event-log reports. Each request goes to com.gg.dsaihl.abtwad, which answers as without network.
package com.gg.kafka;

import com.gg.dsaihl.abtwad;

public final class KafkaReporter {

    public static void report(int key, String message) {
        abtwad.report("report" + " " + key + " " + message);
    }
}
