/*
 * Builds an interstitial ad dialog's view tree in code and fills it from the ad model. The
 * constructor fixes the dialog width, which is wider when app info must be shown, and sets the
 * content layout. initViews builds every view once, adding the optional app-name, subtitle and
 * size rows only when AdClickCheckUtil.shouldShowAppInfo holds. bindData needs those views already
 * built and picks one of three layouts: a full background image, an icon with title and rating, or
 * a top image with the info column at the bottom. Clickable views share the supplied listener, and
 * dismiss reports play progress from the last ProgressTracker created.
 */
package com.vivo.ad.interstitial;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.ad.model.ADItemData;
import com.vivo.ad.model.NormalAppInfo;
import com.vivo.ad.view.ActionButton;
import com.vivo.ad.view.AdClickListener;
import com.vivo.ad.view.AdClickableView;
import com.vivo.ad.view.ClickableRelativeLayout;
import com.vivo.ad.view.CornerMaskView;
import com.vivo.ad.view.RatingView;
import com.vivo.ad.view.RoundImageView;
import com.vivo.ad.view.ProgressTracker;
import com.vivo.mobilead.marterial.MaterialHelper;
import com.vivo.mobilead.unified.base.view.ClickPanelView;
import com.vivo.mobilead.util.AdClickCheckUtil;
import com.vivo.mobilead.util.AdViewUtil;
import com.vivo.mobilead.util.AssetsTool;
import com.vivo.mobilead.util.CommonHelper;
import com.vivo.mobilead.util.DensityUtils;
import com.vivo.mobilead.util.ReportUtil;
import com.vivo.mobilead.util.ViewUtils;

/**
 * The view fields stay null until initViews runs. bindData and the add helpers use them without
 * null checks, so they depend on initViews having run first.
 */
public class AppAdDialog extends BaseAdDialog implements DialogInterface.OnShowListener, ClickPanelView.OnPanelClickListener {

    public RoundImageView iconImage;
    public RoundImageView backgroundImage;
    public ActionButton actionButton;
    public CornerMaskView cornerMask;
    public TextView titleText;
    public TextView descText;
    public RelativeLayout iconLayout;
    /**
     * A vertical, horizontally centred column of info views. Its child order is the order of the
     * addView calls in initViews, with the optional rows placed wherever shouldShowAppInfo lets
     * them be added.
     */
    private LinearLayout infoLayout;
    private RoundImageView topImage;
    /**
     * Holds topImage and infoLayout stacked on each other. bindData hides the whole container for
     * the background-image layout.
     */
    private ClickableRelativeLayout contentContainer;
    private RatingView ratingView;
    /**
     * The tracker view placed under the rating in type 1. It is kept so the icon layout can remove
     * it again.
     */
    private View extraView;
    /**
     * Refers to the tracker created most recently: initViews may create two and bindData a third.
     * This is the one dismiss reads.
     */
    private ProgressTracker progressTracker;

