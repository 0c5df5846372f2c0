/*
 * AutoSizeTextView is the attribute array passed to obtainStyledAttributes. Each of the other
 * three constants is the index of one attribute in the TypedArray that call returns.
 */
package app.res;

import com.gg.gjtcha.R;

// Styleable ids, read from the generated R.
public final class StyleableIds {
    public static final int[] AutoSizeTextView = R.styleable.AutoSizeTextView;
    public static final int AutoSizeTextView_margin = R.styleable.AutoSizeTextView_margin;
    public static final int AutoSizeTextView_maxTextSize = R.styleable.AutoSizeTextView_maxTextSize;
    public static final int AutoSizeTextView_minTextSize = R.styleable.AutoSizeTextView_minTextSize;
}
