/*
 * An abstract adapter that routes ad requests to up to six optional agent objects held in public
 * fields: an init dispatcher plus banner, message, reward-video, splash and interstitial agents.
 * loadAD, closeAD, openAD and clearTimeOutAd each read info.getPlatform(), compare it in turn
 * against decoded string constants, and call one lifecycle method on the agent tied to the first
 * match. A null agent is skipped, and an unmatched string is reported through info.fail. loadAD
 * defers dispatch while the init dispatcher is busy or a load delay is set, rescheduling itself on
 * the main thread. Subclasses supply getName and checkAD, fill the agent fields, and may override
 * the no-op hooks.
 */
package ad.manager;

import app.android.helpers.MainThreadUtils;
import app.android.helpers.AppLog;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;
import app.screen.handlers.DefaultHandler;
import app.screen.handlers.Dispatcher;
import app.screen.handlers.EventHandler;
import app.screen.handlers.NavigationHandler;
import app.screen.handlers.StateHandler;
import app.screen.handlers.ViewHandler;
import app.ad.nativead.NativeAdData;

public abstract class BaseAdAdapter {

    /**
     * TAG is assigned during field initialization, which runs before any subclass constructor
     * body. An override of getLogTag that reads subclass fields therefore sees their default
     * values here.
     */
    public String TAG = getLogTag();
    /**
     * Extra wait in seconds before the next dispatch in loadAD; zero means no wait. The delayed
     * retry resets it to zero after one use.
     */
    private int delayLoadAdTime = 0;

    /**
     * Its busy flag gates both loadAdSource and loadAD, and openSplash hands it to the splash
     * agent as its processor.
     */
    public Dispatcher baseInitAgent = null;

    public ViewHandler baseBannerAgent = null;
    public DefaultHandler baseMsgAgent = null;
    public EventHandler baseRewardVideoAgent = null;
    public NavigationHandler baseSplashAgent = null;
    public StateHandler baseIntersitialAgent = null;


    public abstract String getName();

    /**
     * The default reports success without doing any work.
     */
    public boolean init(Activity activity) {
        return true;
    }

