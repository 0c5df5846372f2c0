package animation.keyframe;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The style properties a keyframe animation can drive, in the order their animators are built.
 */
public final class AnimationProperties {
    private static final List<String> ANIMATABLE = Collections.unmodifiableList(Arrays.asList(
            "scaleX", "scaleY", "translationX", "translationY", "translationZ", "rotationX", "rotationY",
            "rotation", "alpha", "backgroundColor", "shadowColor", "shadowOffset", "shadowRadius",
            "shadowOpacity", "width", "height", "margin", "marginTop", "marginBottom", "marginLeft", "marginRight"));

    private AnimationProperties() {
    }

    public static List<String> getAnimatableProperties() {
        return ANIMATABLE;
    }
}
