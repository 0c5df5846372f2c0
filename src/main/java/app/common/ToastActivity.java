/*
 * Activity base whose three Runnables each show a short toast: two with fixed messages from
 * resources, one with whatever pendingMessage holds when it runs. They can be posted with a delay
 * on a Handler, and removed again.
 */
package app.common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.widget.Toast;

import com.gg.gjtcha.R;

// Base of the account screens: delayed validation toasts and the listener told of a registration
public class ToastActivity extends Activity {

    public interface RegisterListener {
        void onSuccess(String username);

        void onRegistered(String username);
    }

    /**
     * Static, so it outlives any single screen and holds the listener that was set last.
     */
    public static RegisterListener listener;

    public Handler handler;
    public ProgressDialog progressDialog;
    // The last validation result of the id field
    public String pendingMessage = "";

    public final Runnable firstTask = new Runnable() {
        @Override
        public void run() {
            showToast(getString(R.string.g2b_username_invalid));
        }
    };

    public final Runnable secondTask = new Runnable() {
        @Override
        public void run() {
            showToast(getString(R.string.g2b_password_mismatch));
        }
    };

    public final Runnable pendingTask = new Runnable() {
        @Override
        public void run() {
            // pendingMessage is read when the task runs, not when it is posted, so a change made
            // before the delay ends is the one shown.
            showToast(pendingMessage);
        }
    };

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
