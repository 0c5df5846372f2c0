/*
 * Fourteen private fields, each written by its own setter and read by one getter. Several getters
 * use names unlike their fields, so each pair must be kept in step when renaming. Unset fields
 * read as null, false or 0.
 */
package com.vivo.ad.interstitial;

import android.graphics.Bitmap;

/** What an interstitial dialog shows, filled by InterstitialAdManager. */
public class AdModel {

    private String title;
    private String description;
    private boolean appAd;
    private boolean rpkAd;
    private boolean appointmentAd;
    private int adStyle;
    private String tag;
    private String adLogo;
    private String adText;
    private boolean normalDeeplinkActive;
    private boolean rpkDeeplinkActive;
    private int materialType;
    /**
     * The bitmaps are stored as given, and getIcon and getImage return those same objects.
     */
    private Bitmap iconBitmap;
    private Bitmap imageBitmap;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setAppAd(boolean appAd) {
        this.appAd = appAd;
    }

    public void setRpkAd(boolean rpkAd) {
        this.rpkAd = rpkAd;
    }

    public void setAppointmentAd(boolean appointmentAd) {
        this.appointmentAd = appointmentAd;
    }

    public void setAdStyle(int adStyle) {
        this.adStyle = adStyle;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setAdLogo(String adLogo) {
        this.adLogo = adLogo;
    }

    public void setAdText(String adText) {
        this.adText = adText;
    }

    public void setNormalDeeplinkActive(boolean normalDeeplinkActive) {
        this.normalDeeplinkActive = normalDeeplinkActive;
    }

    public void setRpkDeeplinkActive(boolean rpkDeeplinkActive) {
        this.rpkDeeplinkActive = rpkDeeplinkActive;
    }

    public void setMaterialType(int materialType) {
        this.materialType = materialType;
    }

    /**
     * Accepts the value and drops it; no field or getter holds it.
     */
    public void setHasFeedbacks(boolean hasFeedbacks) {
    }

    public void setIconBitmap(Bitmap iconBitmap) {
        this.iconBitmap = iconBitmap;
    }

    public void setImageBitmap(Bitmap imageBitmap) {
        this.imageBitmap = imageBitmap;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public boolean isAppAd() {
        return appAd;
    }

    public boolean isAppointmentAd() {
        return appointmentAd;
    }

    /**
     * Reads materialType, the value given to setMaterialType.
     */
    public int getInteractionType() {
        return materialType;
    }

    /**
     * Reads adStyle from setAdStyle.
     */
    public int getClickArea() {
        return adStyle;
    }

    /**
     * Reads adLogo from setAdLogo.
     */
    public String getLogoUrl() {
        return adLogo;
    }

    public String getAdText() {
        return adText;
    }

    /**
     * Reads tag from setTag.
     */
    public String getSourceText() {
        return tag;
    }

    public Bitmap getIcon() {
        return iconBitmap;
    }

    public Bitmap getImage() {
        return imageBitmap;
    }

    /**
     * Reads normalDeeplinkActive from setNormalDeeplinkActive.
     */
    public boolean isDeepLinkAd() {
        return normalDeeplinkActive;
    }

    /**
     * Reads rpkAd from setRpkAd.
     */
    public boolean isWebAd() {
        return rpkAd;
    }

    /**
     * Reads rpkDeeplinkActive from setRpkDeeplinkActive.
     */
    public boolean isWebButtonEnabled() {
        return rpkDeeplinkActive;
    }
}
