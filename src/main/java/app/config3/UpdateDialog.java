/*
 * Shows an app-update prompt built from server-supplied fields and drives the download or opening
 * of the update package. checkUpdate wraps the map in a ServerInfo, cancels background work
 * registered under a stored tag and, when both version name and download URL are present, calls
 * showDelayed. showDelayed records the info in pendingInfo and posts an UpdateDialogTask to the
 * main thread one second later. showDialog inflates and sizes the layout, fills the text and wires
 * the confirm and cancel buttons by style. In style 2 the download it starts is kept in
 * downloadTask so that cancel can remove it.
 */
package app.config3;

import sdk.core.util.singleton.Singleton;
import sdk.core.util.ui.DensityUtil;
import app.download.worker.DownloadEvent;
import app.download.worker.DownloadManager;
import app.android.helpers.AppLog;
import app.android.helpers.FileOpener;
import app.android.helpers.MainThreadUtils;
import app.android.helpers.PrefsStore;
import com.gg.gjtcha.R;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.work.WorkManager;

import com.gg.analytics2.Analytics;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Shared instance reached through obtain(); its fields carry state from showDelayed to the delayed
 * task and between the button handlers of the current dialog.
 */
public class UpdateDialog extends Singleton {

    /**
     * Set by showDelayed before the task is posted and read back through accessPendingInfo; each
     * later call overwrites it.
     */
    public ServerInfo pendingInfo;
    /**
     * Stays null until a style 2 confirm click starts a download; both cancel handlers check for
     * null before removing the task by download URL.
     */
    public DownloadManager downloadTask;
    /**
     * Holds the dialog from the latest showDialog call; a new call replaces the reference without
     * dismissing the earlier dialog.
     */
    public Dialog window;

    /**
     * Static forwarder to showDialog that takes the target instance as its first argument.
     */
    public static void accessShowDialog(UpdateDialog updateDialog, Activity activity, int layoutId, ServerInfo info, int style) {
        updateDialog.showDialog(activity, layoutId, info, style);
    }

    /**
     * Static forwarder to showDelayed, in the same pattern as accessShowDialog.
     */
    public static void accessShowDelayed(UpdateDialog updateDialog, Activity activity, ServerInfo info, boolean forceShow) {
        updateDialog.showDelayed(activity, info, forceShow);
    }

    public static ServerInfo accessPendingInfo(UpdateDialog updateDialog) {
        return updateDialog.pendingInfo;
    }

    /**
     * Returns the instance kept by Singleton.getInstance for this class; the cast relies on that
     * registry returning an UpdateDialog for this key.
     */
    public static UpdateDialog obtain() {
        return (UpdateDialog) Singleton.getInstance(UpdateDialog.class);
    }

