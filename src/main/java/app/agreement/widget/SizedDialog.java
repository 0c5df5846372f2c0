/*
 * Shows a dialog whose window is resized to a width and height given in dp, the sizing being
 * applied each time the dialog is shown.
 */
package app.agreement.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;

/**
 * A dialog of a given width and height in dp (-2: wrap the content).
 */
public class SizedDialog extends Dialog {
    private final float widthDp;
    private final float heightDp;

    public SizedDialog(Context context, float widthDp, float heightDp, int layout, int style) {
        super(context, style);
        this.widthDp = widthDp;
        this.heightDp = heightDp;
        setContentView(layout);
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        if (window != null) {
            window.setLayout(toPx(widthDp), toPx(heightDp));
        }
    }

    private int toPx(float dp) {
        // Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 plus 0.5, so 28 px. Any
        // negative value, -2 included, gives WRAP_CONTENT.
        return dp < 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
