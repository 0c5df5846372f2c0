/*
 * Copies drawable resource ids from the app's generated R class into static int constants. Each
 * constant has the same name as its drawable, so code can refer to the ids through this class.
 */
package app.res;

import com.gg.gjtcha.R;

// Drawable ids, read from the generated R.
public final class DrawableIds {
    public static final int adDialogBg = R.drawable.adDialogBg;
    public static final int bg_mask = R.drawable.bg_mask;
    public static final int closeIcon = R.drawable.closeIcon;
    public static final int colorControlHighlight = R.drawable.colorControlHighlight;
    public static final int gifBackground = R.drawable.gifBackground;
    public static final int gifBorderImage = R.drawable.gifBorderImage;
    public static final int icon_ad_h = R.drawable.icon_ad_h;
    public static final int overlayImage = R.drawable.overlayImage;
    public static final int placeholder = R.drawable.placeholder;
    public static final int placeholderId = R.drawable.placeholderId;
    public static final int roundedBackground = R.drawable.roundedBackground;
    public static final int template_image = R.drawable.template_image;
    public static final int age_tips_level1 = R.drawable.age_tips_level1;
    public static final int age_tips_level2 = R.drawable.age_tips_level2;
    public static final int age_tips_level3 = R.drawable.age_tips_level3;
}
