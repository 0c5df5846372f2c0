// Stand-in for the vivo ad SDK's ad request parameters com.vivo.mobilead.unified.base.AdParams.
package com.vivo.mobilead.unified.base;

public class AdParams {

    private final String positionId;
    public int nativeExpressWidth;
    public int nativeExpressHeight;
    public int videoPolicy;

    public AdParams(String positionId) {
        this.positionId = positionId;
    }

    public String getPositionId() {
        return positionId;
    }

    public int getNativeExpressWidth() {
        return nativeExpressWidth;
    }

    public int getNativeExpressHegiht() {
        return nativeExpressHeight;
    }

    public int getVideoPolicy() {
        return videoPolicy;
    }
}
