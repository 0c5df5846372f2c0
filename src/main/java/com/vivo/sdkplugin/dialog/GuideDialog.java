/*
 * Page that picks and shows one of two guide dialogs from its params map, and signals an
 * authentication failure to AuthManager when a path ends without success. onCreate releases any
 * earlier dialog and, for one params value, calls showErrorDialog and fails auth with 102. onShow
 * reads a type entry: one value builds a GuideCloseDialog, another a GuideRetryDialog, and
 * anything else calls showErrorDialog and fails with 107. A built dialog gets a
 * GuideCancelListener bound to this page before it is shown. Its buttons are wired to the listener
 * classes, and these and the dialogs' back presses report through sendStat.
 */
package com.vivo.sdkplugin.dialog;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.vivo.unionsdk.account.AuthManager;
import com.vivo.unionsdk.report.ReportUtils;
import com.vivo.unionsdk.ui.BasePage;
import com.vivo.unionsdk.utils.LogUtils;

import java.util.Map;

public class GuideDialog extends BasePage {
    /**
     * Dialog built by onShow; it stays null when the type matched neither guide, which skips
     * attaching the cancel listener and showing.
     */
    private BaseDialog dialog;

    public GuideDialog(Activity activity, Map param) {
        super(activity, param);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtils.log(StringDecoder2.decode(new byte[]{}, 104), StringDecoder.decode(new byte[]{}, 194));
        // Releases a dialog left from an earlier show before the page sets up again; on the first
        // create it is still null.
        if (dialog != null) {
            dialog.release();
        }
        // TextUtils.equals accepts null, so a missing entry just skips the error path instead of
        // throwing.
        CharSequence type = (CharSequence) params.get(StringDecoder.decode(new byte[]{}, 217));
        if (TextUtils.equals(type, StringDecoder2.decode(new byte[]{}, 207))) {
            showErrorDialog();
            AuthManager.getInstance().onAuthFailed(102);
        }
    }

    @Override
    public int getDialogType() {
        return 1;
    }

    @Override
    public boolean onBackPressed() {
        LogUtils.log(StringDecoder2.decode(new byte[]{}, 58), StringDecoder.decode(new byte[]{}, 106));
        return super.onBackPressed();
    }

    @Override
    public void onShow() {
        super.onShow();
        String type = (String) params.get(StringDecoder.decode(new byte[]{}, 167));
        LogUtils.log(StringDecoder.decode(new byte[]{}, 62), StringDecoder.decode(new byte[]{}, 19) + type);
        // String.valueOf turns a missing entry into the text "null" rather than null, so the
        // equals calls below cannot throw.
        String value = String.valueOf(type);
        if (value.equals(StringDecoder.decode(new byte[]{}, 173))) {
            ReportUtils.reportParams(activity, StringDecoder.decode(new byte[]{}, 85), new String[]{});
            dialog = new GuideCloseDialog(activity);
        } else if (value.equals(StringDecoder2.decode(new byte[]{}, 235))) {
            ReportUtils.reportParams(activity, StringDecoder.decode(new byte[]{}, 56), new String[]{});
            dialog = new GuideRetryDialog(activity);
        } else {
            // An unknown type does not assign dialog, so the field keeps whatever value it already
            // had when checked below.
            showErrorDialog();
            AuthManager.getInstance().onAuthFailed(107);
        }
        if (dialog != null) {
            // The cancel listener is attached before show so a cancel at any point after display
            // reaches GuideCancelListener.
            dialog.setOnCancelListener(new GuideCancelListener(this));
            dialog.show();
        }
    }

    /**
     * Guide dialog whose main button runs ConfirmClickListener and whose secondary button runs
     * CloseClickListener; that button and back press both fail auth with 101.
     */
    public static class GuideCloseDialog extends BaseDialog {

        public GuideCloseDialog(Context context) {
            super(context);
            initView();
        }

        @Override
        public void onBackPressed() {
            // The base class handles the back press first, then the statistic and the 101 failure
            // follow.
            super.onBackPressed();
            GuideDialog.sendStat(getContext(), StringDecoder2.decode(new byte[]{}, 10), StringDecoder.decode(new byte[]{}, 102));
            AuthManager.getInstance().onAuthFailed(101);
        }



        /**
         * Called once from the constructor after super(context); each listener keeps a reference
         * to this dialog to reach its context and activity.
         */
        public void initView() {
            setTitle(StringDecoder2.decode(new byte[]{}, 41));
            setMessage(StringDecoder2.decode(new byte[]{}, 236));

            TextView confirm = findButton(StringDecoder2.decode(new byte[]{}, 20));
            confirm.setOnClickListener(new ConfirmClickListener(this));
            TextView close = findSecondaryButton(StringDecoder.decode(new byte[]{}, 154));
            close.setOnClickListener(new CloseClickListener(this));

            LogUtils.log(StringDecoder2.decode(new byte[]{}, 75), StringDecoder2.decode(new byte[]{}, 98));
        }
    }

    /**
     * Guide dialog whose main button runs RetryClickListener, which restarts the flow through a
     * RetryCommand, and whose secondary button runs CancelClickListener; that button and back
     * press fail auth with 106.
     */
    public static class GuideRetryDialog extends BaseDialog {

        public GuideRetryDialog(Context context) {
            super(context);
            initView();
        }

        @Override
        public void onBackPressed() {
            super.onBackPressed();
            GuideDialog.sendStat(getContext(), StringDecoder2.decode(new byte[]{}, 195), StringDecoder2.decode(new byte[]{}, 117));
            AuthManager.getInstance().onAuthFailed(106);

        }

        public void initView() {
            setTitle(StringDecoder2.decode(new byte[]{}, 191));
            setMessage(StringDecoder.decode(new byte[]{}, 133));

            TextView confirm = findButton(StringDecoder2.decode(new byte[]{}, 131));
            confirm.setOnClickListener(new RetryClickListener(this));
            TextView cancel = findSecondaryButton(StringDecoder.decode(new byte[]{}, 181));
            cancel.setOnClickListener(new CancelClickListener(this));
            LogUtils.log(StringDecoder2.decode(new byte[]{}, 49), StringDecoder.decode(new byte[]{}, 42));
        }
    }

    /**
     * Shared reporting helper for the dialogs and listeners: the tag names the event and status
     * travels as the single element of the params array.
     */
    public static void sendStat(Context context, String tag, String status) {
        ReportUtils.reportParams(context, tag, new String[]{status});
    }
}
