// Stand-in for the Kuaishou Tachikoma script engine (com.kwad / com.tachikoma SDK, not in the sources):
// CSS-style cubic-bezier easing, here Android's PathInterpolator with the same control points.
package engine.script.core.component.animation.interpolator;

import android.view.animation.PathInterpolator;

public class CubicBezierInterpolator extends PathInterpolator {
    public CubicBezierInterpolator(float x1, float y1, float x2, float y2) {
        super(x1, y1, x2, y2);
    }

    public static CubicBezierInterpolator linear() { return new CubicBezierInterpolator(0f, 0f, 1f, 1f); }
    public static CubicBezierInterpolator easeIn() { return new CubicBezierInterpolator(0.42f, 0f, 1f, 1f); }
    public static CubicBezierInterpolator easeOut() { return new CubicBezierInterpolator(0f, 0f, 0.58f, 1f); }
    public static CubicBezierInterpolator easeInOut() { return new CubicBezierInterpolator(0.42f, 0f, 0.58f, 1f); }
}
