package app.render.component.widget;

import android.view.View;

/**
 * The list host that shows the load-more footer under its items.
 */
public interface ProgressEvent {
    void setFooterView(View footer);
}
