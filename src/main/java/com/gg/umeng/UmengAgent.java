/*
 * Adapts the app's analytics interface to the Umeng SDK: MobclickAgent handles events, pages,
 * profiles and activity lifecycle, and UMGameAgent handles payments, items, bonuses and levels.
 * applicationOnCreate pre-initialises Umeng with a manifest app key and cached channel, and init
 * starts UmengEventReporter once. Resume, pause and destroy are forwarded only after init, while
 * the other calls go straight to the SDK. All event overloads end in the map overload, which
 * merges in common params and may convert one value to an integer before sending.
 */
package com.gg.umeng;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;
import app.android.helpers.AppLog;
import app.android.helpers.DeviceInfoHelper;
import app.analytics.bridge.AnalyticsAdapter;
import app.resources.ids7.UmengEventReporter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.gg.config.DeviceInfo2;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import java.util.HashMap;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class UmengAgent extends AnalyticsAdapter {

  private final static String TAG = null;
  private boolean inited = false;

  /**
   * 获取友盟的deviceinfo信息
   *
   * @return String[] 长度为2
   */
  public static String[] getTestDeviceInfo(Context context) {
    // Both entries stay null when context is null; if getMac throws after the device id was read,
    // only the second stays null.
    String[] deviceInfo = new String[2];
    if (context != null) {
      try {
        deviceInfo[0] = DeviceConfig.getDeviceIdForGeneral(context);
        deviceInfo[1] = DeviceConfig.getMac(context);
      } catch (Exception ignored) {

      }
    }
    return deviceInfo;
  }

  @Override
  public void applicationAttachBaseContext(Application application) {

  }

  @Override
  public void applicationOnCreate(Application application) {
    // The app key is read from application meta-data under a decoded name.
    String appKey = DeviceInfoHelper.getMetaDataValue(application,
        StringDecoder.decode(new byte[]{}, 202));
    String channel = DeviceInfo2.getChannelCached();
    UMConfigure.preInit(application, appKey, channel);
  }

  @Override
  public boolean init(Context context) {
    // The reporter is started only on the first call, yet inited is set and true returned every
    // time, so repeated calls are harmless.
    if (!inited){
      UmengEventReporter.init(context);
    }
    inited = true;
    return inited;
  }

  @Override
  public void setOpenGLContext(GL10 gl) {

  }

  @Override
  public void setDebugMode(boolean debug) {

  }

  @Override
  public void onCreate(Activity activity) {

  }

  @Override
  public void onResume(Activity activity) {
    // Before init these lifecycle calls do nothing, so Umeng never sees a resume without its
    // setup.
    if (!inited)
      return;

    MobclickAgent.onResume(activity);
  }

  @Override
  public void onPause(Activity activity) {
    if (!inited)
      return;

    MobclickAgent.onPause(activity);
  }

  @Override
  public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

  }

  @Override
  public void onDestroy(Activity activity) {
    if (!inited)
      return;

    MobclickAgent.onKillProcess(activity);
  }

  @Override
  public void setFirstLaunchEvent(Context context, List<String> eventIDs) {
    MobclickAgent.setFirstLaunchEvent(context, eventIDs);
  }

  @Override
  public void event(Context context, String eventId) {
    event(context, eventId, (HashMap<String, String>) null);
  }

  @Override
  public void event(Context context, String eventId, String label) {
    HashMap<String, String> map = new HashMap<>();
    // Stores the label under the event id itself; a null label is kept, since HashMap accepts null
    // values.
    map.put(eventId, label);
    event(context, eventId, map);
  }

  @Override
  public void profileSignIn(String userId) {
    MobclickAgent.onProfileSignIn(userId);
  }

  @Override
  public void profileSignIn(String provider, String userId) {
    MobclickAgent.onProfileSignIn(provider, userId);
  }

  @Override
  public void profileSignOff() {
    MobclickAgent.onProfileSignOff();
  }

  @Override
  public void onPageStart(String key) {
    MobclickAgent.onPageStart(key);
  }

  @Override
  public void onPageEnd(String key) {
    MobclickAgent.onPageEnd(key);
  }

  @Override
  public void pay(double sumCoin, double category, int payChannel) {
    UMGameAgent.pay(sumCoin, category, convertPayType(payChannel));
  }

  // Maps [1, 29] to [21, 49] and [100, 150) to [50, 100); anything else becomes 1.
  private static int convertPayType(int payChannel) {
    int biChannel = 1;
    if (payChannel >= 1 && payChannel <= 29) {
      biChannel = payChannel + 20;
    } else if (payChannel >= 100 && payChannel < 150) {
      // For example 120 becomes 120 + 50 - 100 = 70, while 5 becomes 25 and 150 falls through to
      // 1.
      biChannel = payChannel + 50 - 100;
    }

    if (biChannel <= 0 || biChannel >= 100) {
      biChannel = 1;
    }

    return biChannel;
  }

  @Override
  public void pay(double sumCoin, String item, int amount, double category, int payChannel) {
    UMGameAgent.pay(sumCoin, item, amount, category, convertPayType(payChannel));
  }

  @Override
  public void buy(String item, int amount, double price) {
    UMGameAgent.buy(item, amount, price);
  }

  @Override
  public void use(String item, int amount, double price) {
    UMGameAgent.use(item, amount, price);
  }

  @Override
  public void bonus(double coin, int source) {
    UMGameAgent.bonus(coin, source);
  }

  @Override
  public void bonus(String item, int amount, double coin, int source) {
    UMGameAgent.bonus(item, amount, coin, source);
  }

  @Override
  public void startLevel(String level) {
    UMGameAgent.startLevel(level);
  }

  @Override
  public void finishLevel(String level, String arg) {
    // The extra argument is dropped; only the level name reaches Umeng, and failLevel below does
    // the same.
    UMGameAgent.finishLevel(level);
  }

  @Override
  public void failLevel(String level, String arg) {
    UMGameAgent.failLevel(level);
  }

  @Override
  public void setPlayerLevel(int level) {
    UMGameAgent.setPlayerLevel(level);
  }

  @Override
  public void event(Context context, String eventId, HashMap<String, String> attributes) {
    // buildCommonParams must return a non-null map, since size() below is called on it
    // unconditionally.
    HashMap commonParams = UmengEventReporter.buildCommonParams(attributes);
    AppLog.logDebugMessage(StringDecoder2.decode(new byte[]{}, 205), StringDecoder2.decode(new byte[]{}, 35) + eventId + StringDecoder2.decode(new byte[]{}, 153) + commonParams);
    // Applies only to one decoded event id and only when the merged params contain a decoded key.
    if (TextUtils.equals(eventId, StringDecoder2.decode(new byte[]{}, 37)) && commonParams.containsKey(StringDecoder2.decode(new byte[]{}, 34))) {
      // the value is stored again as an integer
      try {
        String value = (String) commonParams.get(StringDecoder2.decode(new byte[]{}, 81));
        // The entry is removed before parsing, so if parseInt fails the exception is printed and
        // the event is still sent without that value.
        commonParams.remove(StringDecoder.decode(new byte[]{}, 173));
        commonParams.put(StringDecoder2.decode(new byte[]{}, 184), Integer.parseInt(value));
      } catch (Throwable throwable) {
        throwable.printStackTrace();
      }
    }

    // An empty map is sent as null rather than as an empty object.
    if (commonParams.size() == 0) {
      MobclickAgent.onEventObject(context, eventId, null);
    } else {
      MobclickAgent.onEventObject(context, eventId, commonParams);
    }
  }

  @Override
  public void eventValue(Context context, String eventId, HashMap<String, String> attributes, int value) {
    // Unlike event, this passes the caller's attributes through unchanged, with no common params
    // added.
    MobclickAgent.onEventValue(context, eventId, attributes, value);
  }

}
