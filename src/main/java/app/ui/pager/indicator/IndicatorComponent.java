/*
 * Stands for the script's indicator element and creates no view of its own. Script style keys
 * reach the setters through setStyle, filling the public config, whose getStyle later builds the
 * drawing style. For example, {"textSize": 14.0} calls setTextSize(14).
 */
package app.ui.pager.indicator;

import android.content.Context;
import android.view.View;

import app.render.core.component.AnimationTarget;

import java.util.List;

/**
 * The script's indicator element: a view-less component whose style fills a DecorationConfig.
 */
public class IndicatorComponent extends AnimationTarget<View> {
    public final DecorationConfig config = new DecorationConfig();

    public IndicatorComponent(Context context, List<Object> params) {
        super(context, params);
    }

    @Override
    public View createViewInstance(Context context) {
        // getView stays null even after onCreate has run.
        return null;
    }

    public void setType(String type) {
        config.type = type;
    }

    public void setColor(int color) {
        config.color = color;
    }

    public void setTextSize(int size) {
        config.textSize = size;
    }
}
