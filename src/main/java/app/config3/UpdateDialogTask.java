/*
 * Shows an update prompt for the UpdateDialog's pending update, or, when not immediate, posts a
 * DownloadRunnable wrapping this task to run two seconds later. The pending info's region string
 * is parsed as the update type, and missing info or type 0 shows nothing. If the host app has a
 * layout resource under the looked-up name, display goes to UpdateDialog.accessShowDialog;
 * otherwise the built-in layout is inflated and filled in here. For types 1 and 2 the download
 * button's text, tag and progress depend on whether a file path saved under the config endpoint
 * still exists. The built dialog is stored in updateDialog.window, reported to analytics, then
 * shown.
 */
package app.config3;

import app.android.helpers.MainThreadUtils;
import app.android.helpers.PrefsStore;
import app.res.IdRes;
import app.res.LayoutIds;
import app.res.ResStyle;

import com.gg.analytics2.Analytics;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;
import sdk.core.util.ui.DensityUtil;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Each instance captures everything run needs, so the same task can be handed to listeners and
 * rescheduled unchanged.
 */
public class UpdateDialogTask implements Runnable {
    public final UpdateDialog updateDialog;
    /**
     * When false, run builds nothing and only reschedules.
     */
    public final boolean immediate;
    public final Activity activity;
    /**
     * Supplies the endpoint used as the saved-file key and the visible flag; run also writes its
     * active flag.
     */
    public final ServerInfo config;

    public UpdateDialogTask(UpdateDialog updateDialog, boolean immediate, Activity activity, ServerInfo config) {
        this.updateDialog = updateDialog;
        this.immediate = immediate;
        this.activity = activity;
        this.config = config;
    }

