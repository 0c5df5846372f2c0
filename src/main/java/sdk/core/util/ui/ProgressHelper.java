/*
 * Shows one shared progress dialog at a time through a static field. The dialog is reused while
 * visible, with only its message updated, and dismiss clears the field.
 */
package sdk.core.util.ui;

import android.app.Activity;
import android.app.ProgressDialog;

import app.strings.StringDecoder;

public class ProgressHelper {

  public static ProgressDialog progressDialog;

  public static void show(Activity context) {
    ProgressHelper.showWithMessage(context, null);
  }

  public static ProgressDialog createDialog(Activity context) {
    ProgressDialog progressDialog = new ProgressDialog(context);
    // Touches outside the dialog do not close it, but back can. After a cancel the field stays set
    // until dismiss runs or a later show replaces the hidden dialog.
    progressDialog.setCanceledOnTouchOutside(false);
    progressDialog.setCancelable(true);
    progressDialog.setMessage(StringDecoder.decode(new byte[]{}, 90));
    return progressDialog;
  }

  public static void dismiss() {
    if (progressDialog != null) {
      progressDialog.dismiss();
      progressDialog = null;
    }
  }

  public static void setMessageIfPresent(ProgressDialog progressDialog, CharSequence message) {
    if (message != null) {
      progressDialog.setMessage(message);
    }
  }

  public static void showWithMessage(Activity context, CharSequence message) {
    // A new dialog is made only when none is held or the held one is not showing, so repeated
    // calls keep a single dialog on screen.
    if (progressDialog == null || !progressDialog.isShowing()) {
      progressDialog = createDialog(context);
      progressDialog.show();
    }
    // A null message keeps the current text, including the default set in createDialog.
    setMessageIfPresent(progressDialog, message);
  }
}
