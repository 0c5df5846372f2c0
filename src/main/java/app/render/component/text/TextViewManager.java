/*
 * Creates an AppCompatTextView and maps script-side text style and content props onto it. Font
 * size and auto-size cooperate: setFontSize stores the size and reapplies the last auto-size
 * ratio, so the two props can arrive in either order. Font families are resolved through the
 * shared TypefaceCache using a path under the root directory. Line height and spacing arrive in dp
 * and are converted to pixels through DisplayUtil. Setting plain text also marks the layout node
 * dirty.
 */
package app.render.component.text;

import app.render.core.component.AnimationTarget;
import app.render.core.util.ColorUtil;
import app.render.core.util.DisplayUtil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.HashMap;
import java.util.List;

public class TextViewManager extends AnimationTarget<AppCompatTextView> {
    /**
     * A negative value means no auto-size; setAutoSizeRatio acts only on ratios from 0 to 1.
     */
    public float autoSizeRatio = -1f;
    /**
     * The last size set, in dip. It stays 0 until setFontSize runs, and setAutoSizeRatio does
     * nothing while it is 0.
     */
    public int fontSize;
    public String plainText;

    public TextViewManager(Context context, List<Object> props) {
        super(context, props);
    }


    @Override
    public AppCompatTextView createViewInstance(Context context) {
        return new AppCompatTextView(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setStyle(HashMap style) {
        // takeControlOfPaddingSet receives the style map before super.setStyle applies it.
        takeControlOfPaddingSet(style);
        super.setStyle(style);
    }

    public void setFontSize(int size) {
        fontSize = size;
        getView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        // Reapplying the stored ratio lets a ratio that arrived before any font size take effect
        // now that fontSize is known.
        setAutoSizeRatio(autoSizeRatio);
    }



    public void setLineHeight(Number height) {
        if (height == null) return;
        // The dp value is converted to pixels and truncated to int for applyLineHeight.
        float value = DisplayUtil.dpToPx(getContext(),height.floatValue());
        applyLineHeight(getView(), (int) value);
    }

    public void setLineSpacing2(Number value) {
        if (value == null) return;
        float extra = DisplayUtil.dpToPx(getContext(),value.floatValue());
        // The pixel amount is added between lines with a multiplier of 1, so the spacing is purely
        // additive.
        getView().setLineSpacing(extra,1f);
    }

    public void setColor(String color) {
        color = ColorUtil.normalize(color);
        getView().setTextColor(Color.parseColor(color));
    }

    public void setMaxLines2(int lines) {
        getView().setMaxLines(lines);
    }

    public static void applyLineHeight(TextView view, int height) {
        // Negative heights are ignored.
        if (height < 0) return;
        // getFontMetricsInt(null) gives the font's own line spacing in pixels, and the difference
        // becomes the extra spacing. For example, a target of 60 with a font spacing of 50 adds
        // 10, and a target of 40 adds -10. When the two are equal, nothing is changed.
        int orig = view.getPaint().getFontMetricsInt(null);
        if (height != orig) {
            view.setLineSpacing(height - orig, 1);
        }
    }

    public void setFontFamily(String font) {
        // The current style is kept so the cache returns the face for the same bold or normal
        // style; when there is no typeface, NORMAL is used.
        int style = getView().getTypeface() != null ? getView().getTypeface().getStyle() : Typeface.NORMAL;
        // A null or empty font gives an empty path, which makes TypefaceCache.loadTypeface skip
        // its file fallback.
        String path = TextUtils.isEmpty(font) ? "" : getRootDir().concat(font);
        // The cache key is the font name alone; the path is used only when no typeface is cached
        // for that name and style.
        Typeface typeface = TypefaceCache.getInstance().getTypeface(font, style, getView().getContext().getAssets(), path);
        getView().setTypeface(typeface);
    }

    public void setHtmlText(String text) {
        // The raw HTML is kept in htmlText, while the view gets the spans parsed from it by
        // toSpanned.
        htmlText = text;
        getView().setText(toSpanned(htmlText));
    }

    public void setPlainText(String text) {
        this.plainText = text;
        // The layout node is marked dirty so the text is measured again for the new content.
        getDomNode().getLayoutNode().dirty();
        getView().setText(plainText);
    }

    public String htmlText;

    public void setIncludeFontPadding2(boolean include) {
        getView().setIncludeFontPadding(include);
    }

    @SuppressLint("RestrictedApi")
    public void setAutoSizeRatio(float ratio) {
        autoSizeRatio = ratio;
        // The ratio is stored even when it is rejected, so a later setFontSize can apply it. For
        // example, fontSize 20 with ratio 0.5 gives a minimum of 10, so the text can shrink from
        // 20 down to 10 in steps of 1.
        if (ratio < 0 || ratio > 1 || fontSize == 0) return;
        int min = (int) (fontSize * ratio);
        getView().setAutoSizeTextTypeUniformWithConfiguration(min, fontSize, 1, 1);
    }

    public void setTextDecoration(String fontDecoration) {
        switch (fontDecoration) {
            case "underline":
                // Each value clears the other decoration's flag before setting its own, so these
                // calls never leave underline and line-through on together. Any other value leaves
                // the flags untouched.
                getView().setPaintFlags((getView().getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG) | Paint.UNDERLINE_TEXT_FLAG);
                break;
            case "line-through":
                getView().setPaintFlags((getView().getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG) | Paint.STRIKE_THRU_TEXT_FLAG);
                break;
            default:
                break;
        }
    }

    public void setFontWeight(String weight) {
        // Only "normal" and "bold" change the style, keeping the current family; any other value
        // does nothing, and null throws NullPointerException in the switch.
        switch (weight) {
            case "normal":
                getView().setTypeface(getView().getTypeface(), Typeface.NORMAL);
                break;
            case "bold":
                getView().setTypeface(getView().getTypeface(), Typeface.BOLD);
                break;
            default:
                break;
        }
    }

    public void setEllipsize(String ellipsize) {
        // Matching ignores case. "ellipsis" truncates at the end, "clip" removes ellipsizing, and
        // any other value, including null, changes nothing.
        if ("clip".equalsIgnoreCase(ellipsize)) {
            getView().setEllipsize(null);
        } else if ("ellipsis".equalsIgnoreCase(ellipsize)) {
            getView().setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        }
    }

    public void setTextAlign(String alignment) {
        // Only left, center and right set the gravity; other values keep the current one, and null
        // throws NullPointerException in the switch.
        switch (alignment) {
            case "left":
                getView().setGravity(Gravity.LEFT);
                break;
            case "center":
                getView().setGravity(Gravity.CENTER);
                break;
            case "right":
                getView().setGravity(Gravity.RIGHT);
                break;
            default:
                break;
        }
    }

    public static Spanned toSpanned(String text) {
        // API 24 and later use Html.fromHtml with FROM_HTML_MODE_LEGACY; older versions use the
        // one-argument form, which predates the mode flags.
        return android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(text);
    }

}
