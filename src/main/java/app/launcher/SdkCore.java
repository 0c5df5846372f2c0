package app.launcher;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

// A plain message dialog: a title and a text, in the given style.
public class SdkCore extends Dialog {

    public SdkCore(Activity activity, int style, String title, String message) {
        super(activity, style);
        setTitle(title);
        TextView text = new TextView(activity);
        text.setText(message);
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        setContentView(text);
        setCanceledOnTouchOutside(true);
    }
}
