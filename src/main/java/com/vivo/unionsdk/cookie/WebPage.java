/*
 * Hosts a full-screen WebView page that loads a signed URL from the page params and exposes a
 * JavaScript bridge for login, logout, payment, cookie and process callbacks. onCreate builds the
 * layout, configures the WebView, reads the result code and loads the URL. loadPage adds the
 * bridge only when the URL's host passes isAllowedHost, and every bridge call except close checks
 * currentUrl again against the same rule. currentUrl is written here and by WebPageClient on each
 * navigation, while the static accessors let WebPageClient and the listener classes reach the
 * activity, views, dialog and flags. On destroy, notifyResult reports a failed login or finishes a
 * pending payment according to resultCode.
 */
package com.vivo.unionsdk.cookie;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.sdkplugin.AntiAddictionManager;
import com.vivo.sdkplugin.config.PluginEntry;
import com.vivo.mobilead.util.thread.TaskExecutor;
import com.vivo.unionsdk.Urls;
import com.vivo.unionsdk.account.AccountManager;
import com.vivo.unionsdk.account.SdkManager;
import com.vivo.unionsdk.pay.PayManager;
import com.vivo.unionsdk.ui.BasePage;
import com.vivo.unionsdk.utils.DeviceUtils;
import com.vivo.unionsdk.utils.DisplayUtils;
import com.vivo.unionsdk.utils.LogUtils;
import com.vivo.unionsdk.utils.ParamSigner;

import java.util.HashMap;
import java.util.Map;

public class WebPage extends BasePage {

	private WebView webView;
	private AlertDialog sslDialog;
	private TextView statusView;
	private ProgressBar progressBar;

	private boolean killGameOnBack = false;
	/**
	 * Stays -1 until parseResultCode reads a number from the params; notifyResult acts only on 0
	 * and 1, so -1 or any other value makes it do nothing.
	 */
	private int resultCode = -1;
	/**
	 * Set by a successful bridge login or by setLoggedIn; when resultCode is 0 and this is still
	 * false on destroy, notifyResult dispatches a login result with code 1.
	 */
	private boolean loggedIn;
	/**
	 * Volatile because bridge methods read it on the WebView's JavaScript thread, while loadPage
	 * and WebPageClient.shouldOverrideUrlLoading write it on the UI thread.
	 */
	private volatile String currentUrl;
	/**
	 * The signed URL from the last allowed loadPage call; logout reports cookie info against it.
	 */
	private String loadedUrl;
	/**
	 * Set by the bridge's clearHistory to ask for a deferred clear;
	 * WebPageClient.doUpdateVisitedHistory uses it once and then resets it.
	 */
	private boolean needClearHistory;

	// The SDK's own server hosts, as the "unionsdk.server" setting names them
	private final static String[] HOST_ALLOWED_LIST = {Uri.parse(Urls.BASE_URL).getHost(), Uri.parse(Urls.REPORT).getHost()};

	/**
	 * Methods called from page JavaScript, registered only by loadPage for an allowed URL. They
	 * run off the UI thread, which is why WebView work is posted, and each method except close
	 * first checks currentUrl, so a page that has moved to a disallowed host gets nothing.
	 */
	public class JsBridge {
		@JavascriptInterface
		public void clearHistory(final int clearCurrentOnly) {
			if (!isAllowedUrl(WebPage.this, getCurrentUrl(WebPage.this))) {
				return;
			}
			// 0 clears the history at once on the UI thread; any other value sets the flag so the
			// clear happens at the next history update instead.
			if (clearCurrentOnly == 0) {
				if (webView != null) {
					webView.post(new Runnable() {
						@Override
						public void run() {
							webView.clearHistory();
						}
					});
				}
			} else {
				needClearHistory = true;
			}
		}

		@JavascriptInterface
		public void clearAllCookie() {
			LogUtils.e(StringDecoder2.decode(new byte[]{}, 105), StringDecoder.decode(new byte[]{}, 88));
			if (!isAllowedUrl(WebPage.this, getCurrentUrl(WebPage.this))) {
				return;
			}
			WebCookieHelper.clearCookies();
		}

		@JavascriptInterface
		public void close() {
			closePage();
		}

		@JavascriptInterface
		public String getFingerCode() {
			if (!isAllowedUrl(WebPage.this, getCurrentUrl(WebPage.this))) {
				// Returning null keeps the user token from pages outside the allowed hosts.
				return null;
			}
			return SdkManager.getInstance().getUserToken();
		}

