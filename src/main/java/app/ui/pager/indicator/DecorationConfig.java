package app.ui.pager.indicator;

/**
 * The indicator a script asked for: "line" or "number" (page number text), its colour and text size.
 */
public class DecorationConfig {
    public String type = "line";
    public int color = 0xFFFFFFFF;
    public int textSize;

    public IndicatorDecoration.IndicatorStyle getStyle() {
        IndicatorDecoration.IndicatorStyle style = "number".equals(type) ? new PageNumberIndicator(color) : new LineIndicatorStyle();
        if (textSize > 0) {
            style.setTextSize(textSize);
        }
        return style;
    }
}
