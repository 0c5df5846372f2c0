/*
 * Holds four final float edges: the four-argument constructor takes left, top, right and bottom in
 * that order, and the empty constructor sets all four to zero.
 */
package app.messaging.layout;

public class Bounds {
    public final float bottom;
    public final float left;
    public final float right;
    public final float top;

    public Bounds() {
        this.left = 0.0f;
        this.top = 0.0f;
        this.right = 0.0f;
        this.bottom = 0.0f;
    }

    public Bounds(float f, float f2, float f3, float f4) {
        this.left = f;
        this.top = f2;
        this.right = f3;
        this.bottom = f4;
    }
}
