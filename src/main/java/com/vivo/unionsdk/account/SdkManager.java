/*
 * Holds the single, process-wide entry point a game calls for login, payment, recharge, sign-pay,
 * real-name, exit and jump requests, and routes each one either as a command sent through
 * CommandClient or as a task object posted to a main-looper Handler. init3 must run first: it
 * stores the application Context, builds the Handler and helpers, and registers package and
 * activity-lifecycle listeners, and many public methods return early while context is null.
 * Results come back through the public on… methods, which look up callbacks kept in fields or in
 * keyed maps and mostly drop them after one delivery. A request made before login is recorded in
 * pendingAction plus matching pending fields, and onServiceConnected replays it once the
 * connection passes its checks with level 0. The static …Of, set… and call… methods give the task
 * and receiver classes built here access to private fields and methods.
 */
package com.vivo.unionsdk.account;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.vivo.sdkplugin.config.PhoneNumberMasker;
import com.vivo.sdkplugin.config.PluginEntry;
import com.vivo.sdkplugin.config.PluginRegistry;
import com.vivo.sdkplugin.callback.ResultListener;
import com.vivo.sdkplugin.callback.PayInfoCallback;
import com.vivo.sdkplugin.order.OrderManager;
import com.vivo.unionsdk.AssistViewSettings;
import com.vivo.unionsdk.ChannelStore;
import com.vivo.unionsdk.FloatViewManager;
import com.vivo.unionsdk.Urls;
import com.vivo.unionsdk.channel.ChannelManager;
import com.vivo.unionsdk.cmd.BaseCommand;
import com.vivo.unionsdk.cmd.ClientLaunchCommand;
import com.vivo.unionsdk.cmd.ClientLoginCommand;
import com.vivo.unionsdk.cmd.ClientReconnectRemoteCommand;
import com.vivo.unionsdk.cmd.ClientRequestLogoutCommand;
import com.vivo.unionsdk.check.ScanLauncher;
import com.vivo.unionsdk.cmd.CommandClient;
import com.vivo.unionsdk.cmd.CommandServer;
import com.vivo.unionsdk.cmd.HideAssitViewCommand;
import com.vivo.unionsdk.cmd.JumpIndirectCommand;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.cmd.MissOrderHandlerCommand;
import com.vivo.unionsdk.cmd.RegisterSecretaryCommand;
import com.vivo.unionsdk.cmd.RestoreLoginStateCommand;
import com.vivo.unionsdk.cmd.ShowAssitViewCommand;
import com.vivo.unionsdk.open.FillRealNameCallback;
import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.SecretaryHandler;
import com.vivo.unionsdk.open.SignPayInfo;
import com.vivo.unionsdk.open.SignPayResultCallback;
import com.vivo.unionsdk.open.VibrateStatusCallback;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoCallback;
import com.vivo.unionsdk.open.VivoCommunityCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoConstants;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRealNameInfoCallback;
import com.vivo.unionsdk.open.VivoRechargeInfo;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.plugin.Plugin;
import com.vivo.unionsdk.plugin.PluginController;
import com.vivo.unionsdk.plugin.RemotePlugin;
import com.vivo.unionsdk.report.ReportUtils;
import com.vivo.unionsdk.utils.DeviceUtils;
import com.vivo.unionsdk.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 游戏SDK管理类，所有的接口提供给游戏开发者使用
 */
public class SdkManager {
    /**
     * Set to the application context in init3, and a non-null value makes later init3 calls return
     * early; releaseContext sets it back to null, after which the null guards in many methods turn
     * calls into no-ops.
     */
    private Context context;                                                    // 调用sdk的源应用Context
    /**
     * Each value is a HashSet of VivoAccountCallback and each String key is only logged;
     * dispatchAccountEvent walks every set, and a null map means no listener is told anything.
     * Only setAccountCallbacks assigns it.
     */
    private HashMap accountCallbacks;
    
    /**
     * init3 sets it from gameAppId, but setPackageName later overwrites it with whatever it is
     * given, and getAppId returns the latest value.
     */
    private String appId;
    /**
     * Created and started in init3; checkLoginState reads its login status, so every login-gated
     * path needs init3 to have run.
     */
    private PluginController loginHelper;               	                            // 接管登录相关的操作
    /**
     * PayLauncher built in init3; its flags are reset after a failed login result, an exit
     * confirmation or a logout request for app types 0 and 2, and hasPayAbility gates the
     * secretary registration.
     */
    private PayLauncher sessionHelper;
    /**
     * Built only in registerMissOrderHandler from the handler stored at that moment;
     * onMissOrderEvent skips events while it is null, and queryMissOrder and handleMissOrders
     * throw if it is null once isMissOrderReady is true.
     */
    private OrderManager missOrderHelper;
    /**
     * Only appType 0 drives its foreground and background calls, while start runs for app types 0
     * and 1.
     */
    private FloatViewManager floatViewManager;                                       // 接管vivo悬浮窗相关的操作
    /**
     * A two-element {x, y} array, loaded lazily from AssistViewSettings on the first
     * showAssistViewIfNeeded or created by setAssistViewPosition; once non-null it is never
     * reloaded, so the cached values win over the stored ones.
     */
    private int[] assistViewPosition;
    /**
     * Written only through setLoggedIn; checkPendingOrders needs it true before it retries showing
     * the assist view.
     */
    private boolean isLoggedIn = false;

    /**
     * Read from the config in init3; it only stops the assist view when the host package has no
     * PluginEntry, and onServiceConnected also requires it before its own show attempt.
     */
    private boolean isShowAssist = true;							// 是否显示助手小球
    /**
     * Set by registerSecretaryListener; onMessageCountChanged only forwards to it after
     * isSecretaryRegistered is true.
     */
    private SecretaryHandler secretaryHandler;

    private boolean isSelfCheck = true;                     // 是否检查客户端状态
    
    /**
     * Activities that have started and not yet stopped, with no duplicates; a non-empty list
     * counts as foreground for the assist view and the float view.
     */
    private ArrayList activityStack = new ArrayList();
    
    private HashSet registeredCallbacks = new HashSet();
    
    /**
     * Written only through setCurrentActivity and may be null; showAssistViewIfNeeded then assumes
     * landscape, and the forum jumps pass it on as the activity to start from.
     */
    private Activity currentActivity = null;
	/**
	 * Package name of the application context captured in init3; isCurrentHost compares it with a
	 * caller's package, and it stays null before init.
	 */
	private String hostPackageName;

    /**
     * Holds only the most recently created dialog, so dismissProgressDialog can close just that
     * one.
     */
    private ProgressDialog progressDialog;
    
    /**
     * Created once with an InitRetryTask and reused; Runtime.addShutdownHook rejects a thread that
     * is already registered, so a repeated onServiceConnected lands in the catch block there
     * instead of adding a second hook.
     */
    private Thread shutdownThread = null;
    /**
     * Compared against 0, 1 and 2: 0 tracks float-view foreground state, 0 and 1 start the float
     * view, 1 fills pay info from the host's PluginEntry, 2 copies the ext uid, and requestLogout
     * sends no command for 0 or 2.
     */
    private int appType;
    /**
     * Copied from the debug argument of init3 and read by tasks through isDebugOf.
     */
    private boolean isDebug = false;
    
    /**
     * Static, so it counts across the process; nextSequence post-increments it, so the first value
     * returned is 0.
     */
    private static int sequenceCounter = 0;
    /**
     * Bound to the main looper in init3; until then postToMainThread drops every task it receives.
     */
    private Handler mainHandler;
    /**
     * Maps an order number to its VivoPayCallback; the result handlers key it by transaction
     * number or by the CP order number depending on isGetCpOrderNo, and each result removes its
     * entry.
     */
    private HashMap payCallbackMap = new HashMap();
    /**
     * Maps a transaction number to its SignPayResultCallback; onSignPayResult removes the entry as
     * it delivers it.
     */
    private HashMap signPayCallbackMap = new HashMap();
    /**
     * Maps a key to a VivoCallback; onCallbackResult removes the key after one result whether or
     * not a callback was found.
     */
    private Map callbackMap = new HashMap();

