// Stand-in for the Lottie copy inside the vivo ad SDK (com.vivo.mobilead.lottie.LottieComposition): frame range only.
package com.vivo.mobilead.lottie;

public class LottieComposition {

    private final float startFrame;
    private final float endFrame;

    public LottieComposition(float startFrame, float endFrame) {
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    public float getStartFrame() {
        return startFrame;
    }

    public float getDurationFrames() {
        return endFrame - startFrame;
    }
}
