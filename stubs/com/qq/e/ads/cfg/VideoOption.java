// Stand-in for the GDT (Tencent Ads) SDK's com.qq.e.ads.cfg.VideoOption: takes the options the caller sets
// (no video is ever delivered to play with them).
package com.qq.e.ads.cfg;

public class VideoOption {

    public static class Builder {
        public Builder setEnableUserControl(boolean enable) {
            return this;
        }

        public Builder setAutoPlayPolicy(int policy) {
            return this;
        }

        public Builder setAutoPlayMuted(boolean muted) {
            return this;
        }

        public VideoOption build() {
            return new VideoOption();
        }
    }
}
