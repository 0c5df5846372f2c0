/*
 * Copies string resource ids from the generated R class into static int constants of the same
 * names.
 */
package app.res;

import com.gg.gjtcha.R;

// String ids, read from the generated R.
public final class StringResources {
    public static final int exitMessage = R.string.exitMessage;
    public static final int agreement_content = R.string.agreement_content;
    /**
     * The cancel dialog's three strings: the back label, the confirm label and the body text.
     */
    public static final int cancel_dialog_back = R.string.cancel_dialog_back;
    public static final int cancel_dialog_confirm = R.string.cancel_dialog_confirm;
    public static final int cancel_dialog_content = R.string.cancel_dialog_content;
    /**
     * Title and description come in pairs for device, gps and installed.
     */
    public static final int device_desc = R.string.device_desc;
    public static final int device_title = R.string.device_title;
    public static final int gps_desc = R.string.gps_desc;
    public static final int gps_title = R.string.gps_title;
    public static final int installed_desc = R.string.installed_desc;
    public static final int installed_title = R.string.installed_title;
}
