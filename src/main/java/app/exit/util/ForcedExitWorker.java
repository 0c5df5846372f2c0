/*
 * Runs as a WorkManager job that, when executed, shows a non-cancelable dialog over the currently
 * resumed activity, and the dialog's only button ends the process. doWork logs, hands the dialog
 * work to MainThreadUtils.post and reports success at once, so the job's result does not depend on
 * whether the dialog ever appears. Nothing is shown when no live activity is resumed.
 */
package app.exit.util;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;
import app.res.LayoutIds;
import app.res.StringResources;
import app.res.ResStyle;
import app.res.IdRes;
import app.ads.splash.SplashAdManager;
import app.android.helpers.AppLog;
import app.android.helpers.MainThreadUtils;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class ForcedExitWorker extends Worker {
    public ForcedExitWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        StringDecoder.decode(new byte[]{}, 99);
    }

    @NonNull
    @Override
    public Result doWork() {
        AppLog.logDebug(StringDecoder.decode(new byte[]{}, 37), StringDecoder2.decode(new byte[]{}, 38));
        // Worker.doWork runs off the main thread, so building and showing the dialog is handed to
        // MainThreadUtils.post instead of happening here.
        MainThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                launchExitDialog(ForcedExitWorker.this, SplashAdManager.getInstance().getActivity());
            }
        });
        return Result.success();
    }

    public static void launchExitDialog(ForcedExitWorker worker, Context context) {
        worker.showExitDialog(context);
    }


    public final void showExitDialog(Context context) {
        Activity resumedActivity = SplashAdManager.getInstance().getResumedActivity();
        // Adding a window to a missing, finishing or destroyed activity can throw, so the method
        // returns without showing anything.
        if (resumedActivity == null || resumedActivity.isFinishing() || resumedActivity.isDestroyed()) {
            return;
        }
        Dialog exitDialog = new Dialog(resumedActivity, ResStyle.dialogTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(LayoutIds.exitDialogLayout, null);

        TextView messageText = dialogView.findViewById(IdRes.messageTextId);
        messageText.setText(context.getString(StringResources.exitMessage));
        dialogView.findViewById(IdRes.confirmButtonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ObjectAnimator.ofFloat(view, View.ALPHA, new float[]{0.0f, 1.0f, 300}).start();
                // Ends the whole process with status 0, so the dialog is never dismissed the usual
                // way.
                System.exit(0);
            }
        });
        exitDialog.setContentView(dialogView);
        // With both back-press cancel and outside-touch cancel turned off, the confirm button is
        // the only way out of the dialog.
        exitDialog.setCancelable(false);
        exitDialog.setCanceledOnTouchOutside(false);
        exitDialog.show();

        // The window size is set after show(); width becomes 80 percent of the screen width, so
        // 1080 pixels gives 864, and height wraps the content.
        Window dialogWindow = exitDialog.getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(layoutParams);
    }
}
