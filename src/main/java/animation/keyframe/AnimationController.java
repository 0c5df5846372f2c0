/*
 * Turns script-supplied animation settings into Android property animations on one view, and
 * reports start and end to script functions. startAnimation first cancels what this controller
 * started. It then takes one of three paths: a keyframe path built from the target's
 * offset-to-properties snapshot when any callback or the array is set, a single-property path
 * chosen by animatedProperty, or a combined path that reads several keys from a map config. All
 * paths read the same repeat, delay and easing fields and attach one shared listener, which posts
 * startRunnable on start and runs the end function and the optional view-state restore on end.
 * Keyframe sets are stored as a view tag so that pause, resume and cancel can find them later.
 */
package animation.keyframe;

import engine.script.core.CoreContext;
import engine.script.core.JsCallback;
import app.render.core.component.AnimationTarget;
import engine.script.core.component.animation.interpolator.CubicBezierInterpolator;
import engine.script.core.error.ErrorLogger;
import engine.script.core.log.LogReporter;
import engine.script.core.util.DensityUtils2;
import app.android.helpers.MainThreadUtils;
import engine.script.core.util.V8Utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.gg.gjtcha.R;
import com.kwad.v8.V8Array;
import com.kwad.v8.V8Function;
import com.kwad.yoga.YogaValue;
import com.tachikoma.core.component.view.TKViewBackgroundDrawable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AnimationController {
    /**
     * When true, animators built here use REVERSE repeat mode, so each repeat plays backwards;
     * otherwise they use RESTART.
     */
    public boolean reverse;
    /**
     * Stored in ValueAnimator form by setRepeatCount: the number of extra plays after the first,
     * or -1 for endless.
     */
    public int repeatCount;
    /**
     * Platform easing name that createInterpolator checks first; cssEasing is consulted only when
     * this matches none of the four names.
     */
    public String easing;
    /**
     * Start delay and duration are in milliseconds, kept as floats and truncated when
     * getStartDelay and getDuration hand them to animators.
     */
    public float startDelay;
    public float duration;
    /**
     * Read only by the single-property and combined paths: a plain value, a map with a value entry
     * or x/y entries, or, for the combined path, a map keyed by position, scale, rotation, opacity
     * and backgroundColor.
     */
    public Object config;
    public String cssEasing;
    /**
     * Holds only the animator from the single-property path; isRunning and cancelAnimation look
     * here, keyframe sets live in the view tag, and combined sets are not kept.
     */
    public ValueAnimator currentAnimator;
    /**
     * Selects the branch in applyProperty; when it is empty, startAnimation falls back to the
     * combined config.
     */
    public String animatedProperty;
    /**
     * Only its presence matters here: non-null selects the keyframe path in startAnimation and
     * cancelAnimation, and releaseArray frees it.
     */
    public V8Array v8Array;
    // 保存初始的样式，用于结束后恢复
    public boolean restoreOnEnd;
    /**
     * Assigned only on the single-property and combined paths; saveViewState and restoreViewState
     * do nothing while it is null.
     */
    public View targetView;
    /**
     * These defaults match an untouched view, so a restore with no earlier save resets scale,
     * translation, rotation and alpha to identity.
     */
    public float savedScaleX = 1f, savedScaleY = 1f;
    public float savedTranslationX = 0f, savedTranslationY = 0f;
    public float savedRotationX = 0f, savedRotationY = 0f;
    public float savedAlpha = 1f;

    /**
     * Both arguments are ignored; all settings arrive through the setters and public fields.
     */
    public AnimationController(Context context, List<Object> config) {
    }

    public void setAnimatedProperty(String property) {
        this.animatedProperty = property;
    }

    public void setConfig(Object config) {
        this.config = config;
    }

    /**
     * On API 19 and later the set pauses in place; earlier platforms cannot pause an AnimatorSet,
     * so it is cancelled, and resumeCompat then starts it again from the beginning.
     */
    public final void pauseCompat(AnimatorSet animator) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            pauseSet(animator);
        } else {
            cancelSet(animator);
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public final void pauseSet(AnimatorSet animator) {
        animator.pause();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public final void cancelSet(AnimatorSet animator) {
        animator.cancel();
    }

    /**
     * Mirror of pauseCompat: resume on API 19 and later, otherwise start again, which replays the
     * set from its first frame.
     */
    public final void resumeCompat(AnimatorSet animator) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            resumeSet(animator);
        } else {
            startSet(animator);
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public final void resumeSet(AnimatorSet animator) {
        animator.resume();
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public final void startSet(AnimatorSet animator) {
        animator.start();
    }

    /**
     * True when a start or end callback or the array is set; startAnimation and cancelAnimation
     * use this to choose the keyframe path and its view-tag AnimatorSet.
     */
    public boolean hasPendingCallbacks() {
        return endCallback != null ||
                startCallback != null ||
                v8Array != null;
    }

    /**
     * Does nothing when no start callback is set, and then completion is not called either;
     * otherwise it calls the callback and then reports 1.
     */
    public void runStartCallback(ValueCallback2 completion) {
        if (startCallback == null) {
            return;
        }

        startCallback.call();
        if (completion != null) {
            completion.onValue(1);
        }
    }

    /**
     * Same pattern as runStartCallback, but it reports 0 to completion after the end callback.
     */
    public void runEndCallback(ValueCallback2 completion) {
        if (endCallback == null) {
            return;
        }

        endCallback.call();
        if (completion != null) {
            completion.onValue(0);
        }
    }

    /**
     * Truncates, so 300.7 becomes 300 ms.
     */
    public long getDuration() {
        return (long) duration;
    }

    /**
     * Reflects only the single-property animator; keyframe and combined AnimatorSets are not
     * tracked here.
     */
    public boolean isRunning() {
        return currentAnimator != null && currentAnimator.isRunning();
    }

    public interface ValueCallback2 {
        void onValue(double result);
    }

    public JsCallback startCallback;
    public JsCallback endCallback;

    /**
     * Applies only to animators built after this call, because each builder reads getDuration when
     * it creates its animator.
     */
    public void setDuration2(float duration) {
        this.duration = duration;
    }

    /**
     * Converts a play count into ValueAnimator's repeat count. Integer.MAX_VALUE maps to -1, which
     * is ValueAnimator.INFINITE. A count of 3 becomes 2 repeats, so the animation plays three
     * times. Zero and negative values pass through unchanged, so 0 plays once.
     */
    public void setRepeatCount(int repeatCount) {
        if (repeatCount >= Integer.MAX_VALUE) {
            this.repeatCount = -1;
        } else if (repeatCount <= 0) {
            this.repeatCount = repeatCount;
        } else {
            this.repeatCount = repeatCount - 1;
        }
    }

    public void setEasing(String easing) {
        this.easing = easing;
    }

    public void setReverse(boolean reverse) {
        this.reverse = reverse;
    }

    /**
     * Resolves easing in priority order: the four platform names in easing, then the CSS keywords
     * in cssEasing, then a space-separated cubic bezier 'x1 y1 x2 y2'. Matching ignores case, and
     * anything unmatched yields accelerate-decelerate.
     */
    public TimeInterpolator createInterpolator() {
        if ("Linear".equalsIgnoreCase(easing)) {
            return new LinearInterpolator();
        } else if ("EaseIn".equalsIgnoreCase(easing)) {
            return new AccelerateInterpolator();
        } else if ("EaseOut".equalsIgnoreCase(easing)) {
            return new DecelerateInterpolator();
        } else if ("EaseInEaseOut".equalsIgnoreCase(easing)) {
            return new AccelerateDecelerateInterpolator();
        }

        if ("linear".equalsIgnoreCase(cssEasing)) {
            return CubicBezierInterpolator.linear();
        }
        if ("ease-in".equalsIgnoreCase(cssEasing)) {
            return CubicBezierInterpolator.easeIn();
        }
        if ("ease-out".equalsIgnoreCase(cssEasing)) {
            return CubicBezierInterpolator.easeOut();
        }
        if ("ease-in-out".equalsIgnoreCase(cssEasing)) {
            return CubicBezierInterpolator.easeInOut();
        }

        // '0.25 0.1 0.25 1' splits into four parts and builds a bezier. '0.25,0.1,0.25,1' is a
        // single part, and '0.1  0.2 0.3 0.4' with a double space gives five parts because of the
        // empty piece, so both fall back.
        if (!TextUtils.isEmpty(cssEasing)) {
            String[] cubics = cssEasing.split(" ");
            if (4 != cubics.length) {
                return new AccelerateDecelerateInterpolator();
            }

            try {
                return new CubicBezierInterpolator(Float.parseFloat(cubics[0]), Float.parseFloat(cubics[1]),
                        Float.parseFloat(cubics[2]), Float.parseFloat(cubics[3]));
            } catch (Throwable throwable) {
                return new AccelerateDecelerateInterpolator();
            }
        }

        return new AccelerateDecelerateInterpolator();
    }

    public void setStartDelay(float startDelay) {
        this.startDelay = startDelay;
    }

    /**
     * Truncates toward zero, so 150.9 becomes 150 ms.
     */
    public int getStartDelay() {
        return (int) startDelay;
    }

    public void setCssEasing(String easing) {
        this.cssEasing = easing;
    }

    /**
     * Any parse failure yields 0. This includes null and the text 'null' that extractValue and
     * parsePair produce for missing entries.
     */
    public float parseFloatValue(String value) {
        float result = 0;
        try {
            result = Float.parseFloat(value);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Adds a '#' prefix when missing, so 'ff0000' parses as red. The value must not be null, since
     * startsWith runs outside the try. Unparsable text, including 'null' from a missing entry,
     * gives white.
     */
    public int parseColor(String value) {
        if (!value.startsWith("#")) {
            value = "#" + value;
        }

        int result = Color.WHITE;
        try {
            result = Color.parseColor(value);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * A 'px' suffix means the number is used as is, so '10px' gives 10. A bare number such as '10'
     * is passed through DensityUtils2.dpToPx with the application context. Null or unparsable
     * input is caught and gives 0.
     */
    public float parseDimension(String value) {
        float result = 0;

        try {
            if (value.toLowerCase().endsWith("px")) {
                value = value.replace("px", "");

                result = Float.parseFloat(value);
            } else {
                result = Float.parseFloat(value);
                result = DensityUtils2.dpToPx(CoreContext.applicationContext, result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * A map supplies its "value" entry. Non-string values and configs become text, so null becomes
     * "null", and that parses to 0.
     */
    public String extractValue(Object config) {
        if (config instanceof Map) {
            Map<String, Object> map = (Map<String, Object>) config;
            Object val = map.get("value");
            return val instanceof String ? (String) val : String.valueOf(val);
        } else if (config instanceof String) {
            return (String) config;
        } else {
            return String.valueOf(config);
        }
    }

    /**
     * Returns null for anything other than a map, and callers treat that as no pair. A missing x
     * or y becomes the text 'null', which later parses to 0, so {x: '5'} also targets y = 0
     * instead of leaving y alone.
     */
    public String[] parsePair(Object config) {
        String[] result = null;
        if (config instanceof Map) {
            Map<String, Object> map = (Map<String, Object>) config;
            result = new String[2];

            Object valX = map.get("x");
            if (valX instanceof String) {
                result[0] = (String) valX;
            } else {
                result[0] = String.valueOf(valX);
            }

            Object valY = map.get("y");
            if (valY instanceof String) {
                result[1] = (String) valY;
            } else {
                result[1] = String.valueOf(valY);
            }
        }

        return result;
    }

    /**
     * Runs from startRunnable after the start delay and snapshots the seven transform and alpha
     * values that restoreViewState puts back when an animation ends.
     */
    public void saveViewState() {
        if (targetView != null && restoreOnEnd) {
            savedScaleX = targetView.getScaleX();
            savedScaleY = targetView.getScaleY();
            savedTranslationX = targetView.getTranslationX();
            savedTranslationY = targetView.getTranslationY();
            savedRotationX = targetView.getRotationX();
            savedRotationY = targetView.getRotationY();
            savedAlpha = targetView.getAlpha();
        }
    }

    /**
     * Called from the shared listener's onAnimationEnd, so it runs after the end of any path, but
     * only when restoreOnEnd is set and a target view is known.
     */
    public void restoreViewState() {
        if (targetView != null && restoreOnEnd) {
            targetView.setScaleX(savedScaleX);
            targetView.setScaleY(savedScaleY);
            targetView.setTranslationX(savedTranslationX);
            targetView.setTranslationY(savedTranslationY);
            targetView.setRotationX(savedRotationX);
            targetView.setRotationY(savedRotationY);
            targetView.setAlpha(savedAlpha);
        }
    }

    public void setRestoreOnEnd(boolean restoreOnEnd) {
        this.restoreOnEnd = restoreOnEnd;
    }

    /**
     * The field is not cleared, so hasPendingCallbacks still sees it as set afterwards.
     */
    public void releaseArray() {
        V8Utils.release(v8Array);
    }

    /**
     * Cancelling first ends the previous set or animator and drops a pending start runnable, so
     * only one animation drives the view. The keyframe path reads its data from the target; the
     * other paths read animatedProperty or config.
     */
    public void startAnimation(AnimationTarget animationTarget) {
        cancelAnimation(animationTarget);

        if (hasPendingCallbacks()) {
            animateKeyframes(animationTarget);
        } else {
            targetView = animationTarget.getView();
            if (!TextUtils.isEmpty(animatedProperty)) {
                applyProperty(targetView);
            } else if (config != null) {
                animateCombined(targetView);
            }
        }
    }

    /**
     * Maps the property name, ignoring case, to one builder. The scale variants pass codes 13, 11
     * and 12 and the rotation variants pass 1, 2 and 3, as animateScale and animateRotation read
     * them. Unknown names start nothing.
     */
    public final void applyProperty(View view) {
        if ("position".equalsIgnoreCase(animatedProperty)) {
            animatePosition(view);
        } else if ("opacity".equalsIgnoreCase(animatedProperty)) {
            animateAlpha(view);
        } else if ("scale".equalsIgnoreCase(animatedProperty)) {
            animateScale(view, 13);
        } else if ("scaleX".equalsIgnoreCase(animatedProperty)) {
            animateScale(view, 11);
        } else if ("scaleY".equalsIgnoreCase(animatedProperty)) {
            animateScale(view, 12);
        } else if ("rotationX".equalsIgnoreCase(animatedProperty)) {
            animateRotation(view, 1);
        } else if ("rotationY".equalsIgnoreCase(animatedProperty)) {
            animateRotation(view, 2);
        } else if ("rotationZ".equalsIgnoreCase(animatedProperty)) {
            animateRotation(view, 3);
        } else if ("bgColor".equalsIgnoreCase(animatedProperty)) {
            animateBackgroundColor(view);
        }
    }

    /**
     * @Desc translationX / translationY
     */
    public void animatePosition(View view) {
        // Each single-value holder animates from the view's current translation to the parsed
        // target. A non-map config leaves both targets at 0, which moves the view back to its
        // laid-out position.
        String[] pair = parsePair(config);
        float beginXComponent = 0, beginYComponent = 0;
        if (pair != null && pair.length == 2) {
            beginXComponent = parseDimension(pair[0]);
            beginYComponent = parseDimension(pair[1]);
        }
        currentAnimator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("translationX", beginXComponent),
                PropertyValuesHolder.ofFloat("translationY", beginYComponent));

        currentAnimator.setRepeatCount(repeatCount);
        currentAnimator.setRepeatMode(!reverse ? ValueAnimator.RESTART : ValueAnimator.REVERSE);
        currentAnimator.setStartDelay(getStartDelay());
        currentAnimator.setInterpolator(createInterpolator());
        currentAnimator.addListener(animatorListener);
        currentAnimator.start();
    }

    /**
     * @Desc alpha
     */
    public void animateAlpha(View view) {
        // Starts from the current alpha. When the view is already at the target, no animator is
        // built, so the listener never runs and there is no end function call or restore.
        float beginF = view.getAlpha();
        String toValue = extractValue(config);
        float endF = parseFloatValue(toValue);

        if (beginF != endF) {
            currentAnimator = ObjectAnimator.ofFloat(view, "alpha", new float[]{beginF, endF})
                    .setDuration(getDuration());

            currentAnimator.setRepeatCount(repeatCount);
            currentAnimator.setRepeatMode(!reverse ? ValueAnimator.RESTART : ValueAnimator.REVERSE);
            currentAnimator.setStartDelay(getStartDelay());
            currentAnimator.setInterpolator(createInterpolator());
            currentAnimator.addListener(animatorListener);
            currentAnimator.start();
        }
    }

    /**
     * @param prop 11 = scaleX, 12 = scaleY, any other value = both axes
     * @Desc scaleX / scaleY / scale
     */
    public void animateScale(View view, int prop) {
        // The single-axis codes animate from 0 to the target, so the view first collapses; for
        // example, a target of '2' on scaleX runs 0 to 2. Code 13 uses single-value holders, which
        // start from the current scale on both axes.
        String beginXComponent = extractValue(config);

        float beginX = parseFloatValue(beginXComponent);
        if (prop == 11) {
            currentAnimator = ObjectAnimator.ofFloat(view, "scaleX", new float[]{0.0F, beginX})
                    .setDuration(getDuration());
        } else if (prop == 12) {
            currentAnimator = ObjectAnimator.ofFloat(view, "scaleY", new float[]{0.0F, beginX})
                    .setDuration(getDuration());
        } else {
            currentAnimator = ObjectAnimator.ofPropertyValuesHolder(view,
                    PropertyValuesHolder.ofFloat("scaleX", beginX),
                    PropertyValuesHolder.ofFloat("scaleY", beginX));
        }

        currentAnimator.setRepeatCount(repeatCount);
        currentAnimator.setRepeatMode(!reverse ? ValueAnimator.RESTART : ValueAnimator.REVERSE);
        currentAnimator.setStartDelay(getStartDelay());
        currentAnimator.setInterpolator(createInterpolator());
        currentAnimator.addListener(animatorListener);
        currentAnimator.start();
    }

    /**
     * @param prop 1 = rotationX, 2 = rotationY, any other value = rotation
     * @Desc rotationX / rotationY / rotationZ
     */
    public void animateRotation(View view, int prop) {
        // Always starts from 0 degrees, whatever the current rotation. Codes 1 and 2 pick the X
        // and Y axes; every other code drives the plain 'rotation' property, which turns the view
        // in its own plane.
        String beginXComponent = extractValue(config);
        float beginX = parseFloatValue(beginXComponent);

        String key = "rotation";
        if (prop == 1) {
            key = "rotationX";
        } else if (prop == 2) {
            key = "rotationY";
        }

        currentAnimator = ObjectAnimator.ofFloat(view, key, new float[]{0.0F, beginX})
                .setDuration(getDuration());

        currentAnimator.setRepeatCount(repeatCount);
        currentAnimator.setRepeatMode(!reverse ? ValueAnimator.RESTART : ValueAnimator.REVERSE);
        currentAnimator.setStartDelay(getStartDelay());
        currentAnimator.setInterpolator(createInterpolator());
        currentAnimator.addListener(animatorListener);
        currentAnimator.start();
    }

    /**
     * The view's background must be the drawable type cast here, because its color is the start
     * value. Nothing runs when the parsed target equals it, for example 'ffffff' over a white
     * background.
     */
    public void animateBackgroundColor(View view) {
        TKViewBackgroundDrawable drawable = (TKViewBackgroundDrawable) view.getBackground();
        int beginAlpha = drawable.getColor();

        String endAlphaStr = extractValue(config);
        int endAlpha = parseColor(endAlphaStr);
        if (beginAlpha == endAlpha) {
            return;
        }

        currentAnimator = ObjectAnimator.ofInt(view, "backgroundColor", new int[]{beginAlpha, endAlpha})
                .setDuration(getDuration());

        currentAnimator.setRepeatCount(repeatCount);
        currentAnimator.setRepeatMode(!reverse ? ValueAnimator.RESTART : ValueAnimator.REVERSE);
        currentAnimator.setStartDelay(getStartDelay());
        currentAnimator.setInterpolator(createInterpolator());
        // ArgbEvaluator blends each channel separately; plain integer interpolation between packed
        // colors would pass through unrelated hues.
        currentAnimator.setEvaluator(new ArgbEvaluator());
        currentAnimator.addListener(animatorListener);
        currentAnimator.start();
    }

    public void cancelAnimation(AnimationTarget animationTarget) {
        if (hasPendingCallbacks() && animationTarget != null && animationTarget.getView() != null) {
            Object tag = animationTarget.getView().getTag(R.id.tk_animation);
            if (tag instanceof AnimatorSet) {
                AnimatorSet a = (AnimatorSet) tag;
                // Listeners are removed before end() so that jumping to the final values does not
                // fire the end function or the state restore for an animation that is being
                // replaced.
                a.removeAllListeners();
                a.end();
            }
        }

        if (isRunning()) {
            currentAnimator.cancel();
            currentAnimator = null;
        }

        // Drops a start runnable that is still waiting out its delay, so a cancelled animation
        // never calls the start function or snapshots view state.
        MainThreadUtils.removeCallbacks(startRunnable);
    }

    /**
     * Acts only on a keyframe AnimatorSet stored in the view tag; single-property and combined
     * animations are not reached from here.
     */
    public void resumeAnimation(AnimationTarget animationTarget) {
        if (animationTarget == null || animationTarget.getView() == null) {
            return;
        }

        Object tag = animationTarget.getView().getTag(R.id.tk_animation);
        if (!(tag instanceof AnimatorSet)) {
            return;
        }

        resumeCompat((AnimatorSet) tag);
    }

    /**
     * Like resumeAnimation, this reaches only the tagged keyframe set and does nothing without
     * one.
     */
    public void pauseAnimation(AnimationTarget animationTarget) {
        if (animationTarget == null || animationTarget.getView() == null) {
            return;
        }

        Object tag = animationTarget.getView().getTag(R.id.tk_animation);
        if (!(tag instanceof AnimatorSet)) {
            return;
        }

        pauseCompat((AnimatorSet) tag);
    }

    /**
     * Builds one child animator for each property that changes across the target's keyframes,
     * plays them together in one set, and records the set on the view tag so that pause, resume
     * and cancel can find it.
     */
    public final void animateKeyframes(AnimationTarget animationTarget) {
        List<String> animatableProperties = AnimationProperties.getAnimatableProperties();
        Map<String, HashMap<Float, Object>> animatingKeyFrames = buildKeyframeSnapshot(animatableProperties, animationTarget.getAnimationPropertySnapshot());
        // An empty snapshot means no listed property varies, so nothing starts and the shared
        // listener never fires.
        if (animatingKeyFrames.isEmpty()) {
            return;
        }

        View view = animationTarget.getView();
        List<Animator> animators = new ArrayList<>();
        for (String property : animatableProperties) {
            HashMap<Float, Object> keyFramesForProperty = animatingKeyFrames.get(property);
            // Interpolation needs at least two frames. buildKeyframeSnapshot already drops
            // single-frame and unchanging properties, so this is a second guard.
            if (keyFramesForProperty == null || 1 >= keyFramesForProperty.size()) {
                continue;
            }

            ObjectAnimator animator = null;
            switch (property) {
                case "scaleX":
                    animator = createKeyframeAnimator(view, "scaleX", keyFramesForProperty);
                    break;
                case "scaleY":
                    animator = createKeyframeAnimator(view, "scaleY", keyFramesForProperty);
                    break;
                case "translationX":
                    animator = createKeyframeAnimator(view, "translationX", keyFramesForProperty);
                    break;
                case "translationY":
                    animator = createKeyframeAnimator(view, "translationY", keyFramesForProperty);
                    break;
                case "translationZ":
                    animator = createKeyframeAnimator(view, "translationZ", keyFramesForProperty);
                    break;
                case "rotationX":
                    animator = createKeyframeAnimator(view, "rotationX", keyFramesForProperty);
                    break;
                case "rotationY":
                    animator = createKeyframeAnimator(view, "rotationY", keyFramesForProperty);
                    break;
                case "rotation":
                    animator = createKeyframeAnimator(view, "rotation", keyFramesForProperty);
                    break;
                case "alpha":
                    animator = createKeyframeAnimator(view, "alpha", keyFramesForProperty);
                    break;
                case "backgroundColor":
                    animator = createColorKeyframeAnimator(animationTarget, "backgroundColor", keyFramesForProperty);
                    break;
                // Shadow properties are accepted but produce no animator.
                case "shadowColor":
                case "shadowOffset":
                case "shadowRadius":
                case "shadowOpacity":
                    break;
                // Layout properties are not view transforms, so the update listener also pushes
                // each frame into the target's style.
                case "width":
                case "height":
                case "margin":
                case "marginTop":
                case "marginBottom":
                case "marginLeft":
                case "marginRight":
                    animator = createKeyframeAnimator(view, property, keyFramesForProperty);
                    addLayoutUpdateListener(animator, animationTarget, property);
                    break;
                default:
                    // The unknown property gets no animator, and the other properties still run.
                    LogReporter.report("", new Exception("unknown animation property!!!"));
            }

            if (animator != null) {
                animators.add(animator);
            }
        }

        // The set's duration overrides each child's, and its interpolator is applied to every
        // child, so the per-property animators add only repeat count and mode.
        AnimatorSet set = new AnimatorSet();
        set.setDuration(getDuration());
        set.playTogether(animators);
        set.setStartDelay(getStartDelay());
        set.setInterpolator(createInterpolator());
        set.addListener(animatorListener);
        set.start();

        // Tagged after start; a later cancelAnimation ends this set, and pause and resume act on
        // it.
        view.setTag(R.id.tk_animation, set);
    }

    /**
     * Posted by onAnimationStart. It calls the start function at most once, because the function
     * is released after the first attempt and later runs see it as released. It then snapshots
     * view state for restoreOnEnd.
     */
    public Runnable startRunnable = new Runnable() {
        @Override
        public void run() {
            if (startFunction != null && !startFunction.isReleased()) {
                try {
                    startFunction.call(null, null);
                } catch (Throwable throwable) {
                    ErrorLogger.log(null, throwable);
                }
                V8Utils.release(startFunction);
            }
            saveViewState();
        }
    };

    public V8Function startFunction;
    public V8Function endFunction;
    /**
     * Shared by every animator and set built here, so all paths report start and end the same way.
     * The state restore runs after the end function, whether or not that call threw.
     */
    public AnimatorListenerAdapter animatorListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            if (endFunction != null && !endFunction.isReleased()) {
                try {
                    endFunction.call(null, null);
                    V8Utils.release(endFunction);
                } catch (Throwable throwable) {
                    ErrorLogger.log(null, throwable);
                }
            }

            restoreViewState();
        }

        @Override
        public void onAnimationStart(Animator animation) {
            super.onAnimationStart(animation);

            // The start function and the state snapshot run getStartDelay milliseconds after this
            // callback, through MainThreadUtils.postDelayed.
            MainThreadUtils.postDelayed(startRunnable, getStartDelay());
        }
    };

    /**
     * Turns an offset-to-value map into one keyframe holder. Float and layout values become float
     * keyframes and Integer values become int keyframes; nulls and other types are skipped.
     * Returns null for fewer than two entries or when nothing converts. Entries are read in map
     * order, so the caller's ascending offsets give keyframes in order.
     */
    public final ObjectAnimator createKeyframeAnimator(View target, String property, Map<Float, Object> snapshot) {
        if (snapshot == null || 1 >= snapshot.size()) {
            return null;
        }

        List<Keyframe> keyframes = new ArrayList<>();
        for (Map.Entry<Float, Object> entry : snapshot.entrySet()) {
            if (entry == null || entry.getValue() == null) {
                continue;
            }

            Keyframe keyFrame = null;
            Object val = entry.getValue();
            if (val instanceof Float) {
                keyFrame = Keyframe.ofFloat(entry.getKey(), (Float) val);
            } else if (val instanceof YogaValue) {
                YogaValue value = (YogaValue)val;
                keyFrame = Keyframe.ofFloat(entry.getKey(), value.value);
            } else if (val instanceof Integer) {
                keyFrame = Keyframe.ofInt(entry.getKey(), (Integer) val);
            }

            if (keyFrame != null) {
                keyframes.add(keyFrame);
            }
        }

        if (keyframes.size() <= 0) {
            return null;
        }

        PropertyValuesHolder holder = PropertyValuesHolder.ofKeyframe(property, keyframes.toArray(new Keyframe[0]));
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(target, holder);
        animator.setDuration(getDuration());
        animator.setRepeatCount(repeatCount);
        animator.setRepeatMode(reverse ? ValueAnimator.REVERSE : ValueAnimator.RESTART);

        return animator;
    }

    /**
     * Color variant of createKeyframeAnimator: only Integer values become keyframes, and
     * ArgbEvaluator blends them.
     */
    public final ObjectAnimator createColorKeyframeAnimator(AnimationTarget animationTarget, String property, Map<Float, Object> snapshot) {
        if (animationTarget == null || animationTarget.getView() == null || snapshot == null || 1 >= snapshot.size()) {
            return null;
        }

        List<Keyframe> keyframes = new ArrayList<>();
        for (Map.Entry<Float, Object> entry : snapshot.entrySet()) {
            if (entry == null || entry.getValue() == null) {
                continue;
            }

            Keyframe keyFrame = null;
            Object val = entry.getValue();
            if (val instanceof Integer) {
                keyFrame = Keyframe.ofInt(entry.getKey(), (Integer) val);
            }

            if (keyFrame != null) {
                keyframes.add(keyFrame);
            }
        }

        if (keyframes.size() <= 0) {
            return null;
        }

        // The underscores give a property name with no matching setter on the view, so the values
        // reach it only through the update listener below, which calls setBackgroundColorInt on
        // the target.
        PropertyValuesHolder holder = PropertyValuesHolder.ofKeyframe(String.format("_%s_", property), keyframes.toArray(new Keyframe[0]));
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(animationTarget.getView(), holder);
        animator.setEvaluator(new ArgbEvaluator());
        animator.setRepeatCount(repeatCount);
        animator.setRepeatMode(reverse ? ValueAnimator.REVERSE : ValueAnimator.RESTART);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Frames are skipped once the target no longer has a view.
                if ((animation.getAnimatedValue() instanceof Integer) && animationTarget.getView() != null) {
                    animationTarget.setBackgroundColorInt((Integer) animation.getAnimatedValue());
                }
            }
        });

        return animator;
    }

    /**
     * Values are equal only when both are null or both have one of the three types with the same
     * value; mixed types never match, so Float 1.0 and Integer 1 differ. Float.compare also counts
     * NaN as equal to itself and 0.0 as different from -0.0.
     */
    public final boolean valuesEqual(Object previous, Object current) {
        if (previous == null && current == null) {
            return true;
        }

        if (previous instanceof Float && current instanceof Float) {
            return Float.compare((Float) previous, (Float) current) == 0;
        } else if (previous instanceof Integer && current instanceof Integer) {
            return ((Integer) previous).intValue() == ((Integer) current).intValue();
        } else if (previous instanceof YogaValue && current instanceof YogaValue) {
            return Float.compare(((YogaValue)previous).value, ((YogaValue)current).value) == 0;
        }

        return false;
    }

    /**
     * Pivots offset to (property to value) into property to (offset to value), keeping only listed
     * properties and dropping those whose values never change. For example, {0: {alpha: 1, scaleX:
     * 1}, 1: {alpha: 0.5, scaleX: 1}} yields {alpha: {0: 1, 1: 0.5}}, and scaleX is removed as
     * unvarying. Null or empty input gives an empty map.
     */
    public Map<String, HashMap<Float, Object>> buildKeyframeSnapshot(List<String> animatableProperties, HashMap<Float, HashMap<String, Object>> animatingKeyFrames) {
        Map<String, HashMap<Float, Object>> snapshot = new HashMap<>();
        if (animatingKeyFrames != null && animatingKeyFrames.size() > 0) {
            List<Float> offsets = new ArrayList<>(animatingKeyFrames.keySet());
            Collections.sort(offsets);
            for (String property : animatableProperties) {
                // Offsets are kept in ascending order, as keyframes require.
                HashMap<Float, Object> allKeyFrames = new LinkedHashMap<>();
                for (Float offset : offsets) {
                    Map<String, Object> keyFrame = animatingKeyFrames.get(offset);
                    if (keyFrame.isEmpty()) {
                        continue;
                    }

                    // A frame without this property is skipped, so its keyframes use only the
                    // offsets where it appears.
                    Object prop = keyFrame.get(property);
                    if (prop == null) {
                        continue;
                    }

                    allKeyFrames.put(offset, prop);
                }

                if (allKeyFrames.isEmpty()) {
                    continue;
                }

                snapshot.put(property, allKeyFrames);
            }

            // remove unvarying property
            Iterator<Map.Entry<String, HashMap<Float, Object>>> iterator = snapshot.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, HashMap<Float, Object>> next = iterator.next();
                if (!hasVaryingValues(next.getValue())) {
                    iterator.remove();
                }
            }
        }

        return snapshot;
    }

    /**
     * Compares neighbours in order and returns true at the first difference. Since valuesEqual is
     * transitive within one type, reaching the end means every value equals the first. Fewer than
     * two frames never count as varying.
     */
    public final boolean hasVaryingValues(HashMap<Float, Object> propFrames) {
        if (propFrames == null || propFrames.isEmpty() || propFrames.size() == 1) {
            return false;
        }

        Iterator<Map.Entry<Float, Object>> iterator = propFrames.entrySet().iterator();

        Map.Entry<Float, Object> head = null;
        if (iterator.hasNext()) {
            head = iterator.next();
        }

        if (head == null) {
            return false;
        }

        while (iterator.hasNext()) {
            Map.Entry<Float, Object> cursor = iterator.next();
            if (!valuesEqual(head.getValue(), cursor.getValue())) {
                return true;
            }

            head = cursor;
        }

        return false;
    }

    /**
     * On each frame, the animated Float is treated as pixels, converted with DensityUtils2.pxToDp,
     * and sent to setStyle as a one-entry map keyed by the property name. Non-Float values, such
     * as those from Integer keyframes, are reported and skipped.
     */
    public final void addLayoutUpdateListener(ObjectAnimator animator, AnimationTarget animationTarget, String property) {
        if (animator == null || animationTarget == null || animationTarget.getView() == null) {
            return;
        }

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Object object = animation.getAnimatedValue();
                if (!(object instanceof Float)) {
                    LogReporter.report("updateAnimateLayoutParams", new IllegalStateException("unknown state " + property));
                    return;
                }

                if (animationTarget.getView() == null) {
                    return;
                }

                float val = (Float) object;
                HashMap diffProps = new HashMap<>();
                diffProps.put(property, DensityUtils2.pxToDp(animationTarget.getView().getContext(), val));

                animationTarget.setStyle(diffProps);
            }
        });
    }

    /**
     * Each key present in the map config adds one animator, and all of them play together with the
     * shared delay, easing and listener. Children keep their own duration and repeat settings. A
     * non-map config, or one with no usable key, starts nothing. The set is not stored, so pause,
     * resume and cancel do not reach it.
     */
    public final void animateCombined(View view) {
        if (!(config instanceof Map)) {
            return;
        }

        ObjectAnimator positionObjectAnimator = createPositionAnimator(view);
        ObjectAnimator scaleObjectAnimator = createScaleAnimator(view);
        ObjectAnimator rotationObjectAnimator = createRotateAnimator(view);
        ObjectAnimator alphaObjectAnimator = createOpacityAnimator(view);
        ObjectAnimator colorObjectAnimator = createBackgroundColorAnimator(view);

        List<Animator> animators = new ArrayList<>();
        if (positionObjectAnimator != null) {
            animators.add(positionObjectAnimator);
        }
        if (scaleObjectAnimator != null) {
            animators.add(scaleObjectAnimator);
        }
        if (rotationObjectAnimator != null) {
            animators.add(rotationObjectAnimator);
        }
        if (alphaObjectAnimator != null) {
            animators.add(alphaObjectAnimator);
        }
        if (colorObjectAnimator != null) {
            animators.add(colorObjectAnimator);
        }

        if (animators.size() == 0) {
            return;
        }

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animators);
        animatorSet.setStartDelay(getStartDelay());
        animatorSet.setInterpolator(createInterpolator());
        animatorSet.addListener(animatorListener);
        animatorSet.start();
    }

    /**
     * Needs a map with x and y under 'position'. Targets go through parseDimension, so '10px'
     * stays 10 pixels and a bare number is converted, and the animation starts from the current
     * translation.
     */
    public final ObjectAnimator createPositionAnimator(View view) {
        if (!((Map<String, Object>) config).containsKey("position")) {
            return null;
        }

        Object configObject = ((Map<String, Object>) config).get("position");
        String[] pair = parsePair(configObject);

        if (pair == null || pair.length != 2) {
            return null;
        }

        float beginXComponent = 0, beginYComponent = 0;
        beginXComponent = parseDimension(pair[0]);
        beginYComponent = parseDimension(pair[1]);

        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("translationX", beginXComponent),
                PropertyValuesHolder.ofFloat("translationY", beginYComponent));

        objectAnimator.setDuration(getDuration());
        objectAnimator.setRepeatCount(repeatCount);
        objectAnimator.setRepeatMode(!reverse ? ValueAnimator.RESTART : ValueAnimator.REVERSE);

        return objectAnimator;
    }

    /**
     * Scale entries are plain floats, x for scaleX and y for scaleY, animated from the current
     * scale.
     */
    public final ObjectAnimator createScaleAnimator(View view) {
        if (!((Map<String, Object>) config).containsKey("scale")) {
            return null;
        }

        Object configObject = ((Map<String, Object>) config).get("scale");
        String[] pair = parsePair(configObject);

        if (pair == null || pair.length != 2) {
            return null;
        }

        float beginX = 0, beginY = 0;
        String beginXComponent = pair[0];
        String beginYComponent = pair[1];

        beginX = parseFloatValue(beginXComponent);
        beginY = parseFloatValue(beginYComponent);

        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", beginX),
                PropertyValuesHolder.ofFloat("scaleY", beginY));

        objectAnimator.setDuration(getDuration());
        objectAnimator.setRepeatCount(repeatCount);
        objectAnimator.setRepeatMode(!reverse ? ValueAnimator.RESTART : ValueAnimator.REVERSE);

        return objectAnimator;
    }

    /**
     * Here x and y feed rotationX and rotationY, which tilt the view around those axes; in-plane
     * rotation is not set on this path.
     */
    public final ObjectAnimator createRotateAnimator(View view) {
        if (!((Map<String, Object>) config).containsKey("rotation")) {
            return null;
        }

        Object configObject = ((Map<String, Object>) config).get("rotation");
        String[] rotations = parsePair(configObject);

        if (rotations == null || rotations.length != 2) {
            return null;
        }

        float rotationX = 0;
        float rotationY = 0;
        rotationX = parseFloatValue(rotations[0]);
        rotationY = parseFloatValue(rotations[1]);

        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("rotationX", rotationX),
                PropertyValuesHolder.ofFloat("rotationY", rotationY));

        objectAnimator.setDuration(getDuration());
        objectAnimator.setRepeatCount(repeatCount);
        objectAnimator.setRepeatMode(!reverse ? ValueAnimator.RESTART : ValueAnimator.REVERSE);

        return objectAnimator;
    }

    /**
     * Unlike animateBackgroundColor, this animates the drawable's own 'color' property instead of
     * the view setter. It returns null when the color already matches.
     */
    public final ObjectAnimator createBackgroundColorAnimator(View view) {
        if (!((Map<String, Object>) config).containsKey("backgroundColor")) {
            return null;
        }
        Object config2 = ((Map<String, Object>) config).get("backgroundColor");

        TKViewBackgroundDrawable drawable = (TKViewBackgroundDrawable) view.getBackground();
        int beginAlpha = drawable.getColor();

        String endAlphaStr = extractValue(config2);
        int endAlpha = parseColor(endAlphaStr);
        if (beginAlpha == endAlpha) {
            return null;
        }

        ObjectAnimator objectAnimator = ObjectAnimator.ofInt(drawable, "color", new int[]{beginAlpha, endAlpha});

        objectAnimator.setDuration(getDuration());
        objectAnimator.setEvaluator(new ArgbEvaluator());
        objectAnimator.setRepeatCount(repeatCount);
        objectAnimator.setRepeatMode(!reverse ? ValueAnimator.RESTART : ValueAnimator.REVERSE);

        return objectAnimator;
    }

    /**
     * Starts from the current alpha and returns null when the target already matches, so the set
     * includes only real changes.
     */
    public final ObjectAnimator createOpacityAnimator(View view) {
        if (!((Map<String, Object>) config).containsKey("opacity")) {
            return null;
        }

        Object config2 = ((Map<String, Object>) config).get("opacity");
        float beginF = view.getAlpha();
        String toValue = extractValue(config2);
        float endF = parseFloatValue(toValue);
        if (beginF == endF) {
            return null;
        }

        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "alpha", new float[]{beginF, endF});
        objectAnimator.setDuration(getDuration());
        objectAnimator.setRepeatCount(repeatCount);
        objectAnimator.setRepeatMode(!reverse ? ValueAnimator.RESTART : ValueAnimator.REVERSE);

        return objectAnimator;
    }
}
