// Stand-in for the Kuaishou ad SDK's com.kwad.sdk.api.KsScene (ad request parameters; without the SDK no request is made).
package com.kwad.sdk.api;

public class KsScene {

    public static class Builder {
        public Builder(long posId) {
        }

        public Builder width(int width) {
            return this;
        }

        public Builder height(int height) {
            return this;
        }

        public KsScene build() {
            return new KsScene();
        }
    }
}
