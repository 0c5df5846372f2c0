package sdk.core.bridge;
import app.android.helpers.AppLog;
import app.android.helpers.MainThreadUtils;
import sdk.core.platform.common.holder.AdSdkHolder;
import app.ads.splash.SplashAdManager;
import ad.manager.AdManager;
import ad.manager.AdController;
import app.ui.dialog.OrderManager;
import sdk.core.game.client.app.R;
import app.strings.StringDecoder;
import app.strings.StringCipher;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import com.gg.qni.analytics.AnalyticsManager;
import com.gg.adrules.AdRules;

import org.greenrobot.eventbus.EventBus;

public class ProcessStarter implements LifecycleObserver, GameCallback {

    public Context context;
    private OpenAdRecord mOpenAdRecord;
    private boolean isOpenBanner;
    private CDKeyDialog mCDKeyDialog;
    public int keyTime = 6;
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(LifecycleOwner owner) {
        AppLog.logDebug(StringDecoder.decode(new byte[]{}, 136), StringCipher.decode(new byte[]{}, 195));
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (AdSdkHolder.integralModule != null) {
            AdSdkHolder.integralModule.cancel();
        }
        if (owner != null) {
            owner.getLifecycle().removeObserver(this);
        }
        if (AdSdkHolder.newIntegralModule != null) {
            AdSdkHolder.newIntegralModule.cancel();
        }
        if(AdSdkHolder.newIntegralV3Module != null) {
            AdSdkHolder.newIntegralV3Module.cancel();
        }

    }

    @Override
    public void onPageEnd(String pageName) {
        AnalyticsManager.getInstance().onPageEnd(pageName);
    }