    /**
     * Processing starts only when the dispatcher exists and is not busy. A call made while busy is
     * dropped rather than queued, and the empty listener means the outcome is not observed here.
     */
    public void loadAdSource(KeyValueStore params) {
        if (baseInitAgent != null && !baseInitAgent.busy) {
            baseInitAgent.process(params, new Dispatcher.Listener() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError() {

                }
            });
        }
    }

    public void loadAD(AdInfo info) {

        AppLog.logDebugMessage(TAG, StringDecoder2.decode(new byte[]{}, 234) + info.getPlatform());
        String type = info.getPlatform();
        // && binds tighter than ||, so this reads (dispatcher present and busy) or a nonzero
        // delay. Either condition defers the load.
        if (baseInitAgent != null && baseInitAgent.busy || delayLoadAdTime != 0) {

            AppLog.logDebugMessage(TAG, info.getAdSlot() + StringDecoder2.decode(new byte[]{}, 1) + info.getPlatform());

            // retry after 2 s while the init agent is pending, otherwise after the configured delay in seconds
            MainThreadUtils.runDelayed(baseInitAgent != null && baseInitAgent.busy ? new Runnable() {
                @Override
                public void run() {
                    // The busy path leaves delayLoadAdTime untouched. With busy set and a delay of
                    // 5, the load first retries every 2000 ms; once busy clears, the next pass
                    // waits 5000 ms and only then dispatches.
                    loadAD(info);
                }
            } : new Runnable() {
                @Override
                public void run() {
                    // Clearing the delay before re-entering lets the next pass reach dispatchAd;
                    // without it, loadAD would reschedule itself endlessly.
                    delayLoadAdTime = 0;
                    loadAD(info);
                }
            }, baseInitAgent != null && baseInitAgent.busy ? 2000 : delayLoadAdTime*1000);

        } else {
            // Reached only when nothing is pending, so the agent receives the request immediately.
            dispatchAd(type, info);
        }
    }

    /**
     * The base class does nothing here; combined load-and-show exists only in subclasses that
     * override it.
     */
    public void loadAndShowAD(AdInfo info) {

    }

    public void closeAD(AdInfo info) {
        AppLog.logDebugMessage(TAG, StringDecoder.decode(new byte[]{}, 94) + info.getPlatform());

        String type = info.getPlatform();
        // equals is called on the platform value, so a null from getPlatform throws
        // NullPointerException in this chain and in the other routing methods.
        if (type.equals(StringDecoder2.decode(new byte[]{}, 199))) {
            if (baseIntersitialAgent != null) {
                baseIntersitialAgent.onStop(info);
            }
        } else if (type.equals(StringDecoder.decode(new byte[]{}, 179))) {
            if (baseBannerAgent != null) {
                baseBannerAgent.onDestroy(info);
            }
        } else if (type.equals(StringDecoder2.decode(new byte[]{}, 8))) {
            if (baseSplashAgent != null) {
                baseSplashAgent.onFinish();
            }
        } else if (type.equals(StringDecoder.decode(new byte[]{}, 218))) {
            if (baseRewardVideoAgent != null) {
                baseRewardVideoAgent.onStop(info);
            }
        } else if (type.equals(StringDecoder2.decode(new byte[]{}, 146))) {
            if (baseIntersitialAgent != null) {
                baseIntersitialAgent.onCreate(info);
            }
        } else {
            // Only unmatched strings reach fail, with an empty first argument. A matched type
            // whose agent is null returns silently instead.
            info.fail("",StringDecoder.decode(new byte[]{}, 70));
        }
    }

    /**
     * Only the banner and splash agents receive the host; the other agents get just the AdInfo.
     */
    public void openAD(AdInfo info, AdHost host) {
        AppLog.logDebugMessage(TAG, StringDecoder.decode(new byte[]{}, 251) + info.getPlatform());

        String type = info.getPlatform();
        // This constant is recognised but has no open action, so it neither calls an agent nor
        // calls fail.
        if (type.equals(StringDecoder2.decode(new byte[]{}, 99))) {
            // known type without an open action
        } else if (type.equals(StringDecoder.decode(new byte[]{}, 175))) {
            if (baseIntersitialAgent != null) {
                baseIntersitialAgent.onStart(info);
            }
        } else if (type.equals(StringDecoder2.decode(new byte[]{}, 170))) {
            if (baseBannerAgent != null) {
                baseBannerAgent.bindView(info,host);
            }
        } else if (type.equals(StringDecoder2.decode(new byte[]{}, 92))) {
            if(baseSplashAgent!=null){
                baseSplashAgent.onTransition(info,host);
            }
        } else if (type.equals(StringDecoder2.decode(new byte[]{}, 97))) {
            if (baseRewardVideoAgent != null) {
                baseRewardVideoAgent.onStart(info);
            }
        } else if (type.equals(StringDecoder2.decode(new byte[]{}, 223))) {
            if (baseIntersitialAgent != null) {
                baseIntersitialAgent.onDestroy(info);
            }
        } else {
            info.fail("",StringDecoder.decode(new byte[]{}, 50));
        }
    }

    public void onDestroy() {

    }

    public void onPause() {

    }

    public void onResume() {

    }

    /**
     * Returns false by default; subclasses decide whether to handle the press.
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * The processor is assigned before onLaunch, so the splash agent sees the current dispatcher,
     * which may be null. With no splash agent, only a debug trace is written.
     */
    public void openSplash(String splash, String url, String platform, String adslot){
        if(baseSplashAgent!=null){
            baseSplashAgent.processor=baseInitAgent;
            baseSplashAgent.onLaunch(splash,url,platform,adslot);
        }else{
            AppLog.logDebugTrace(TAG,StringDecoder2.decode(new byte[]{}, 82));
        }
    }

    /**
     * Called from loadAD only after no init work or delay is pending. The first matching constant
     * decides the agent, and two constants share the message agent's onHide branch.
     */
    private void dispatchAd(String type, AdInfo info) {
        if (type.equals(StringDecoder2.decode(new byte[]{}, 152))) {
            if (baseIntersitialAgent != null) {
                baseIntersitialAgent.onRefresh(info);
            }
        } else if (type.equals(StringDecoder.decode(new byte[]{}, 32))) {
            if (baseBannerAgent != null) {
                baseBannerAgent.onCreate(info);
            }
        } else if (type.equals(StringDecoder.decode(new byte[]{}, 237))) {
            if (baseMsgAgent != null) {
                baseMsgAgent.onStart(info);
            }
        } else if (type.equals(StringDecoder2.decode(new byte[]{}, 89))) {
            if (baseIntersitialAgent != null) {
                baseIntersitialAgent.onHide(info);
            }
        } else if (type.equals(StringDecoder2.decode(new byte[]{}, 150))) {
            if (baseMsgAgent != null) {
                baseMsgAgent.onDestroy(info);
            }
        } else if (type.equals(StringDecoder2.decode(new byte[]{}, 94))) {
            if (baseRewardVideoAgent != null) {
                baseRewardVideoAgent.onCreate(info);
            }
        } else if (type.equals(StringDecoder.decode(new byte[]{}, 190))) {
            if (baseSplashAgent != null) {
                baseSplashAgent.onEnter(info);
            }
        } else if (type.equals(StringDecoder2.decode(new byte[]{}, 211))) {
            if (baseMsgAgent != null) {
                baseMsgAgent.onDetach(info);
            }
        } else if (type.equals(StringDecoder2.decode(new byte[]{}, 204))
                || type.equals(StringDecoder.decode(new byte[]{}, 70))) {
            if (baseMsgAgent != null) {
                baseMsgAgent.onHide(info);
            }
        } else if (type.equals(StringDecoder2.decode(new byte[]{}, 23))) {
            if (baseMsgAgent != null) {
                baseMsgAgent.onRefresh(info);
            }
        } else {
            info.fail("",StringDecoder2.decode(new byte[]{}, 113));
        }
    }

    /**
     * Takes seconds; loadAD multiplies the value by 1000 when scheduling, so 3 becomes a 3000 ms
     * wait.
     */
    public void setDelayLoadAdTime(int delayLoadAdTime) {
        this.delayLoadAdTime = delayLoadAdTime;
    }

    /**
     * Passes info.getTimeoutValue() to the matching agent's clearTimeout. The message agent covers
     * eight constants, and the interstitial agent covers two.
     */
    public void clearTimeOutAd(AdInfo info) {
        AppLog.logDebugMessage(TAG, StringDecoder.decode(new byte[]{}, 193) + info.getPlatform());

        String slot = info.getPlatform();

        if (slot.equals(StringDecoder.decode(new byte[]{}, 101))
                || slot.equals(StringDecoder2.decode(new byte[]{}, 46))) {
            // A missing agent means the method returns quietly, unlike the unmatched case, which
            // calls fail.
            if (baseIntersitialAgent == null) return;
            baseIntersitialAgent.clearTimeout(info.getTimeoutValue());
        } else if (slot.equals(StringDecoder.decode(new byte[]{}, 83))) {
            if (baseRewardVideoAgent == null) return;
            baseRewardVideoAgent.clearTimeout(info.getTimeoutValue());
        } else if (slot.equals(StringDecoder2.decode(new byte[]{}, 102))
                || slot.equals(StringDecoder.decode(new byte[]{}, 207))
                || slot.equals(StringDecoder2.decode(new byte[]{}, 164))
                || slot.equals(StringDecoder2.decode(new byte[]{}, 151))
                || slot.equals(StringDecoder2.decode(new byte[]{}, 64))
                || slot.equals(StringDecoder2.decode(new byte[]{}, 140))
                || slot.equals(StringDecoder2.decode(new byte[]{}, 201))
                || slot.equals(StringDecoder.decode(new byte[]{}, 106))) {
            if (baseMsgAgent == null) return;
            baseMsgAgent.clearTimeout(info.getTimeoutValue());
        } else if (slot.equals(StringDecoder.decode(new byte[]{}, 1))) {
            if (baseBannerAgent == null) return;
            baseBannerAgent.clearTimeout(info.getTimeoutValue());
        } else if (slot.equals(StringDecoder.decode(new byte[]{}, 110))) {
            if (baseSplashAgent == null) return;
            baseSplashAgent.clearTimeout(info.getTimeoutValue());
        } else {
            info.fail("",StringDecoder.decode(new byte[]{}, 164));
        }
    }

    /**
     * Application-level hooks are empty here; adapters needing process-start setup override them.
     */
    public void applicationOnCreate(Application application) {

    }

    public void applicationAttachBaseContext(Application application, Context context) {

    }

    /**
     * Returns null by default, so callers must handle a missing native ad.
     */
    public NativeAdData getNativeAd(AdInfo info) {
        return null;
    }

    /**
     * Every concrete adapter must implement this; the base class never calls it.
     */
    public abstract void checkAD(final AdInfo info);

    public int getDelayLoadAdTime() {
        return delayLoadAdTime;
    }

    /**
     * Uses BaseAdAdapter.class rather than getClass(), so every subclass that keeps this default
     * logs under the base class's simple name.
     */
    public String getLogTag() {
        return BaseAdAdapter.class.getSimpleName();
    }

}
