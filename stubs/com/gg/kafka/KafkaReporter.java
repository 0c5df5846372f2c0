// Stand-in for com.gg.kafka.KafkaReporter, the Java face of the native core engine's event-log requests (not in the sources).
// Each request goes to the engine stand-in (com.gg.dsaihl.abtwad), which answers as without network.
package com.gg.kafka;

import com.gg.dsaihl.abtwad;

public final class KafkaReporter {

    public static void report(int key, String message) {
        abtwad.report("report" + " " + key + " " + message);
    }
}
