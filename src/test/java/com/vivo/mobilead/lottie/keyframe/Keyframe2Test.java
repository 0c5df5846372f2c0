/*
 * Checks how Keyframe2 turns frame numbers into progress against a composition spanning frames 0
 * to 100. It also covers a static keyframe and a keyframe with no end frame.
 */
package com.vivo.mobilead.lottie.keyframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.animation.LinearInterpolator;

import com.vivo.mobilead.lottie.LottieComposition;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Keyframe2Test {

    @Test
    public void progressRangeFollowsTheFramesOfTheComposition() {
        LottieComposition composition = new LottieComposition(0f, 100f);
        Keyframe2<Float> frame = new Keyframe2<>(composition, 1f, 3f, new LinearInterpolator(), 25f, 50f);
        // A start frame of 25 over a 100-frame span gives 0.25, and an end frame of 50 gives 0.5.
        assertEquals(0.25f, frame.getStartProgress(), 1e-6);
        assertEquals(0.5f, frame.getEndProgress(), 1e-6);
        assertTrue(frame.containsProgress(0.3f));
        // The range includes its start but not its end: 0.3 is inside, while 0.5 is not.
        assertFalse(frame.containsProgress(0.5f));
        assertEquals(3f, frame.getEndValueFloat(), 0f);
        assertFalse(frame.isStatic());

        Keyframe2<Integer> fixed = new Keyframe2<>(7);
        assertTrue(fixed.isStatic());
        // A static keyframe holds one value and counts any progress as inside its range.
        assertTrue(fixed.containsProgress(0.99f));
        assertEquals(7, fixed.getStartValueInt());

        Keyframe2<Float> open = new Keyframe2<>(composition, 1f, 1f, null, 50f, null);
        // A null end frame makes the range run to the end, at progress 1.
        assertEquals(1f, open.getEndProgress(), 0f);
    }
}
