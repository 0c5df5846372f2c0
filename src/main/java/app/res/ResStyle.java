package app.res;

import com.gg.gjtcha.R;

// Style ids, read from the generated R.
public final class ResStyle {
    public static final int dialogTheme = R.style.dialogTheme;
    public static final int quotaDialog = R.style.quotaDialog;
    public static final int update_dialog_style = R.style.update_dialog_style;
    public static final int dialog_style = R.style.dialog_style;
}
