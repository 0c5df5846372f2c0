// Stand-in for the vendor's channel-reader library: the v1 way keeps the channel id in the APK's
// zip comment (end of central directory record); this reads that comment.
package com.vivounion.ic.channelreader;

import com.vivounion.ic.channelunit.item.ChannalInfo;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

public class V1ChannelReader {
    public static String readComment(File apk) throws Exception {
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            long length = file.length();
            int max = (int) Math.min(length, 0xFFFF + 22);
            byte[] tail = new byte[max];
            file.seek(length - max);
            file.readFully(tail);
            for (int i = max - 22; i >= 0; i--) {
                if (tail[i] == 0x50 && tail[i + 1] == 0x4b && tail[i + 2] == 0x05 && tail[i + 3] == 0x06) {
                    int commentLength = (tail[i + 20] & 0xff) | ((tail[i + 21] & 0xff) << 8);
                    return new String(tail, i + 22, Math.min(commentLength, max - i - 22), StandardCharsets.UTF_8);
                }
            }
            return "";
        }
    }

    public static ChannalInfo readChannel(File apk, String packageName) {
        try {
            return new ChannalInfo(readComment(apk).trim(), null);
        } catch (Exception e) {
            return new ChannalInfo(null, e);
        }
    }
}
