// Stand-in for the vivo ad SDK's video material (com.vivo.ad.model.Video): plain data, filled by whoever builds it.
package com.vivo.ad.model;

public class Video {

    public String videoUrl;
    public String title;
    public String desc;
    public String previewImgUrl;

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getPreviewImgUrl() {
        return previewImgUrl;
    }
}
