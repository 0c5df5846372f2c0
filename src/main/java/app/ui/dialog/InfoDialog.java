/*
 * Builds a dialog that shows a title, an amount derived from an integer price divided by 100, a
 * close control and two action buttons, picking one of two layouts when it is constructed. The
 * constructor calls initView, which looks up a layout resource by name at runtime. When that
 * layout exists, the dialog arranges the inflated RelativeLayout itself, using a stored layout
 * mode and the screen orientation; otherwise it inflates a second layout that also holds progress
 * views. Both paths store view references in public fields and forward button clicks to
 * firstClickListener and secondClickListener, so listeners given later through the setters take
 * effect without rewiring any view. setProgress and setTitle only reach views found by the second
 * path, because progressText, progressIcon and titleView are assigned only there.
 */
package app.ui.dialog;

import app.android.helpers.AppLog;
import app.android.helpers.PrefsStore;
import app.res.IdRes;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;
import sdk.core.util.ui.DensityUtil;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.DecimalFormat;

public class InfoDialog extends Dialog
{
    /**
     * Container found in the first path; the orientation code replaces its size, and the image
     * view is placed above it by its id.
     */
    public LinearLayout contentLayout;

    /**
     * Assigned in both paths; setFirstButtonListener toggles its visibility, and in the second
     * path it starts GONE.
     */
    public View firstButton;

    public View secondButton;

    public TextView priceText;

    public ImageView imageView;

    public TextView titleText;

    public ImageView closeIcon;

    public TextView progressText;

    public TextView titleView;

    public ImageView progressIcon;

    /**
     * Read from PrefsStore with default 0: mode 0 puts bottomLayout below topLayout, mode 1 puts
     * topLayout below bottomLayout, and any other value keeps both as inflated.
     */
    public int layoutMode;

    /**
     * Resource ids are kept alongside the views because the RelativeLayout BELOW rules in initView
     * must name the sibling by id.
     */
    public int topLayoutId;

    public LinearLayout topLayout;

    public int bottomLayoutId;

    public LinearLayout bottomLayout;

    /**
     * Read at click time by the wrappers installed in initView, so while it is null a click on the
     * button does nothing.
     */
    public View.OnClickListener firstClickListener = null;

    public View.OnClickListener secondClickListener = null;

    /**
     * All views are built here, so the fields are filled before any setter can be called.
     */
    public InfoDialog(Context context ,
                      int price ,
                      String title)
    {
        super(context);

        initView (context ,
                price ,
                title);
    }

