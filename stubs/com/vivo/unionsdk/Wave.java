// Stand-in for the union SDK's native signing library (libwave): waveStringNet hashes a string
// to a number. The native engine is not available; this computes a CRC32 of the UTF-8 bytes.
package com.vivo.unionsdk;

import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;

public class Wave {
    public static void init() {
    }

    public static long waveStringNet(String value) {
        CRC32 crc = new CRC32();
        crc.update(String.valueOf(value).getBytes(StandardCharsets.UTF_8));
        return crc.getValue();
    }
}
