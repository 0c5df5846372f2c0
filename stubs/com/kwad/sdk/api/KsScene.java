// Stand-in for the Kuaishou ad SDK's com.kwad.sdk.api.KsScene (ad request parameters).
package com.kwad.sdk.api;

public class KsScene {

    public final long posId;
    public final int width;
    public final int height;

    private KsScene(Builder b) {
        posId = b.posId;
        width = b.width;
        height = b.height;
    }

    public static class Builder {
        private final long posId;
        private int width;
        private int height;

        public Builder(long posId) {
            this.posId = posId;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public KsScene build() {
            return new KsScene(this);
        }
    }
}
