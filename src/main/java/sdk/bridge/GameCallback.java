/*
 * Lists each request the game side can make of the SDK bridge: analytics reports, ad control,
 * payments and orders, invite, netCash and pvp actions, device and configuration queries, and
 * openers for pages and dialogs. Every method is abstract, so any implementation must supply all
 * of them, each overload included. Methods with a return type answer directly. The few that take a
 * GameSdkBridge.ResultCallback deliver their outcome through that callback, so the caller cannot
 * read it when the call returns.
 */
package sdk.bridge;

import java.util.HashMap;

/** What the game (through UnityGameActivity) can ask of the SDK bridge. */
public interface GameCallback {
    boolean CDKeyIsSupport();

    void TJChargeResult(String orderID);

    /**
     * Twelve positional arguments with adjacent ints (payResult, price, amount) and Strings, so a
     * swapped pair still compiles; callers must keep this exact order.
     */
    void TJPayResult(String orderId, int payResult, String productId, int price, String productName, int amount, String currency, String payChannel, int payWay, String userId, String roleName, int level);

    /**
     * Money here is a double, while TJPayResult passes its price as an int.
     */
    void TJPay(double account, double amount, int payMethod);

    void TJPayAndBuy(double account, String item, int amount, double price, int payMethod);

    /**
     * One of three TJCustomEvent forms: a call with a single String always binds here, and
     * two-argument calls choose by the type of the second argument.
     */
    void TJCustomEvent(String s);

    void TJEventValue(String eventID, HashMap<String, String> paramsMap, int value);

    void applicationExit();

    int authState();

    /**
     * bonus(5, 1) binds here, with the int 5 widening to double, because the other bonus form
     * takes four arguments.
     */
    void bonus(double value, int reason);

    void buy(String item, int count, double price);

    void cashMoney(int cashType, String account, String userName, float amount, int channel);

    void certification(String realName, String idNumber);

    void checkOrderId(String orderId);

    void closeAccount();

    void closeAd(String adPos);

    void closeAutoPos(String adPos);

    void closeMSGAD(String key);

    void downloadApp(String downloadInfo);

    void exposure(String key, String value);

    void failLevel(String level, String info);

    void finishLevel(String level, String info);

    void gameHolidays();

    void gameSystemBind(String userId, String account, String userName, String token, String extra, int bindType);

    /**
     * The two thirteen-argument gameSystemLogin forms differ only in the tenth parameter, a
     * HashMap here and a String in the other, so a bare null in that position is ambiguous and
     * will not compile without a cast.
     */
    void gameSystemLogin(int loginType, String userId, String userName, String roleId, String roleName, int roleLevel, int vipLevel, int serverId, int power, HashMap<String, String> extMap, String zoneName, String partyName, String extra);

    /**
     * The same holds for gameSystemReport: its two eight-argument forms differ only in the sixth
     * parameter, a HashMap here against a String.
     */
    void gameSystemReport(int reportType, String userId, int roleLevel, int vipLevel, int power, HashMap<String, String> extMap, String roleName, String extra);

    String getAdPositionParam(String adPos, String paramName);

    String getAndroidId();

    String getAppKey();

    String getAppName();

    String getAppid();

    String getAssetsFileData(String fileName);

    boolean getAuditSwitch();

    String getAutoNodeInfo();

    int getBannerHeight(String adPos);

    void getBlackConfig(String type);

    String getBuyChannel();

    String getBuyUserId();

    void getCashConfig();

    String getChannel();

    int getChargeStatus();

    void getChatList();

    String getConfigValue(String key);

    String getConfigVigameValue(String key);

    int getCurBatteryLev();

    String getCustomSwitch(String key);

    String getDefaultFeeInfo();

    int getDefaultPayType();

    String getDnid();

    long getElapsedRealtime();

    void getHbGroupMsg(int groupId, String message);

    int getHideAdFlag();

    String getImei();

    String getImsi();

    void getIntegralData();

    void getInviteDevoteList(int page, int pageSize);

    void getInviteDrawList(int page, int pageSize);

    void getInviteInfo();

    /**
     * Answers with an int rather than a boolean, unlike isSupportExit and the other is… queries.
     */
    int getIsHarmonyOs();

    void getLostOrderData();

    void getLostOrderDataV3();

    String getLsn();

    void getMailConfig(String config);

    int getMarketType();

    int getMusicVolume();

    String getNativeData(String adId);

    int getNetState();

    void getNodeInfo();

    String getOaid();

    String getOpenGLVersion();

    void getOrderData(String msg);

    /**
     * The V3 forms sit beside the plain ones with the same parameters, and each must be
     * implemented separately.
     */
    void getOrderDataV3(String msg);

