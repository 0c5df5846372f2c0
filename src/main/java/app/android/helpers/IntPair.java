package app.android.helpers;

// A width and a height in pixels.
public class IntPair {
    private final int width;
    private final int height;

    public IntPair(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
