/*
 * Creates a MarqueeTextView and maps script-side props for color, text, font style and font size
 * onto it. Setting the text also marks the DOM node's layout node dirty, so layout can take
 * account of the new text. On destroy, the marquee is stopped before the superclass teardown runs.
 */
package app.render.component.text;

import app.render.core.component.AnimationTarget;
import app.render.core.util.ColorUtil;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;

import com.tachikoma.core.component.text.MarqueeTextView;

import java.util.List;

public class MarqueeTextViewManager extends AnimationTarget<MarqueeTextView> {

    public String text;

    public MarqueeTextViewManager(Context context, List<Object> props) {
        super(context, props);
    }

    @Override
    public MarqueeTextView createViewInstance(Context context) {

        return new MarqueeTextView(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // The marquee is stopped before super.onDestroy while the view is still reachable through
        // getView; the null check skips this when getView returns null.
        if (getView() != null) {
            getView().stopMarquee();
        }
        super.onDestroy();
    }

    public void setColor(String color) {
        // The color is normalized by ColorUtil first; Color.parseColor throws
        // IllegalArgumentException for a string it cannot parse.
        color = ColorUtil.normalize(color);
        getView().setTextColor(Color.parseColor(color));
    }

    public void setText2(String text) {
        this.text = text;
        getDomNode().getLayoutNode().dirty();
        getView().setText(this.text);
    }

    public void setFontStyle(String style) {
        // Only "normal" and "bold" change the style, keeping the current typeface family; any
        // other value leaves it unchanged, and a null string throws NullPointerException in the
        // switch.
        switch (style) {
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

    public void setFontSize(int size) {
        // The size is read as dip, so 14 means 14 density-independent pixels, scaled by the screen
        // density.
        getView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }

}
