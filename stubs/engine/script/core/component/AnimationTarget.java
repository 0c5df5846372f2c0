// Stand-in for the Kuaishou Tachikoma script engine (com.kwad / com.tachikoma SDK, not in the sources):
// the script view component an animation runs on.
package engine.script.core.component;

import android.view.View;

import java.util.HashMap;

public interface AnimationTarget {
    View getView();

    /** Keyframe fraction -> property name -> value. */
    HashMap<Float, HashMap<String, Object>> getAnimationPropertySnapshot();

    void setBackgroundColorInt(int color);

    void setStyle(HashMap<String, Object> style);
}