    @Override
    public void run() {
        if (this.immediate) {
            // Without pending info or a region there is nothing to show, so this returns silently
            // and does not reschedule.
            if (UpdateDialog.accessPendingInfo(this.updateDialog) == null || UpdateDialog.accessPendingInfo(this.updateDialog).getRegion() == null) {
                return;
            }
            // A non-numeric region makes parseInt throw NumberFormatException out of run.
            int i = Integer.parseInt(UpdateDialog.accessPendingInfo(this.updateDialog).getRegion());
            // Type 0 matches UPDATE_TYPE_NONE, so no prompt is shown.
            if (i == 0) {
                return;
            }
            LinearLayout linearLayout;
            ImageView imageView;
            TextView textView;
            TextView textView2;
            TextView textView3;
            TextView textView4;
            ProgressBar progressBar;
            Dialog dialog;
            Map<String, Object> map;
            LinearLayout.LayoutParams layoutParams;
            Resources res = this.activity.getResources();
            String packageName = this.activity.getPackageName();
            // getIdentifier returns 0 when the package has no resource of that name, which selects
            // the built-in dialog below.
            int identifier = res.getIdentifier(StringDecoder.decode(new byte[]{}, 34), StringDecoder2.decode(new byte[]{}, 86), packageName);
            // A layout provided by the host app takes precedence over the built-in one
            if (identifier > 0) {
                UpdateDialog.accessShowDialog(this.updateDialog, this.activity, identifier, this.config, i);
            } else {
                linearLayout = (LinearLayout) LayoutInflater.from(this.activity).inflate(LayoutIds.dialog_update, null);
                imageView = (ImageView) linearLayout.findViewById(IdRes.update_icon);
                textView = (TextView) linearLayout.findViewById(IdRes.update_title);
                textView2 = (TextView) linearLayout.findViewById(IdRes.update_content);
                textView3 = (TextView) linearLayout.findViewById(IdRes.update_download);
                textView4 = (TextView) linearLayout.findViewById(IdRes.update_later);
                progressBar = (ProgressBar) linearLayout.findViewById(IdRes.update_progress);
                dialog = new Dialog(this.activity, ResStyle.update_dialog_style);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Not cancelable, so back presses and outside taps cannot close it; only the
                // button listeners can.
                dialog.setCancelable(false);
                // Example: 300 dp at density 3.0 is 900 px; on a 720 px wide screen that is too
                // wide, so the width becomes 720 * 9 / 10 = 648 px.
                int dialogWidth = DensityUtil.dpToPx(this.activity, 300.0f);
                if (dialog.getWindow() != null) {
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    dialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    int screenWidth = displayMetrics.widthPixels;
                    if (dialogWidth > screenWidth) {
                        dialogWidth = (screenWidth * 9) / 10;
                    }
                }
                // -2 is WRAP_CONTENT, so the height follows the content.
                layoutParams = new LinearLayout.LayoutParams(dialogWidth, -2);
                layoutParams.gravity = Gravity.CENTER;
                dialog.setContentView(linearLayout, layoutParams);
                imageView.setImageDrawable(this.activity.getPackageManager().getApplicationIcon(this.activity.getApplicationInfo()));
                textView.setText(StringDecoder.decode(new byte[]{}, 187));
                // Lets long release text scroll inside the content view.
                textView2.setMovementMethod(ScrollingMovementMethod.getInstance());
                textView2.setText(UpdateDialog.accessPendingInfo(this.updateDialog).getEndpoint2());
                View.OnClickListener laterListener;
                String tempPath;
                // Type 1, optional update.
                if (i == 1) {
                    tempPath = this.config.getEndpoint();
                    // Path of a previously saved download, keyed by the config endpoint; the empty
                    // default means none is stored.
                    String updateTempPath = PrefsStore.getString(StringDecoder2.decode(new byte[]{}, 38), tempPath, "");
                    // No stored path or the file is gone, so a download is still needed: active is
                    // cleared in both branches and only the label depends on isVisible.
                    if (TextUtils.isEmpty(updateTempPath) || !new File(updateTempPath).exists()) {
                        String updateText;
                        if (this.config.isVisible()) {
                            this.config.setActive(false);
                            updateText = StringDecoder.decode(new byte[]{}, 252);
                        } else {
                            this.config.setActive(false);
                            updateText = StringDecoder.decode(new byte[]{}, 69);
                        }
                        textView3.setText(updateText);
                    } else {
                        // The file is already present: active is set, the path rides on the
                        // button's tag for its listener, and progress shows full.
                        this.config.setActive(true);
                        textView3.setText(StringDecoder2.decode(new byte[]{}, 178));
                        textView3.setTag(updateTempPath);
                        progressBar.setProgress(100);
                    }
                    textView3.setOnClickListener(new DownloadActionListener(this, textView3, progressBar, i, textView));
                    textView4.setText(StringDecoder2.decode(new byte[]{}, 148));
                    laterListener = new UpdateLaterListener(this, i);
                } else if (i == 2) {
                    tempPath = this.config.getEndpoint();
                    String tempFilePath = PrefsStore.getString(StringDecoder.decode(new byte[]{}, 77), tempPath, "");
                    if (TextUtils.isEmpty(tempFilePath) || !new File(tempFilePath).exists()) {
                        textView3.setText(this.config.isVisible() ? StringDecoder.decode(new byte[]{}, 193) : StringDecoder2.decode(new byte[]{}, 107));
                        this.config.setActive(false);
                    } else {
                        progressBar.setProgress(100);
                        textView3.setText(StringDecoder.decode(new byte[]{}, 156));
                        this.config.setActive(true);
                        textView3.setTag(tempFilePath);
                    }
                    textView3.setOnClickListener(new DownloadClickListener(this, dialog, progressBar, textView3, i));
                    textView4.setText(StringDecoder.decode(new byte[]{}, 34));
                    laterListener = new UpdateDismissListener(this, i, dialog);
                } else {
                    return;
                }
                textView4.setOnClickListener(laterListener);
                // The event carries the update type as its only parameter.
                map = new HashMap<>();
                map.put(StringDecoder.decode(new byte[]{}, 26), Integer.valueOf(i));
                Analytics.reportEventWithParams(StringDecoder.decode(new byte[]{}, 197), map);
                // Stored before show so other code can reach the live dialog through updateDialog.
                this.updateDialog.window = dialog;
                dialog.show();
            }
        } else {
            // Not ready yet: try again later
            MainThreadUtils.postDelayed(new DownloadRunnable(this), 2000L);
        }
    }
}
