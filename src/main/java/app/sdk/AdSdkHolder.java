/*
 * Keeps process-wide static slots for services and optional modules, filled at start by register
 * from a registry keyed by interface class. register fills each public field whose type is a
 * registry key, so every field of a shared type gets that key's same first entry. A slot with no
 * registry entry stays null, and RedPacketHelper and reportEvent check for null before forwarding.
 * Field names do not always match their types.
 */
package app.sdk;

import android.app.Application;
import android.content.Context;
import android.util.SparseArray;

import app.sdk.api.ActivityResultCallbacks;
import app.sdk.api.ActivityResultLifecycleCallbacks;
import app.sdk.api.AdLifecycleCallbacks;
import app.sdk.api.DeviceInitializer;
import app.sdk.api.EventLifecycleCallbacks;
import app.sdk.api.IntegralPresenter;
import app.sdk.api.LifecycleCallbacks;
import app.sdk.api.LoginLifecycleCallbacks;
import app.sdk.api.LostOrderPresenter;
import app.sdk.api.OrderPresenter;
import app.sdk.api.PushLifecycleCallbacks;
import app.sdk.api.QuestionPresenter;
import app.sdk.api.QuestionResPresenter;
import app.sdk.api.SdkLifecycleCallbacks;
import app.sdk.api.ShareLifecycleCallbacks;
import app.sdk.api.SurveyPresenter;
import app.sdk.api.SurveyProductPresenter;

import java.lang.reflect.Field;
import java.util.HashMap;

/**
 * The services and optional modules the app finds at start (the registries' entries, keyed by
 * interface), read by the bridge, the ad dispatcher and the dialogs. A module that is not
 * present stays null.
 */
public final class AdSdkHolder {

    /**
     * reportEvent is an instance method, so callers reach it through this instance.
     */
    public static final AdSdkHolder INSTANCE = new AdSdkHolder();

    public static LoginLifecycleCallbacks applicationCallbacks;
    public static AdLifecycleCallbacks splashCallbacks;
    public static ShareLifecycleCallbacks rewardCallbacks;
    public static ActivityResultCallbacks nativeCallbacks;
    public static ActivityResultLifecycleCallbacks bannerCallbacks;
    public static LifecycleCallbacks interstitialCallbacks;
    public static PushLifecycleCallbacks videoCallbacks;
    public static SdkLifecycleCallbacks sdkCallbacks;
    public static EventLifecycleCallbacks lifecycleCallbacks;
    public static DeviceInitializer initializer;

    /**
     * Both fields are of type IntegralPresenter, so register gives them the same object.
     */
    public static IntegralPresenter integralPresenter;
    public static IntegralPresenter presenter;
    public static OrderPresenter orderPresenter;
    public static LostOrderPresenter lostOrderPresenter;
    public static QuestionPresenter questionPresenter;
    public static QuestionResPresenter questionResPresenter;
    public static SurveyPresenter surveyPresenter;
    public static SurveyProductPresenter surveyProductPresenter;

    /**
     * All six Module fields share a type, so register sets each one to the same first Module
     * entry.
     */
    public static Module coreModule;
    public static Module extraModule;
    public static Module pluginModule;
    public static Module redPacketModule;
    public static Module addonModule;
    public static Module featureModule;
    public static IntegralModule integralModule;
    /**
     * These four PageModule fields likewise end up holding one shared object after register.
     */
    public static PageModule newIntegralModule;
    public static PageModule newIntegralV3Module;
    public static PageModule questionModule;
    public static PageModule surveyModule;
    public static AuthModule authModule;
    public static RedPacket redPacket;

    public interface Module {
        void onCreate();
    }

    public interface IntegralModule {
        void openIntegralActivity();

        void refresh();

        void cancel();
    }

    public interface PageModule {
        void open(String css);

        void cancel();
    }

    public interface AuthModule {
        void init(Context context);
    }

    public interface RedPacket {
        void sendSysInfo(String info);

        void sendWeChatInfo(int what);

        void openChatList();

        void handleHbGroupMsg(int groupId, String message);
    }

    /**
     * Each helper forwards only when redPacket has been registered; otherwise the call does
     * nothing.
     */
    public static final class RedPacketHelper {
        public static void openChatList() {
            if (redPacket != null) {
                redPacket.openChatList();
            }
        }

        public static void handleHbGroupMsg(int groupId, String message) {
            if (redPacket != null) {
                redPacket.handleHbGroupMsg(groupId, message);
            }
        }
    }

    /** Sets each holder field whose type is a key of the registry to that key's first entry. */
    public static void register(HashMap<Class, SparseArray<Object>> services) {
        // getFields returns only public fields, and a null target is used because every slot is
        // static. Example: a registry holding Module.class mapped to [a, b] sets every Module
        // field to a and ignores b. An access failure is printed and the loop continues with the
        // next field.
        for (Field field : AdSdkHolder.class.getFields()) {
            SparseArray<Object> entries = services.get(field.getType());
            if (entries != null && entries.size() > 0) {
                try {
                    field.set(null, entries.valueAt(0));
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Events are dropped while no EventLifecycleCallbacks is registered.
     */
    public void reportEvent(Application application, String eventName, HashMap<String, String> params) {
        if (lifecycleCallbacks != null) {
            lifecycleCallbacks.onEvent(application, eventName, params);
        }
    }
}
