// Stand-in for the Kuaishou Tachikoma script engine (com.kwad / com.tachikoma SDK, not in the sources):
// a Yoga layout value (a float in points).
package com.kwad.yoga;

public class YogaValue {
    public final float value;

    public YogaValue(float value) {
        this.value = value;
    }
}
