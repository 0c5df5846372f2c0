/*
 * Builds an information dialog whose only exit is its confirm button. Both constructors build the
 * view through initView, and a click stores a flag and reports an analytics event before
 * dismissing.
 */
package app.ui.dialog;

import app.strings.StringDecoder;
import app.strings.StringTable;
import app.res.LayoutIds;
import app.res.IdRes;
import app.android.helpers.PrefsStore;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.gg.analytics2.Analytics;

/**
 * 信息弹窗 Dialog
 */

public class ConfirmDialog extends Dialog {

    public ConfirmDialog(Context context) {
        super(context);
        initView();
    }

    public ConfirmDialog(Context context, int theme) {
        super(context, theme);
        initView();
    }

    public void initView() {
        View view = LayoutInflater.from(getContext()).inflate(LayoutIds.dialogConfirm, null);
        view.findViewById(IdRes.confirmButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores true under the decoded name pair before the event is reported, so the
                // flag is written on every confirm click.
                PrefsStore.putBoolean2(StringDecoder.decode(new byte[]{}, 215),
                        StringTable.decode(new byte[]{}, 156), true);
                Analytics.reportInfoEvent(StringDecoder.decode(new byte[]{}, 60));
                ConfirmDialog.this.dismiss();
            }
        });
        // Back press and touches outside are both disabled, so the button click is the only path
        // that dismisses the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(view);
    }
}