    /**
     * -1 means nothing is waiting; onServiceConnected replays 0 as routing the pending activity to
     * onActivityDestroyed, 1 as pay, 2 as pay with flags, 3 as recharge, 4 as authorized login, 5
     * as sign pay and 6 as miss-order registration. It is a single slot, so a newer pending
     * request replaces an older one.
     */
    private int pendingAction = -1;
    /**
     * Arguments captured for the request in pendingAction; branches 1 and 5 of onServiceConnected
     * null them after replaying, while the other branches leave them set.
     */
    private Activity pendingActivity;
    private VivoRechargeInfo pendingRechargeInfo;
    private VivoPayInfo pendingPayInfo;
    private VivoPayCallback pendingPayCallback;
    private SignPayResultCallback pendingSignPayCallback;
    /**
     * Consumed once: notifyRealNameStatus calls it and then sets it to null.
     */
    private FillRealNameCallback realNameCallback;
    /**
     * startAuthorizedLogin stores its appId argument here, its appKey in pendingSignSecret, its
     * orderNo in signPayKey and its vaId in pendingSignCallbackId, and the replay passes them back
     * in that order.
     */
    private String pendingLoginToken;
    private String pendingSignSecret;
    private String signPayKey;
    private String pendingSignCallbackId;
    private MissOrderEventHandler missOrderHandler;
    /**
     * True after registerMissOrderHandler and false after a failed version check in
     * registerMissOrderListener; queryMissOrder and handleMissOrders only log while it is false.
     */
    private boolean isMissOrderReady;
    /**
     * Set only by registerSecretaryCommand after its command is sent; nothing in this class sets
     * it back to false.
     */
    private boolean isSecretaryRegistered = false;
    /**
     * This field and the next three each hold one callback, which its result method clears after a
     * single delivery; a new request replaces any callback still waiting.
     */
    private VibrateStatusCallback vibrateStatusCallback;
    private VivoRealNameInfoCallback realNameInfoCallback;
    private VivoCommunityCallback communityCallback;
    private VivoExitCallback exitCallback;
    /**
     * Counts the assist-view retries in checkPendingOrders, which stops retrying once it reaches
     * 5; this class never resets it.
     */
    private int retryCount;
    /**
     * A ReconnectTask built in the constructor and handed out through pendingRunnableOf.
     */
    private Runnable pendingRunnable;
    private int pendingPayFlags;
    /**
     * Built in the constructor and registered against the application context by
     * registerPackageReceiver during init3.
     */
    private BroadcastReceiver packageReceiver;
    private SignPayInfo pendingSignPayInfo;
    /**
     * Each listener slot holds one listener; a later sendCommandWithResult or
     * sendCommandWithStatus replaces it, and it stays set until the matching clear method runs.
     */
    private ResultListener commandResultListener;
    private PayInfoCallback commandStatusListener;
    
    /**
     * Reached only from getInstance; the runnable and the receiver get this instance so they can
     * reach its private state through the static accessors.
     */
    private SdkManager(){
        pendingRunnable = new ReconnectTask(this);
        packageReceiver = new PackageChangeReceiver(this);
    }    
    private static SdkManager instance = null;

    /**
     * 获取单例
     */
    public static synchronized SdkManager getInstance() {
        if (null == instance) {
            instance = new SdkManager();
        }
        return instance;
    }

    /**
     * SDK初始化接口
     *
     * @param context       应用场景上下文
     * @param gameAppId     游戏appId
     * @param debug         是否要求打印Log
     * @param vivoConfigInfo vivo接入配置信息
     */
    public void init3(Context context, String gameAppId,
                      boolean debug, VivoConfigInfo vivoConfigInfo) {
        // A second init is ignored with a warning, so the context, appId and config from later
        // calls never take effect.
        if (this.context != null) {
            LogUtils.warn(StringDecoder.decode(new byte[]{}, 70),
                    StringDecoder2.decode(new byte[]{}, 37));
            return;
        }

        // The application context is kept rather than the argument, so the singleton does not hold
        // on to an Activity passed in.
        this.context = context.getApplicationContext();
        if (debug) {
            Toast.makeText(this.context, Urls.getString(StringDecoder.decode(new byte[]{}, 52)),
                    Toast.LENGTH_LONG).show();
        }
        // AccountSession receives the caller's original context, not the application context
        // stored above.
        AccountSession.getInstance().init(context, gameAppId, vivoConfigInfo);
        // These config flags must be read before the helpers below are built, since
        // FloatViewManager and PluginController take appType.
        isShowAssist = vivoConfigInfo.isShowAssit();
        isSelfCheck = vivoConfigInfo.isSelfCheck();
        appType = vivoConfigInfo.getAppType();
        isDebug = debug;
        appId = gameAppId;
        hostPackageName = this.context.getPackageName();
        LogUtils.debug(StringDecoder2.decode(new byte[]{}, 33), StringDecoder.decode(new byte[]{}, 28)
                + hostPackageName);

        // From here on postToMainThread works; tasks posted before this point were dropped.
        this.mainHandler = new Handler(this.context.getMainLooper());

        floatViewManager = new FloatViewManager(this.context, appType);

        // The cast assumes the application context is an Application; the package receiver and
        // lifecycle callbacks both register against it.
        registerPackageReceiver();
        registerLifecycleCallbacks((Application) this.context);

        this.sessionHelper = new PayLauncher(this.context);
        this.loginHelper = new PluginController(this.context, gameAppId, appType, debug);
        // PluginController is started only after the PayLauncher exists.
        this.loginHelper.start();
        ScanLauncher.start(this.context);
    }

    public void login(PluginEntry pluginEntry) {
        // Passes silent as false, so the account callbacks and the report below both run.
        loginWithAccount(pluginEntry, false, StringDecoder2.decode(new byte[]{}, 108));
    }

    /**
     * 发送登录指令
     * @param silent true 时不分发登录回调
     */
    public void loginWithAccount(PluginEntry pluginEntry, boolean silent, String callbackId) {
        LogUtils.debug(StringDecoder2.decode(new byte[]{}, 174), StringDecoder.decode(new byte[]{}, 104) + silent);
        // Does nothing before init3, because every step below needs the context.
        if (context == null) {
            return;
        }
        
        // The assist view is shown before the login command is sent, which only happens when the
        // showAssistViewIfNeeded checks pass.
        showAssistViewIfNeeded(StringDecoder.decode(new byte[]{}, 231));
        
        // 发送登陆指令
        ClientLoginCommand cmd = new ClientLoginCommand();
        cmd.setCommandParams(AssistViewSettings.getInstance(context).getLoginParams(), silent);
        CommandClient.getInstance().sendCommandToServer(context.getPackageName(), cmd);

        // Only a non-silent login dispatches event 0; with any account callback registered,
        // dispatchAccountEvent reads pluginEntry, so a non-silent caller must pass a non-null
        // entry.
        if (!silent) {
            dispatchAccountEvent(0, pluginEntry, -1);
            ReportUtils.report(context, StringDecoder.decode(new byte[]{}, 48), new String[]{});
        }
    }
    
    private void showAssistViewIfNeeded(String groupName) {
        // The isShowAssist flag only matters while the host package has no PluginEntry; once an
        // entry exists the view is shown regardless of the flag.
        if (PluginRegistry.getInstance().findByPackage(context.getPackageName())== null) {
            // 尚未登录且不显示助手
            if (!isShowAssist) {
                LogUtils.debug(StringDecoder2.decode(new byte[]{}, 147), StringDecoder.decode(new byte[]{}, 171) + isShowAssist);
                return;
            }
        }
        // show the assist view only if the application in the foreground
        if (activityStack.size() > 0) {
            if (assistViewPosition == null) {
                assistViewPosition = AssistViewSettings.getInstance(context).getPosition();
            }
            int x = assistViewPosition[0];
            int y = assistViewPosition[1];
            Activity topActivity = getCurrentActivity();
            // With no current activity the view is placed as for landscape.
            boolean isLandscape = topActivity == null ? true : DeviceUtils.isLandscape(topActivity);
            showAssistView(context.getPackageName(), x, y, isLandscape, groupName);
        }
    }

    /**
     * 启动支付
     * @param activity
     * @param orderInfo
     * @param callback
     */
    public void payWithCallback(Activity activity,
			final VivoPayInfo orderInfo, VivoPayCallback callback) {
        // A null order or activity is dropped without calling the callback, so the game hears
        // nothing back.
        if (orderInfo == null) {
            return;
        }

        if (activity == null) {
            return;
        }

        // For appType 2 the order's ext uid is registered as the package name in PluginRegistry
        // before PayTask runs.
        if (appType == 2) {
            PluginRegistry.getInstance().setPackageName(orderInfo.getExtUid());
        } 
        // PayTask runs later on the main looper, so this method returns before any payment work
        // starts.
        postToMainThread(new PayTask(this, orderInfo, activity, callback));
    }

    /**
     * 在游戏应用内部打开游戏中心
     * @param activity 打开游戏中心的主Activity
     */
    public void openGameCenter(Activity activity) {
        // Five entries go in the map, two of them the activity's package name; activity must be
        // non-null, since it is dereferenced with no check.
        HashMap params = new HashMap();
        params.put(StringDecoder2.decode(new byte[]{}, 21),
                StringDecoder.decode(new byte[]{}, 155));
        params.put(StringDecoder.decode(new byte[]{}, 208), 
                activity.getPackageName());
        params.put(StringDecoder.decode(new byte[]{}, 95), 
                activity.getPackageName());
        params.put(StringDecoder2.decode(new byte[]{}, 88), 
                StringDecoder2.decode(new byte[]{}, 212));
        params.put(StringDecoder2.decode(new byte[]{}, 5), 
                StringDecoder.decode(new byte[]{}, 173));
        JumpUtils.jumpToGameCenter(activity, 
                StringDecoder2.decode(new byte[]{}, 95), activity.getPackageName(), params);
    }