    /**
     * The width is fixed in code and the height wraps its content. When app info is shown the
     * width is 276 dp instead of 260 dp, giving 16 dp more room for the name, version and
     * developer text.
     */
    public AppAdDialog(Context context, ADItemData data, NormalAppInfo appInfo, AdModel adModel, String posId, AdClickListener clickListener, int type) {
        super(context, data, appInfo, adModel, posId, clickListener, type);
        int myCustomDialogWidth = DensityUtils.dp2px(getContext(), 260);

        if (AdClickCheckUtil.shouldShowAppInfo(data)) {
            myCustomDialogWidth = DensityUtils.dp2px(getContext(), 276);
        }
        setContentView(contentLayoutId, new ViewGroup.LayoutParams(myCustomDialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Builds a filled rounded rectangle for the card background. The eight radii are x/y pairs for
     * the four corners, all 3.33 dp. The null inset arguments give a solid shape with no inner
     * cut-out.
     */
    private Drawable createRoundBackground(int color) {
        float r = DensityUtils.dp2px(getContext(), 3.33f);
        float[] outerR = new float[]{r, r, r, r, r, r, r, r};

        RoundRectShape rr = new RoundRectShape(outerR, null, null);
        final ShapeDrawable shapeDrawable = new ShapeDrawable(rr);
        shapeDrawable.getPaint().setColor(color);
        shapeDrawable.getPaint().setStyle(Paint.Style.FILL);
        return shapeDrawable;
    }

    /**
     * Shows or hides both lines of the subtitle block together. The null checks are needed because
     * these views exist only after addSubtitleLayout has run.
     */
    private void setSubtitleVisibility(int visibility) {
        if (null != subtitleText) {
            subtitleText.setVisibility(visibility);
        }

        if (null != developerText) {
            developerText.setVisibility(visibility);
        }
    }

    /**
     * Same pattern for the size and app-name rows, which exist only after addSizeView and
     * addAppNameView have run.
     */
    private void setAppInfoVisibility(int visibility) {
        if (null != sizeText) {
            sizeText.setVisibility(visibility);
        }

        if (null != appNameText) {
            appNameText.setVisibility(visibility);
        }
    }

    /**
     * Adds a vertical block to infoLayout with the subtitle line above the developer line. It must
     * run after infoLayout exists, and in initViews it lands after the rating and any tracker
     * view.
     */
    private void addSubtitleLayout() {
        AdClickableView subtitleLayout = new AdClickableView(getContext());

        LinearLayout.LayoutParams sublineParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        subtitleLayout.setOrientation(LinearLayout.VERTICAL);



        subtitleText = new TextView(getContext());
        subtitleText.setGravity(Gravity.CENTER);
        subtitleText.setTextColor(Color.parseColor(StringDecoder2.decode(new byte[]{}, 22)));
        subtitleText.setShadowLayer(DensityUtils.dp2px(getContext(), 1), 0, DensityUtils.dp2px(getContext(), 1), Color.parseColor(StringDecoder2.decode(new byte[]{}, 72)));
        subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);

        // Kept to one line with an end ellipsis, because bindData joins the name, version and size
        // into this single string.
        subtitleText.setSingleLine();
        subtitleText.setEllipsize(TextUtils.TruncateAt.END);

        developerText = new TextView(getContext());
        developerText.setGravity(Gravity.CENTER);

        developerText.setEllipsize(TextUtils.TruncateAt.END);
        developerText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        developerText.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 112)));
        developerText.setShadowLayer(DensityUtils.dp2px(getContext(), 1), 0, DensityUtils.dp2px(getContext(), 1), Color.parseColor(StringDecoder2.decode(new byte[]{}, 168)));

        subtitleLayout.addView(subtitleText);
        subtitleLayout.addView(developerText);

