// Stand-in for the vivo ad SDK's video player view com.vivo.ad.video.video.MediaPlayer: a FrameLayout that plays
// the url with android.media.MediaPlayer and reports start, completion and errors; the bottom bar, end frame
// and dialogs are plain views and an AlertDialog.
package com.vivo.ad.video.video;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.vivo.ad.model.ADItemData;
import com.vivo.ad.view.AdDialog;
import com.vivo.mobilead.listener.IGoWhereListener;
import com.vivo.mobilead.listener.OnViewClickListener;

public class MediaPlayer extends FrameLayout {

    public interface VideoPlayerListener {
        void onADBtnClick(int downX, int downY, int upX, int upY, boolean clickInterface, int clickArea, int style, String insideExtra);

        void onADBtnClickFive(int downX, int downY, int upX, int upY, boolean clickInterface, int clickArea, int style, boolean isH5Click);

        void onClose(int currentPosition);

        void onCloseWhenFinish();

        void onCompletion(int currentPosition);

        void onError(String msgWhat);

        void onErrorClickClose();

        void onRewardVerify();

        void onStart(int currentPosition);

        void muteClick();

        void onVideoClick(int downX, int downY, int upX, int upY);

        void onVideoExposure();
    }

    private final Activity activity;
    private final TextView closeView;
    private android.media.MediaPlayer player;
    private VideoPlayerListener listener;
    private boolean muted;
    private boolean completed;

    public MediaPlayer(Activity activity, ADItemData adData) {
        super(activity);
        this.activity = activity;
        setOnClickListener(v -> {
            if (listener != null) {
                listener.onVideoClick(0, 0, 0, 0);
            }
        });
        closeView = new TextView(activity);
        closeView.setText("X");
        closeView.setOnClickListener(v -> onCloseViewClick());
        addView(closeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public void setVideoPlayerListener(VideoPlayerListener listener) {
        this.listener = listener;
    }

    public void setVideoSource(String url, String tag, boolean loop, String positionId, String requestId, int rewardSec) {
        player = new android.media.MediaPlayer();
        player.setOnPreparedListener(mp -> {
            mp.start();
            listener.onStart(mp.getCurrentPosition());
            listener.onVideoExposure();
        });
        player.setOnCompletionListener(mp -> {
            completed = true;
            listener.onRewardVerify();
            listener.onCompletion(mp.getCurrentPosition());
        });
        player.setOnErrorListener((mp, what, extra) -> {
            listener.onError(String.valueOf(what));
            return true;
        });
        try {
            player.setDataSource(url);
            player.prepareAsync();
        } catch (Exception e) {
            listener.onError(String.valueOf(e.getMessage()));
        }
    }

    public int getCurrentPosition() {
        try {
            return player == null ? 0 : player.getCurrentPosition();
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    public void onPause() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    public void onResume() {
        if (player != null && !completed) {
            try {
                player.start();
            } catch (IllegalStateException ignore) {
            }
        }
    }

    public void onDestroy() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public void onCloseViewClick() {
        if (listener == null) {
            return;
        }
        if (completed) {
            listener.onCloseWhenFinish();
        } else {
            listener.onClose(getCurrentPosition());
        }
    }

    public void rewardMuteClick() {
        muted = !muted;
        if (player != null) {
            player.setVolume(muted ? 0f : 1f, muted ? 0f : 1f);
        }
    }

    public void showBottomButton(String text, ADItemData adData, boolean showSkip) {
        TextView button = new TextView(activity);
        button.setText(text);
        button.setOnClickListener(v -> listener.onADBtnClick(0, 0, 0, 0, false, 2, 1, ""));
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void showBottomBanner(ADItemData adData, boolean showTips, boolean showFeedback, boolean showLogo,
                                 AdDialog.DialogStateListener stateListener, String sourceId) {
        showBottomButton(adData.getAdText(), adData, false);
    }

    public void showEndView(Bitmap cover, Bitmap icon, String name, String desc, float score, String downloadCount,
                            String text, String logo, String adText, String tag, boolean showTip,
                            boolean showFeedback, boolean showLogo, boolean completed) {
        showDialogView(cover, icon, name, desc, text, logo, adText, tag, showTip, showFeedback, showLogo, completed);
    }

    public void showDialogView(Bitmap cover, Bitmap icon, String name, String desc, String text, String logo,
                               String adText, String tag, boolean showTip, boolean showFeedback, boolean showLogo,
                               boolean completed) {
        ImageView coverView = new ImageView(activity);
        coverView.setImageBitmap(cover);
        addView(coverView, 0);
        TextView button = new TextView(activity);
        button.setText(name + "\n" + desc + "\n" + text);
        button.setOnClickListener(v -> listener.onADBtnClick(0, 0, 0, 0, false, 3, 2, ""));
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void showFeedbackTag(OnViewClickListener clickListener) {
        TextView tag = new TextView(activity);
        tag.setOnClickListener(clickListener);
        addView(tag, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
    }

    public void showGoWhereConfirmDialog(String text, boolean completed, IGoWhereListener goWhereListener) {
        new AlertDialog.Builder(activity)
                .setMessage(text)
                .setPositiveButton(android.R.string.ok, (d, w) -> goWhereListener.continueButton(0, 0, 0, 0))
                .setNegativeButton(android.R.string.cancel, (d, w) -> goWhereListener.closeButton(0, 0, 0, 0))
                .show();
    }
}