		@JavascriptInterface
		public void onPayResult(int code, String accessKey, String orderNumber) {
			if (!isAllowedUrl(WebPage.this, getCurrentUrl(WebPage.this))) {
				return;
			}
			PayManager.getInstance().recordPayResult(code, accessKey, orderNumber);
		}

		@JavascriptInterface
		public void onVivoAccountLogout(int errorCode) {
			if (!isAllowedUrl(WebPage.this, getCurrentUrl(WebPage.this))) {
				return;
			}
			// Only error code 1 clears cookies; any other code is ignored. clearAllCookie repeats
			// the URL check before it clears.
			if (errorCode == 1) {
				clearAllCookie();
				if (webView != null) {
					WebCookieHelper.reportCookieInfo(getAccountActivity(WebPage.this), loadedUrl);
				}
			}
		}

		@JavascriptInterface
		public void onVivoAccountLogin(String jsonStr) {
			LogUtils.d(StringDecoder.decode(new byte[]{}, 131), StringDecoder.decode(new byte[]{}, 173));
			if (!isAllowedUrl(WebPage.this, getCurrentUrl(WebPage.this))) {
				return;
			}
			// Marking the login first means notifyResult will not report a failed login when the
			// page later closes.
			loggedIn = true;
			String cookie2 = WebCookieHelper.getCookie2(jsonStr);
			final PluginEntry pluginEntry = WebCookieHelper.parsePluginEntry(jsonStr);
			AccountManager.getInstance().setAccount(pluginEntry);
			// The result is delivered on the UI thread through post, while cookie reporting runs
			// on the background executor, so the two may finish in either order.
			webView.post(new LoginResultTask(this, pluginEntry, jsonStr));
			TaskExecutor.execute(new CookieReportTask(this, pluginEntry, cookie2));
		}

		@JavascriptInterface
		public void doAntiAddiction(String type, boolean isManager) {
			LogUtils.d(StringDecoder.decode(new byte[]{}, 1), StringDecoder2.decode(new byte[]{}, 129));
			if (!isAllowedUrl(WebPage.this, getCurrentUrl(WebPage.this))) {
				return;
			}
			AntiAddictionManager.getInstance().doAntiAddiction(getHostActivity(WebPage.this).getApplicationContext(), type, isManager);
		}

		@JavascriptInterface
		public void restartPay(String type, String payParams) {
			if (!isAllowedUrl(WebPage.this, getCurrentUrl(WebPage.this))) {
				return;
			}
			// type and payParams are only logged; the payment is finished with the hosting
			// activity whatever their values.
			LogUtils.i(StringDecoder.decode(new byte[]{}, 22), StringDecoder2.decode(new byte[]{}, 89) + type + StringDecoder2.decode(new byte[]{}, 245) + payParams);
			PayManager.getInstance().finishPay(getRestartActivity(WebPage.this));
		}

		@JavascriptInterface
		public void addAccountSecretParam(String secretParam) {
			if (!isAllowedUrl(WebPage.this, getCurrentUrl(WebPage.this))) {
				return;
			}
			WebCookieHelper.setCookieIfAllowed(getPayActivity(WebPage.this), secretParam);
		}

		@JavascriptInterface
		public void forceKillGame() {
			if (!isAllowedUrl(WebPage.this, getCurrentUrl(WebPage.this))) {
				return;
			}
			DeviceUtils.killProcess();
		}
	}

	// Only network URLs without user info whose host passes the allow list may use the bridge.
	private boolean isAllowedHost(String hostUrl) {
		if (TextUtils.isEmpty(hostUrl)) {
			return false;
		}

		if (!URLUtil.isNetworkUrl(hostUrl)) {
			return false;
		}
		// A URL with a user-info part is refused even if its host would match.
		Uri uri = Uri.parse(hostUrl);
		if (uri.getUserInfo() != null) {
			return false;
		}
		String host = uri.getHost();
		LogUtils.i(StringDecoder.decode(new byte[]{}, 193), StringDecoder.decode(new byte[]{}, 46) + host);
		// A host that contains the marker string from StringDecoder2 is refused before any suffix
		// check.
		if (!host.contains(StringDecoder2.decode(new byte[]{}, 133))) {
			// Suffix match against both entries of HOST_ALLOWED_LIST, so a subdomain such as
			// a.b.<listed host> passes as well as the listed host itself.
			for (int i = 0; i < 2; i++) {
				if (host.endsWith(HOST_ALLOWED_LIST[i])) {
					return true;
				}
			}
		}
		return false;
	}

	public WebPage(Activity activity, Map params) {
		super(activity, params);
	}