    /**
     * 构建并显示更新弹框, style 决定按钮的行为
     */
    public final void showDialog(Activity activity, int layoutId, ServerInfo info, int style) {
        // Inflated with no parent, so the root gets its layout params only later from
        // setContentView with the FrameLayout params.
        RelativeLayout rootLayout = (RelativeLayout) LayoutInflater.from(activity).inflate(layoutId, null);
        Resources resources = activity.getResources();
        String packageName = activity.getPackageName();
        // View ids are resolved at runtime with getIdentifier from decoded name and type strings
        // in the app's own package; getIdentifier returns 0 when nothing matches.
        int contentId = resources.getIdentifier(StringDecoder2.decode(new byte[]{}, 207),
                StringDecoder.decode(new byte[]{}, 211), packageName);
        LinearLayout contentLayout = (LinearLayout) rootLayout.findViewById(contentId);
        ImageView headerImage = (ImageView) rootLayout.findViewById(activity.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 241),
                StringDecoder2.decode(new byte[]{}, 5), activity.getPackageName()));
        // 60dp, used only as the header height in the portrait branch.
        int buttonHeight = DensityUtil.dp2px(activity, 60.0f);
        final Dialog dialog = new Dialog(activity, R.style.update_dialog_style);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside touches cannot close the dialog, so only the button handlers
        // end it.
        dialog.setCancelable(false);
        // Custom sizing runs only when a window exists; otherwise the sizes from the layout XML
        // stay in force.
        if (dialog.getWindow() != null) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            dialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int widthPixels = displayMetrics.widthPixels;
            int heightPixels = displayMetrics.heightPixels;
            // Fixed dialog height of 300dp; on a 2.625 density screen dp2px gives about 787px.
            int dialogHeight = DensityUtil.dp2px(activity, 300.0f);
            AppLog.d(StringDecoder2.decode(new byte[]{}, 5),
                    StringDecoder.decode(new byte[]{}, 53) + dialogHeight + StringDecoder2.decode(new byte[]{}, 40) + widthPixels
                            + StringDecoder.decode(new byte[]{}, 85) + heightPixels);
            // 横屏
            if (widthPixels > heightPixels) {
                // The division is on ints, so the fraction is dropped before the float cast and
                // ceil changes nothing: 787 / 5 gives 157.
                int headerHeight = (int) Math.ceil((float) (dialogHeight / 5));
                // Clamps heightPixels to the smaller of dialogHeight and the screen height; with
                // 787 on a 1080px-tall landscape screen it becomes 787, and on a 720px-tall screen
                // it stays 720.
                if (dialogHeight <= heightPixels) {
                    heightPixels = dialogHeight;
                }
                // The content box is heightPixels wide and heightPixels minus headerHeight tall,
                // e.g. 787 by 630, centred, with a negative bottom margin of one header height.
                RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(heightPixels, heightPixels - headerHeight);
                contentParams.bottomMargin = headerHeight * -1;
                contentParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                contentLayout.setLayoutParams(contentParams);
                AppLog.d(StringDecoder.decode(new byte[]{}, 124), StringDecoder2.decode(new byte[]{}, 234) + heightPixels);
                AppLog.d(StringDecoder2.decode(new byte[]{}, 2), StringDecoder.decode(new byte[]{}, 60) + headerHeight);
                int margin = DensityUtil.dp2px(activity, 40.0f);
                // The header is the content width less 40dp on each side, one header height tall,
                // sits above the content and overlaps it by 26dp through the negative bottom
                // margin.
                RelativeLayout.LayoutParams headerParams = new RelativeLayout.LayoutParams(heightPixels - margin * 2, headerHeight);
                headerParams.bottomMargin = DensityUtil.dp2px(activity, -26.0f);
                headerParams.addRule(RelativeLayout.ABOVE, contentId);
                headerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                headerImage.setLayoutParams(headerParams);
            } else {
                // 竖屏
                int contentMargin = DensityUtil.dp2px(activity, 20.0f);
                // Width -1 is MATCH_PARENT, narrowed by 20dp margins on both sides; the height is
                // the fixed 300dp.
                RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(-1, dialogHeight);
                contentParams.rightMargin = contentMargin;
                contentParams.leftMargin = contentMargin;
                contentParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                contentLayout.setLayoutParams(contentParams);
                int headerMargin = DensityUtil.dp2px(activity, 60.0f);
                // The header spans the width less 60dp per side, is 60dp tall and overlaps the
                // content top by 22dp.
                RelativeLayout.LayoutParams headerParams = new RelativeLayout.LayoutParams(-1, buttonHeight);
                headerParams.rightMargin = headerMargin;
                headerParams.leftMargin = headerMargin;
                headerParams.bottomMargin = DensityUtil.dp2px(activity, -22.0f);
                headerParams.addRule(RelativeLayout.ABOVE, contentId);
                headerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                headerImage.setLayoutParams(headerParams);
            }
        }
        FrameLayout.LayoutParams rootParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rootParams.gravity = Gravity.CENTER;
        dialog.setContentView(rootLayout, rootParams);
        TextView contentText = (TextView) rootLayout.findViewById(activity.getResources().getIdentifier(StringDecoder2.decode(new byte[]{}, 146),
                StringDecoder2.decode(new byte[]{}, 32), activity.getPackageName()));
        // Lets long update notes scroll inside the TextView instead of being cut off.
        contentText.setMovementMethod(ScrollingMovementMethod.getInstance());
        /**
         * tagMsg : 更新文案
         */
        String tagMsg = info.getContent();
        // With empty content the text view keeps whatever the layout supplies.
        if (!TextUtils.isEmpty(tagMsg)) {
            // When the content contains the decoded marker, the text is left-aligned and every
            // match is replaced before rendering; replaceAll treats its first argument as a
            // regular expression. Otherwise the text is centred.
            if (tagMsg.contains(StringDecoder.decode(new byte[]{}, 128))) {
                contentText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                tagMsg = tagMsg.replaceAll(StringDecoder.decode(new byte[]{}, 1), StringDecoder2.decode(new byte[]{}, 125));
            } else {
                contentText.setGravity(Gravity.CENTER);
            }
            // The content is rendered as HTML, so markup in the server text is applied rather than
            // shown literally.
            contentText.setText(Html.fromHtml(tagMsg));
        }
        final ProgressBar progressBar = (ProgressBar) rootLayout.findViewById(activity.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 239),
                StringDecoder2.decode(new byte[]{}, 193), activity.getPackageName()));
        final TextView progressText = (TextView) rootLayout.findViewById(activity.getResources().getIdentifier(StringDecoder2.decode(new byte[]{}, 245),
                StringDecoder.decode(new byte[]{}, 29), activity.getPackageName()));
        final ImageView confirmButton = (ImageView) rootLayout.findViewById(activity.getResources().getIdentifier(StringDecoder2.decode(new byte[]{}, 64),
                StringDecoder2.decode(new byte[]{}, 176), activity.getPackageName()));
        ImageView cancelButton = (ImageView) rootLayout.findViewById(activity.getResources().getIdentifier(StringDecoder2.decode(new byte[]{}, 140),
                StringDecoder2.decode(new byte[]{}, 97), activity.getPackageName()));
        // 本地已下载的文件路径
        String string = PrefsStore.getString(StringDecoder.decode(new byte[]{}, 156), info.getDownloadUrl(), "");
        // A stored path counts only if it is non-empty and the file still exists; then the bar
        // shows 100, the info is marked downloaded, the confirm image switches, and the path is
        // kept in the button tag for opening.
        if (!TextUtils.isEmpty(string) && new File(string).exists()) {
            progressBar.setProgress(100);
            info.setDownloaded(true);
            confirmButton.setImageResource(activity.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 104),
                    StringDecoder2.decode(new byte[]{}, 248), activity.getPackageName()));
            confirmButton.setTag(string);
        } else {
            int imageId;
            // With no usable file, the confirm image depends on the mandatory flag, and both
            // branches clear the downloaded flag.
            if (info.isMandatory()) {
                info.setDownloaded(false);
                imageId = activity.getResources().getIdentifier(StringDecoder2.decode(new byte[]{}, 181),
                        StringDecoder.decode(new byte[]{}, 196), activity.getPackageName());
            } else {
                info.setDownloaded(false);
                imageId = activity.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 205),
                        StringDecoder.decode(new byte[]{}, 181), activity.getPackageName());
            }
            confirmButton.setImageResource(imageId);
        }
        // Style 1 shows the progress bar and hands confirm clicks to UpdateDownloadClickListener.
        // Styles other than 1 and 2 attach no click listeners at all, and since the dialog cannot
        // be cancelled it then stays open.
        if (style == 1) {
            progressBar.setVisibility(View.VISIBLE);
            confirmButton.setOnClickListener(new UpdateDownloadClickListener(this, progressText, info, progressBar, activity, confirmButton, style));
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Fades the tapped view from transparent to opaque over 300ms as click
                    // feedback.
                    ObjectAnimator.ofFloat(view, View.ALPHA, 0.0f, 1.0f).setDuration(300L).start();
                    Map<String, Object> hashMap;
                    String eventName;
                    // The event name and key depend on the mandatory flag; the value is always the
                    // style.
                    if (info.isMandatory()) {
                        hashMap = new HashMap<>();
                        hashMap.put(StringDecoder2.decode(new byte[]{}, 139), Integer.valueOf(style));
                        eventName = StringDecoder.decode(new byte[]{}, 253);
                    } else {
                        hashMap = new HashMap<>();
                        hashMap.put(StringDecoder.decode(new byte[]{}, 206), Integer.valueOf(style));
                        eventName = StringDecoder.decode(new byte[]{}, 206);
                    }
                    Analytics.trackEvent(eventName, hashMap);
                    // Removes the queued download for this URL only if a DownloadManager was
                    // obtained earlier.
                    DownloadManager downloader = UpdateDialog.this.downloadTask;
                    if (downloader != null) {
                        downloader.removeTask(info.getDownloadUrl());
                    }
                    // Finishing the activity and then calling System.exit(0) ends the whole
                    // process, so cancel in style 1 quits the app whether or not the update is
                    // mandatory.
                    activity.finish();
                    System.exit(0);
                }
            });
        } else if (style == 2) {
            // Style 2 hides both progress views; the download listener shows the text again once
            // progress arrives.
            progressBar.setVisibility(View.GONE);
            progressText.setVisibility(View.GONE);
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ObjectAnimator.ofFloat(view, View.ALPHA, 0.0f, 1.0f).setDuration(300L).start();
                    // Re-reads the stored path at click time, because a download may have finished
                    // after the dialog was built.
                    String string2 = PrefsStore.getString(StringDecoder2.decode(new byte[]{}, 240), info.getDownloadUrl(), "");
                    if (!TextUtils.isEmpty(string2) && new File(string2).exists()) {
                        int imageId = activity.getResources().getIdentifier(StringDecoder2.decode(new byte[]{}, 193),
                                StringDecoder2.decode(new byte[]{}, 183), activity.getPackageName());
                        confirmButton.setImageResource(imageId);
                        progressBar.setProgress(100);
                        info.setDownloaded(true);
                        confirmButton.setTag(string2);
                    } else {
                        int imageId;
                        // The mandatory branch only picks an image; the optional branch also sends
                        // an analytics event first.
                        if (info.isMandatory()) {
                            imageId = activity.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 2),
                                    StringDecoder.decode(new byte[]{}, 121), activity.getPackageName());
                        } else {
                            Map<String, Object> hashMap = new HashMap<>();
                            hashMap.put(StringDecoder.decode(new byte[]{}, 229), Integer.valueOf(style));
                            Analytics.trackEvent(StringDecoder2.decode(new byte[]{}, 224), hashMap);
                            imageId = activity.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 202),
                                    StringDecoder2.decode(new byte[]{}, 151), activity.getPackageName());
                        }
                        confirmButton.setImageResource(imageId);
                        info.setDownloaded(false);
                    }
                    // The open-or-download choice uses the downloaded flag that was set just
                    // above.
                    ServerInfo current = info;
                    if (current != null) {
                        if (current.isDownloaded()) {
                            Map<String, Object> hashMap2 = new HashMap<>();
                            hashMap2.put(StringDecoder.decode(new byte[]{}, 102), Integer.valueOf(style));
                            Analytics.trackEvent(StringDecoder.decode(new byte[]{}, 170), hashMap2);
                            // Opens the file at the path in the button tag, which is set whenever
                            // the downloaded flag is set to true.
                            FileOpener.openFile(activity, new File((String) confirmButton.getTag()));
                        } else {
                            // The request is resumable and starts at once, taking priority, retry
                            // count, tag and title from the info.
                            DownloadManager.DownloadRequest request = new DownloadManager.DownloadRequest(info.getDownloadUrl());
                            request.setResumable(true).setAutoStart(true).setPriority(info.getPriority()).setRetryCount(info.getRetryCount())
                                    .setTag(info.getContent()).setTitle(info.getTitle());
                            // Stored in downloadTask so that the cancel handlers can remove this
                            // URL's task.
                            UpdateDialog.this.downloadTask = DownloadManager.getInstance(activity);
                            // The returned id is saved on the info and used as the key for the
                            // listener below.
                            long downloadId = UpdateDialog.this.downloadTask.addTask(request);
                            info.setDownloadId(downloadId);
                            UpdateDialog.this.downloadTask.addListener(downloadId, new DownloadManager.DownloadListener2() {
                                @Override
                                public void onEvent(DownloadEvent event) {
                                    // Status 1 is progress: a positive value sets the text to the
                                    // number plus a decoded suffix, moves the bar and marks the
                                    // info as downloading. Statuses 0 and 2 each send a different
                                    // analytics event, and any other status is ignored.
                                    int status = event.getStatus();
                                    Map<String, Object> hashMap3;
                                    String eventName;
                                    if (status != 0) {
                                        if (status == 1) {
                                            if (event.getProgress() > 0) {
                                                progressText.setVisibility(View.VISIBLE);
                                                progressText.setText(event.getProgress() + StringDecoder2.decode(new byte[]{}, 1));
                                                progressBar.setProgress(event.getProgress());
                                                info.setDownloading(true);
                                            }
                                            return;
                                        }
                                        if (status != 2) {
                                            return;
                                        }
                                        hashMap3 = new HashMap<>();
                                        hashMap3.put(StringDecoder.decode(new byte[]{}, 251), Integer.valueOf(style));
                                        eventName = StringDecoder2.decode(new byte[]{}, 107);
                                    } else {
                                        hashMap3 = new HashMap<>();
                                        hashMap3.put(StringDecoder2.decode(new byte[]{}, 21), Integer.valueOf(style));
                                        eventName = StringDecoder2.decode(new byte[]{}, 183);
                                    }
                                    Analytics.trackEvent(eventName, hashMap3);
                                }
                            });
                        }
                    }
                    // Runs after every style 2 confirm click, whether it opened a file or queued a
                    // download, so later progress goes to views of a dismissed dialog.
                    dialog.dismiss();
                }
            });
            // In style 2 the cancel button gets its own image.
            cancelButton.setImageResource(activity.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 133),
                    StringDecoder.decode(new byte[]{}, 158), activity.getPackageName()));
            // Unlike style 1, cancel here only removes any queued download and dismisses the
            // dialog; the app keeps running.
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ObjectAnimator.ofFloat(view, View.ALPHA, 0.0f, 1.0f).setDuration(300L).start();
                    Map<String, Object> hashMap;
                    String eventName;
                    if (info.isMandatory()) {
                        hashMap = new HashMap<>();
                        hashMap.put(StringDecoder.decode(new byte[]{}, 69), Integer.valueOf(style));
                        eventName = StringDecoder.decode(new byte[]{}, 149);
                    } else {
                        hashMap = new HashMap<>();
                        hashMap.put(StringDecoder.decode(new byte[]{}, 239), Integer.valueOf(style));
                        eventName = StringDecoder2.decode(new byte[]{}, 45);
                    }
                    Analytics.trackEvent(eventName, hashMap);
                    DownloadManager downloader = UpdateDialog.this.downloadTask;
                    if (downloader != null) {
                        downloader.removeTask(info.getDownloadUrl());
                    }
                    dialog.dismiss();
                }
            });
        }
        // An impression event tagged with the style is sent for every call, before the dialog is
        // shown.
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put(StringDecoder.decode(new byte[]{}, 140), Integer.valueOf(style));
        Analytics.trackEvent(StringDecoder2.decode(new byte[]{}, 77), hashMap);
        window = dialog;
        dialog.show();
        // After show, width and height -1 (MATCH_PARENT) make the dialog window fill the screen.
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.width = -1;
        attributes.height = -1;
        dialog.getWindow().setAttributes(attributes);
    }

    /**
     * 1000 毫秒之后再显示
     */
    public final void showDelayed(Activity activity, ServerInfo serverInfo, boolean forceShow) {
        // Stored at once so the info can be read before the delayed task runs.
        this.pendingInfo = serverInfo;
        // Each call posts a new task after 1000ms; earlier posts are not cancelled, so repeated
        // calls can show several dialogs.
        MainThreadUtils.postDelayed(new UpdateDialogTask(this, forceShow, activity, serverInfo), 1000L);
    }

    public void checkUpdate(HashMap<String, String> map, Activity activity, boolean forceShow) {
        ServerInfo serverInfo = new ServerInfo(map);
        // A non-empty stored tag means background work was registered earlier; every WorkManager
        // job with that tag is cancelled and a preference is then cleared to "".
        String string = PrefsStore.getString(StringDecoder.decode(new byte[]{}, 168), StringDecoder.decode(new byte[]{}, 189), "");
        if (!TextUtils.isEmpty(string)) {
            // 取消之前以该标签登记的后台任务
            WorkManager.getInstance(activity).cancelAllWorkByTag(string);
            PrefsStore.putString(StringDecoder2.decode(new byte[]{}, 155), StringDecoder.decode(new byte[]{}, 106), "");
        }
        // Nothing is scheduled unless both version name and download URL are non-empty, but the
        // work cancellation above has already happened either way.
        if (!TextUtils.isEmpty(serverInfo.getVersionName()) && !TextUtils.isEmpty(serverInfo.getDownloadUrl())) {
            showDelayed(activity, serverInfo, forceShow);
        }
    }
}
