/*
 * Holds one animated segment: a start and end value, an optional interpolator, and the frame span
 * they cover, with frames turned into a fraction of the owning composition's length.
 * getStartProgress and getEndProgress compute that fraction on first use and keep it, and
 * containsProgress tests a progress against both. The single-value constructor makes a static
 * segment with no composition, read as covering 0 to 1.
 */
package com.vivo.mobilead.lottie.keyframe;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.vivo.mobilead.lottie.LottieComposition;

/**
 * key frame
 *
 */
public class Keyframe2<T> {
    private final LottieComposition composition;
    //cache
    private float cachedStartValueF = -3987645.8f;
    private float cachedEndValueF = -3987645.8f;
    private int cachedStartValueI = 784923401;
    private int cachedEndValueI = 784923401;
    /**
     * Float.MIN_VALUE marks a progress not yet computed.
     */
    private float startProgress = Float.MIN_VALUE;
    private float endProgress = Float.MIN_VALUE;

    public final T startValue;

    public T endValue;

    public final Interpolator interpolator;

    public final float startFrame;//start animation frame

    public Float endFrame;// end frame

    public PointF startControlPoint = null;
    public PointF endControlPoint = null;

    public Keyframe2(LottieComposition composition, T startValue, T endValue,
                     Interpolator interpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    public Keyframe2(T startValue) {
        this.composition = null;
        this.startValue = startValue;
        this.endValue = startValue;
        this.interpolator = null;
        this.startFrame = Float.MIN_VALUE;
        this.endFrame = Float.MAX_VALUE;
    }

    public boolean containsProgress(float progress) {
        // The range is half-open, so a progress equal to the end belongs to the next segment. With
        // start 0.25 and end 0.5, a progress of 0.5 returns false.
        return progress >= getStartProgress() && progress < getEndProgress();
    }

    /**
     * Start of this keyframe as progress (0-1) of the composition
     */
    public float getStartProgress() {
        if (composition == null) {
            return 0f;
        }
        if (startProgress == Float.MIN_VALUE) {
            // Example: a composition starting at frame 0 and 100 frames long, with startFrame 25,
            // gives 0.25.
            startProgress = (startFrame - composition.getStartFrame()) / composition.getDurationFrames();
        }
        return startProgress;
    }

    public float getEndProgress() {
        if (composition == null) {
            return 1f;
        }
        if (endProgress == Float.MIN_VALUE) {
            // A null endFrame makes the segment run to the end of the composition.
            if (endFrame == null) {
                endProgress = 1f;
            } else {
                // Adds the span's share of the duration to the start. With the values above and
                // endFrame 50, this is 0.25 + 25/100 = 0.5.
                float durationFrames = getStartProgress() + ((endFrame - this.startFrame)
                        / composition.getDurationFrames());
                this.endProgress = durationFrames;
            }
        }
        return endProgress;
    }

    /**
     * @return Whether this animation will return the same value for every frame of time.
     */
    public boolean isStatic() {
        return interpolator == null;
    }

    public float getStartValueFloat() {
        if (cachedStartValueF == -3987645.8f) {
            // Throws ClassCastException if T is not Float, and NullPointerException if the value
            // is null; the Integer getters below behave the same way.
            cachedStartValueF = (Float) startValue;
        }
        return cachedStartValueF;
    }

    public float getEndValueFloat() {
        if (cachedEndValueF == -3987645.8f) {
            cachedEndValueF = (Float) endValue;
        }
        return cachedEndValueF;
    }

    public int getStartValueInt() {
        if(cachedStartValueI == 784923401) {
            cachedStartValueI = (Integer) startValue;
        }
        return cachedStartValueI;
    }

    public int getEndValueInt() {
        if(cachedEndValueI == 784923401) {
            cachedEndValueI = (Integer) endValue;
        }
        return cachedEndValueI;
    }

    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}, 142) + startValue + StringDecoder2.decode(new byte[]{}, 211) + endValue + StringDecoder2.decode(new byte[]{}, 48)
                + startFrame + StringDecoder2.decode(new byte[]{}, 149) + endFrame + StringDecoder.decode(new byte[]{}, 46) + interpolator + '}';
    }
}