	@Override
	public void onDestroy() {
		// The result is reported first, based on resultCode and loggedIn as they stand when the
		// page closes.
		notifyResult();
		if (webView != null) {
			webView.clearHistory();
			webView.removeAllViews();
			((ViewGroup) webView.getParent()).removeView(webView);
			webView.destroy();
			// Nulling the field makes onBackPressed and the bridge's null checks skip the WebView
			// after destroy.
			webView = null;
		}
		super.onDestroy();
	}

	@Override
	public boolean onBackPressed() {
		// Back first moves through the WebView's own history; only when there is none left does it
		// optionally kill the process and fall through to the base handling.
		if (webView != null && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		if (killGameOnBack) {
			DeviceUtils.killProcess();
		}
		return super.onBackPressed();
	}

	@Override
	public void setPortraitOrientation() {
		try {
			// The orientation is changed only when needed; any exception is logged and the page
			// keeps its current orientation.
			if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
		} catch (Exception e) {
			String msg = StringDecoder.decode(new byte[]{}, 60) + e.getMessage();
			LogUtils.e(StringDecoder.decode(new byte[]{}, 200), msg);
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Must run before setContentView in initLayout, because a window feature cannot be
		// requested after content is set.
		activity.requestWindowFeature(Window.FEATURE_NO_TITLE);

		// initLayout creates webView, so it has to run before configureWebView and loadPage, which
		// both use it.
		initLayout();

		configureWebView();

		String cookie = (String) this.params.get(StringDecoder2.decode(new byte[]{}, 144));
		parseResultCode(cookie);

		String url = (String) this.params.get(StringDecoder2.decode(new byte[]{}, 113));
		loadPage(url);

		if (!TextUtils.isEmpty((CharSequence) this.params.get(StringDecoder2.decode(new byte[]{}, 81)))) {
			// parseBoolean gives true only for the text true in any letter case, so any other
			// value leaves back-kill off.
			killGameOnBack = Boolean.parseBoolean((String) this.params.get(StringDecoder.decode(new byte[]{}, 226)));
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permission, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permission, grantResults);
		if (requestCode == 9527 && grantResults.length > 0) {
			int grantResult = grantResults[0];
		}
	}

	public void loadPage(String url) {
		// An empty URL leaves the page blank and registers no bridge.
		if (TextUtils.isEmpty(url)) {
			return;
		}

		// For a disallowed host the bridge is removed and nothing is loaded.
		if (!isAllowedHost(url)) {
			if (webView != null) {
				webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, 222));
			}
			return;
		}

		if (webView != null) {
			// addJavascriptInterface takes effect on the next page load, so the bridge is added
			// before loadUrl.
			webView.addJavascriptInterface(new JsBridge(), StringDecoder2.decode(new byte[]{}, 234));
			Map<String, String> additionalHttpHeaders = new HashMap<String, String>();
			additionalHttpHeaders.put(StringDecoder.decode(new byte[]{}, 117), StringDecoder.decode(new byte[]{}, 165));
			// The URL goes through ParamSigner.sign together with a one-entry header map; the
			// returned string is what gets loaded, reported and stored.
			loadedUrl = ParamSigner.sign(url, additionalHttpHeaders);
			WebCookieHelper.reportCookieInfo(activity, loadedUrl);
			// currentUrl starts as the signed URL, so the bridge checks apply to it until
			// WebPageClient records the next navigation.
			currentUrl = loadedUrl;
			webView.loadUrl(loadedUrl);
		}
	}

	private void initLayout() {
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		RelativeLayout rl = new RelativeLayout(activity);

		webView = new WebView(activity);
		// The WebView fills the layout; the status view and the progress bar are added after it,
		// so they draw on top.
		rl.addView(webView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		statusView = new TextView(activity);

		RelativeLayout.LayoutParams statusViewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		statusViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		rl.addView(statusView, statusViewParams);
		statusView.setText(StringDecoder.decode(new byte[]{}, 205));
		statusView.setBackgroundColor(Color.WHITE);
		statusView.setGravity(Gravity.CENTER);
		// Hidden until WebPageClient.onReceivedError shows it over a failed main-frame load.
		statusView.setVisibility(View.GONE);

		webView.setOnTouchListener(new WebTouchListener(this));
		progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);
		// A 2dp horizontal bar along the top, shown on page start and hidden on page finish by
		// WebPageClient.
		rl.addView(progressBar, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(activity, 2.0F)));

