// Stand-in for the ByteDance Hume SDK (com.bytedance.hume.readapk), which reads a channel written into the
// APK signing block. This build writes none, so there is no Hume channel.
package com.bytedance.hume.readapk;

import android.content.Context;

public class HumeSDK {
    public static String getChannel(Context context) {
        return "";
    }
}
