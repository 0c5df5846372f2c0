// Stand-in for the vendor's channel-reader library: picks the way the channel id is kept in the APK
// (1: zip comment, 2: signing block, 0: none).
package com.vivounion.ic.channelreader;

import com.vivounion.ic.channelunit.item.ChannalInfo;

import java.io.File;

public class ChannelReaderUtil {
    public static int getMode(File apk, String packageName) {
        try {
            return V1ChannelReader.readComment(apk).trim().length() > 0 ? 1 : 2;
        } catch (Exception e) {
            return 0;
        }
    }

    public static ChannalInfo readChannel(File apk, String packageName) {
        if (!apk.isFile()) {
            return new ChannalInfo(null, new java.io.FileNotFoundException(apk.getPath()));
        }
        return new ChannalInfo(null, null);
    }
}
