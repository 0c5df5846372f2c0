/*
 * Copies layout resource ids from the generated R class into static int constants. Some names
 * already match the layout file, while camel-case ones map to the snake-case file name, as
 * adDialogLayout does to ad_dialog_layout.
 */
package app.res;

import com.gg.gjtcha.R;

// Layout ids (file names are the field names in snake case), read from the generated R.
public final class LayoutIds {
    /**
     * These two keep the layout's own snake-case name, so field and file name are identical.
     */
    public static final int activity_register = R.layout.activity_register;
    public static final int activity_user_agreement = R.layout.activity_user_agreement;
    public static final int adDialogLayout = R.layout.ad_dialog_layout;
    public static final int adLayoutId = R.layout.ad_layout_id;
    public static final int dialogConfirm = R.layout.dialog_confirm;
    public static final int dialog_agreement_cancel = R.layout.dialog_agreement_cancel;
    public static final int dialog_update = R.layout.dialog_update;
    public static final int exitDialogLayout = R.layout.exit_dialog_layout;
    public static final int h80_activity_webview = R.layout.h80_activity_webview;
    /**
     * Landscape and portrait variants are separate layouts with separate ids.
     */
    public static final int landscapeLayoutId = R.layout.landscape_layout_id;
    public static final int layoutAlternate = R.layout.layout_alternate;
    public static final int layoutPrimary = R.layout.layout_primary;
    /**
     * Only styles 1 to 9, 11, 13 and 15 have constants here; 10, 12 and 14 do not.
     */
    public static final int layoutStyle1 = R.layout.layout_style1;
    public static final int layoutStyle11 = R.layout.layout_style11;
    public static final int layoutStyle13 = R.layout.layout_style13;
    public static final int layoutStyle15 = R.layout.layout_style15;
    public static final int layoutStyle2 = R.layout.layout_style2;
    public static final int layoutStyle3 = R.layout.layout_style3;
    public static final int layoutStyle4 = R.layout.layout_style4;
    public static final int layoutStyle5 = R.layout.layout_style5;
    public static final int layoutStyle6 = R.layout.layout_style6;
    public static final int layoutStyle7 = R.layout.layout_style7;
    public static final int layoutStyle8 = R.layout.layout_style8;
    public static final int layoutStyle9 = R.layout.layout_style9;
    public static final int nativeBannerAd = R.layout.native_banner_ad;
    /**
     * Seven native substyle layouts, numbered 0 to 6.
     */
    public static final int native_substyle_0 = R.layout.native_substyle_0;
    public static final int native_substyle_1 = R.layout.native_substyle_1;
    public static final int native_substyle_2 = R.layout.native_substyle_2;
    public static final int native_substyle_3 = R.layout.native_substyle_3;
    public static final int native_substyle_4 = R.layout.native_substyle_4;
    public static final int native_substyle_5 = R.layout.native_substyle_5;
    public static final int native_substyle_6 = R.layout.native_substyle_6;
    public static final int portraitLayoutId = R.layout.portrait_layout_id;
    public static final int quotaDialog = R.layout.quota_dialog;
    public static final int registerLayout = R.layout.register_layout;
}
