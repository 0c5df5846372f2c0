// Stand-in for the vivo ad SDK's video callback com.vivo.ad.video.VideoAdListener.
package com.vivo.ad.video;

public interface VideoAdListener {
    void onVideoStart();

    void onVideoCompletion();

    void onVideoError(String msg);

    void onVideoClose(int currentPosition);

    void onVideoCloseAfterComplete();

    void onRewardVerify();
}
