package sdk.bridge;

import sdk.core.ad.api.AdLoadProvider;
import sdk.core.ad.api.AdRenderProvider;
import sdk.core.ad.model.NativeAd;
import sdk.core.base.common.module.AdSdkHolder;
import sdk.core.base.common.module.callback.IntegralCallback;
import sdk.core.base.common.module.callback.OrderCallback;
import sdk.core.base.common.module.callback.QuestionCallback;
import sdk.core.base.common.module.callback.SurveyCallback;
import app.sdk.api.IntegralPresenter;
import app.sdk.api.OrderPresenter;
import app.sdk.api.QuestionPresenter;
import sdk.core.base.common.module.presenter.SurveyPresenter;
import sdk.core.base.common.module.presenter.SurveyProductPresenter;
import app.android.helpers.AppLog;
import app.android.helpers.MainThreadUtils;
import app.android.helpers.PrefsStore;
import app.ads.splash.SplashAdManager;
import app.strings.StringDecoder;
import app.strings.TextDecoder;
import android.content.Context;
import android.os.Vibrator;
import androidx.lifecycle.LifecycleObserver;
import com.gg.dsaihl.abtwad;
import com.gg.pupygi.lxqzdw;
import com.gg.qni.analytics.AnalyticsManager;
import com.gg.shm.agent.AgentManager;
import com.gg.wbfrnz.rccfjg;
import com.gg.xodjdw.wsxxzc;
import com.gg.zrlbin.cmnbhl;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class GameSdkBridge implements LifecycleObserver, GameCallback {

    public boolean keyEnabled = false;

    public String nodeInfo;

    public String sceneName;

    private Map<String, Object> natMap = new HashMap<>();

    public Context context;



    @Override
    public void setGameSystemUrl(String url){
        SplashAdManager.getInstance().setGameSystemUrl(url);
    }

    @Override
    public void setHideAdFlag(int flag) {
        PrefsStore.putInt(TextDecoder.decode(new byte[]{},107), StringDecoder.decode(new byte[]{},39), flag);
    }


    public void setIntegralCallBack(){

        IntegralPresenter presenter = AdSdkHolder.integralPresenter;
        if (presenter != null){
            presenter.setCallback(new IntegralCallback() {
                @Override
                public void getIntegralData() {
                    EventBus.getDefault().post(new BridgeMessage(6, TextDecoder.decode(new byte[]{},229), ""));
                }

                @Override
                public void onComplete(String msg) {
                    EventBus.getDefault().post(new BridgeMessage(6, StringDecoder.decode(new byte[]{},91),  msg));
                }

                @Override
                public void onError(String msg) {
                    EventBus.getDefault().post(new BridgeMessage(6, TextDecoder.decode(new byte[]{},119), msg));
                }
            });
        }
    }


    // Forwards the SDK's callbacks to the EventBus
    public void setJniCallBack(){

        AdController.getInstance().setListener(new AdController.AdResultListener() {
            @Override
            public void onResult(boolean hasAdStatus) {
                EventBus.getDefault().post(new BridgeMessage(3, hasAdStatus));
            }
        });

        com.gg.dsaihl.EventListener eventListener =new com.gg.dsaihl.EventListener() {
            @Override
            public void onEvent(String event, int code) {
                EventBus.getDefault().post(new BridgeMessage(4, event, code));
            }
        };
        SplashAdManager.getInstance().setEventListener(eventListener);

        com.gg.wbfrnz.LogListener logListener= new com.gg.wbfrnz.LogListener() {
            @Override
            public void onResult(String content, int successCount, int failCount) {
                EventBus.getDefault().post(new BridgeMessage(5, failCount, successCount, content));
            }
        };
        SplashAdManager.getInstance().setLogListener(logListener);


        com.gg.wbfrnz.LogListener logListener1= new com.gg.wbfrnz.LogListener() {
            @Override
            public void onLog(int successCount, String logFile,String extra) {
                EventBus.getDefault().post(new BridgeMessage(7, successCount, logFile, extra));
            }
        };
        SplashAdManager.getInstance().setLogFileListener(logListener1);

        com.gg.dsaihl.StatusListener middleCallEvent= new com.gg.dsaihl.StatusListener() {
            @Override
            public void onStatus(int code, String status, String Message) {
                EventBus.getDefault().post(new BridgeMessage(8, code, status, Message));
            }
        };
        SplashAdManager.getInstance().setMiddleStatusListener(middleCallEvent);


        com.gg.dsaihl.ErrorListener errorListener = new com.gg.dsaihl.ErrorListener() {
            @Override
            public void onError(int code, String reason, String processUUID) {
                EventBus.getDefault().post(new BridgeMessage(12, code,reason,processUUID));
            }
        };
        SplashAdManager.getInstance().setErrorListener(errorListener);


        com.gg.dsaihl.StatusListener statusListener = new com.gg.dsaihl.StatusListener() {
            @Override
            public void onStatus(int code, String message, String processUUID) {
                EventBus.getDefault().post(new BridgeMessage(15, code,message,processUUID));
            }
        };
        SplashAdManager.getInstance().setNetStatusListener(statusListener);

        com.gg.dsaihl.ResponseListener responseListener = new com.gg.dsaihl.ResponseListener() {
            @Override
            public void onResponse(String response) {
                EventBus.getDefault().post(new BridgeMessage(17, response));
            }
        };
        SplashAdManager.getInstance().setResponseListener(responseListener);


        com.gg.dsaihl.StatusListener statusListener1 = new com.gg.dsaihl.StatusListener() {
            @Override
            public void onStatus(String processUUID, int code, String extra) {
                EventBus.getDefault().post(new BridgeMessage(23, processUUID, code, extra));
            }
        };
        SplashAdManager.getInstance().setLoadStatusListener(statusListener1);



        QuestionPresenter presenter = AdSdkHolder.questionPresenter;
        if (presenter != null){
            presenter.setCallback(new QuestionCallback() {
                @Override
                public void onError(String msg) {
                    EventBus.getDefault().post(new BridgeMessage(6, StringDecoder.decode(new byte[]{},80), msg));
                }

                @Override
                public void onStart(String msg) {
                    EventBus.getDefault().post(new BridgeMessage(6, StringDecoder.decode(new byte[]{},85), msg));
                }

                @Override
                public void onComplete(String msg) {
                    EventBus.getDefault().post(new BridgeMessage(6, StringDecoder.decode(new byte[]{},137), msg));
                }

                @Override
                public void onUpdate(String msg) {
                    EventBus.getDefault().post(new BridgeMessage(6, TextDecoder.decode(new byte[]{},54), msg));
                }
            });
        }


        OrderPresenter payPresenter = AdSdkHolder.orderPresenter;
        if (payPresenter != null){
            payPresenter.setCallback(new OrderCallback() {
                @Override
                public void onError(String msg) {
                    EventBus.getDefault().post(new BridgeMessage(6, StringDecoder.decode(new byte[]{},168), msg));
                }

                @Override
                public void onStart(String msg) {
                    EventBus.getDefault().post(new BridgeMessage(6, StringDecoder.decode(new byte[]{},239), msg));
                }

                @Override
                public void onComplete(String msg) {
                    EventBus.getDefault().post(new BridgeMessage(6, StringDecoder.decode(new byte[]{},245), msg));
                }

                @Override
                public void onUpdate(String msg) {
                    EventBus.getDefault().post(new BridgeMessage(6, StringDecoder.decode(new byte[]{},252), msg));
                }

            });
        }

    }


    public void setKeyEnable(boolean enable, long delayMillis){
        AppLog.debug(StringDecoder.decode(new byte[]{},164), StringDecoder.decode(new byte[]{},131) + enable + TextDecoder.decode(new byte[]{},65) + keyEnabled);
        MainThreadUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                keyEnabled = enable;
                AppLog.debug(TextDecoder.decode(new byte[]{},144), TextDecoder.decode(new byte[]{},46) + keyEnabled);

            }
        }, delayMillis);
    }

    @Override
    public void setLogFlag(boolean openLog){
        abtwad.jJdotjepqTazybzEr(openLog ? 1 : 0);
    }

    @Override
    public void setNodeInfo(String info){
        BridgeMessage msg = new BridgeMessage(19,info);
        EventBus.getDefault().post(msg);
        nodeInfo = info;
    }

    @Override
    public void setPayWxFirst(){
        PrefsStore.putInt(TextDecoder.decode(new byte[]{},146), StringDecoder.decode(new byte[]{},64), 0);
    }

    @Override
    public void setPayZfbFirst(){
        PrefsStore.putInt(TextDecoder.decode(new byte[]{},101), TextDecoder.decode(new byte[]{},73), 1);
    }


    @Override
    public void setSceneName(String name){
        BridgeMessage msg = new BridgeMessage(10,name);
        EventBus.getDefault().post(msg);
        sceneName = name;
    }

    public void setSurveyCallBack(){
        SurveyPresenter presenter = AdSdkHolder.surveyPresenter;
        if (presenter != null){
            presenter.setCallback(new SurveyCallback() {
                @Override
                public void onError(String errorMsg) {
                    EventBus.getDefault().post(new BridgeMessage(13, TextDecoder.decode(new byte[]{},144), errorMsg));
                }

                @Override
                public void onComplete() {
                    EventBus.getDefault().post(new BridgeMessage(13, StringDecoder.decode(new byte[]{},36), StringDecoder.decode(new byte[]{},156)));
                }
            });
        }

    }

    public void setSurveyProductCallBack(){
        SurveyProductPresenter presenter = AdSdkHolder.surveyProductPresenter;
        if (presenter != null){
            presenter.setCallback(new SurveyCallback() {
                @Override
                public void onError(String errorMsg) {
                    EventBus.getDefault().post(new BridgeMessage(16, TextDecoder.decode(new byte[]{},102), errorMsg));
                }

                @Override
                public void onComplete() {
                    EventBus.getDefault().post(new BridgeMessage(16, StringDecoder.decode(new byte[]{},135), StringDecoder.decode(new byte[]{},127)));
                }
            });
        }

    }


    @Override
    public void setTjParameter(String parameter){
        AppLog.info(StringDecoder.decode(new byte[]{},84), StringDecoder.decode(new byte[]{},226) + parameter);
        AnalyticsManager.getInstance().trackCustomParameter(parameter);
    }

    @Override
    public void setTrackArtifact(String parameter) {
        if (parameter.length() > 0){
            String trackArtifactStr = PrefsStore.getString(StringDecoder.decode(new byte[]{},170), TextDecoder.decode(new byte[]{},192), "");
            if (trackArtifactStr.length() > 0){
                // Merge with the stored values; the new parameter wins on equal keys
                Map<String, String> map1 = PrefsStore.jsonToMap(parameter);
                Map<String, String> map2 = PrefsStore.jsonToMap(trackArtifactStr);

                Map<String, Object> mM = new HashMap<>();
                mM.putAll(map2);
                mM.putAll(map1);

                JSONObject object = new JSONObject(mM);
                parameter = object.toString();

            }
            PrefsStore.putString(TextDecoder.decode(new byte[]{},24), StringDecoder.decode(new byte[]{},60), parameter);

            String str = TextDecoder.decode(new byte[]{},29) + parameter + StringDecoder.decode(new byte[]{},254);
            AppLog.info(TextDecoder.decode(new byte[]{},37), StringDecoder.decode(new byte[]{},224) + str);
            AnalyticsManager.getInstance().trackCustomParameter(str);
        }
    }

    @Override
    public void share(HashMap<String, String> parameter){
        AgentManager.getInstance().share(parameter);
    }

    @Override
    public void shockPhone(){
        //先获得Vibrator对象(震动器)
        Vibrator vibrator = (Vibrator)context.getSystemService(TextDecoder.decode(new byte[]{},139));
        //设置震动时间，参数为毫秒
        vibrator.vibrate(100L);
    }

    @Override
    public void shockPhoneTime(long timeMillis){
        //先获得Vibrator对象(震动器)
        Vibrator vibrator = (Vibrator)context.getSystemService(StringDecoder.decode(new byte[]{},140));
        //设置震动时间，参数为毫秒
        vibrator.vibrate(timeMillis);
    }

    @Override
    public void showMsgAD(String keyName, String json){
        mHandler.sendEmptyMessage(0);
        // Reuse the ad cached for this key, else load and cache it
        if (natMap != null
                && !natMap.isEmpty()
                && natMap.get(keyName) != null ){
            MainThreadUtils.post(new Runnable() {
                @Override
                public void run() {
                    ((AdRenderProvider) null).getRenderer().showNativeAd((NativeAd) natMap.get(keyName), json);
                }
            });
        }else{
            NativeAd creative = ((AdLoadProvider) null).getLoader().getNativeAd(keyName);
            if (creative != null){
                natMap.put(keyName, creative);
                MainThreadUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        ((AdRenderProvider) null).getRenderer().showNativeAd(creative, json);
                    }
                });
            }
        }

    }
}
