// Stand-in for the GDT (Tencent Ads) SDK's com.qq.e.ads.nativ.ADSize.
package com.qq.e.ads.nativ;

public class ADSize {
    public ADSize(int width, int height) {
    }
}