    /**
     * 启动充值
     * @param orderInfo 订单信息
     */
    public void startRecharge(final Activity activity,
			final VivoRechargeInfo orderInfo, VivoPayCallback callback) {
    	
        // 参数检查
        if (activity == null) {
            // Unlike payWithCallback, a null orderInfo is not rejected here and goes on to
            // RechargeTask.
            return;
        }
        
        postToMainThread(new RechargeTask(this, orderInfo, callback, activity));
	}
    
    public void startPayWithType(final Activity activity,
			final VivoPayInfo orderInfo, VivoPayCallback callback,final int payFlags) {
    	if (orderInfo == null) {
            return;
        }

        if (activity == null) {
            return;
        }
        // Same checks as payWithCallback, except that no ext uid is registered for appType 2;
        // payFlags goes to PayJumpTask unchanged.
        postToMainThread(new PayJumpTask(this, orderInfo, activity, callback, payFlags));
	}

    public void openWebPage(String url) {
        LogUtils.debug(StringDecoder.decode(new byte[]{}, 47), StringDecoder2.decode(new byte[]{}, 233));
        // Event 1 reaches the default branch of dispatchAccountEvent, so every registered callback
        // gets onVivoAccountLoginCancel and the stored login flag is written false; the url only
        // goes into the report.
        dispatchAccountEvent(1, null, -1);
        String[] params = new String[] { StringDecoder.decode(new byte[]{}, 206), url };
        ReportUtils.report(context, StringDecoder.decode(new byte[]{}, 62), params);
    }


    public void startSignPay(final Activity activity, final SignPayInfo orderInfo,
            final SignPayResultCallback callback) {
        // A null callback ends the call quietly, a null order reports -3 at once on the caller's
        // thread, and a null activity ends it quietly after the order passes.
        if (callback == null) {
            return;
        }

        if (orderInfo == null) {
            callback.onSignPayResult(-3, null);
            return;
        }

        if (activity == null) {
            return;
        }

        postToMainThread(new SignPayTask(this, orderInfo, callback, activity));
    }

	public void checkPendingOrders() {
		LogUtils.debug(StringDecoder2.decode(new byte[]{}, 127), StringDecoder.decode(new byte[]{}, 126) + isLoggedIn);
		try {
		   
		// Every outstanding pay callback first gets code -100 with a result holding only its key
		// as transaction number; with entries "A" and "B" both hear -100, and the map is emptied
		// afterwards so later results find nothing.
		Set<Map.Entry<String, VivoPayCallback>> entries = payCallbackMap.entrySet();
			for (Map.Entry<String, VivoPayCallback> entry : entries) {
			    String key = entry.getKey();
			    VivoPayCallback callback = entry.getValue();
			    notifyPayResult(-100, 
			    		new OrderResultInfo.Builder().transNo(key).build(), 
			    		callback);
			}
			payCallbackMap.clear();
			
	        Plugin plugin = loginHelper.getPlugin();
	        // The retry only runs for a logged-in RemotePlugin whose version check passes.
	        if (!(plugin instanceof RemotePlugin) || !isLoggedIn) {
	            return;
	        }
	        
	        if (((RemotePlugin)plugin).isVersionBelow620()) {
	            return;
	        }
	        
	        // retryCount goes 0 to 4 through five passing calls and reaches 5 after the fifth, so
	        // a sixth call returns here.
	        if (retryCount >= 5) {
	            return;
	        }
	        
	        retryCount ++;
	        LogUtils.info(StringDecoder.decode(new byte[]{}, 139), StringDecoder.decode(new byte[]{}, 45));
	        showAssistViewIfNeeded(StringDecoder2.decode(new byte[]{}, 71));
		} catch (Exception e) {
			// Any exception, including one thrown by a game callback in the loop, is logged and
			// swallowed, so the caller never sees it.
			LogUtils.error(StringDecoder.decode(new byte[]{}, 169), StringDecoder.decode(new byte[]{}, 94) + e);
		}
	}
	
	private void sendWelcomeNotice() {
        String[] params = new String[]{StringDecoder.decode(new byte[]{}, 109)};
        //上报
        ReportUtils.report(context, StringDecoder2.decode(new byte[]{}, 22), params);
    }
	
	/**
	 * Sends the command first, then builds the OrderManager with whatever handler is stored now,
	 * so missOrderHandler must be set before this runs.
	 */
	private void registerMissOrderHandler() {
        MissOrderHandlerCommand cmd = new MissOrderHandlerCommand();
        CommandClient.getInstance().sendCommandToServer(context.getPackageName(), cmd);
        missOrderHelper = new OrderManager(context, missOrderHandler);
        isMissOrderReady = true; 
	}
	
	
	private void registerSecretaryCommand() {
        RegisterSecretaryCommand cmd = new RegisterSecretaryCommand();
        CommandClient.getInstance().sendCommandToServer(context.getPackageName(), cmd);
        // Set after the send, which lets onMessageCountChanged start forwarding counts.
        isSecretaryRegistered = true;
	}


