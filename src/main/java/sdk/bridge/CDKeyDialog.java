/*
 * Dialog that inflates a layout chosen by the caller and, when the OK view is tapped, passes the
 * trimmed code typed into the input field to the registered listener.
 */
package sdk.bridge;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.gg.gjtcha.R;

/** Asks the player for a CDKey (redeem code) and hands it to the listener. */
public class CDKeyDialog extends Dialog {

    public interface OnCodeListener {
        void onCode(String code);
    }

    private final int layoutId;
    private OnCodeListener onCodeListener;

    /**
     * The layout must hold views with the ids cdkey_input and cdkey_ok, because onCreate looks
     * both up and uses them without a null check.
     */
    public CDKeyDialog(Context context, int layoutId) {
        super(context);
        this.layoutId = layoutId;
    }

    public void setOnCodeListener(OnCodeListener listener) {
        this.onCodeListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId);
        final EditText input = findViewById(R.id.cdkey_input);
        findViewById(R.id.cdkey_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = input.getText().toString().trim();
                // Blank input such as "  " trims to empty and is dropped, and so is any code while
                // no listener is set.
                if (onCodeListener != null && code.length() > 0) {
                    onCodeListener.onCode(code);
                }
            }
        });
    }
}