		activity.setContentView(rl);
	}

	private void parseResultCode(String resultCode) {
		try {
			if (!TextUtils.isEmpty(resultCode)) {
				// For "1" this stores 1; text such as "x" throws NumberFormatException, which is
				// caught below, and the field keeps -1.
				this.resultCode = Integer.valueOf(resultCode);
			}
		} catch (NumberFormatException e) {
			LogUtils.d(StringDecoder.decode(new byte[]{}, 54), e.toString());
		}
	}

	private void configureWebView() {
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);

		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		webSettings.setAllowFileAccess(true);
		webSettings.setLoadsImagesAutomatically(true);
		webSettings.setDefaultTextEncodingName(StringDecoder2.decode(new byte[]{}, 52));

		webSettings.setAppCachePath(activity.getCacheDir().getAbsolutePath());

		webSettings.setDomStorageEnabled(true);
		webSettings.setAppCacheEnabled(true);
		// This second call replaces the LOAD_DEFAULT set above, so pages load with LOAD_NO_CACHE.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

		webView.setHorizontalScrollBarEnabled(false);
		webView.setVerticalScrollBarEnabled(false);

		// Removes three interface names from the WebView before any page loads; the bridge itself
		// is added only in loadPage.
		webView.removeJavascriptInterface(StringDecoder2.decode(new byte[]{}, 229));
		webView.removeJavascriptInterface(StringDecoder2.decode(new byte[]{}, 54));
		webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, 151));

		// The clients receive this page so they can reach its views, dialog and URL state through
		// the static accessors.
		WebViewClient client = new WebPageClient(this);
		webView.setWebViewClient(client);
		webView.setWebChromeClient(new WebPageChromeClient(this));
		webView.setDownloadListener(new WebDownloadListener(this));
	}

	public static String getCurrentUrl(WebPage page) {
		return page.currentUrl;
	}

	private void notifyResult() {
		// resultCode 0 reports a login failure only when no bridge login arrived; 1 finishes a
		// payment only if one is still in progress.
		if (resultCode == 0) {
			if (!loggedIn) {
				AccountManager.getInstance().dispatchLoginResult(1, null, -1);
			}

		} else if (resultCode == 1) {
			if (PayManager.getInstance().isPaying()) {
				PayManager.getInstance().finishPay((Context) activity);
			}
		}
	}

	/**
	 * These accessors all return the same hosting activity under different names.
	 */
	public static Activity getDialogActivity(WebPage page) {
		return page.activity;
	}

	public static Activity getLoginActivity(WebPage page) {
		return page.activity;
	}

	public static Activity getHostActivity(WebPage page) {
		return page.activity;
	}

	public static Activity getAccountActivity(WebPage page) {
		return page.activity;
	}

	public static Activity getLaunchActivity(WebPage page) {
		return page.activity;
	}

	public static Activity getRestartActivity(WebPage page) {
		return page.activity;
	}

	public static Activity getPayActivity(WebPage page) {
		return page.activity;
	}

	public static Activity getWindowActivity(WebPage page) {
		return page.activity;
	}

	public static Activity getCloseActivity(WebPage page) {
		return page.activity;
	}

	public static AlertDialog getSslDialog(WebPage page) {
		return page.sslDialog;
	}

	/**
	 * WebPageClient stores its SSL dialog here so a single dialog is built and reused for the life
	 * of the page.
	 */
	public static AlertDialog setSslDialog(WebPage page, AlertDialog dialog) {
		page.sslDialog = dialog;
		return dialog;
	}

	public static WebView getWebView(WebPage page) {
		return page.webView;
	}

	/**
	 * Static entry to isAllowedHost so the bridge and other classes apply the same host rule.
	 */
	public static boolean isAllowedUrl(WebPage page, String url) {
		return page.isAllowedHost(url);
	}

	public static boolean setLoggedIn(WebPage page, boolean loggedIn) {
		page.loggedIn = loggedIn;
		return loggedIn;
	}

	public static ProgressBar getProgressBar(WebPage page) {
		return page.progressBar;
	}

	public static boolean isNeedClearHistory(WebPage page) {
		return page.needClearHistory;
	}

	public static String getLoadedUrl(WebPage page) {
		return page.loadedUrl;
	}

	public static TextView getStatusView(WebPage page) {
		return page.statusView;
	}

	public static String setCurrentUrl(WebPage page, String url) {
		page.currentUrl = url;
		return url;
	}

	public static boolean setNeedClearHistory(WebPage page, boolean needClearHistory) {
		page.needClearHistory = needClearHistory;
		return needClearHistory;
	}
}