	public void registerSecretaryListener(final Context context, SecretaryHandler handler) {
        if (handler == null) {
            // A null handler throws RuntimeException before any state changes.
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, 175));
        }
        
        secretaryHandler = handler;

        // Not logged in reports (false, 1) and no pay ability reports (false, 2), both
        // synchronously through the handler just stored; only past both checks is the command
        // sent.
        if (!checkLoginState(false) ) {
              //not login
              secretaryHandler.onSecretaryEnable(false, 1);
              return;
        }
        
        if (!sessionHelper.hasPayAbility()) {
            secretaryHandler.onSecretaryEnable(false, 2);
            return;
        }
        
        registerSecretaryCommand();
	}

	public void registerMissOrderListener(Context context, MissOrderEventHandler handler) {
		// The version check uses the context argument and runs before the null checks, so an old
		// client is reported and rejected even when the handler is null.
		if(!sessionHelper.isVersionAtLeast5320(context)){
			String[] params = new String[0];
			ReportUtils.report(this.context, StringDecoder.decode(new byte[]{}, 185), params);
			isMissOrderReady = false;
			LogUtils.error(StringDecoder2.decode(new byte[]{}, 52), StringDecoder2.decode(new byte[]{}, 141));
			return;
		}
		
        if(this.context == null){
        	throw new RuntimeException(StringDecoder.decode(new byte[]{}, 41));
        }

        if (handler == null) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, 190));
        }
        
        // Logged in means the handler is registered at once and any pending request is cleared;
        // otherwise a toast may show and the handler waits with pendingAction 6 for
        // onServiceConnected.
        if (checkLoginStateWithToast()) {
            //already login, execute command
            pendingAction = -1;
            missOrderHandler = handler;
            registerMissOrderHandler();
            return;
        }
        //not login
        pendingAction = 6;
        // Setting pendingAction to 6 above replaced any earlier pending pay or login request.
        missOrderHandler = handler;
        LogUtils.debug(StringDecoder2.decode(new byte[]{}, 203), StringDecoder.decode(new byte[]{}, 53));
    }

	public void onVibrateStatus(int vibrateStatus) {
	    // Delivered once; later calls find the callback null and do nothing.
	    if (vibrateStatusCallback!= null) {
	        vibrateStatusCallback.onReceivedVibrateStatus(vibrateStatus);
	        vibrateStatusCallback = null;
	    }
    }
	
	public void onRealNameResult(String success, String desc) {
	    LogUtils.info(StringDecoder2.decode(new byte[]{}, 107), StringDecoder2.decode(new byte[]{}, 129) + success + StringDecoder.decode(new byte[]{}, 19) + desc);
	    if (realNameCallback != null) {
	        // Boolean.parseBoolean ignores case, so "TRUE" maps to 1, while "yes", "" or null map
	        // to 2.
	        notifyRealNameStatus(success != null && Boolean.parseBoolean(success) ? 1 : 2);
	    }
	}
	
	public void onSignPayResult(String result, String detail, String transNo) {
        LogUtils.info(StringDecoder2.decode(new byte[]{}, 84), StringDecoder2.decode(new byte[]{}, 89) + result + StringDecoder2.decode(new byte[]{}, 46) + detail + StringDecoder2.decode(new byte[]{}, 158) + transNo);
        // A result without a transaction number is dropped, because the callback map is keyed by
        // it.
        if (TextUtils.isEmpty(transNo)) {
            return;
        }
        
        // Stays -100 when result is empty or not an integer: "0" gives 0, "abc" gives -100.
        int code = -100;
        try {
            if (!TextUtils.isEmpty(result)) {
                code = Integer.valueOf(result);
            }
            
        } catch (NumberFormatException e) {
            LogUtils.debug(StringDecoder.decode(new byte[]{}, 28), e.toString());
        }
        // remove makes each sign-pay callback fire at most once per transaction number.
        SignPayResultCallback callback = (SignPayResultCallback) (signPayCallbackMap.remove(transNo));
        if (callback != null) {
            callback.onSignPayResult(code, detail);	
        }
    }

    /**
     * Notify missOrderEvent
     */
    public void onMissOrderEvent(String parms) {
        // Events that arrive before registerMissOrderHandler has built the helper are ignored.
        if (this.missOrderHelper != null) {
            missOrderHelper.handleOrderResults(parms);
        }
    }

	public void onMessageCountChanged(int count) {
		// Counts are logged and dropped until the secretary command has been sent.
		if (!isSecretaryRegistered) {
			LogUtils.error(StringDecoder2.decode(new byte[]{}, 24), StringDecoder2.decode(new byte[]{}, 0));
			return;
		}
		secretaryHandler.onMessageCountChanged(count);
		
	}
	
	public void openSecretaryPage() {
	    postToMainThread(new SecretaryOpenTask(this));
	}

	public String getUserToken() {
		return ChannelStore.getInstance(context).getUserToken();
	}

    public String getAccountName() {
        // Null before init3, because loginHelper is only created there.
        return loginHelper == null ? null : loginHelper.getPath();
    }
    
    public void setAssistViewPosition(int x, int y) {
        // The cached array is updated along with the stored setting, so the next
        // showAssistViewIfNeeded uses these values without reloading.
        if (assistViewPosition == null) {
            assistViewPosition = new int[2];
        }
        assistViewPosition[0] = x;
        assistViewPosition[1] = y;
        AssistViewSettings.getInstance(context).setPosition(x, y);
    }
    

    private void showAssistView(String targetPackageName, int x, int y, boolean isLandscape, String groupName) {
        // The command is only sent when checkLoginState returns true, meaning login state 0; that
        // check throws if the context's package is not the host.
        if (checkLoginState(false)) {
            ShowAssitViewCommand cmd = new ShowAssitViewCommand();
            cmd.setCommandParams(x, y, isLandscape, groupName);
            CommandClient.getInstance().sendCommandToServer(targetPackageName, cmd);
        } 
    }
    
    private void hideAssistView(String packageName, long delay, String groupName) {
        if (checkLoginState(false)) {
                HideAssitViewCommand cmd = new HideAssitViewCommand();
                cmd.setCommandParams(delay, groupName);
                CommandClient.getInstance().sendCommandToServer(packageName, cmd);
        } 
    }


    /**
     * False before init3, since the host package is still null, and for any context from another
     * package.
     */
    private static boolean isCurrentHost(Context context) {
        final String hostPkgName = SdkManager.getInstance().getHostPackageName();
        final String pkgName = context.getPackageName();
        return !TextUtils.isEmpty(hostPkgName) && hostPkgName.equals(pkgName);
    }

    public static int queryAppType(Context context, String packageName) {
        int appType;
        // The host's own type comes from the field; any other package is looked up in
        // CommandServer.
        if (isCurrentHost(context)) {
            appType = SdkManager.getInstance().getAppType();
        } else {
            appType = CommandServer.getInstance(context).getAppType(packageName);
        }
        
        return appType;
    }
    
    private int getAppType() {
        return appType;
    }
    
    private boolean checkLoginStateWithToast() {
        return checkLoginState(true);
    }

    /**
     * 用于判断当前账号是否已登录
     *
     * true: 表示已完成登陆 false: 其余情况
     */
    private boolean checkLoginState(boolean showToastWhileNotLogin) {
        if (context == null) {
            // Calling before init3, or after releaseContext, throws instead of returning false.
            throw new IllegalArgumentException(StringDecoder2.decode(new byte[]{}, 214));
        }
        boolean isLoggedin = false;
        int loginState = loginHelper.getLoginStatus();
        if (loginState != 2 && loginState != 0) {
            if (showToastWhileNotLogin) {
                Toast.makeText(context, Urls.getString(StringDecoder.decode(new byte[]{}, 173)),
                        Toast.LENGTH_SHORT).show();
            }
            final String msg = StringDecoder.decode(new byte[]{}, 249) + loginState;
            // The Throwable is never thrown; it only gives the warning a stack trace.
            Throwable e = new Throwable();
            LogUtils.warn(StringDecoder.decode(new byte[]{}, 175), msg, e);
        }
        
        //validate host package name
        if (!isCurrentHost(context)) {
            // The host-package check comes after the toast, so a mismatched context can show the
            // toast and still throw.
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 11));
        }

        if (loginState != 0 &&
                loginState != 2 &&
                loginState != 1) {
            // 通知游戏登录状态
            postToMainThread(new StatusLogTask(this, loginState));
        }

        if (loginState == 0) {
            isLoggedin = true;
        }

        return isLoggedin;
    }

    private void postToMainThread(Runnable task) {
        // Even on the main thread the task runs later, never inline, and it is dropped if init3
        // has not run.
        if(mainHandler != null){
            mainHandler.post(task);
        }
    }
    
    public String getAppId() {
        return appId;
    }

    private void onActivityStarted(Activity activity) {
        // Restarting an activity already in the list does not add it twice.
        if (!activityStack.contains(activity)) {
            activityStack.add(activity);
        }
        showAssistViewIfNeeded(StringDecoder.decode(new byte[]{}, 133));
        
        // After the add the list is non-empty, so for appType 0 every start marks the float view
        // as foreground.
        if ( appType == 0
            && activityStack.size() > 0) {
            floatViewManager.onForeground();
        }
        
    }
    
    private void onActivityStopped(Activity activity, long delay, String groupName) {
        // Removing an activity that is not in the list changes nothing, but the empty-list checks
        // below still run.
        activityStack.remove(activity);
        hideAssistViewIfEmpty(delay, groupName);
        if ( appType == 0 
            && activityStack.size() <= 0) {
            floatViewManager.onBackground();
        }
    }
    
    
    
    private void hideAssistViewIfEmpty(long delay, String groupName) {
        // Hides only when the last started activity has stopped, with the given delay and group
        // name.
        if (activityStack.size() <= 0) {
            hideAssistView(context.getPackageName(), delay, groupName);
        }
    }
    
    public void onLoginResult(int loginState) {
        LogUtils.debug(StringDecoder.decode(new byte[]{}, 204), StringDecoder.decode(new byte[]{}, 47) + loginState);
        // States 0 and 1 go out as event 2, which calls onVivoAccountLogout with that state on
        // every registered callback and stores the login flag as false; other states only reset
        // the pay flags.
        if (loginState == 0 ||
                loginState == 1) {
            dispatchAccountEvent(2, null, loginState);
        } else {
            if (sessionHelper != null) {
                sessionHelper.resetFlags();    
            }
            
        }
        
        // The assist view is always hidden at once after a login result; this needs the context to
        // be set.
        hideAssistView(context.getPackageName(), 0, StringDecoder2.decode(new byte[]{}, 165));
    }
    
    /**
     * when the service is connected.
     * @param level
     */
    public void onServiceConnected(int level) {
        String log = new StringBuilder(StringDecoder.decode(new byte[]{}, 41)).append(level)
        		.append(StringDecoder.decode(new byte[]{}, 205)).append(loginHelper.getPlugin())
        		.append(StringDecoder2.decode(new byte[]{}, 72))
        		.append(queryAppType(context, context.getPackageName()))
        		.append(StringDecoder.decode(new byte[]{}, 164)).append("4720")
        		.append(StringDecoder.decode(new byte[]{}, 9)).append(StringDecoder.decode(new byte[]{}, 207))
        		.append(StringDecoder2.decode(new byte[]{}, 106)).append(context.getPackageName()).toString();
        LogUtils.debug(StringDecoder.decode(new byte[]{}, 248), log);

        // With reporting disabled only the level is stored, so no commands are sent and no pending
        // request is replayed on this call.
        if (!ReportConfig.getInstance().isEnabled()) {
            ReportConfig.getInstance().setReportLevel(level);
            return;
        }
        
        // Only level 0 goes on to initialise the command channel.
        if (level != 0) {
            return;
        }
        
        if (context == null) {
            return;
        }
        
        // The registry and the command client are set up, and told the current plugin, before the
        // first command below is sent.
        PluginRegistry.getInstance().init(context);
        CommandClient.getInstance().init(context);
        CommandClient.getInstance().onInvokerChanged(loginHelper.getPlugin());
        
        ClientLaunchCommand cmd = new ClientLaunchCommand();
        cmd.setParams(ChannelManager.getInstance().getChannel(),
                DeviceUtils.getDeviceInfo(context));
        // The launch command goes first, then the reconnect command, then the restore command when
        // the host has a PluginEntry.
        CommandClient.getInstance().sendCommandToServer(context.getPackageName(), cmd);
        
        //反向拉起
        CommandClient.getInstance().sendCommandToServer(context.getPackageName(), 
                new ClientReconnectRemoteCommand());
        //恢复登录状态
        PluginEntry pEntry = PluginRegistry.getInstance().findByPackage(context.getPackageName());
        if (pEntry != null) {
            LogUtils.info(StringDecoder.decode(new byte[]{}, 89), StringDecoder.decode(new byte[]{}, 4) + pEntry.getOpenId());
            RestoreLoginStateCommand command = new RestoreLoginStateCommand();
            command.setCommandPrams(pEntry);
            // A parent is attached only if the entry names one and that name resolves in the
            // registry; otherwise the restore goes out without it.
            if (pEntry.hasParent()) {
                PluginEntry parent = PluginRegistry.getInstance().findByName(pEntry.getParentName());
                if (parent != null) {
                    LogUtils.info(StringDecoder2.decode(new byte[]{}, 197), StringDecoder.decode(new byte[]{}, 254) + parent.getOpenId());
                    command.addParentParam(parent);
                }
                
            }
            
            CommandClient.getInstance().sendCommandToServer(context.getPackageName(), command);
        }
        
        
        this.sessionHelper.onResume();
        ReportUtils.flush(context);
        // The float view starts for app types 0 and 1 only.
        if (appType == 0
                || appType == 1) {
            floatViewManager.start();
        }
        
        // The thread is reused across connections; see shutdownThread for what happens on repeat
        // registration.
        if (shutdownThread == null) {
            shutdownThread = new Thread(new InitRetryTask(this));
        }
        try {
            Runtime.getRuntime().addShutdownHook(shutdownThread);
        } catch (Exception e) {
            LogUtils.error(StringDecoder.decode(new byte[]{}, 142), StringDecoder.decode(new byte[]{}, 133), e);
        }
        
        // The version threshold is 1500: a code of 1499 skips this extra show attempt even when
        // isShowAssist is true.
        if (DeviceUtils.getVersionCode(context, StringDecoder2.decode(new byte[]{}, 89)) >= 1500
                && isShowAssist) {
            showAssistViewIfNeeded(StringDecoder2.decode(new byte[]{}, 122));
        }

        // This method does not reset pendingAction; of the replayed calls only
        // startAuthorizedLogin writes it, so the other branches run again on a later connection
        // unless something else clears it.
        if (pendingAction == 0) {
            dismissProgressDialog(pendingActivity);
            if (pendingActivity != null) {
                onActivityDestroyed(pendingActivity);
            }
        } else if (pendingAction == 1){
            // Each branch dismisses the dialog shown while waiting, then replays only when all of
            // its saved arguments are non-null.
            dismissProgressDialog(pendingActivity);
            if (pendingActivity != null && pendingPayInfo != null && pendingPayCallback != null) {
                payWithCallback(pendingActivity, pendingPayInfo, pendingPayCallback);
                pendingActivity = null;
                pendingPayInfo = null;
                pendingPayCallback = null;
            }
        } else if(pendingAction == 2) {
            dismissProgressDialog(pendingActivity);
            if (pendingActivity != null && pendingPayInfo != null && pendingPayCallback != null) {
            	startPayWithType(pendingActivity, pendingPayInfo, pendingPayCallback, pendingPayFlags);
            }
        } else if(pendingAction == 3) {
            dismissProgressDialog(pendingActivity);
            if (pendingActivity != null && pendingRechargeInfo != null && pendingPayCallback != null) {
        	    startRecharge(pendingActivity, pendingRechargeInfo, pendingPayCallback);
            }
        } else if (pendingAction == 4) {
            dismissProgressDialog(pendingActivity);
            if (pendingActivity != null && pendingLoginToken != null) {
                startAuthorizedLogin(pendingActivity, pendingLoginToken, pendingSignSecret, signPayKey, pendingSignCallbackId);
            }
        } else if (pendingAction == 5) {
            dismissProgressDialog(pendingActivity);
            if (pendingActivity != null && pendingSignPayInfo != null && pendingSignPayCallback != null) {
                startSignPay(pendingActivity, pendingSignPayInfo, pendingSignPayCallback);
                pendingActivity = null;
                pendingSignPayInfo = null;
                pendingSignPayCallback = null;
            }
        } else if (pendingAction == 6) {
        	// Registers with the handler saved by registerMissOrderListener.
        	registerMissOrderHandler();
        }
    }

    public void onCommandResult(int result) {
        // Goes to whichever listener the last sendCommandWithResult stored; with none, the result
        // is dropped.
        if (commandResultListener != null) {
            commandResultListener.onResult(result);
        }
    }
    
    public void onPayInfoReceived(VivoPayInfo payInfo) {
        if (commandStatusListener != null) {
            commandStatusListener.onPayInfo(payInfo);
        } 
    }
    
    public void sendCommandWithStatus(BaseCommand cmd, PayInfoCallback listener, 
            String groupName) {
        // The listener is stored before the send, so a reply routed to onPayInfoReceived finds it.
        commandStatusListener = listener;
        AuthManager.getInstance().sendCommand(groupName, cmd);
    }
    
    public void sendCommandWithResult(BaseCommand cmd, ResultListener listener, 
            String groupName) {
        commandResultListener = listener;
        AuthManager.getInstance().sendCommand(groupName, cmd);
    }

    public void clearCommandResultListener() {
        commandResultListener = null;
    }

    public void clearCommandStatusListener() {
        commandStatusListener = null;
    }
    
    public void releaseContext() {
        context = null;
    }

	public Activity getCurrentActivity() {
		return currentActivity;
	}
    
    public void onExitConfirm(String groupName) {
        // Only the first confirmation logs out with code 20000 and reaches the callback, since it
        // is then cleared; the pay flags are reset in every case.
        LogUtils.info(StringDecoder.decode(new byte[]{}, 33), StringDecoder2.decode(new byte[]{}, 202) + groupName);
        if (exitCallback != null) {
            requestLogout(20000);
            exitCallback.onExitConfirm();
            exitCallback = null;
        }
        
        if (sessionHelper != null) {
            sessionHelper.resetFlags();
        }
    }
    
    public void onExitCancel(String groupName) {
        LogUtils.info(StringDecoder2.decode(new byte[]{}, 95), StringDecoder.decode(new byte[]{}, 109) + groupName);
        // The callback is cleared here as well, so a cancel followed by a confirm does not request
        // a logout.
        if (exitCallback != null) {
            exitCallback.onExitCancel();
            exitCallback = null;
        }
    }

    public void onStateChanged(int state) {
        // These three methods only move their work onto the main looper through a task.
        postToMainThread(new StateChangeTask(this, state));
    }

    public void onStatusCode(int code) {
        postToMainThread(new StatusCodeTask(this, code));
    }

    public void requestRefresh() {
        postToMainThread(new RefreshTask(this));
    }

    public void onCallbackResult(String key, String result, String data) {
        // The key is removed even when no callback was stored, so each key answers at most once.
        VivoCallback callback = (VivoCallback) callbackMap.get(key);
        if (callback != null) {
            callback.onCallbackResult(key, result, data);
        }
        callbackMap.remove(key);
    }

    public void onSecretaryEnable(boolean enable, int code) {
        if (secretaryHandler != null) {
            secretaryHandler.onSecretaryEnable(enable, code);
        }
    }
    
    public void onPayCallback(OrderResultInfo orderResultInfo, String resultCode, boolean isGetCpOrderNo) {
        LogUtils.info(StringDecoder2.decode(new byte[]{}, 224), StringDecoder2.decode(new byte[]{}, 123) + orderResultInfo.toString() + StringDecoder.decode(new byte[]{}, 177) + resultCode);
        // isGetCpOrderNo picks the map key: the CP order number when true, the transaction number
        // otherwise.
        final String orderNo = isGetCpOrderNo ? 
                orderResultInfo.getCpOrderNumber() : orderResultInfo.getTransNo();
        VivoPayCallback pendingCallback = (VivoPayCallback) payCallbackMap.get(orderNo);
        if (pendingCallback != null) {
            // -100 stands when resultCode is empty or not an integer: "-1" gives -1, "" gives
            // -100.
            int code = -100;
            try {
                if (!TextUtils.isEmpty(resultCode)) {
                    code = Integer.valueOf(resultCode);
                }
            } catch (NumberFormatException e) {
                    LogUtils.debug(StringDecoder.decode(new byte[]{}, 145), e.toString());
            }
            notifyPayResult(code, orderResultInfo, pendingCallback);
        }
        // The entry is removed whether or not a callback was found.
        removePendingPayCallback(orderNo);
    }
    
    public void onOrderResult(OrderResultInfo orderResultInfo, boolean isGetCpOrderNo) {
        LogUtils.info(StringDecoder.decode(new byte[]{}, 191), StringDecoder2.decode(new byte[]{}, 221) + orderResultInfo.toString());
        final String orderNo = isGetCpOrderNo ? 
                orderResultInfo.getCpOrderNumber() : orderResultInfo.getTransNo();
        // Always reports code 0; notifyPayResult returns quietly if no callback is stored for the
        // key.
        notifyPayResult(0, orderResultInfo, (VivoPayCallback) payCallbackMap.get(orderNo));
        removePendingPayCallback(orderNo);
    }
    
    public void onPayFailed(OrderResultInfo orderResultInfo, boolean reqFinished, boolean isGetCpOrderNo) {
        LogUtils.info(StringDecoder2.decode(new byte[]{}, 183), StringDecoder2.decode(new byte[]{}, 39) + orderResultInfo.toString() 
                + StringDecoder2.decode(new byte[]{}, 219) +reqFinished);
        final String orderNo = isGetCpOrderNo ? 
                orderResultInfo.getCpOrderNumber() : orderResultInfo.getTransNo();
        // Always reports -1; reqFinished is only logged.
        notifyPayResult(-1, orderResultInfo, (VivoPayCallback) payCallbackMap.get(orderNo));
        removePendingPayCallback(orderNo);
    }
    
    private void removePendingPayCallback(String transNo) {
        LogUtils.info(StringDecoder2.decode(new byte[]{}, 115), StringDecoder.decode(new byte[]{}, 15) + transNo);
        payCallbackMap.remove(transNo);
    }

    private void dispatchAccountEvent(int eventId, PluginEntry confirmedPlugin, int loginState) {
        if (context != null) {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
            // This local shadows the field, so the field is left unchanged; it is true only for
            // event 0 with an entry, and commit writes synchronously.
            boolean isLoggedIn = eventId == 0 && confirmedPlugin != null;
            sp.edit().putBoolean(StringDecoder.decode(new byte[]{}, 29), isLoggedIn).commit();
        }

        String userName = null;
        if (accountCallbacks != null) {
            Set<Map.Entry> callbackSet = accountCallbacks.entrySet();
            for (Map.Entry entry : callbackSet) {
                HashSet<VivoAccountCallback> valueSet = (HashSet) entry.getValue();
                if (valueSet == null) {
                    continue;
                }

                // Keys that are not Strings are allowed and simply not logged; null value sets and
                // null callbacks are skipped.
                if (entry.getKey() != null && entry.getKey() instanceof String) {
                    String info = (String) entry.getKey();
                    LogUtils.info(StringDecoder2.decode(new byte[]{}, 69), StringDecoder.decode(new byte[]{}, 207) + info);
                }

                for (VivoAccountCallback callback : valueSet) {
                    if (callback != null) {
                        LogUtils.info(StringDecoder.decode(new byte[]{}, 99), StringDecoder2.decode(new byte[]{}, 56) + callback.toString());
                        switch(eventId){
                            case 0:
                                // The auth token is used unless it is empty, then the backup
                                // token; the variable carries a token, not a name.
                                userName = confirmedPlugin.getAuthToken();
                                if (TextUtils.isEmpty(userName)) {
                                    LogUtils.debug(StringDecoder.decode(new byte[]{}, 206),
                                            StringDecoder.decode(new byte[]{}, 233));
                                    userName = confirmedPlugin.getBackupToken();
                                }
                                // The user name is masked before it reaches the game, and the open
                                // id is passed as it is.
                                callback.onVivoAccountLogin(PhoneNumberMasker.maskPhone(confirmedPlugin.getUserName())
                                        , confirmedPlugin.getOpenId(), userName);
                                break;
                            case 2:
                                callback.onVivoAccountLogout(loginState);
                                break;
                            // Any event other than 0 and 2, such as 1 from openWebPage, is
                            // delivered as a login cancel.
                            default :
                                callback.onVivoAccountLoginCancel();
                                break;
                        }
                    }
                }
            }
        }
    }
    
    private void showProgressDialog(Activity activity){
        // A null or finishing activity gets no dialog and no follow-up task.
        if(activity == null || activity.isFinishing()){
            return;
        }
        progressDialog = new ProgressDialog(activity);
        // It can be closed neither by touch nor by back, so only dismissProgressDialog closes it.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(Urls.getString(StringDecoder.decode(new byte[]{}, 41)));
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        // 3 * 1000L is 3000 ms, after which InitNoticeTask runs with the same activity whether or
        // not the dialog was dismissed; mainHandler must already exist.
        mainHandler.postDelayed(new InitNoticeTask(this, activity), 3 * 1000L);
    }
    
    private void dismissProgressDialog(Activity activity){
        // With a null or finishing activity nothing is dismissed.
        if(activity == null || activity.isFinishing()){
            return;
        }
        if(progressDialog != null){
            progressDialog.dismiss();
        }
    }
    
    public void onActivityDestroyed(Activity activity){
        if(activity == null){
            return;
        }
        // The activity goes to a LoginJumpTask on the main looper rather than being handled here.
        postToMainThread(new LoginJumpTask(this, activity));
    }
    
    private Map buildPayParams(VivoPayInfo orderInfo) {
        PluginEntry pluginInfo = null;
        int appType = getAppType();
        String packageName = null;
        // appType 1 fills uid, ext uid and token from the host's PluginEntry and uses its open id
        // as the package value; appType 2 copies the ext uid into uid; other types only log an
        // error.
        if (appType == 1) {
            pluginInfo = PluginRegistry.getInstance().findByPackage(hostPackageName);
            if (pluginInfo != null) {
                packageName = pluginInfo.getOpenId();
                orderInfo.setUid(pluginInfo.getDisplayName());
                orderInfo.setExtUid(pluginInfo.getOpenId());
                orderInfo.setToken(pluginInfo.getToken());

            }
        } else if(appType == 2){
            orderInfo.setUid(orderInfo.getExtUid());

        } else {
            LogUtils.error(StringDecoder2.decode(new byte[]{}, 52), StringDecoder.decode(new byte[]{}, 112));
        }
        
        // The package value stays null unless appType is 1 and the host has an entry; orderInfo
        // has been changed in place as well as turned into this map.
        Map params = orderInfo.toMapParams();
        params.put(StringDecoder.decode(new byte[]{}, 94), packageName);
        return params;
    }
    
    private void logPayInfo(VivoPayInfo orderInfo) {
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode(new byte[]{}, 162)).append(orderInfo);
        
        LogUtils.info(StringDecoder2.decode(new byte[]{}, 252), builder.toString());
    }

    public void payWithCpOrder(Activity activity,
            VivoPayInfo orderInfo, VivoPayCallback callback) {
        // A null order or empty CP order number is answered with -1 synchronously instead of being
        // posted.
        if (orderInfo == null || TextUtils.isEmpty(orderInfo.getCpOrderNo())) {
            notifyPayResult(-1, OrderResultInfo.fromOrderResultInfo(orderInfo), callback);
            return;
        }
        
        // The order is marked before being passed on, so the pay task sees the flag.
        orderInfo.setPushBySdk(true);
        payWithCallback(activity, orderInfo, callback);
    }
    
    public void payWithCpOrderType(Activity activity,
            VivoPayInfo orderInfo, VivoPayCallback callback,int paytype) {
        if (orderInfo == null || TextUtils.isEmpty(orderInfo.getCpOrderNo())) {
            notifyPayResult(-1, OrderResultInfo.fromOrderResultInfo(orderInfo), callback);
            return;
        }
        
        orderInfo.setPushBySdk(true);
        startPayWithType(activity, orderInfo, callback,paytype);
    }
    
    public void startCpPay(Activity activity, VivoPayInfo orderInfo, VivoPayCallback callback) {
        // Needs a CP agreement number, and then payWithCpOrder also needs a CP order number:
        // agreement "A1" with an empty order number still ends with -1.
        if (orderInfo == null || TextUtils.isEmpty(orderInfo.getCpAgreementNo())) {
            notifyPayResult(-1, OrderResultInfo.fromOrderResultInfo(orderInfo), callback);
            return;
        }
        
        orderInfo.setWithHoldPay(true);
        payWithCpOrder(activity, orderInfo, callback);
    }
    
    public void requestAccountLogin(final Activity activity,final VivoAccountCallback callback) {
        postToMainThread(new AccountLoginTask(this, activity, callback));
    }
    
    public void requestRealName(final Activity activity, final FillRealNameCallback callback) {
        postToMainThread(new RealNameFillTask(this, callback, activity));
    }
    
    public void requestVibrateStatus(final VibrateStatusCallback callback) {
        postToMainThread(new VibrateTask(this, callback));
    }
    
    public void notifyPayResult(int code, OrderResultInfo info, VivoPayCallback callback) {
        // A missing callback or info means neither the callback nor the report happens.
        if (info == null || callback == null) {
            return;
        }
        // The report runs after the callback, so an exception thrown by the callback skips the
        // report.
        callback.onVivoPayResult(code, info);
        
        String[] params = new String[] {null, String.valueOf(code), info.getTransNo()};
        ReportUtils.report(context, StringDecoder.decode(new byte[]{}, 207), params);
    }

    private void notifyRealNameStatus(int status) {
        // Reports first and then calls, so realNameCallback must be non-null; onRealNameResult
        // checks this before calling.
        String[] params = new String[] {String.valueOf(status)};
        ReportUtils.report(context, StringDecoder.decode(new byte[]{}, 127), params);
        realNameCallback.onRealNameStatus(status);
        realNameCallback = null;
    }
    
    public void requestRealNameInfo(final Activity activity, final VivoRealNameInfoCallback callback) {
        if (activity == null) {
            return;
        }
        postToMainThread(new RealNameTask(this, callback, activity));
    }

    private void registerPackageReceiver() {
        IntentFilter filter = new IntentFilter();  
        // Two actions and a data scheme on one filter, registered against the application context.
        filter.addAction(StringDecoder.decode(new byte[]{}, 3));  
        filter.addAction(StringDecoder.decode(new byte[]{}, 239));  
        filter.addDataScheme(StringDecoder.decode(new byte[]{}, 254));
        context.registerReceiver(packageReceiver, filter);            
    }
    
    private void registerLifecycleCallbacks(Application application) {
        // The lifecycle tracker is registered even when context is null; only the component
        // callbacks need it.
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleTracker(this));

        if (context == null) {
            return;
        }

        context.registerComponentCallbacks(new ComponentCallbackWatcher(this));
    }
    
	public void requestLogout(int logoutCode) {
        // App types 0 and 2 never send a logout command, whatever the code; they only reset the
        // pay flags.
        if(appType == 0 
        		|| appType == 2) {
            if(sessionHelper != null) {
                sessionHelper.resetFlags();    
            }
            return;
        }
        if (context == null) {
            return;
        }
        
        boolean hasAccount = (PluginRegistry.getInstance().findByPackage(context.getPackageName()) != null);
        LogUtils.debug(StringDecoder.decode(new byte[]{}, 1), StringDecoder2.decode(new byte[]{}, 218) + logoutCode + StringDecoder.decode(new byte[]{}, 91) + hasAccount);
        // A version below 1500 with no host entry skips the command: 1400 without an entry
        // returns, 1400 with an entry sends.
        if (1500 
                > DeviceUtils.getVersionCode(context, StringDecoder2.decode(new byte[]{}, 152))
                && !hasAccount) {
            return;
        }
        
        ClientRequestLogoutCommand cmd = new ClientRequestLogoutCommand();
        cmd.setCommandParams(logoutCode);
        CommandClient.getInstance().sendCommandToServer(context.getPackageName(), cmd);
    }
	
	public void requestCommunity(VivoCommunityCallback callback) {
	    if (context == null) {
	        return;
	    }
	    // The callback is not stored here; CommunityTask receives it.
	    postToMainThread(new CommunityTask(this, callback));
	}
    
    public void onCommunityResult(boolean success, String resultCode, String resultMsg) {
        // Delivered once and cleared.
        if (communityCallback != null) {
            communityCallback.onCommunityResult(success, resultCode, resultMsg);
            communityCallback = null;
        }
    }
    
    public void requestExit(Activity activty, VivoExitCallback callback) {
        // A null activity drops the exit request, so the game gets neither a confirm nor a cancel.
        if (activty == null) {
            return;
        }
		
        postToMainThread(new ExitTask(this, callback, activty));
    }
    
    
    public void notifySessionUpdate(int action, boolean success, String data) {
        // Both of these delegates need init3 to have created the PayLauncher.
        sessionHelper.launchClientPay(action, success, data);
    }
    
    public void handlePayCallback(boolean isCancel, boolean success, int errorCode) {
        sessionHelper.handlePayCallback(isCancel, success, errorCode);
    }
    
    public void logoutDefault() {
        // Uses code 20002, whereas an exit confirmation logs out with 20000.
        requestLogout(20002);
    }
    
    public boolean isSelfCheck() {
        return isSelfCheck;
    }

	public void onRealNameInfoResult(boolean negative, int type) {
		if (realNameInfoCallback != null) {
            // Type -1 reports failure; any other type is a success carrying negative and type, and
            // the callback is used once.
            if (type == -1) {
                realNameInfoCallback.onGetRealNameInfoFailed();
            } else {
            	realNameInfoCallback.onGetRealNameInfoSucc(negative, type);
            }
            realNameInfoCallback = null;
        }
	}
	
	public void invokeApiCallback(Context context, String vaId, String whichAPI, VivoCallback api) {
        LogUtils.info(StringDecoder2.decode(new byte[]{}, 201), StringDecoder.decode(new byte[]{}, 88) + vaId);
        // Logged before the null check, so a null context still leaves a log line.
        if (context == null) {
            return;
        }
        postToMainThread(new VivoUnionTask(this, context, api, vaId, whichAPI));
    }

    public void showAssistOnStart() {
        // These two methods differ only in the group name passed on.
        showAssistViewIfNeeded(StringDecoder.decode(new byte[]{}, 163));
    }

	public void showAssistOnResume() {
		showAssistViewIfNeeded(StringDecoder2.decode(new byte[]{}, 199));
		
	}
    
    public void submitRoleInfo(VivoRoleInfo info) {
        if (context == null) {
            return;
        }
        // Dropped while context is null; otherwise RoleInfoTask gets the info.
        postToMainThread(new RoleInfoTask(this, info));
    }
    
    public void setPackageName(String packageName) {
        // The value replaces appId, which getAppId returns.
        this.appId = packageName;
    }
    
    private String getHostPackageName() {
        return hostPackageName;
    }
    
    public void jumpTo(VivoConstants.JumpType key) {
        if (key == null) {
            LogUtils.error(StringDecoder.decode(new byte[]{}, 76), StringDecoder2.decode(new byte[]{}, 195));
            return;
        }
        
        if (context == null) {
            LogUtils.error(StringDecoder2.decode(new byte[]{}, 226), StringDecoder2.decode(new byte[]{}, 59));
            return;
        }
        
        // Only SECRETARY and FORUM are handled; any other key does nothing.
        switch(key) {
            case SECRETARY: openSecretaryPage();break;
            case FORUM: openForumPage();
        }
        
        
    }
    
    private void openForumPage() {
        int versionCode = DeviceUtils.getVersionCode(context, StringDecoder2.decode(new byte[]{}, 199));
        PluginEntry pluginInfo = PluginRegistry.getInstance().findByPackage(
                getHostPackageName());
        boolean hasLogin = (pluginInfo != null);
        // Logged in with version 600 or higher takes the first branch; 1540 or higher sends a
        // JumpIndirectCommand, so 1600 sends the command and 800 builds a URL.
        if (hasLogin && versionCode >= 600) {
            if (versionCode >= 1540) {
                JumpIndirectCommand cmd = new JumpIndirectCommand();
                cmd.setParams(VivoConstants.JumpType.FORUM);
                CommandClient.getInstance().sendCommandToServer(getHostPackageName(), cmd);
            } else {
                HashMap params = new HashMap();
                params.put(StringDecoder2.decode(new byte[]{}, 177), StringDecoder.decode(new byte[]{}, 235));
                params.put(StringDecoder2.decode(new byte[]{}, 240), StringDecoder.decode(new byte[]{}, 166));
                String pkgName = getHostPackageName();
                // Every occurrence of the second decoded string in the first is replaced by the
                // host package name.
                String url = StringDecoder.decode(new byte[]{}, 221).replace(StringDecoder2.decode(new byte[]{}, 7), pkgName);
                JumpUtils.jumpTo(getCurrentActivity(), url, getHostPackageName(), params);
            }
        } else if (!hasLogin && versionCode >= 1500) {
            // Not logged in with version 1500 or higher jumps with the value 2.
            HashMap params = new HashMap();
            String target = String.valueOf(true);
            params.put(StringDecoder.decode(new byte[]{}, 226), target);
            JumpUtils.jumpTo(getCurrentActivity(), 2, getHostPackageName(), params);
        } else {
            // Everything else, such as a login with version 500 or no login below 1500, opens a
            // client activity with the string 26, the account name and "true".
            HashMap params = new HashMap();
            String key = String.valueOf(26);
            params.put(StringDecoder2.decode(new byte[]{}, 126), key);
            String stringVa = getAccountName();
            params.put(StringDecoder.decode(new byte[]{}, 9), stringVa);
            key = String.valueOf(true);
            params.put(StringDecoder2.decode(new byte[]{}, 36), key);
            Activity activity = getCurrentActivity();
            String from = context.getPackageName();
            JumpUtils.jumpToClientActivity(activity, StringDecoder.decode(new byte[]{}, 81), from, params);
        }
        
    }

    public Plugin getLoginState() {
        // Null before init3; otherwise whatever plugin the controller currently holds.
        return loginHelper == null ? null : loginHelper.getPlugin();
    }
    
    public void startAuthorizedLogin(final Activity activity, final String appId,
            final String appKey, final String orderNo, final String vaId) {
        if (context == null) {
            return;
        }
        // When not logged in, the dialog is shown and every argument is saved under pendingAction
        // 4 for onServiceConnected to replay.
        if (!checkLoginStateWithToast()) {
            //not login
            showProgressDialog(activity);
            pendingAction = 4;
            pendingLoginToken = appId;
            pendingActivity = activity;
            pendingSignSecret = appKey;
            signPayKey = orderNo;
            pendingSignCallbackId = vaId;
            return;
        } else {
            // Clears any pending request before dispatching, so a replay that succeeds does not
            // run again.
            pendingAction = -1;
        }

        // The four arguments are carried in the app id, title, version name and detail slots of a
        // fresh PluginEntry.
        PluginEntry entry = new PluginEntry();
        entry.setAppId(appId);
        entry.setTitle(appKey);
        entry.setVersionName(orderNo);
        entry.setDetail(vaId);

        // Posts through mainHandler directly; the context check above confirms init3 has run.
        this.mainHandler.post(new SignPayDispatchTask(this, entry, appId, appKey, orderNo, vaId, activity));
    }

    public void queryMissOrder(String data) {
        // Before a miss-order handler is registered this only logs; once it is, a missing helper
        // throws.
        if (!isMissOrderReady) {
            LogUtils.error(StringDecoder2.decode(new byte[]{}, 172), StringDecoder2.decode(new byte[]{}, 60));
            return;
        }
        if (missOrderHelper == null) {
            throw new RuntimeException(StringDecoder2.decode(new byte[]{}, 95));
        }
        // The task is posted and the report sent at once, before the task runs.
        postToMainThread(new MissOrderQueryTask(this));
        ReportUtils.report(context, StringDecoder.decode(new byte[]{}, 25), new String[]{});
    }

    public void handleMissOrders(List orderIds, boolean completed) {
        // A null or empty list is logged and ignored.
        if (orderIds == null || orderIds.isEmpty()) {
            LogUtils.error(StringDecoder.decode(new byte[]{}, 8), StringDecoder2.decode(new byte[]{}, 238));
            return;
        }
        if (!isMissOrderReady) {
            LogUtils.error(StringDecoder.decode(new byte[]{}, 225), StringDecoder2.decode(new byte[]{}, 41));
            return;
        }
        if (missOrderHelper == null) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, 18));
        }
        postToMainThread(new MissOrderListTask(this, orderIds));
        // 拼接订单号用于上报
        StringBuilder builder = new StringBuilder();
        // Joins the ids with the decoded separator and none after the last, so {"a", "b", "c"}
        // gives a, separator, b, separator, c; each element must be a String or the cast fails.
        for (int i = 0; i < orderIds.size(); i++) {
            builder.append((String) orderIds.get(i));
            if (i < orderIds.size() - 1) {
                builder.append(StringDecoder.decode(new byte[]{}, 38));
            }
        }
        // Ids that are all empty strings join to "" and send no report, although the task was
        // already posted.
        if (!TextUtils.isEmpty(builder.toString())) {
            ReportUtils.report(context, StringDecoder.decode(new byte[]{}, 163),
                    completed ? StringDecoder.decode(new byte[]{}, 244) : StringDecoder.decode(new byte[]{}, 240),
                    builder.toString());
        }
    }

    public static int nextSequence() {
        // Returns the current value and then increments, so calls give 0, 1, 2 and so on.
        return sequenceCounter++;
    }

    // 供同包任务类访问内部状态
    public static Handler mainHandlerOf(SdkManager manager) {
        return manager.mainHandler;
    }

    public static VivoExitCallback exitCallbackOf(SdkManager manager) {
        return manager.exitCallback;
    }

    public static void callDismissProgressDialog(SdkManager manager, Activity activity) {
        manager.dismissProgressDialog(activity);
    }

    /**
     * Each set… method below stores its argument in the named field and returns it unchanged.
     */
    public static int setPendingAction(SdkManager manager, int action) {
        manager.pendingAction = action;
        return action;
    }

    public static void callShowProgressDialog(SdkManager manager, Activity activity) {
        manager.showProgressDialog(activity);
    }

    public static void callLogPayInfo(SdkManager manager, VivoPayInfo info) {
        manager.logPayInfo(info);
    }

    public static boolean isDebugOf(SdkManager manager) {
        return manager.isDebug;
    }

    public static boolean callCheckLoginState(SdkManager manager, boolean showToast) {
        return manager.checkLoginState(showToast);
    }

    public static Activity currentActivityOf(SdkManager manager) {
        return manager.currentActivity;
    }

    public static FloatViewManager floatViewManagerOf(SdkManager manager) {
        return manager.floatViewManager;
    }

    public static int setPendingPayFlags(SdkManager manager, int flags) {
        manager.pendingPayFlags = flags;
        return flags;
    }

    /**
     * The only writer of currentActivity, which the assist-view orientation and the forum jumps
     * read.
     */
    public static Activity setCurrentActivity(SdkManager manager, Activity activity) {
        manager.currentActivity = activity;
        return activity;
    }

    public static Context contextOf(SdkManager manager) {
        return manager.context;
    }

    public static VivoPayInfo setPendingPayInfo(SdkManager manager, VivoPayInfo info) {
        manager.pendingPayInfo = info;
        return info;
    }

    public static PluginController loginHelperOf(SdkManager manager) {
        return manager.loginHelper;
    }

    /**
     * Together with callOnActivityStopped, the only way from outside to change activityStack.
     */
    public static void callOnActivityStarted(SdkManager manager, Activity activity) {
        manager.onActivityStarted(activity);
    }

    public static boolean callCheckLoginStateWithToast(SdkManager manager) {
        return manager.checkLoginStateWithToast();
    }

    public static int appTypeOf(SdkManager manager) {
        return manager.appType;
    }

    public static PayLauncher sessionHelperOf(SdkManager manager) {
        return manager.sessionHelper;
    }

    public static HashMap accountCallbacksOf(SdkManager manager) {
        return manager.accountCallbacks;
    }

    public static VivoCommunityCallback communityCallbackOf(SdkManager manager) {
        return manager.communityCallback;
    }

    public static void callSendWelcomeNotice(SdkManager manager) {
        manager.sendWelcomeNotice();
    }

    /**
     * Returns the field itself, so changes made through it are seen by the pay result handlers and
     * checkPendingOrders.
     */
    public static HashMap payCallbackMapOf(SdkManager manager) {
        return manager.payCallbackMap;
    }

    public static HashMap signPayCallbackMapOf(SdkManager manager) {
        return manager.signPayCallbackMap;
    }

    public static String hostPackageNameOf(SdkManager manager) {
        return manager.hostPackageName;
    }

    public static Runnable pendingRunnableOf(SdkManager manager) {
        return manager.pendingRunnable;
    }

    public static HashSet registeredCallbacksOf(SdkManager manager) {
        return manager.registeredCallbacks;
    }

    public static VivoRealNameInfoCallback realNameInfoCallbackOf(SdkManager manager) {
        return manager.realNameInfoCallback;
    }

    public static Map callbackMapOf(SdkManager manager) {
        return manager.callbackMap;
    }

    /**
     * A pendingActivity set here is what onServiceConnected dismisses the dialog for and replays
     * with.
     */
    public static Activity setPendingActivity(SdkManager manager, Activity activity) {
        manager.pendingActivity = activity;
        return activity;
    }

    public static OrderManager missOrderHelperOf(SdkManager manager) {
        return manager.missOrderHelper;
    }

    /**
     * Must be set before onRealNameResult, or the result is dropped.
     */
    public static FillRealNameCallback setRealNameCallback(SdkManager manager, FillRealNameCallback callback) {
        manager.realNameCallback = callback;
        return callback;
    }

    public static SignPayInfo setPendingSignPayInfo(SdkManager manager, SignPayInfo info) {
        manager.pendingSignPayInfo = info;
        return info;
    }

    public static SignPayResultCallback setPendingSignPayCallback(SdkManager manager, SignPayResultCallback callback) {
        manager.pendingSignPayCallback = callback;
        return callback;
    }

    public static VibrateStatusCallback setVibrateStatusCallback(SdkManager manager, VibrateStatusCallback callback) {
        manager.vibrateStatusCallback = callback;
        return callback;
    }

    public static VivoCommunityCallback setCommunityCallback(SdkManager manager, VivoCommunityCallback callback) {
        manager.communityCallback = callback;
        return callback;
    }

    /**
     * Replacing a waiting exit callback means only the newer one hears the confirm or cancel.
     */
    public static VivoExitCallback setExitCallback(SdkManager manager, VivoExitCallback callback) {
        manager.exitCallback = callback;
        return callback;
    }

    public static VivoPayCallback setPendingPayCallback(SdkManager manager, VivoPayCallback callback) {
        manager.pendingPayCallback = callback;
        return callback;
    }

    public static VivoRealNameInfoCallback setRealNameInfoCallback(SdkManager manager, VivoRealNameInfoCallback callback) {
        manager.realNameInfoCallback = callback;
        return callback;
    }

    public static VivoRechargeInfo setPendingRechargeInfo(SdkManager manager, VivoRechargeInfo info) {
        manager.pendingRechargeInfo = info;
        return info;
    }

    /**
     * Replaces the whole map; dispatchAccountEvent reads whichever map is current when it runs.
     */
    public static HashMap setAccountCallbacks(SdkManager manager, HashMap callbacks) {
        manager.accountCallbacks = callbacks;
        return callbacks;
    }

    /**
     * Also changes the given VivoPayInfo in place, as buildPayParams does.
     */
    public static Map callBuildPayParams(SdkManager manager, VivoPayInfo info) {
        return manager.buildPayParams(info);
    }

    public static void callNotifyRealNameStatus(SdkManager manager, int status) {
        // realNameCallback must be non-null here, since notifyRealNameStatus calls it without a
        // check.
        manager.notifyRealNameStatus(status);
    }

    public static void callOnActivityStopped(SdkManager manager, Activity activity, long delay, String groupName) {
        manager.onActivityStopped(activity, delay, groupName);
    }

    public static void callHideAssistView(SdkManager manager, String packageName, long delay, String groupName) {
        manager.hideAssistView(packageName, delay, groupName);
    }

    /**
     * The only writer of isLoggedIn, which decides whether checkPendingOrders goes past its first
     * step.
     */
    public static boolean setLoggedIn(SdkManager manager, boolean loggedIn) {
        manager.isLoggedIn = loggedIn;
        return loggedIn;
    }

}