    /**
     * Chooses between two ways of building the UI, based on whether the first layout lookup
     * returns a positive id.
     */
    public void initView(Context context ,
                          int price ,
                          String title)
    {
        int layoutResId;

        // getIdentifier returns 0 when no resource has the given name and type; a 0 here sends
        // control to the else branch.
        layoutResId = getContext().getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 55) ,
                StringDecoder2.decode(new byte[]{}, 68) ,
                getContext().getPackageName());

        layoutMode = PrefsStore.getInt (StringDecoder.decode(new byte[]{}, 161) ,
                StringDecoder2.decode(new byte[]{}, 85) ,
                0);

        String log = StringDecoder2.decode(new byte[]{}, 188) + layoutMode + StringDecoder.decode(new byte[]{}, 216) + price;
        AppLog.logDebug (StringDecoder.decode(new byte[]{}, 78) ,
                log);

        if (layoutResId > 0)
        {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            // Inflated without a parent; setContentView later gives it explicit MATCH_PARENT
            // params.
            RelativeLayout mainLayout = (RelativeLayout) inflater.inflate(layoutResId, null);

            // imageViewId is the id used to find contentLayout and imageLayoutId the one used to
            // find imageView; both stay in local variables because later rules place the image
            // above the container and the close icon to the right of the image.
            int imageViewId = getContext().getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 90), StringDecoder2.decode(new byte[]{}, 10), getContext().getPackageName());
            int imageLayoutId = getContext().getResources().getIdentifier(StringDecoder2.decode(new byte[]{}, 194), StringDecoder2.decode(new byte[]{}, 254), getContext().getPackageName());
            contentLayout = mainLayout.findViewById(imageViewId);
            imageView = mainLayout.findViewById(imageLayoutId);
            titleText = mainLayout.findViewById(getContext().getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 94), StringDecoder.decode(new byte[]{}, 6), getContext().getPackageName()));
            priceText = mainLayout.findViewById(getContext().getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 221), StringDecoder2.decode(new byte[]{}, 209), getContext().getPackageName()));

            firstButton = mainLayout.findViewById(getContext().getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 120), StringDecoder.decode(new byte[]{}, 176), getContext().getPackageName()));
            secondButton = mainLayout.findViewById(getContext().getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 100), StringDecoder2.decode(new byte[]{}, 206), getContext().getPackageName()));
            closeIcon = mainLayout.findViewById(getContext().getResources().getIdentifier(StringDecoder2.decode(new byte[]{}, 63), StringDecoder2.decode(new byte[]{}, 114), getContext().getPackageName()));

            topLayoutId = getContext().getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 31), StringDecoder.decode(new byte[]{}, 94), getContext().getPackageName());
            bottomLayoutId = getContext().getResources().getIdentifier(StringDecoder2.decode(new byte[]{}, 34), StringDecoder.decode(new byte[]{}, 80), getContext().getPackageName());

            topLayout = mainLayout.findViewById(topLayoutId);
            bottomLayout = mainLayout.findViewById(bottomLayoutId);

            RelativeLayout.LayoutParams layoutParams;

            // Each mode builds a fresh LayoutParams object, so any rules the moved layout had in
            // XML are replaced by the single BELOW rule and a 10dp top margin.
            if (layoutMode == 0)
            {
                layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.BELOW, topLayoutId);
                layoutParams.topMargin = DensityUtil.dpToPx(context, 10);

                bottomLayout.setLayoutParams(layoutParams);
            }
            else if (layoutMode == 1)
            {
                layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.BELOW, bottomLayoutId);
                layoutParams.topMargin = DensityUtil.dpToPx(context, 10);

                topLayout.setLayoutParams(layoutParams);
            }

            // A zero or negative price leaves the inflated text unchanged. price / 100d divides as
            // a double, so 1999 becomes 19.99 rather than the integer 19 before it is formatted
            // and a suffix is appended.
            if (price > 0)
            {
                DecimalFormat decimalFormat = new DecimalFormat(StringDecoder.decode(new byte[]{}, 253));

                if (priceText != null)
                {
                    String money = decimalFormat.format(price / 100d) + StringDecoder2.decode(new byte[]{}, 11);
                    priceText.setText(money);
                }

            }
            // An empty title keeps the inflated text.
            if (title.length() > 0)
            {
                if (titleText != null)
                {
                    titleText.setText(title);
                    // A marquee repeat limit of -1 means repeat indefinitely; the text is kept on
                    // one scrolling line, and it is made focusable and focused because a marquee
                    // only runs while its view is focused or selected.
                    titleText.setHorizontallyScrolling(true);
                    titleText.setMarqueeRepeatLimit(-1);
                    titleText.setClickable(true);
                    titleText.setFocusableInTouchMode(true);
                    titleText.requestFocus();
                    // Clicking the title requests focus again, so the title can get focus back
                    // after another view has taken it.
                    titleText.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            titleText.setClickable(true);
                            titleText.setFocusableInTouchMode(true);
                            titleText.requestFocus();
                        }
                    });
                }
            }

            closeIcon.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    dismiss();
                }
            });

            // The wrapper checks the field on each click instead of capturing a listener, so calls
            // to setFirstButtonListener after construction still take effect.
            firstButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (firstClickListener != null)
                    {
                        firstClickListener.onClick(v);
                    }
                }
            });

            // 设置按钮二点击事件
            secondButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (secondClickListener != null)
                    {
                        secondClickListener.onClick(v);
                    }
                }
            });

            // Screen size in pixels from the default display; width greater than height is treated
            // as landscape below.
            DisplayMetrics dm = new DisplayMetrics();
            getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
            int width = dm.widthPixels;
            int height = dm.heightPixels;

            // Both sizes are converted from dp, so the pixel values scale with screen density.
            int buttonH = DensityUtil.dpToPx(getContext(), 60);
            int contentH = DensityUtil.dpToPx(getContext(), 350);
            String sizeLog = StringDecoder.decode(new byte[]{}, 57) + contentH + StringDecoder2.decode(new byte[]{}, 59) + width + StringDecoder.decode(new byte[]{}, 109) + height;
            AppLog.logDebug (StringDecoder2.decode(new byte[]{}, 6) ,
                    sizeLog);

            // In landscape, contentH is capped at the screen height, and the container gets width
            // contentH - buttonH and a height 10dp smaller. At density 2 on a 720px-high screen:
            // contentH is 700 with no cap, buttonH is 120, the container is 580 by 560 px, and its
            // bottom margin is -120.
            if (width > height)
            {
                if (contentH > height)
                {
                    contentH = height;
                }

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(contentH - buttonH, contentH - buttonH - DensityUtil.dpToPx(getContext(), 10));
                params.bottomMargin = -1 * buttonH;
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                contentLayout.setLayoutParams(params);

                String text = StringDecoder2.decode(new byte[]{}, 166) + contentH;
                AppLog.logDebug (StringDecoder2.decode(new byte[]{}, 125) ,
                        text);

                String lastLineText = StringDecoder.decode(new byte[]{}, 245) + buttonH;
                AppLog.logDebug (StringDecoder.decode(new byte[]{}, 77) ,
                        lastLineText);

                int iconHorizontalMargin = DensityUtil.dpToPx(getContext(), 70);
                // The image is contentH minus 70dp on each side wide and one button height tall;
                // at density 2 that is 700 - 280 = 420 by 120 px. Its -34dp bottom margin lets it
                // reach past the top edge of the container it sits above.
                RelativeLayout.LayoutParams horizontalImageLayoutParams = new RelativeLayout.LayoutParams(contentH - iconHorizontalMargin * 2, buttonH);
                horizontalImageLayoutParams.bottomMargin = DensityUtil.dpToPx(getContext(), -34);
                horizontalImageLayoutParams.topMargin = DensityUtil.dpToPx(getContext(), 10);
                horizontalImageLayoutParams.addRule(RelativeLayout.ABOVE, imageViewId);
                horizontalImageLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                imageView.setLayoutParams(horizontalImageLayoutParams);

                int closeIconHorizontalMargin = DensityUtil.dpToPx(getContext(), 40);
                // The close icon is a 40dp square placed right of the image with fixed offsets;
                // only the landscape branch repositions it.
                RelativeLayout.LayoutParams closeIconParams = new RelativeLayout.LayoutParams(closeIconHorizontalMargin, closeIconHorizontalMargin);
                closeIconParams.addRule(RelativeLayout.RIGHT_OF, imageLayoutId);
                closeIconParams.leftMargin = DensityUtil.dpToPx(getContext(), 10);
                closeIconParams.topMargin = DensityUtil.dpToPx(getContext(), 18);

                closeIcon.setLayoutParams(closeIconParams);
            }
            else
            {
                // In portrait, contentH is not capped: the container fills the width less 30dp on
                // each side and is 350dp tall. The image spans the width less 70dp on each side
                // and overlaps the container by 22dp.
                int horizontalMargin = DensityUtil.dpToPx(getContext(), 30);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, contentH);
                params.rightMargin = horizontalMargin;
                params.leftMargin = horizontalMargin;
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                contentLayout.setLayoutParams(params);

                int iconHorizontalMargin = DensityUtil.dpToPx(getContext(), 70);
                RelativeLayout.LayoutParams horizontalImageLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, buttonH);
                horizontalImageLayoutParams.rightMargin = iconHorizontalMargin;
                horizontalImageLayoutParams.leftMargin = iconHorizontalMargin;
                horizontalImageLayoutParams.bottomMargin = DensityUtil.dpToPx(getContext(), -22);
                horizontalImageLayoutParams.addRule(RelativeLayout.ABOVE, imageViewId);
                horizontalImageLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                imageView.setLayoutParams(horizontalImageLayoutParams);
            }

            // requestWindowFeature must run before setContentView; the platform throws if a
            // feature is requested after content has been added.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(mainLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            Window window = getWindow();
            if (window != null)
            {
                // These settings make the window a transparent full-screen surface with no
                // dimming, so only the views of the inflated layout are visible. Zero decor
                // padding lets the MATCH_PARENT layout reach the screen edges.
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.getDecorView().setPadding(0, 0, 0, 0);
                window.setBackgroundDrawable(new ColorDrawable(0));
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                window.setDimAmount(0);
            }
        }
        else
        {
            // In the fallback path the window is centred and sized to its content instead of
            // filling the screen.
            String pkgName = context.getPackageName();

            //窗体属性设置-------------------------
            Window window = getWindow();
            WindowManager.LayoutParams windowParams = window.getAttributes();
            //设置浮窗位置
            window.setGravity(Gravity.CENTER);
            windowParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            windowParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            int contentSource = context.getResources().getIdentifier(StringDecoder2.decode(new byte[]{}, 56), StringDecoder.decode(new byte[]{}, 191), pkgName);
            // The width, height and gravity changes are applied to the window here, before the
            // layout is inflated.
            window.setAttributes(windowParams);

            ViewGroup layout = (ViewGroup) LayoutInflater.from(context).inflate(contentSource, null);

            // This view is found by a compile-time id, while the other lookups in this branch
            // resolve ids by name.
            TextView priceText = (TextView) layout.findViewById(IdRes.priceText);
            priceText.setText(StringDecoder2.decode(new byte[]{}, 107));
            // The findViewById calls below search the content set here, so they must come after
            // this call.
            setContentView(layout);
            int resId = context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 191), StringDecoder2.decode(new byte[]{}, 85), pkgName);
            getWindow().setBackgroundDrawableResource(resId);


            // As in the first path, a positive price is divided by 100 as a double, formatted and
            // given a suffix; zero or negative leaves the text unchanged.
            if (price > 0)
            {
                DecimalFormat decimalFormat = new DecimalFormat(StringDecoder2.decode(new byte[]{}, 207));

                Resources r = context.getResources();
                int priceId = r.getIdentifier(StringDecoder2.decode(new byte[]{}, 194), StringDecoder2.decode(new byte[]{}, 229), pkgName);
                priceText = (TextView) findViewById(priceId);
                if (priceText != null)
                {
                    String money = decimalFormat.format(price / 100d);
                    priceText.setText(money + StringDecoder.decode(new byte[]{}, 1));
                }

            }
            // The title is set after the marquee settings, and only when the view is found and the
            // title is not empty.
            if (title.length() > 0)
            {
                Resources r = context.getResources();
                int titleId = r.getIdentifier(StringDecoder.decode(new byte[]{}, 47), StringDecoder.decode(new byte[]{}, 235), pkgName);
                TextView nameView = (TextView) findViewById(titleId);
                if (nameView != null)
                {
                    nameView.setHorizontallyScrolling(true);
                    nameView.setMarqueeRepeatLimit(-1);
                    nameView.setClickable(true);
                    nameView.setFocusableInTouchMode(true);
                    nameView.requestFocus();
                    nameView.setText(title);
                }
            }

            // These views are only stored here; they stay hidden or unchanged until setProgress is
            // called with a positive value.
            int progressTextResId = context.getResources().getIdentifier(StringDecoder2.decode(new byte[]{}, 21), StringDecoder.decode(new byte[]{}, 37), pkgName);
            progressText = (TextView) findViewById(progressTextResId);

            int progressImageResource = context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 34), StringDecoder2.decode(new byte[]{}, 82), pkgName);
            progressIcon = (ImageView) findViewById(progressImageResource);

            int backIconId = context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 167), StringDecoder2.decode(new byte[]{}, 7), pkgName);
            ImageButton backIcon = findViewById(backIconId);
            // The back icon is optional in this layout; when it exists it closes the dialog, like
            // the close icon in the first path.
            if (backIcon != null)
            {
                backIcon.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        dismiss();
                    }
                });
            }

            //第一个按钮
            int firstButtonId = context.getResources().getIdentifier(StringDecoder2.decode(new byte[]{}, 22), StringDecoder.decode(new byte[]{}, 153), pkgName);
            // Wired like the first path but hidden at first; setFirstButtonListener with a
            // non-null listener makes it visible.
            firstButton = findViewById(firstButtonId);
            if (firstButton != null)
            {
                firstButton.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        if (firstClickListener != null)
                        {
                            firstClickListener.onClick(v);
                        }
                    }
                });
                firstButton.setVisibility(View.GONE);
            }

            //第二个按钮
            int secondButtonId = context.getResources().getIdentifier(StringDecoder2.decode(new byte[]{}, 58), StringDecoder.decode(new byte[]{}, 203), pkgName);
            // Hidden at first in the same way; setSecondButtonListener controls its visibility.
            secondButton = findViewById(secondButtonId);
            if (secondButton != null)
            {
                secondButton.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        if (secondClickListener != null)
                        {
                            secondClickListener.onClick(v);
                        }
                    }
                });
                secondButton.setVisibility(View.GONE);
            }

            // Kept for setTitle, which writes into this view only when it was found.
            int titleNameId = context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, 87), StringDecoder2.decode(new byte[]{}, 229), pkgName);
            titleView = (TextView) findViewById(titleNameId);
        }
    }


    /**
     * Shows the progress text and icon; the fraction is displayed as a whole percentage.
     */
    public void setProgress(float progress) {
        // Nothing changes when progress is 0 or less or when either view is missing, as it is
        // after the first path; the views are never hidden again here. The cast truncates, so
        // 0.257 gives 25.7 and then 25.
        if (progress > 0 && progressText != null && progressIcon != null) {
            String text = StringDecoder.decode(new byte[]{}, 56) + (int) ((progress * 100)) + StringDecoder.decode(new byte[]{}, 130);
            progressText.setText(text);
            progressText.setVisibility(View.VISIBLE);
            progressIcon.setVisibility(View.VISIBLE);
        }
    }

    public void setFirstButtonListener(View.OnClickListener listener) {
        // A null listener hides the button and clears the field, and a non-null one shows it. The
        // click wrapper reads the field, so no view rewiring is needed.
        int visibility = listener == null ? View.GONE : View.VISIBLE;

        firstButton.setVisibility(visibility);

        this.firstClickListener = listener;

    }

    public void setSecondButtonListener(View.OnClickListener listener) {
        int visibility = listener == null ? View.GONE : View.VISIBLE;

        // Same rule as the first button: null hides the button, non-null shows it.
        secondButton.setVisibility(visibility);

        this.secondClickListener = listener;

    }

    /**
     * super is not called, so only titleView changes and the window's own title is left alone. An
     * empty title is ignored.
     */
    @Override
    public void setTitle(CharSequence title) {
        if (title.length() > 0) {
            if (titleView != null) {
                titleView.setText(title);
            }
        }
    }
}
