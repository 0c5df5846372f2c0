/*
 * Shows short toasts, either the platform default or a centered one built from a custom layout.
 */
package sdk.core.util.ui;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.gg.gjtcha.R;

public class ToastHelper {

  public static Toast showCenteredToast(Activity activity, String message) {
    Toast toast = new Toast(activity);
    toast.setDuration(Toast.LENGTH_SHORT);
    // The toast layout's root must be a TextView, or the cast fails. Inflating with a null parent
    // drops the root's layout params.
    TextView tv = (TextView) activity.getLayoutInflater()
        .inflate(R.layout.toast, null);
    tv.setText(message);
    toast.setView(tv);
    toast.setGravity(Gravity.CENTER, 0, 0);
    toast.show();
    return toast;
  }

public static void showToast(Context paramContext, String paramString)
  {
    Toast.makeText(paramContext, paramString, Toast.LENGTH_SHORT).show();
  }
}