    @Override
    public void onPageStart(String pageName) {
        AnalyticsManager.getInstance().onPageStart(pageName);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause(LifecycleOwner owner) {
        AppLog.logDebug(StringDecoder.decode(new byte[]{}, 222), StringCipher.decode(new byte[]{}, 35));
        if (keyTime > 0 && mHandler != null) {
            mHandler.removeMessages(3);
        }
        if (mHandler != null) {
            mHandler.removeMessages(0);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume(LifecycleOwner owner) {
        AppLog.logDebug(StringDecoder.decode(new byte[]{}, 241), StringCipher.decode(new byte[]{}, 4));
        init();
        if (AdSdkHolder.integralModule != null) {
            AdSdkHolder.integralModule.refresh();
        }

        if (keyTime > 0 && mHandler != null) {
            mHandler.removeMessages(3);
            mHandler.sendEmptyMessageDelayed(3, 1000L);
        }

        if (mHandler != null) {
            mHandler.removeMessages(0);
            mHandler.sendEmptyMessageDelayed(0, 30 * 1000L);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart(LifecycleOwner owner) {
        AppLog.logDebug(StringDecoder.decode(new byte[]{}, 71), StringDecoder.decode(new byte[]{}, 154));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop(LifecycleOwner owner) {
        AppLog.logDebug(StringCipher.decode(new byte[]{}, 111), StringDecoder.decode(new byte[]{}, 248));
    }

    @Override
    public void openActivityNotice() {
        SplashAdManager.getInstance().openActivityNotice();
    }

    @Override
    public void openActivityPage() {
        SplashAdManager.getInstance().openActivityPage();
    }

    @Override
    public void openActivityWeb(String title, String url) {
        SplashAdManager.getInstance().reportEvent(title, url);
    }

    @Override
    public void openAd(String adCode) {
        AppLog.logDebug(StringCipher.decode(new byte[]{}, 37), StringDecoder.decode(new byte[]{}, 55) + adCode);

        // 防连点
        long now = System.currentTimeMillis();
        if (null != mOpenAdRecord && mOpenAdRecord.getAdCode().equals(adCode) && (now - mOpenAdRecord.getOpenTime()) <= 1000) {
            AppLog.logDebug(StringCipher.decode(new byte[]{}, 163), StringDecoder.decode(new byte[]{}, 29) + adCode + StringCipher.decode(new byte[]{}, 50));
            return;
        }

        if (null == mOpenAdRecord) {
            mOpenAdRecord = new OpenAdRecord();
        }
        mOpenAdRecord.setAdCode(adCode);
        mOpenAdRecord.setOpenTime(now);

        if (adCode.equals(StringCipher.decode(new byte[]{}, 10))) {
            isOpenBanner = true;
        }

        AppLog.logDebug(StringDecoder.decode(new byte[]{}, 103), StringCipher.decode(new byte[]{}, 182) + isOpenBanner);
        boolean adMayShow = true;
        boolean opend = false;
        // 获取AdController进行广告展示
        if (AdRules.isAdRestricted(adCode) && !StringCipher.decode(new byte[]{}, 94).equals(adCode)) {
            AppLog.logDebug(StringDecoder.decode(new byte[]{}, 129), StringCipher.decode(new byte[]{}, 82) + adCode + StringCipher.decode(new byte[]{}, 60));
            adMayShow = false;
        }
        if (adMayShow) {
            opend = AdController.getController().showAdOnce(adCode);
            EventBus.getDefault().post(new AdOpenEvent(20, opend, adCode));
        }
        if (opend) {
            mHandler.sendEmptyMessage(2);
        }

    }

    @Override
    public void openAppraise() {
        OrderManager.getInstance().openAppraise();
    }

    @Override
    public void openAuth() {
        try {
            if (AdSdkHolder.authModule != null) {
                AdSdkHolder.authModule.init(context);
            } else {
                AppLog.logDebugTrace(StringDecoder.decode(new byte[]{}, 140), StringDecoder.decode(new byte[]{}, 37));
            }
        } catch (Throwable e) {
            AppLog.logDebugTrace(StringDecoder.decode(new byte[]{}, 31), StringDecoder.decode(new byte[]{}, 118));
        }
    }

    @Override
    public void openAutoPos(String adCode) {
        AdRules.openAutoPos(adCode);
    }

    @Override
    public void openCDKeyDialog() {
        if (mCDKeyDialog == null) {
            mCDKeyDialog = new CDKeyDialog(context, R.layout.acv_cdkey_dialog);
        }
        mCDKeyDialog.setOnCodeListener(new CDKeyDialog.OnCodeListener() {
            @Override
            public void onCode(String code) {
                useCDKey(code);
                mCDKeyDialog.dismiss();
            }
        });
        mCDKeyDialog.show();
    }

    @Override
    public int openDeepLink(String uri) {
        try {
            Log.i(StringCipher.decode(new byte[]{}, 110), StringCipher.decode(new byte[]{}, 61) + uri);
            Intent i = new Intent();
            i.setAction(StringDecoder.decode(new byte[]{}, 232));
            Uri u = Uri.parse(uri);
            i.setData(u);
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
            return 1;
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public void openDialogWeb(String title, String url) {
        SplashAdManager.getInstance().openDialogWeb(title, url);
    }

    @Override
    public void openExitGame() {
        AdManager.sharedInstance().initLegacySdk();
        OrderManager.getInstance().openExitGame();
        MainThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                openAd(StringCipher.decode(new byte[]{}, 114));
            }
        }, 500);
    }

    @Override
    public void openFeedback() {
        SplashAdManager.getInstance().openFeedback("");
    }

    @Override
    public void openInnerUrl(String url) {
        SplashAdManager.getInstance().openInnerUrl(url);
    }

    @Override
    public void openIntegralActivity() {
        if (AdSdkHolder.integralModule != null) {
            AdSdkHolder.integralModule.openIntegralActivity();
        }
    }

    @Override
    public void openMarket(String marketUrl) {
        OrderManager.getInstance().openMarket(marketUrl);
    }

    @Override
    public void openMarketPlus(String gmUrl, String backup) {
        SplashAdManager.getInstance().handleResponse(gmUrl, backup);
    }

    @Override
    public void openMoreGame() {
        OrderManager.getInstance().openMoreGame();
    }

    @Override
    public void openNewIntegralActivity(String userId) {
        if (AdSdkHolder.newIntegralModule != null) {
            AdSdkHolder.newIntegralModule.open(userId);
        }
    }

    @Override
    public void openNewIntegralActivityV3(String userId) {
        if (AdSdkHolder.newIntegralV3Module != null) {
            AdSdkHolder.newIntegralV3Module.open(userId);
        }
    }

    @Override
    public void openPrivacyPolicy() {
        SplashAdManager.getInstance().openPrivacyPolicy();
    }

    @Override
    public void openQuestionH5(String data) {

        if (AdSdkHolder.questionModule != null) {
            Log.e(StringCipher.decode(new byte[]{}, 58), StringDecoder.decode(new byte[]{}, 231) + data);
            AdSdkHolder.questionModule.open(data);
        }
    }

    @Override
    public void openRank() {
        SplashAdManager.getInstance().openRank();
    }

    @Override
    public void openSurveyH5(String data) {

        if (AdSdkHolder.surveyModule != null) {
            Log.e(StringCipher.decode(new byte[]{}, 67), StringDecoder.decode(new byte[]{}, 114) + data);
            AdSdkHolder.surveyModule.open(data);
        }
    }

    @Override
    public void openUrl(String url) {
        SplashAdManager.getInstance().openBrowser(url);
    }

    @Override
    public void openUserAgreement() {
        SplashAdManager.getInstance().showSplashSkip();
    }

    @Override
    public void openUserAgreementByWeb() {
        SplashAdManager.getInstance().showSplashSkip();
    }

    @Override
    public void openUserAgreementNoCompany() {
        SplashAdManager.getInstance().showSplashSkip();
    }

}