    String getPkgName();

    String getPrjid();

    void getProdouctData();

    void getProdouctDataV3();

    int getQuestionResState();

    void getQuestionWinConfig();

    String getRedPacketSwitch();

    void getReportUserData();

    void getSceneName();

    String getSignature();

    /**
     * Takes a BufferedInputStream the caller has opened; the signature does not say whether the
     * implementation closes it.
     */
    String getStrFromBufferInputSteam(java.io.BufferedInputStream bufferedInputStream);

    int getSurveyResState();

    void getSurveyVerForNet();

    void getSurveyWinConfig();

    String getTasksActvitys();

    String getUpdateInfo();

    /**
     * The answer goes to the callback rather than a return value, so code that needs the user info
     * belongs inside the callback.
     */
    void getUserInfo(int willUpdateGPSInfo, GameSdkBridge.ResultCallback callback);

    void getUserSysInfo(String willUpdateGPSInfo);

    String getUuid();

    void getVerForNet();

    String getVerName();

    int getVideoLimitOpenNum();

    void getWeChatInfo(int what);

    String getWifiSSID();

    String getXyxConfigString();

    void hideUpdateWin();

    void initGameConfig(int value);

    void inviteADReport(int adId);

    void inviteBindWX(String reserved, String appId, String appSecret, String nickName);

    void inviteGetRankInfo();

    void inviteLogin();

    void invitePassReport(int level);

    void inviteShare();

    void inviteWithDraw(int point, float fen);

    void inviteVisit();

    boolean isAdTypeExist(String adType);

    boolean isAdBeOpenInLevel(String strPlace, int level);

    boolean isAdReady(String adName);

    /**
     * Takes the ad manager's own AdInfo, which ties every implementation to the ad.manager
     * package.
     */
    boolean isSameAdParam(ad.manager.AdInfo adInfo);

    boolean isSupportExit();

    boolean isMoreGameBtn();

    void kafkaReport(int key, String message);

    /**
     * The login outcome also arrives through the callback, and loginAndGetUserInfo takes the same
     * arguments.
     */
    void login(int agentType, GameSdkBridge.ResultCallback callback);

    void loginAndGetUserInfo(int agentType, GameSdkBridge.ResultCallback callback);

    boolean isExistModule(String name);

    boolean isPayReady();

    boolean isBillingPointExist(String pointCode);

    String nativeGetConfigString();

    boolean isSupportSocialAgent(int agentType);

    void netCashAwardCoins(int coins);

    void netCashBindAL(String name);

    void netCashBindWX(String sex, String name, String city, String head);

    void netCashCustomWithDraw(String name, float point);

    void netCashEnterWallet();

    void netCashGetCoins();

    void netCashGetNewWithDraw(String ip, String appId, float point);

    void netCashGetPiggly();

    void netCashGetPigglyInfo();

    void netCashGetRecordRequire(String url);

    void netCashGetRequireWithDraw(String ip, String appId, float point);

    void netCashGetUserInfo(String ip, String appId);

    void netCashGetWithDrawConfig();

    void netCashLimitWithdraw(String ip, int num, float finalPoint);

    void netCashLogin();

    void netCashQuickAward(int infoCode, String remark, int point);

    void netCashWXLogin(String name, String cert, String session, String accessToken);

    void netCashWithDrawCoins(String ip, int num, float finalPoint);

    void netCashWithdraw(String ip, int num, float finalPoint);

    void openWxCustomer(String a, String url, GameSdkBridge.ResultCallback callback);

    void openYsAd(String id, int align, int offsetX, int offsetY);

    void openYsAdLimitSize(String id, int align, int offsetX, int offsetY, int width, int height);

    /**
     * orderPay has seven overloads: (int), (int, int), (int, String), (int, int, String), (int,
     * int, int, String), an eight-argument form and a HashMap form. Java picks one by argument
     * count and static types, so orderPay(5, "x") binds to the (int money, String) form and
     * orderPay(5, 2, "x") to (int productid, int step, String).
     */
    void orderPay(int o);

    /**
     * Because it has its own name, its four arguments never compete with the orderPay overloads.
     */
    void orderPayWithType(int payType, int a, int paSource, String wxAppId);

    void profileSignIn(String accountId, String channel);

    void profileSignOff();

    void pullLaunchAppList(String pkgName);

    void pvpAdReport(int adPosition);

    void pvpBindWX(String uid, String token, String payload);

    void pvpGameStart(String roomId);

    void pvpLogin(String roomId, String uid, String playerCounts);

    void pvpReceiveAward(String prizeId);

    void pvpTicketReport(int ticketType, int seatType);

    void pvpWithDraw(String withdrawAmt);

