/*
 * Converts dp to pixels by multiplying by the display density: 10dp at density 2.0 gives 20px.
 */
package app.render.core.util;

import android.content.Context;

public class DisplayUtil {
    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
