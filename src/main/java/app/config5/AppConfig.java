/*
 * Holds the app's settings as a single shared instance and builds the splash screen from them.
 * loadConfig runs once: it reads an XML document from the app's assets, either a plain bundled
 * file or a named asset that is Base64-decoded twice, copies each direct child element of the root
 * into configMap, then parses the entries into typed fields. createSplashView and applyFullScreen
 * read those fields back through getInstance(), so they reflect whatever loadConfig set, or the
 * field defaults if it has not run or stopped early. The splash view can also open a message
 * dialog from its icon and start another screen after a touch sequence.
 */
package app.config5;

import com.gg.gjtcha.R;
import app.android.helpers.AppLog;
import app.android.helpers.Base64Codec;
import app.android.helpers.DeviceInfoHelper;
import app.ads.splash.SplashAdManager;
import app.android.helpers.ConfigStore;
import app.config6.RemoteConfig;
import app.consent.ui.IntentLauncher;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;
import com.gg.config.DeviceInfo2;
import com.app.nativebridge.NativeBridge;
import sdk.core.util.ui.DensityUtil;
import ui.autosize.AutoSizeTextView;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.ArrayMap;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class AppConfig {

    /**
     * Lazily created by getInstance(); the layout and window helpers read settings through it
     * rather than through this, so every caller shares one set of values.
     */
    public static AppConfig instance;
    /**
     * Raw text of each direct child element of the loaded XML root, keyed by element name.
     * getConfigValue and hasConfigKey read it, and loadConfig parses each field from it.
     */
    public ArrayMap<String, String> configMap = new ArrayMap<>();
    public boolean showDialog = false;
    public boolean showSplash = true;
    public boolean enableAds = true;
    public boolean autoPlay = true;
    public boolean showBanner = false;
    public boolean showInterstitial = false;
    public boolean loadOnStart = true;
    public boolean useFallback = false;
    public boolean fullScreenEnabled = true;
    public boolean showAdOnExit = false;
    /**
     * Combined with a non-empty R.string.mesage1 to decide whether the title and the first two
     * message lines of the splash text block are shown.
     */
    public boolean canShowDialog = true;
    public String dialogMessage;
    /**
     * Kept across loads: when the config has no value for it, loadConfig passes the current value
     * back in as the default.
     */
    public int timeout;
    public boolean initialized = false;
    public boolean debugEnabled = false;
    public String assetName;
    public String dialogTitle = "";
    public String url;
    public String[] blockedApps;
    public String extraText = "";
    /**
     * Set to 3000 when the config has no value for it. The splash text sizes in this class come
     * from screen orientation, not from this field.
     */
    public int fontSize;
    public boolean tipsEnabled = false;
    public boolean enableSplashAd = false;
    public String title;
    public String secondLine;
    public String thirdLine;
    public String firstLine;
    public String footer;
    /**
     * ARGB colour applied to every text line of the splash text block. parseHexOr fills it from a
     * hex string; the default is Color.BLACK.
     */
    public int statusColor;
    /**
     * Bottom margin in raw pixels for the splash text block. -1 means the block keeps its 30dp
     * default.
     */
    public int bottomMargin;
    public int cornerRadius;
    public int dialogStyle;
    public boolean forceUpdate;
    /**
     * 0 or 1 as set by onConfigLoaded during loadConfig; it stays 0 until loadConfig reaches that
     * call.
     */
    public int configState;
    public int retryCount;

    /**
     * Creates the shared instance on first call and returns the same object afterwards. No locking
     * is done, so the first call should come from one thread.
     */
    public static AppConfig getInstance() {
        if (instance == null) {
            instance = new AppConfig();

        }
        return instance;
    }

    public boolean isShowDialog() {
        return showDialog;
    }

    public void setCanShowDialog(boolean canShowDialog) {
        this.canShowDialog = canShowDialog;
    }

    /**
     * Returns the default for null or "" input. Any other non-decimal text throws
     * NumberFormatException. Inside loadConfig that exception ends the parsing pass, and every
     * later field keeps its previous value.
     */
    public final int parseIntOr(String str, int defaultValue) {
        if (!TextUtils.isEmpty(str)) {
            return Integer.parseInt(str);
        } else {
            return defaultValue;
        }
    }

    /**
     * A key counts as present only when the map holds a non-null value for it. Below KITKAT the
     * lookup is skipped and the default is always returned. loadConfig passes "" as the default so
     * that the parse helpers fall back to their own defaults.
     */
    public final String getConfigValue(String key, String defaultValue) {
        String value = defaultValue;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && getConfigMap().containsKey(key) && getConfigMap().get(key) != null) {
            value = getConfigMap().get(key);
        }
        return value;
    }

    public boolean isShowAdOnExit() {
        return showAdOnExit;
    }

    /**
     * Empty input gives the default. Any other text is true only for "true" in any letter case, so
     * "yes" or "1" gives false rather than the default.
     */
    public final boolean parseBoolOr(String str, boolean defaultValue) {
        if (!TextUtils.isEmpty(str)) {
            return Boolean.parseBoolean(str);
        } else {
            return defaultValue;
        }
    }

    public void setDialogMessage(String dialogMessage) {
        this.dialogMessage = dialogMessage;
    }

    public int getTimeout() {
        return timeout;
    }

    public String getDialogMessage() {
        return dialogMessage;
    }

    public boolean isEnableAds() {
        return enableAds;
    }

    public void setEnableAds(boolean enableAds) {
        this.enableAds = enableAds;
    }

    /**
     * Reads the flags from the shared instance. Nothing happens unless full screen is enabled.
     * Cutout handling runs only when loadOnStart is also true, and it comes before the immersive
     * flags are applied.
     */
    public void applyFullScreen(Activity activity){
        if (getInstance().isFullScreenEnabled()) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if(getInstance().isLoadOnStart()){
                applyCutoutMode(activity);
            }
            applyImmersiveMode(activity);
        }
    }

    public void setBlockedApps(String[] blockedApps) {
        this.blockedApps = blockedApps;
    }



    public void setFullScreenEnabled(boolean fullScreenEnabled) {
        this.fullScreenEnabled = fullScreenEnabled;
    }

    public String getDialogTitle() {
        return dialogTitle;
    }

    public String getUrl() {
        return url;
    }

    public int getStatusColor() {
        return statusColor;
    }
    /**
     * Unlike getConfigValue, this has no SDK check and returns "" when the map is null or lacks
     * the key. A key stored with a null value returns null.
     */
    public String getMapValue(String key){
        return configMap!=null&&configMap.containsKey(key)?configMap.get(key):"";
    }





    public void setDialogStyle(int dialogStyle) {
        this.dialogStyle = dialogStyle;
    }

    /**
     * Parses the config at most once per instance. Every outcome, including an exception anywhere
     * in the body, leaves the remaining fields at their current values.
     */
    public void loadConfig(Context context) {
        if (initialized) {
            return;
        }

        // Set before any I/O, so a missing asset or a malformed document is not retried on later
        // calls.
        initialized = true;
        try {
            InputStream inputstream = null;
            DocumentBuilderFactory docbuilderfactory = null;
            DocumentBuilder docbuilder = null;
            Document doc = null;
            // The stored entry names which asset holds the packed config. An empty entry, or one
            // equal to the decoded marker string, selects the plain bundled asset instead.
            String configLoc = ConfigStore.sharedInstance().getString(StringDecoder2.decode(new byte[]{}, 23));
            if (TextUtils.isEmpty(configLoc)
                    || configLoc.equals(StringDecoder2.decode(new byte[]{}, 248))) {
                inputstream = context.getAssets().open(StringDecoder.decode(new byte[]{}, 75));
            } else {
                // the packed config is Base64-encoded twice
                AssetManager assetManager = context.getAssets();
                // readLine drops line breaks, so the packed text is joined into one continuous
                // Base64 string before decoding.
                InputStream is2 = assetManager.open(configLoc);
                InputStreamReader inputreader = new InputStreamReader(is2);

                BufferedReader buffreader = new BufferedReader(inputreader);
                String line;
                StringBuffer text = new StringBuffer();

                while ((line = buffreader.readLine())
                        != null) {
                    text.append(line);
                }
                buffreader.close();
                String dat = text.toString();
                // Each decoded byte array is turned into a String with the platform default
                // charset. The result is then encoded again with the decoded charset name so the
                // XML parser receives bytes.
                String dat2 = new String(Base64Codec.decode(dat));
                String dat3 = new String(Base64Codec.decode(dat2));
                String dat4 = dat3.toString();
                AppLog.logDebugMessage(StringDecoder2.decode(new byte[]{}, 0), StringDecoder.decode(new byte[]{}, 200) + dat4);
                // A charset name the platform does not know throws here, which skips the whole
                // parsing pass.
                inputstream = new ByteArrayInputStream(dat4.getBytes(StringDecoder2.decode(new byte[]{}, 47)));
            }

            docbuilderfactory = DocumentBuilderFactory.newInstance();
            docbuilder = docbuilderfactory.newDocumentBuilder();
            // Parses with the factory defaults. The stream is not closed on this path.
            doc = docbuilder.parse(inputstream);
            Element cloudElement = doc.getDocumentElement();
            if (cloudElement == null) {
                return;
            }
            // Only direct children of the root are taken. getTextContent flattens any nested
            // elements into their combined text. When a name repeats, the later element overwrites
            // the earlier one.
            NodeList children = cloudElement.getChildNodes();
            if (children != null) {
                for (int i = 0; i < children.getLength(); i++) {
                    // Text, comment and whitespace nodes between elements are skipped.
                    if (children.item(i).getNodeType() == Node.ELEMENT_NODE) {
                        getConfigMap().put(children.item(i).getNodeName(), children.item(i).getTextContent());
                    }
                }
            }
            // State is 0 when the value matches the decoded string, ignoring case, and 1 for any
            // other value, including a missing key.
            onConfigLoaded(!getConfigValue(StringDecoder.decode(new byte[]{}, 34), "").equalsIgnoreCase(StringDecoder2.decode(new byte[]{}, 184)) ? 1 : 0);
            // Boolean and integer settings pass their current field value as the default, so a key
            // missing from the XML leaves that field unchanged.
            setShowDialog(parseBoolOr(getConfigValue(StringDecoder.decode(new byte[]{}, 53), ""), showDialog));

            setUrl(getConfigValue(StringDecoder.decode(new byte[]{}, 51), ""));
            setAssetName(getConfigValue(StringDecoder.decode(new byte[]{}, 81), ""));

            setDialogMessage(getConfigValue(StringDecoder2.decode(new byte[]{}, 0), ""));

            setShowSplash(parseBoolOr(getConfigValue(StringDecoder2.decode(new byte[]{}, 121), ""), showSplash));
            setEnableAds(parseBoolOr(getConfigValue(StringDecoder.decode(new byte[]{}, 28), ""), enableAds));
            setAutoPlay(parseBoolOr(getConfigValue(StringDecoder2.decode(new byte[]{}, 218), ""), autoPlay));
            setShowBanner(parseBoolOr(getConfigValue(StringDecoder2.decode(new byte[]{}, 18), ""), showBanner));
            setShowInterstitial(parseBoolOr(getConfigValue(StringDecoder2.decode(new byte[]{}, 252), ""), showInterstitial));
            setLoadOnStart(parseBoolOr(getConfigValue(StringDecoder.decode(new byte[]{}, 9), ""), loadOnStart));
            setUseFallback(parseBoolOr(getConfigValue(StringDecoder.decode(new byte[]{}, 131), ""), useFallback));

            setFullScreenEnabled(parseBoolOr(getConfigValue(StringDecoder.decode(new byte[]{}, 185), ""), fullScreenEnabled));
            // A missing key sets 3000 here, not the current value.
            setFontSize(parseIntOr(getConfigValue(StringDecoder2.decode(new byte[]{}, 85), ""), 3000));
            // getInstance() is normally this same object, so a missing key keeps the current
            // timeout.
            setTimeout(parseIntOr(getConfigValue(StringDecoder2.decode(new byte[]{}, 201), ""), getInstance().getTimeout()));
            setRetryCount(parseIntOr(getConfigValue(StringDecoder.decode(new byte[]{}, 152), ""), 0));
            setDialogStyle(parseIntOr(getConfigValue(StringDecoder.decode(new byte[]{}, 234), ""), 0));


            // Corner radius and bottom margin use -1 when the key is missing; createSplashView
            // treats a bottom margin of -1 as "use the layout default".
            setCornerRadius(parseIntOr(getConfigValue(StringDecoder2.decode(new byte[]{}, 191), ""), -1));
            // Unlike most flags, a missing key resets this one to false instead of keeping its
            // current value.
            setForceUpdate(parseBoolOr(getConfigValue(StringDecoder2.decode(new byte[]{}, 109), ""), false));

            setShowAdOnExit(parseBoolOr(getConfigValue(StringDecoder.decode(new byte[]{}, 100), ""), showAdOnExit));
            setCanShowDialog(parseBoolOr(getConfigValue(StringDecoder.decode(new byte[]{}, 130), ""), canShowDialog));
            setTitle(getConfigValue(StringDecoder2.decode(new byte[]{}, 3), ""));
            setSecondLine(getConfigValue(StringDecoder2.decode(new byte[]{}, 15), ""));
            setFirstLine(getConfigValue(StringDecoder2.decode(new byte[]{}, 213), ""));
            setThirdLine(getConfigValue(StringDecoder2.decode(new byte[]{}, 24), ""));
            setFooter(getConfigValue(StringDecoder.decode(new byte[]{}, 197), ""));

            // Parsed as base-16 into a long and truncated to int. For example "ff0000ff" gives
            // 4278190335, which becomes -16776961, the ARGB value for opaque blue.
            setStatusColor(parseHexOr(getConfigValue(StringDecoder2.decode(new byte[]{}, 47), ""), Color.BLACK));
            // A config value here is used later as pixels, with no dp conversion.
            setBottomMargin(parseIntOr(getConfigValue(StringDecoder2.decode(new byte[]{}, 39), ""), -1));
            setDebugEnabled(parseBoolOr(getConfigValue(StringDecoder2.decode(new byte[]{}, 226), ""), debugEnabled));
            setTipsEnabled(parseBoolOr(getConfigValue(StringDecoder.decode(new byte[]{}, 67), ""), tipsEnabled));
            setEnableSplashAd(parseBoolOr(getConfigValue(StringDecoder2.decode(new byte[]{}, 152), ""),enableSplashAd));

            setDialogTitle(getConfigValue(StringDecoder.decode(new byte[]{}, 75), ""));
            setExtraText(getConfigValue(StringDecoder.decode(new byte[]{}, 253), ""));
            setExtraValue(parseIntOr(getConfigValue(StringDecoder2.decode(new byte[]{}, 144), ""), 0));
            // setVersionCode turns "" or any non-numeric text into 0, so a missing key gives
            // version 0.
            setVersionCode(getConfigValue(StringDecoder.decode(new byte[]{}, 57), ""));
            // Looking up this key with a null default tests whether it is present at all. The list
            // itself is read from a second key.
            if (getConfigValue(StringDecoder.decode(new byte[]{}, 11), null) != null) {
                String mBlackapps=getConfigValue(StringDecoder.decode(new byte[]{}, 176), "");
                // If the first key is present but the list value is empty, blockedApps keeps its
                // previous value, which is null unless set earlier.
                if(mBlackapps!=null && !TextUtils.isEmpty(mBlackapps)) {
                    // String.split treats the decoded separator as a regular expression, and
                    // trailing empty entries are dropped.
                    setBlockedApps(mBlackapps.split(StringDecoder.decode(new byte[]{}, 123)));
                }
            }else{
                // When the key is absent, the list is reset to an empty array rather than left
                // null.
                setBlockedApps(new String[]{});
            }
        } catch (Exception exception) {
        }
    }


    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public void setExtraText(String extraText) {
        this.extraText = extraText;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public void setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
    }

    public String[] getBlockedApps() {
        return blockedApps;
    }

    public String getTitle() {
        return title;
    }

    public boolean isEnableSplashAd() {
        return enableSplashAd;
    }

    public View createBannerView(Context context,boolean isFullImage){
        return createSplashView(context,isFullImage,true);
    }
    public void setAssetName(String assetName) {
        this.assetName = assetName;
    }

    public boolean isDebugEnabled() {
        return debugEnabled;
    }

    public String getFirstLine() {
        return firstLine;
    }

   
    /**
     * Delegates to RemoteConfig's title. resolveMessage uses it as the fallback message when the
     * native lookup returns nothing.
     */
    public String getDefaultValue() {
        return RemoteConfig.obtain().getTitle();
    }

    public void setTipsEnabled(boolean tipsEnabled) {
        this.tipsEnabled = tipsEnabled;
    }

    public int getBottomMargin() {
        return bottomMargin;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    /**
     * Records the 0/1 flag computed in loadConfig; getConfigState returns it unchanged.
     */
    public void onConfigLoaded(int state) {
        configState = state;
    }

    public int getConfigState() {
        return configState;
    }

    public String getAssetName() {
        return assetName;
    }

    public boolean isUseFallback() {
        return useFallback;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setExtraValue(int value) {}



    /**
     * API 19 and up only. Sticky immersive mode lets a swipe show the bars for a moment, after
     * which they hide again.
     */
    public void applyImmersiveMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                    | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    public void setShowInterstitial(boolean showInterstitial) {
        this.showInterstitial = showInterstitial;
    }

    public boolean isFullScreenEnabled() {
        return fullScreenEnabled;
    }

    /**
     * Empty input gives the default. Text that is not hexadecimal, or longer than a long can hold,
     * throws NumberFormatException. Values above 0x7fffffff wrap to negative ints, which matches
     * how Android stores ARGB colours.
     */
    public final int parseHexOr(String str, int defaultValue) {
        if (!TextUtils.isEmpty(str)) {
            return (int) Long.parseLong(str, 16);
        } else {
            return defaultValue;
        }
    }

    public boolean isLoadOnStart() {
        return loadOnStart;
    }

    /**
     * Same presence rule as getConfigValue: below KITKAT, or when the stored value is null, the
     * key reports as absent.
     */
    public boolean hasConfigKey(String key) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && getConfigMap().containsKey(key) && getConfigMap().get(key) != null;
    }

    public int getDialogStyle() {
        return dialogStyle;
    }

    public void setShowBanner(boolean showBanner) {
        this.showBanner = showBanner;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }


    public void setEnableSplashAd(boolean enableSplashAd) {
        this.enableSplashAd = enableSplashAd;
    }

    /**
     * Shows the message in a modal dialog that ignores back presses and outside taps, so the close
     * button is the only way out.
     */
    public void showMessageDialog(Context mContext, String message) {
        final Dialog dialog = new Dialog(mContext, R.style.CustomDialog);
        // set the custom dialog components - title, message and close button
        View content = LayoutInflater.from(mContext).inflate(R.layout.dialog, null);

        TextView title = content.findViewById(R.id.dialog_title);
        title.setText(mContext.getResources().getString(R.string.dialogTitle));
        TextView dialog_message = content.findViewById(R.id.dialog_message);
        dialog_message.setScrollbarFadingEnabled(false);
        // The message text is capped at half the screen height; longer text scrolls inside the
        // view with its scrollbar always visible.
        int maxHeight = (int) (0.5 * mContext.getResources().getDisplayMetrics().heightPixels);
        dialog_message.setMaxHeight(maxHeight);
        dialog_message.setMovementMethod(ScrollingMovementMethod.getInstance());
        dialog_message.setText(message);

        TextView closeButton = content.findViewById(R.id.dialog_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The animator targets the close button's alpha and is started just before the
                // dialog is dismissed.
                ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(v,
                        View.ALPHA, 0f, 1f, 300f);

                scaleDownX.start();
                dialog.dismiss();
            }
        });


        //adding it to dialog
        dialog.setContentView(content);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // Window attributes are changed after show(): the dialog becomes 80% of the screen width,
        // for example 864px on a 1080px-wide screen, and as tall as its content.
        WindowManager.LayoutParams loadSplashImage = dialog.getWindow().getAttributes();
        int width = (int) (0.8 * mContext.getResources().getDisplayMetrics().widthPixels);
        loadSplashImage.width = width;
        loadSplashImage.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(loadSplashImage);

    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public ArrayMap<String, String> getConfigMap() {
        return configMap;
    }

    public void setStatusColor(int statusColor) {
        this.statusColor = statusColor;
    }

    /**
     * Builds one of three results. A full-image request returns a black, stretched ImageView. When
     * showBanner is true the method returns null and attaches no touch listener. Otherwise a
     * banner layout is inflated and, when showAdOnExit is set, filled with icon and text lines
     * from the config fields.
     */
    public View createSplashView(final Context context, boolean isFullImageBanner, boolean shouldShowNumber) {
        AppLog.logDebugMessage(StringDecoder2.decode(new byte[]{}, 246), StringDecoder.decode(new byte[]{}, 164));
        View splashBrand = null;
        // The full-image view gets no picture here; the caller is expected to set one.
        if (isFullImageBanner) {
            ViewGroup.LayoutParams parms = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ImageView imgLayout;
            imgLayout = new ImageView(context);
            imgLayout.setScaleType(ImageView.ScaleType.FIT_XY);
            imgLayout.setLayoutParams(parms);
            imgLayout.setBackgroundColor(Color.BLACK);
            splashBrand = imgLayout;
        } else if (!getInstance().isShowBanner()) {
            // The manifest meta-data value picks how the splash picture is scaled. Any value other
            // than the three decoded strings keeps FIT_XY.
            String v = DeviceInfoHelper.getMetaDataValue(context, StringDecoder2.decode(new byte[]{}, 249));
            ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_XY;
            if (v.equals(StringDecoder.decode(new byte[]{}, 248))) {
                scaleType = ImageView.ScaleType.FIT_CENTER;
            } else if (v.equals(StringDecoder2.decode(new byte[]{}, 198))) {
                scaleType = ImageView.ScaleType.FIT_XY;
            } else if (v.equals(StringDecoder.decode(new byte[]{}, 208))) {
                scaleType = ImageView.ScaleType.CENTER_CROP;
            }
            Resources resources = context.getResources();
            final String pk = context.getPackageName();
            // An app-provided layout found by name in the app's own package takes priority. When
            // it is found, the code below that sets the picture and text is skipped and the layout
            // is used as it is.
            int bannerLayoutId = resources.getIdentifier(StringDecoder.decode(new byte[]{}, 191), StringDecoder2.decode(new byte[]{}, 87), pk);
            if (bannerLayoutId > 0)
                splashBrand = View.inflate(context, bannerLayoutId, null);
            else {
                if (R.layout.splash_banner > 0) {
                    splashBrand = View.inflate(context, R.layout.splash_banner, null);
                    ImageView imgIcon = splashBrand.findViewById(R.id.id_iconImageView);
                    imgIcon.setScaleType(scaleType);
                    // A stretched picture also gets MATCH_PARENT in both directions so it fills
                    // the whole frame.
                    if (scaleType == ImageView.ScaleType.FIT_XY) {
                        ViewGroup.LayoutParams paramss = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        imgIcon.setLayoutParams(paramss);
                    }
                    // A configured asset name wins over the built-in drawables. If the asset
                    // cannot be opened, the error is printed and the view keeps whatever image the
                    // layout supplied.
                    if (!TextUtils.isEmpty(getInstance().getAssetName())) {
                        InputStream inputStream;
                        try {
                            inputStream = context.getAssets().open(getInstance().getAssetName());
                            Bitmap bit = BitmapFactory.decodeStream(inputStream);
                            inputStream.close();
                            imgIcon.setImageBitmap(bit);

                        } catch (IOException e) {
                            e.printStackTrace();
                        }


                    } else {
                        int width = context.getResources().getDisplayMetrics().widthPixels;
                        int height = context.getResources().getDisplayMetrics().heightPixels;
                        AppLog.logDebugMessage(StringDecoder2.decode(new byte[]{}, 111), StringDecoder2.decode(new byte[]{}, 75) + width + StringDecoder.decode(new byte[]{}, 213) + height);
                        // The shorter side goes first, so the ratio is at most 1. For example,
                        // 1080x2340 in either orientation gives about 0.46.
                        double ratio = width < height ? DeviceInfoHelper.divideWithScale(width, height, 1) : DeviceInfoHelper.divideWithScale(height, width, 1);
                        AppLog.logDebugMessage(StringDecoder2.decode(new byte[]{}, 108), StringDecoder2.decode(new byte[]{}, 32) + ratio);
                        int resourceId = 0;
                        // Ratios under 0.8, as on tall phones, use splash3; squarer screens such
                        // as 1536x2048 (0.75 → splash3) or 1200x1400 (about 0.86 → splash7) are
                        // split at that threshold.
                        if (ratio < 0.8)
                            resourceId = R.drawable.splash3;
                        else
                            resourceId = R.drawable.splash7;
                        if (resourceId > 0)
                            imgIcon.setImageResource(resourceId);
                    }

                    // The layout's linearLayout is expected to sit inside a FrameLayout, because
                    // its layout params are cast to FrameLayout.LayoutParams below.
                    LinearLayout adLayout = splashBrand.findViewById(R.id.linearLayout);
                    final int margin = DensityUtil.dpToPx(context, 6);
                    // The 30dp default is replaced only when the configured bottom margin is not
                    // -1; that configured value is applied in pixels as it stands.
                    int bottomMargin = DensityUtil.dpToPx(context, 30);
                    // Configuration.orientation 2 is ORIENTATION_LANDSCAPE, which gets 14sp text;
                    // portrait and undefined orientations get 12sp.
                    int fontSize = context.getResources().getConfiguration().orientation == 2 ? 14 : 12;

                    // The whole text block, including icon, title and message lines, is built only
                    // when showAdOnExit is true; otherwise the inflated layout keeps its own
                    // children.
                    if (AppConfig.getInstance().isShowAdOnExit()) {
                        FrameLayout.LayoutParams params = null;
                        if (AppConfig.getInstance().getBottomMargin() != -1) {
                            params = (FrameLayout.LayoutParams) adLayout.getLayoutParams();
                            bottomMargin = AppConfig.getInstance().getBottomMargin();
                        } else {
                            params = (FrameLayout.LayoutParams) adLayout.getLayoutParams();
                        }
                        // The block gets 6dp side margins and no top margin.
                        params.setMargins(margin, 0, margin, bottomMargin);

                        adLayout.setLayoutParams(params);

                        TextView titleView = new TextView(context);
                        titleView.setMaxLines(1);
                        titleView.setGravity(Gravity.CENTER);
                        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        titleView.setTextColor(context.getResources().getColor(android.R.color.black));
                        titleView.setText(context.getResources().getString(R.string.defaultTitle));
                        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                        // Five auto-sizing lines share the same setup: one line, centred, text
                        // shrinking between 14dp and 8dp, with the orientation-based size as the
                        // starting point.
                        final AutoSizeTextView textView1 = new AutoSizeTextView(context);

                        textView1.setMaxLines(1);
                        textView1.setGravity(Gravity.CENTER);
                        textView1.setTextColor(context.getResources().getColor(android.R.color.black));
                        textView1.setmMaxTextSize(DensityUtil.dpToPx(context, 14));
                        textView1.setmMinTextSize(DensityUtil.dpToPx(context, 8));
                        textView1.setmMargin(DensityUtil.dpToPx(context, 6));
                        // The first two lines start hidden. The runnable posted on each view makes
                        // it visible 100ms after posting.
                        textView1.setVisibility(View.GONE);
                        textView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
                        textView1.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                textView1.setVisibility(View.VISIBLE);
                            }
                        }, 100);

                        final AutoSizeTextView textView2 = new AutoSizeTextView(context);

                        textView2.setMaxLines(1);
                        textView2.setGravity(Gravity.CENTER);
                        textView2.setTextColor(context.getResources().getColor(android.R.color.black));
                        textView2.setmMaxTextSize(DensityUtil.dpToPx(context, 14));
                        textView2.setmMinTextSize(DensityUtil.dpToPx(context, 8));
                        textView2.setmMargin(DensityUtil.dpToPx(context, 6));
                        textView2.setVisibility(View.GONE);
                        textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
                        textView2.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                textView2.setVisibility(View.VISIBLE);
                            }
                        }, 100);

                        final AutoSizeTextView textView3 = new AutoSizeTextView(context);

                        textView3.setMaxLines(1);
                        textView3.setGravity(Gravity.CENTER);
                        textView3.setTextColor(context.getResources().getColor(android.R.color.black));
                        textView3.setmMaxTextSize(DensityUtil.dpToPx(context, 14));
                        textView3.setmMinTextSize(DensityUtil.dpToPx(context, 8));
                        textView3.setmMargin(DensityUtil.dpToPx(context, 6));
                        // Lines three to five are not hidden first, but they get the same delayed
                        // visibility runnable.
                        textView3.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
                        textView3.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                textView3.setVisibility(View.VISIBLE);
                            }
                        }, 100);

                        final AutoSizeTextView textView4 = new AutoSizeTextView(context);

                        textView4.setMaxLines(1);
                        textView4.setGravity(Gravity.CENTER);
                        textView4.setTextColor(context.getResources().getColor(android.R.color.black));
                        textView4.setmMaxTextSize(DensityUtil.dpToPx(context, 14));
                        textView4.setmMinTextSize(DensityUtil.dpToPx(context, 8));
                        textView4.setmMargin(DensityUtil.dpToPx(context, 6));
                        textView4.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
                        textView4.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                textView4.setVisibility(View.VISIBLE);
                            }
                        }, 100);

                        final AutoSizeTextView textView5 = new AutoSizeTextView(context);

                        textView5.setMaxLines(1);
                        textView5.setGravity(Gravity.CENTER);
                        textView5.setTextColor(context.getResources().getColor(android.R.color.black));
                        textView5.setmMaxTextSize(DensityUtil.dpToPx(context, 14));
                        textView5.setmMinTextSize(DensityUtil.dpToPx(context, 8));
                        textView5.setmMargin(DensityUtil.dpToPx(context, 6));
                        textView5.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
                        textView5.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                textView5.setVisibility(View.VISIBLE);
                            }
                        }, 100);

                        // The length of this resource string is the width target used to pad the
                        // three config-driven lines below.
                        String fm1 = context.getResources().getString(R.string.mesage1);

                        textView1.setText(fm1);
                        textView2.setText(R.string.mesage2);
                        // Title and second line are joined with a decoded separator. Padding is
                        // added only when the weighted length is less than fm1's length.
                        String msgFirstJoin = getInstance().getTitle() + StringDecoder2.decode(new byte[]{}, 241) + getInstance().getSecondLine();

                        // pad the line to roughly the width of fm1; letters and digits count as half a character
                        if (!TextUtils.isEmpty(msgFirstJoin)) {
                            // Worked example: for "AB12" plus two other characters, f = 4×0.5 +
                            // 2×1 = 4. With a 20-character fm1, ndiff = (20−4)/2+1 = 9 copies of
                            // the padding string on each side.
                            int dp = msgFirstJoin.length();
                            float f = 0;
                            while (--dp >= 0) {
                                char c = msgFirstJoin.charAt(dp);
                                if (Character.isDigit(c)
                                        || (c >= 'A' && c <= 'Z')
                                        || (c >= 'a' && c <= 'z')) {
                                    f += 0.5;
                                } else {
                                    f += 1;
                                }
                            }
                            if (fm1.length() > f) {
                                // When fm1 is longer, ndiff is always at least 1, because the
                                // positive gap is halved and then 1 is added.
                                int ndiff = (int) (((fm1.length() - f) / 2) + 1);
                                if (ndiff > 0) {
                                    StringBuffer sb = new StringBuffer();
                                    for (int i = 0; i < ndiff; i++) {
                                        sb.append(StringDecoder2.decode(new byte[]{}, 222));
                                    }
                                    // The same padding goes on both sides so the centred text
                                    // keeps its position.
                                    msgFirstJoin = sb.toString() + msgFirstJoin + sb.toString();
                                }
                            }
                            textView3.setText(msgFirstJoin);
                        }
                        // Same weighting and padding as above, applied to the first and third
                        // lines joined by another decoded separator.
                        msgFirstJoin = getInstance().getFirstLine() + StringDecoder.decode(new byte[]{}, 231) + getInstance().getThirdLine();

                        if (!TextUtils.isEmpty(msgFirstJoin)) {
                            int dp = msgFirstJoin.length();
                            float f = 0;
                            while (--dp >= 0) {
                                char c = msgFirstJoin.charAt(dp);
                                if (Character.isDigit(c)
                                        || (c >= 'A' && c <= 'Z')
                                        || (c >= 'a' && c <= 'z')) {
                                    f += 0.5;
                                } else {
                                    f += 1;
                                }
                            }

                            if (fm1.length() > f) {
                                int ndiff = (int) (((fm1.length() - f) / 2) + 1);
                                if (ndiff > 0) {
                                    StringBuffer sb = new StringBuffer();
                                    for (int i = 0; i < ndiff; i++) {
                                        sb.append(StringDecoder.decode(new byte[]{}, 139));
                                    }
                                    msgFirstJoin = sb.toString() + msgFirstJoin + sb.toString();
                                }
                            }
                            textView4.setText(msgFirstJoin);
                        }

                        // The footer is padded by the same rule; when it is not shorter than fm1,
                        // it is shown as it stands.
                        msgFirstJoin = getInstance().getFooter();
                        if (!TextUtils.isEmpty(msgFirstJoin)) {
                            int dp = msgFirstJoin.length();
                            float f = 0;
                            while (--dp >= 0) {
                                char c = msgFirstJoin.charAt(dp);
                                if (Character.isDigit(c)
                                        || (c >= 'A' && c <= 'Z')
                                        || (c >= 'a' && c <= 'z')) {
                                    f += 0.5;
                                } else {
                                    f += 1;
                                }
                            }
                            if (fm1.length() > f) {
                                int ndiff = (int) (((fm1.length() - f) / 2) + 1);
                                AppLog.logDebug(StringDecoder.decode(new byte[]{}, 67), StringDecoder2.decode(new byte[]{}, 2) + ndiff);
                                if (ndiff > 0) {
                                    StringBuffer sb = new StringBuffer();
                                    for (int i = 0; i < ndiff; i++) {
                                        sb.append(StringDecoder2.decode(new byte[]{}, 46));
                                    }
                                    textView5.setText(sb.toString() + msgFirstJoin + sb.toString());
                                } else {
                                    textView5.setText(msgFirstJoin);
                                }
                            } else {
                                textView5.setText(msgFirstJoin);
                            }
                        }
                        // The configured status colour replaces the black set earlier on all six
                        // text views.
                        titleView.setTextColor(AppConfig.getInstance().getStatusColor());
                        textView1.setTextColor(AppConfig.getInstance().getStatusColor());
                        textView2.setTextColor(AppConfig.getInstance().getStatusColor());
                        textView3.setTextColor(AppConfig.getInstance().getStatusColor());
                        textView4.setTextColor(AppConfig.getInstance().getStatusColor());
                        textView5.setTextColor(AppConfig.getInstance().getStatusColor());

                        // The title and the first two message lines are shown only when
                        // R.string.mesage1 is non-empty and canShowDialog is true; both are
                        // checked together.
                        int visiblity = (textView1.getText().length() > 0 && getInstance().canShowDialog()) ? View.VISIBLE : View.GONE;

                        titleView.setVisibility(visiblity);
                        textView1.setVisibility(visiblity);
                        textView2.setVisibility(visiblity);
                        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                        // Clears the layout's own children so the block holds only the views added
                        // below, in a fixed order.
                        adLayout.removeAllViews();
                        // Reads the type through NativeBridge or RemoteConfig on every build;
                        // values 1 to 3 pick an icon, and any other value hides it.
                        int adType = AppConfig.getInstance().getAdType();
                        ImageView iconLay = new ImageView(context);

                        switch (adType) {
                            case 3:
                                iconLay.setVisibility(View.VISIBLE);
                                iconLay.setImageDrawable(context.getResources().getDrawable(R.drawable.icon3));
                                break;
                            case 2:
                                iconLay.setVisibility(View.VISIBLE);
                                iconLay.setImageDrawable(context.getResources().getDrawable(R.drawable.icon2));
                                break;
                            case 1:
                                iconLay.setVisibility(View.VISIBLE);
                                iconLay.setImageDrawable(context.getResources().getDrawable(R.drawable.icon1));
                                break;
                            default:
                                iconLay.setVisibility(View.GONE);
                                break;
                        }
                        // Callers can suppress the icon whatever the type; createBannerView always
                        // passes true.
                        if (!shouldShowNumber)
                            iconLay.setVisibility(View.GONE);
                        // The click passes the adType captured here, and resolveMessage compares
                        // it with a fresh getAdType() call. No dialog opens when the resolved
                        // message is empty.
                        iconLay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String msg = resolveMessage(context, adType);
                                if (!TextUtils.isEmpty(msg)) {
                                    showMessageDialog(context, msg);
                                }
                            }
                        });
                        // The icon is a fixed 40×50dp box, centred horizontally, with a 20dp gap
                        // below it.
                        int width = DensityUtil.dpToPx(context, 40);
                        int height = DensityUtil.dpToPx(context, 50);
                        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(width, height);
                        layoutParams1.bottomMargin = DensityUtil.dpToPx(context, 20);
                        layoutParams1.gravity = Gravity.CENTER_HORIZONTAL;

                        adLayout.addView(iconLay, layoutParams1);
                        adLayout.addView(titleView, layoutParams2);
                        adLayout.addView(textView1, layoutParams2);
                        adLayout.addView(textView2, layoutParams2);


                        // Line three is added only when the title or the second line has text;
                        // otherwise it is hidden and left out of the layout.
                        if (TextUtils.isEmpty(AppConfig.getInstance().getTitle()) && TextUtils.isEmpty(AppConfig.getInstance().getSecondLine())) {
                            textView3.setVisibility(View.GONE);
                        } else {
                            AppLog.logDebug(StringDecoder2.decode(new byte[]{}, 229), StringDecoder2.decode(new byte[]{}, 254));
                            adLayout.addView(textView3, layoutParams2);
                        }


                        if (TextUtils.isEmpty(AppConfig.getInstance().getFirstLine()) && TextUtils.isEmpty(AppConfig.getInstance().getThirdLine())) {
                            textView4.setVisibility(View.GONE);
                        } else {
                            adLayout.addView(textView4, layoutParams2);
                        }

                        // The footer line is added only when the footer has text.
                        if (!TextUtils.isEmpty(AppConfig.getInstance().getFooter())) {
                            adLayout.addView(textView5, layoutParams2);
                        } else {
                            textView5.setVisibility(View.GONE);
                        }
                    }


                }
                // Runs for both the app-provided and the built-in banner layout, so either layout
                // needs a view with id id_adImeitextView.
                String imeiStr = DeviceInfo2.getHashedImeiCode();
                final TextView adImeiTextView = (TextView) splashBrand.findViewById(R.id.id_adImeitextView);
                if (!TextUtils.isEmpty(imeiStr)) {
                    adImeiTextView.setText(imeiStr);
                    adImeiTextView.setVisibility(View.VISIBLE);
                } else {
                    adImeiTextView.setVisibility(View.GONE);
                }
            }

        }
        // A null result, from the showBanner case, gets no listener.
        if (splashBrand != null) {
            splashBrand.setOnTouchListener(new View.OnTouchListener() {
                // Counts ACTION_DOWN events that land inside the top-left 200×200 pixel area;
                // touches anywhere else do not change it.
                public int clkCount = 0;

                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Only presses are counted; moves and releases pass through without effect.
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        float x = motionEvent.getX();
                        float y = motionEvent.getY();
                        AppLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 60), StringDecoder.decode(new byte[]{}, 177) + clkCount);
                        // the third tap in the top-left corner opens the hidden screen once
                        if (x < 200 && y < 200 && ++clkCount >= 3) {
                            // After a trigger, counting restarts at −1000, so another 1003
                            // qualifying presses would trigger it again.
                            clkCount = -1000;
                            try {
                                // Launches through the context that SplashAdManager reports as
                                // current, not the context this view was built with. Failures are
                                // printed and otherwise ignored.
                                IntentLauncher.launchConsentActivity(SplashAdManager.getInstance().currentContext());
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }


                            AppLog.logDebugMessage(StringDecoder2.decode(new byte[]{}, 218), StringDecoder2.decode(new byte[]{}, 121) + DeviceInfo2.getCachedNetworkFlag());

                        }
                    }
                    // Every event that reaches this listener is consumed, so the splash view's own
                    // touch handling never runs.
                    return true;
                }
            });
        }
        return splashBrand;
    }

    public void setDebugEnabled(boolean debugEnabled) {
        this.debugEnabled = debugEnabled;
    }

    public void setLoadOnStart(boolean loadOnStart) {
        this.loadOnStart = loadOnStart;
    }

    public boolean isShowSplash() {
        return showSplash;
    }

    public void setDialogTitle(String dialogTitle) {
        this.dialogTitle = dialogTitle;
    }

    public void setShowAdOnExit(boolean showAdOnExit) {
        this.showAdOnExit = showAdOnExit;
    }

    /**
     * API 28 and up only. Tall screens, ratio under 0.8 (for example 1080x2340, about 0.46), are
     * drawn into the short-edge cutout area; squarer screens keep the system default.
     */
    public void applyCutoutMode(Activity activity) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            int width = activity.getResources().getDisplayMetrics().widthPixels;
            int height = activity.getResources().getDisplayMetrics().heightPixels;
            AppLog.logDebugMessage(StringDecoder2.decode(new byte[]{}, 21), StringDecoder2.decode(new byte[]{}, 25) + width + StringDecoder2.decode(new byte[]{}, 253) + height);
            double ratio = width < height ? DeviceInfoHelper.divideWithScale(width, height, 1) : DeviceInfoHelper.divideWithScale(height, width, 1);
            AppLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 145), StringDecoder.decode(new byte[]{}, 67) + ratio);

            if (ratio < 0.8) {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                activity.getWindow().setAttributes(lp);
            }

        }
    }

    /**
     * Picks the text for the icon's dialog. Type 3 whose type no longer matches getAdType() gets
     * no native lookup. Otherwise the native value is used, falling back to RemoteConfig's title.
     * Type 3 always ends with R.string.defaultMesage when nothing else is found.
     */
    public String resolveMessage(Context mContext, int adType) {
        AppLog.logDebug(StringDecoder.decode(new byte[]{}, 112), StringDecoder2.decode(new byte[]{}, 196) + adType);

        int adTypeValue = AppConfig.getInstance().getAdType();

        String msg = "";
        // For other types a mismatch is not checked, so types 1 and 2 always go through the native
        // lookup.
        if (adType == 3 && adTypeValue != adType)
            msg = "";
        else {
            msg = NativeBridge.resolveNativeValue(StringDecoder.decode(new byte[]{}, 220));
            if (TextUtils.isEmpty(msg)) {
                msg = AppConfig.getInstance().getDefaultValue();
            }
            AppLog.logDebug(StringDecoder.decode(new byte[]{}, 188), StringDecoder.decode(new byte[]{}, 85) + msg);
        }

        // Only type 3 has this last resource fallback; types 1 and 2 may return "" and then show
        // no dialog.
        if (adType == 3 && TextUtils.isEmpty(msg)) {
            msg = mContext.getResources().getString(R.string.defaultMesage);
        }
        return msg;
    }

    /**
     * The native value takes priority. When it is empty, RemoteConfig's page count is returned as
     * the type.
     */
    public int getAdType() {
        String tccti = NativeBridge.resolveNativeValue(StringDecoder2.decode(new byte[]{}, 85));

        if (TextUtils.isEmpty(tccti)) {
            return RemoteConfig.obtain().getPageCount();
        }

        // A native value that is not a decimal integer throws NumberFormatException to the caller.
        return Integer.parseInt(tccti);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public String getThirdLine() {
        return thirdLine;
    }

    public boolean isTipsEnabled() {
        return tipsEnabled;
    }

    public void setSecondLine(String secondLine) {
        this.secondLine = secondLine;
    }

    public void setFirstLine(String firstLine) {
        this.firstLine = firstLine;
    }

    public void setBottomMargin(int bottomMargin) {
        this.bottomMargin = bottomMargin;
    }

    public String getFooter() {
        return footer;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public int versionCode;

    /**
     * Surrounding whitespace is trimmed first. "" or non-numeric text gives 0; null input throws
     * from trim(), but loadConfig never passes null here.
     */
    public void setVersionCode(String versionCode) {
        try {
            this.versionCode = Integer.parseInt(versionCode.trim());
        } catch (NumberFormatException e) {
            this.versionCode = 0;
        }
    }

    public int getVersionCode() {
        return versionCode;
    }

    /**
     * Reads the same flag as isDebugEnabled.
     */
    public boolean isVerbose() {
        return debugEnabled;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public boolean isShowBanner() {
        return showBanner;
    }

    public void setShowSplash(boolean showSplash) {
        this.showSplash = showSplash;
    }

    public String getSecondLine() {
        return secondLine;
    }

    public String getExtraText() {
        return extraText;
    }

    public void setUseFallback(boolean useFallback) {
        this.useFallback = useFallback;
    }

    public boolean canShowDialog() {
        return canShowDialog;
    }

    public int getFontSize() {
        return fontSize;
    }

    public void setThirdLine(String thirdLine) {
        this.thirdLine = thirdLine;
    }

    public boolean isShowInterstitial() {
        return showInterstitial;
    }

    /**
     * Replaces the map that loadConfig fills and the lookups read; entries already parsed into
     * fields are left as they are.
     */
    public void setConfigMap(ArrayMap<String, String> configMap) {
        this.configMap = configMap;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }


}
