/*
 * Robolectric tests of AnimationController driving a stub AnimationTarget: keyframes put into the
 * target's property snapshot animate its view, a single property animates to a configured value,
 * and cancelling stops the set. Each test sets duration and callbacks through the controller's
 * fields, starts the animation, then advances the main looper past the duration before reading the
 * view.
 */
package animation.keyframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.AnimatorSet;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.gg.gjtcha.R;
import com.kwad.v8.V8Function;

import app.render.core.component.AnimationTarget;

import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnimationControllerTest {

    /**
     * Stub target that always gives the controller the same View, so the test can read the
     * animated values back; its constructor runs onCreate itself.
     */
    static class Target extends AnimationTarget<View> {
        final View view = new View(RuntimeEnvironment.getApplication());

        Target() {
            super(RuntimeEnvironment.getApplication(), Collections.emptyList());
            onCreate();
        }

        /**
         * Adds one property value at one offset and creates that offset's map on first use, so
         * frame(0f, "alpha", 0f).frame(0f, "scaleX", 1f) leaves {0: {alpha: 0, scaleX: 1}}.
         */
        Target frame(float offset, String property, Object value) {
            getAnimationPropertySnapshot().computeIfAbsent(offset, k -> new HashMap<>()).put(property, value);
            return this;
        }

        @Override public View createViewInstance(Context context) { return view; }
    }

    @Test
    public void keyframes_animateTargetViewAndRunEndFunction() {
        Target target = new Target()
                .frame(0f, "alpha", 0f).frame(1f, "alpha", 1f)
                .frame(0f, "scaleX", 1f).frame(1f, "scaleX", 2f);
        AnimationController controller = new AnimationController(RuntimeEnvironment.getApplication(), null);
        controller.duration = 300;
        controller.startCallback = () -> { };
        controller.endFunction = new V8Function();

        controller.startAnimation(target);
        // The running AnimatorSet is kept as a view tag under R.id.tk_animation, which the test
        // reads to see that the keyframes became a set.
        assertTrue(target.view.getTag(R.id.tk_animation) instanceof AnimatorSet);

        // 500 ms covers the 300 ms duration, so the set has ended and the end function has been
        // released.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(1f, target.view.getAlpha(), 0.001f);
        assertEquals(2f, target.view.getScaleX(), 0.001f);
        assertTrue(controller.endFunction.isReleased());
    }

    @Test
    public void keyframes_followTheirOffsetsInOrder() {
        // 0 and 1 share a hash bucket ahead of 0.3, so the snapshot map yields 0, 1, 0.3
        Target target = new Target().frame(0f, "alpha", 0f).frame(1f, "alpha", 1f).frame(0.3f, "alpha", 1f);
        AnimationController controller = new AnimationController(RuntimeEnvironment.getApplication(), null);
        controller.duration = 1000;
        controller.setEasing("Linear");
        controller.startCallback = () -> { };
        controller.startAnimation(target);

        // Halfway through, alpha is already 1, which matches frames taken by offset: 0 at offset
        // 0, then 1 from 0.3 to the end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(1f, target.view.getAlpha(), 0.001f);
    }

    @Test
    public void opacity_takesANumericValue() {
        Target target = new Target();
        AnimationController controller = new AnimationController(RuntimeEnvironment.getApplication(), null);
        controller.duration = 300;
        controller.setAnimatedProperty("opacity");
        // A Double config value still drives the float alpha to 0.5.
        controller.setConfig(Collections.singletonMap("value", 0.5));
        controller.startAnimation(target);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(0.5f, target.view.getAlpha(), 0.001f);
    }

    @Test
    public void cancel_endsKeyframeSetWithoutEndFunction() {
        Target target = new Target().frame(0f, "alpha", 0f).frame(1f, "alpha", 0.5f);
        AnimationController controller = new AnimationController(RuntimeEnvironment.getApplication(), null);
        controller.duration = 1000;
        controller.startCallback = () -> { };
        controller.endFunction = new V8Function();
        controller.startAnimation(target);

        controller.cancelAnimation(target);
        // end() moves the set to its final values, but its listener was removed first
        assertEquals(0.5f, target.view.getAlpha(), 0.001f);
        assertEquals(false, controller.endFunction.isReleased());
    }
}