    void pvpWithDrawList(int page, int pageSize);

    boolean redeemEnable();

    void reportBalance(int c, int b);

    void reportIntegral(String data);

    void reportUserData(String data);

    void reportUserGameInfo(String userInfo, String userName, int userLevel, String ext, String jsonStr, String channelId, int amt, int createTime, String channelName);

    void requestXyxConfig(String json);

    void setAccountId(String mobile);

    void setAuthForceClose(boolean isForce);

    void setDomainType(int type);

    void setGameName(String name);

    void setGameSystemUrl(String url);

    void setHideAdFlag(int flag);

    void setLogFlag(boolean openLog);

    void setNodeInfo(String info);

    void setPayWxFirst();

    void setPayZfbFirst();

    void setSceneName(String name);

    void setTjParameter(String parameter);

    void setTrackArtifact(String parameter);

    void share(HashMap<String, String> parameter);

    void shockPhone();

    /**
     * shockPhone() takes no duration, while this form takes one as a long timeMillis.
     */
    void shockPhoneTime(long timeMillis);

    void showMsgAD(String keyName, String json);

    void startLevel(String id);

    void use(String id, int num, double value);

    void bonus(String id, int a, double b, int status);

    /**
     * Ints and Strings alternate with no regular pattern (int, int, String, String, int, String,
     * String, String), so swapping payId and payName, or the two additional Strings, compiles
     * without notice.
     */
    void orderPay(int productid, int type, String payId, String payName, int money, String extra, String AdditionalInformation1, String AdditionalInformation2);

    /**
     * A bare null can only bind here, since the other one-argument form takes a primitive int.
     */
    void orderPay(HashMap<String, String> http_params);

    /**
     * orderPay(3, 4) binds here, while orderPay(3) binds to the single-int form.
     */
    void orderPay(int productid, int p_type);

    void orderPay(int money, String AdditionalInformation1);

    void orderPay(int productid, int step, String AdditionalInformation1);

    void orderPay(int productid, int p_type, int money, String AdditionalInformation1);

    void showPayFailDialog();

    int getButtonType(int level);

    /**
     * openAd also has a one-String form; this one adds position and size as x, y, w, h in that
     * order.
     */
    void openAd(String ADAction, int x, int y, int w, int h);

    void openMiniProgram(String userName, String path);

    void showToast(String message);

    void wordFilterUpdate();

    String wordFilter(String sentence);

    void updateADCfg();

    /**
     * The other form, openFeedback(), takes no argument.
     */
    void openFeedback(String fld);

    void xyxAdClickExposure(boolean free, String AdditionalInformation1);

    void gameSystemReport(int code, String nick, int sex, int power, int vip, String host, String server, String message);

    void gameSystemLogin(int code, String nick, String serverName, String server, String host, int sex, int power, int vip, int money1, String serverDesc, String accountId, String account, String role);

    void useCDKey(String host);

    /**
     * Next to TJCustomEvent(String, HashMap), a call with a null second argument is ambiguous
     * between these two forms.
     */
    void TJCustomEvent(String ValueStr, String ValueInt);

    void TJCustomEvent(String type, HashMap<String, String> ValueList);

    void updateOrderState(String orderInfo);

    void updateOrderStateV3(String orderInfo);

    int getGiftCtrlFlagUse(int payId);

    void notifyNotification(int messageID, String title, long delaySecond, int id, HashMap<String, String> message);

    void sumbitRankData(String rankData, int imParam1, int cpParam1, int imParam2, int cpParam2);

    void onPageEnd(String pageName);

    void onPageStart(String pageName);

    void openActivityNotice();

    void openActivityPage();

    void openActivityWeb(String title, String url);

    void openAd(String adCode);

    void openAppraise();

    void openAuth();

    void openAutoPos(String adCode);

    void openCDKeyDialog();

    /**
     * The only opener here that returns a result, an int the caller gets back directly.
     */
    int openDeepLink(String uri);

    void openDialogWeb(String title, String url);

    void openExitGame();

    void openFeedback();

    void openInnerUrl(String url);

    void openIntegralActivity();

    void openMarket(String marketUrl);

    void openMarketPlus(String gmUrl, String backup);

    void openMoreGame();

    void openNewIntegralActivity(String userId);

    void openNewIntegralActivityV3(String userId);

    void openPrivacyPolicy();

    void openQuestionH5(String data);

    void openRank();

    void openSurveyH5(String data);

    void openUrl(String url);

    void openUserAgreement();

    void openUserAgreementByWeb();

    /**
     * None of the three user-agreement openers takes arguments, so they differ only by name.
     */
    void openUserAgreementNoCompany();
}
