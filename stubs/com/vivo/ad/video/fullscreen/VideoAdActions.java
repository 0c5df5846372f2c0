// Stand-in for the vivo ad SDK's com.vivo.ad.video.fullscreen.VideoAdActions (what the host activity calls).
package com.vivo.ad.video.fullscreen;

public interface VideoAdActions {
    void show();

    void onPause();

    void onResume();

    void onRelease();

    boolean onBackPressed();
}
