// Stand-in for the vendor's channel-reader library: the v2 way keeps the channel id in a block of
// the APK signing block, whose id is the vendor's; that block can't be read here.
package com.vivounion.ic.channelreader;

import com.vivounion.ic.channelunit.item.ChannalInfo;

import java.io.File;

public class V2ChannelReader {
    public static ChannalInfo readChannl(File apk, String packageName) {
        return new ChannalInfo(null, null);
    }
}