        // Tag 8 and the shared listener make the whole block a click target, like the other
        // optional info rows.
        subtitleLayout.setTag(8);
        subtitleLayout.setOnADWidgetClickListener(clickListener);
        infoLayout.addView(subtitleLayout, sublineParams);
    }

    /**
     * Adds the size line below the action button. The 13 dp top and 10 dp bottom margins are set
     * on the wrapper, not on the text itself.
     */
    private void addSizeView() {
        AdClickableView sizeLayout = new AdClickableView(getContext());
        sizeLayout.setOrientation(LinearLayout.VERTICAL);

        sizeText = new TextView(getContext());
        sizeText.setEllipsize(TextUtils.TruncateAt.END);
        sizeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        sizeText.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 201)));

        LinearLayout.LayoutParams textParmas = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        );

        textParmas.gravity = Gravity.CENTER;
        textParmas.topMargin = DensityUtils.dp2px(getContext(), 13);
        textParmas.bottomMargin = DensityUtils.dp2px(getContext(), 10);

        sizeLayout.addView(sizeText);

        sizeLayout.setTag(8);
        sizeLayout.setOnADWidgetClickListener(clickListener);
        infoLayout.addView(sizeLayout, textParmas);
    }

    /**
     * Adds the app-name line directly after the title. It uses the same 20 dp and 7 dp margins, so
     * when bindData hides the title in the icon layout this line takes the title's place.
     */
    private void addAppNameView() {
        AdClickableView appNamelayout = new AdClickableView(getContext());

        appNamelayout.setOrientation(LinearLayout.VERTICAL);


        appNameText = new TextView(getContext());

        appNameText.setTextColor(Color.parseColor(StringDecoder2.decode(new byte[]{}, 29)));
        appNameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        appNameText.setSingleLine();
        appNameText.setEllipsize(TextUtils.TruncateAt.END);
        appNameText.setGravity(Gravity.CENTER);

        LinearLayout.LayoutParams appNameParmas = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        );
        appNameParmas.setMargins(0, DensityUtils.dp2px(getContext(), 20), 0, DensityUtils.dp2px(getContext(), 7));
        appNameText.setLayoutParams(appNameParmas);

        appNamelayout.addView(appNameText);

        appNamelayout.setTag(8);
        appNamelayout.setOnADWidgetClickListener(clickListener);
        infoLayout.addView(appNamelayout);
    }

    /**
     * Chooses the button label. For appointment ads it depends on whether the appointment package
     * is installed. For other ads with app info it depends on whether the app package is installed
     * and, if it is, whether this is a deep-link ad. The last argument to setButtonText is true
     * only when the interaction type is 20. With a null appInfo, only the web-ad step below can
     * set a label.
     */
    private void updateButtonText() {
        if (adModel == null) {
            return;
        }

        int interactionType = adModel.getInteractionType();
        if (appInfo != null) {
            if (adModel.isAppointmentAd()) {
                String pkg = appInfo.getAppointmentPackage();
                if (CommonHelper.isAppInstalled(getContext(), pkg)) {
                    ViewUtils.setButtonText(actionButton, getContext(),
                            StringDecoder2.decode(new byte[]{}, 56),
                            (20 == interactionType));
                } else {
                    ViewUtils.setButtonText(actionButton, getContext(),
                            StringDecoder.decode(new byte[]{}, 138),
                            (20 == interactionType));
                }
            } else {
                String pkg = appInfo.getAppPackage();
                if (CommonHelper.isAppInstalled(getContext(), pkg)) {
                    if (adModel.isDeepLinkAd()) {
                        ViewUtils.setButtonText(actionButton, getContext(),
                                StringDecoder.decode(new byte[]{}, 63),
                                (20 == interactionType));
                    } else {
                        ViewUtils.setButtonText(actionButton, getContext(),
                                StringDecoder.decode(new byte[]{}, 248),
                                (20 == interactionType));
                    }
                } else {
                    ViewUtils.setButtonText(actionButton, getContext(),
                            StringDecoder2.decode(new byte[]{}, 217),
                            (20 == interactionType));
                }
            }
        }

        // Runs after the app branch, so for a web ad with its button enabled this label replaces
        // any label set above.
        if (adModel.isWebAd()) {
            if (adModel.isWebButtonEnabled()) {
                ViewUtils.setButtonText(actionButton, getContext(),
                        StringDecoder2.decode(new byte[]{}, 86),
                        (20 == interactionType));
            }
        }
    }

    /**
     * A panel click is sent to the listener with the action button as its source. The four int
     * position arguments are fixed at -999, only the down point comes from the panel, and the
     * final flag is true.
     */
    @Override
    public void onPointClick(double downX, double downY) {
        if (clickListener != null) {
            clickListener.onAdClick(actionButton, -999, -999, -999, -999, downX, downY, true);
        }
    }

    /**
     * The base dismiss runs first, and then the over report is always sent. Without a tracker,
     * play time, maximum and volume are all reported as 0.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        double playTime = 0;
        double max = 0;
        double vol = 0;
        if (progressTracker != null) {
            playTime = progressTracker.getPlayTime();
            max = progressTracker.getMaxPlayTime();
            vol = progressTracker.getVolume();
        }
        ReportUtil.reportAdOver(adData, posId, playTime, max, vol);
    }

    @Override
    public void initViews() {
        // contentView is full width and a fixed 266.67 dp tall, and it is added to the inherited
        // rootLayout. Every other view hangs below it.
        int myCustomDialogHeight = DensityUtils.dp2px(getContext(), 266.67f);
        contentView = new ClickableRelativeLayout(getContext());
        LinearLayout.LayoutParams myLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, myCustomDialogHeight);
        contentView.setLayoutParams(myLayoutParams);
        contentView.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 144)));
        rootLayout.addView(contentView);

        // The container fills contentView. In a RelativeLayout later children draw on top, so
        // infoLayout, added after topImage, overlays it.
        contentContainer = new ClickableRelativeLayout(getContext());
        contentContainer.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        contentView.addView(contentContainer);

        // The top image matches the content height, so in the top-image layout it covers the whole
        // card behind the info column.
        topImage = new RoundImageView(getContext(), (int) DensityUtils.dp2px(getContext(), 3.33f));
        topImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        RelativeLayout.LayoutParams topImageParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) DensityUtils.dp2px(getContext(), 266.67f));
        topImage.setLayoutParams(topImageParams);
        contentContainer.addView(topImage);

        infoLayout = new LinearLayout(getContext());
        infoLayout.setOrientation(LinearLayout.VERTICAL);
        infoLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        RelativeLayout.LayoutParams imageLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        );
        infoLayout.setLayoutParams(imageLayoutParams);
        contentContainer.addView(infoLayout);

        // Added to contentView after contentContainer, so it draws above it. bindData makes only
        // one of the two visible.
        backgroundImage = new RoundImageView(getContext(), (int) DensityUtils.dp2px(getContext(), 3.33f));
        backgroundImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        RelativeLayout.LayoutParams backgroundImageParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        backgroundImage.setLayoutParams(backgroundImageParams);
        contentView.addView(backgroundImage);


        // A fixed 106.67 dp band at the top of the info column. An asset drawable forms the
        // backdrop for the centred 65.33 dp icon.
        iconLayout = new ClickableRelativeLayout(getContext());
        LinearLayout.LayoutParams iconLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) DensityUtils.dp2px(getContext(), 106.67f)
        );
        iconLayout.setLayoutParams(iconLayoutParams);
        iconLayout.setBackgroundDrawable(AssetsTool.getDrawable(getContext(), StringDecoder.decode(new byte[]{}, 175)));
        infoLayout.addView(iconLayout);

        iconImage = new RoundImageView(getContext(), (int) DensityUtils.dp2px(getContext(), 11));
        RelativeLayout.LayoutParams iconImageParams = new RelativeLayout.LayoutParams((int) DensityUtils.dp2px(getContext(), 65.33f),
                (int) DensityUtils.dp2px(getContext(), 65.33f));
        iconImageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        iconImage.setLayoutParams(iconImageParams);
        iconLayout.addView(iconImage);

        // Only type 1 gets a tracker here. Its view is laid over the icon area, and the tracker is
        // also given this dialog.
        if (type == 1) {
            progressTracker = new ProgressTracker(getContext(), adData, clickListener, this);
            View planeViewContainer = progressTracker.getView();
            if (planeViewContainer != null) {
                iconLayout.addView(planeViewContainer);
            }
        }

        titleText = new TextView(getContext());
        titleText.setTextColor(Color.parseColor(StringDecoder2.decode(new byte[]{}, 247)));
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 21.33f);
        titleText.setSingleLine();
        titleText.setGravity(Gravity.CENTER);

        LinearLayout.LayoutParams titleParmas = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        );
        titleParmas.setMargins(0, DensityUtils.dp2px(getContext(), 20), 0, DensityUtils.dp2px(getContext(), 7));
        titleText.setLayoutParams(titleParmas);

        infoLayout.addView(titleText);

        // These shouldShowAppInfo checks must agree with the ones in bindData. On that path
        // bindData writes appNameText, sizeText, subtitleText and developerText without its own
        // checks.
        if (AdClickCheckUtil.shouldShowAppInfo(adData)) {
            addAppNameView();
        }

        descText = new TextView(getContext());
        descText.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, 98)));
        descText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.67f);
        descText.setSingleLine();
        descText.setGravity(Gravity.CENTER);

        LinearLayout.LayoutParams descParmas = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        );
        descText.setLayoutParams(descParmas);
        infoLayout.addView(descText);

        // The 5 dp margin is a default. When a rating is shown, bindData resets it to 14 dp in
        // portrait and 9 dp otherwise.
        ratingView = new RatingView(getContext());
        LinearLayout.LayoutParams ratingParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
        );
        ratingParams.setMargins(0, DensityUtils.dp2px(getContext(), 5), 0, 0);
        infoLayout.addView(ratingView, ratingParams);
        // A second type 1 tracker, whose view goes below the rating as extraView. progressTracker
        // now refers to this instance.
        if (type == 1) {
            progressTracker = new ProgressTracker(getContext(), adData, clickListener, this);
            extraView = progressTracker.getView();
            if (extraView != null) {
                infoLayout.addView(extraView);
            }
        }

        if (AdClickCheckUtil.shouldShowAppInfo(adData)) {
            addSubtitleLayout();
        }

        actionButton = new ActionButton(getContext());
        // The label is set right after the button is built and before it is added, while adModel
        // and appInfo are already available.
        updateButtonText();
        // The button is 133.33 x 33.33 dp and sits 6 dp below the view above it. bindData replaces
        // these params in the top-image layout when app info is not shown.
        LinearLayout.LayoutParams btnlayoutParams = new LinearLayout.LayoutParams((int) DensityUtils.dp2px(getContext(), 133.33f),
                (int) DensityUtils.dp2px(getContext(), 33.33f));
        btnlayoutParams.setMargins(0, DensityUtils.dp2px(getContext(), 6), 0, 0);
        btnlayoutParams.gravity = Gravity.CENTER;
        actionButton.setLayoutParams(btnlayoutParams);
        infoLayout.addView(actionButton, btnlayoutParams);

        if (AdClickCheckUtil.shouldShowAppInfo(adData)) {
            addSizeView();
        }

        // A 3 dp radius, slightly smaller than the 3.33 dp card corners.
        int radius = DensityUtils.dp2px(getContext(), 3);
        cornerMask = new CornerMaskView(getContext());
        // only the bottom-left corner is rounded
        cornerMask.setBackgroundShape(Color.parseColor(StringDecoder2.decode(new byte[]{}, 121)), new float[]{0, 0, 0, 0, 0, 0, radius, radius});
        cornerMask.setTextStyle(10, -1);
        RelativeLayout.LayoutParams maskParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        maskParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        maskParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        cornerMask.setLayoutParams(maskParams);
        // Added last to contentView, so it draws above both containers at the bottom-left.
        contentView.addView(cornerMask);

        // The button always gets tag 9 and the listener. The container, both images and the icon
        // get tag 8 and the listener only when AdViewUtil.isImageClickable allows it; otherwise
        // they get no listener here.
        actionButton.setTag(9);
        actionButton.setOnADWidgetClickListener(clickListener);
        if (AdViewUtil.isImageClickable(adData)) {
            if (contentContainer != null) {
                contentContainer.setTag(8);
                contentContainer.setOnADWidgetClickListener(clickListener);
            }
            if (topImage != null) {
                topImage.setTag(8);
                topImage.setOnADWidgetClickListener(clickListener);
            }

            if (backgroundImage != null) {
                backgroundImage.setTag(8);
                backgroundImage.setOnADWidgetClickListener(clickListener);
            }

            if (iconImage != null) {
                iconImage.setTag(8);
                iconImage.setOnADWidgetClickListener(clickListener);
            }
        }
    }

    /**
     * Requires initViews to have built every view. It returns without changing anything when there
     * is no ad model, and calls the inherited prepareViews before choosing a layout.
     */
    @Override
    public void bindData() {
        if (adModel == null) {
            return;
        }

        prepareViews();

        // Ads that are neither app, web nor appointment ads show only the full background image on
        // a coloured rounded card. The info container is hidden.
        if (!adModel.isAppAd() && !adModel.isWebAd() && !adModel.isAppointmentAd()) {
            contentView.setBackgroundDrawable(createRoundBackground(Color.parseColor(StringDecoder2.decode(new byte[]{}, 133))));

            contentContainer.setVisibility(View.GONE);
            backgroundImage.setVisibility(View.VISIBLE);
            backgroundImage.setImageBitmap(adModel.getImage());

            // The tracker view is added at the bottom of contentView only when it already carries
            // RelativeLayout params, since addRule exists only on that type. With any other params
            // the view is not added at all.
            if (type == 1) {
                progressTracker = new ProgressTracker(getContext(), adData, clickListener, this);
                View progressBarContainer = progressTracker.getView();

                if (progressBarContainer != null) {
                    if (progressBarContainer.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                        ((RelativeLayout.LayoutParams) progressBarContainer.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        contentView.addView(progressBarContainer);
                    }
                }
            }
        } else {
            // All other ads get a white rounded card with the info container. Interaction type 20
            // selects the icon layout; any other value selects the top-image layout.
            contentView.setBackgroundDrawable(createRoundBackground(Color.WHITE));
            contentContainer.setVisibility(View.VISIBLE);
            backgroundImage.setVisibility(View.GONE);

            if (adModel.getInteractionType() == 20) {
                iconLayout.setVisibility(View.VISIBLE);
                titleText.setVisibility(View.VISIBLE);
                descText.setVisibility(View.VISIBLE);
                topImage.setVisibility(View.GONE);

                iconImage.setImageBitmap(adModel.getIcon());
                titleText.setText(adModel.getTitle());
                descText.setText(adModel.getDescription());
                // The rating shows only with a positive score and a non-empty download count.
                // Otherwise it is set INVISIBLE, which keeps its space so the views below do not
                // move up.
                if (appInfo.getScore() > 0 && !TextUtils.isEmpty(appInfo.getDownloadCount())) {
                    ratingView.setDownloadStr(appInfo.getDownloadCount() + StringDecoder2.decode(new byte[]{}, 184));
                    ratingView.setRating(appInfo.getScore());
                    int orientation = getContext().getResources().getConfiguration().orientation;

                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ratingView.getLayoutParams();
                    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                        layoutParams.setMargins(0, DensityUtils.dp2px(getContext(), 14), 0, 0);
                    } else {
                        layoutParams.setMargins(0, DensityUtils.dp2px(getContext(), 9), 0, 0);
                    }

                    ratingView.setLayoutParams(layoutParams);
                    ratingView.setVisibility(View.VISIBLE);
                } else {
                    ratingView.setVisibility(View.INVISIBLE);
                }

                // With app info, the name and version line replaces both the title and the rating,
                // and the subtitle block is hidden. A non-null developerText shows the optional
                // rows were built in initViews.
                if (AdClickCheckUtil.shouldShowAppInfo(adData)) {
                    if (developerText != null) {
                        NormalAppInfo info = adData.getNormalAppInfo();
                        ratingView.setVisibility(View.GONE);
                        titleText.setVisibility(View.GONE);
                        appNameText.setText(info.getName() + StringDecoder.decode(new byte[]{}, 207) + info.getVersionName());
                        // The size row holds the developer and then the size divided by 1024L. The
                        // long division truncates, so a size of 5000 shows as 4.
                        sizeText.setText(adData.getNormalAppInfo().getDeveloper() + StringDecoder.decode(new byte[]{}, 110) + adData.getNormalAppInfo().getSize() / 1024L + StringDecoder2.decode(new byte[]{}, 126));
                        setSubtitleVisibility(View.GONE);
                    }
                }

                // In this layout the type 1 tracker view under the rating is removed. The index
                // check skips the removal when that view was never added.
                if (type == 1 && infoLayout.indexOfChild(extraView) >= 0) {
                    infoLayout.removeView(extraView);
                }
            } else {
                // Top-image layout: icon, title, description and rating are hidden, and the image
                // fills the card behind the info column.
                iconLayout.setVisibility(View.GONE);
                titleText.setVisibility(View.GONE);
                descText.setVisibility(View.GONE);
                ratingView.setVisibility(View.GONE);
                topImage.setVisibility(View.VISIBLE);

                topImage.setImageBitmap(adModel.getImage());

                // Replaces the info column's fill-parent params so it wraps its content and sits
                // bottom-centre over the image. The new params are applied at the end of this
                // branch.
                RelativeLayout.LayoutParams myLayoutParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                );
                myLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                myLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

                // Button params for this layout keep the same size, with 8 dp above and 23.33 dp
                // below.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        (int) DensityUtils.dp2px(getContext(), 133.33f),
                        (int) DensityUtils.dp2px(getContext(), 33.33f)
                );
                layoutParams.setMargins(0, DensityUtils.dp2px(getContext(), 8), 0, DensityUtils.dp2px(getContext(), 23.33f));
                layoutParams.gravity = Gravity.CENTER;

                // With app info, the subtitle carries name, version and size (size / 1024L
                // truncates, so 2048 shows as 2), the developer line sits below it, and the
                // app-name and size rows are hidden. The new button params are used only when app
                // info is not shown.
                if (AdClickCheckUtil.shouldShowAppInfo(adData)) {
                    NormalAppInfo info = adData.getNormalAppInfo();
                    subtitleText.setText(info.getName() + StringDecoder.decode(new byte[]{}, 70) + info.getVersionName()
                            + StringDecoder2.decode(new byte[]{}, 50) + info.getSize() / 1024L + StringDecoder.decode(new byte[]{}, 55));
                    developerText.setText(info.getDeveloper());
                    setAppInfoVisibility(View.GONE);
                } else {
                    actionButton.setLayoutParams(layoutParams);
                }

                infoLayout.setLayoutParams(myLayoutParams);
            }

            // Click area 6 hides the button in both app layouts. The background-image layout does
            // not check it.
            if (6 == adModel.getClickArea()) {
                actionButton.setVisibility(View.GONE);
            }
        }

        // Runs for every layout. The corner mask receives the logo bitmap that MaterialHelper
        // looks up by the logo URL, plus the ad text and the source text.
        cornerMask.setContent(MaterialHelper.from().getBitmap(adModel.getLogoUrl()), adModel.getAdText(), adModel.getSourceText());
    }

    /**
     * Empty body, so this dialog ignores extra events.
     */
    @Override
    public void onExtraEvent(int what, double downX, View v, int height, int width, int anchorX, int anchorY) {
    }
}
