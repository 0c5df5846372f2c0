package sdk.bridge;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import androidx.lifecycle.LifecycleObserver;
import com.gg.adconfig.AdConfig;
import com.gg.qni.analytics.AnalyticsManager;
import com.gg.balance.BalanceReporter;
import com.gg.stats.AppTracker;
import com.app.nativebridge.NativeBridge;
import com.gg.pvp.PvpReporter;
import com.gg.shm.agent.AgentManager;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;
import sdk.core.ad.manager.AdController;
import ad.manager.AdManager;
import app.ad.nativead.AdCreative;
import app.ads.splash.SplashAdManager;
import sdk.core.common.util.holder.AdSdkHolder;
import app.sdk.api.IntegralPresenter;
import app.android.helpers.AppLog;
import app.ui.dialog.ConfigOptions;
import app.ui.dialog.OrderManager;
import app.ui.dialog.PayManager;
import app.report.ReportData;
import app.report.ReportListener;

public class GameSdkBridge implements LifecycleObserver, GameCallback {

    public Context context;

        private AppTracker mAppLaunchManager;



    @Override
    public void openWxCustomer(String a, String url,
            final ResultCallback callback) {
        AgentManager.getInstance().openWxCustomer(a, url, new ReportListener() {

            @Override
            public void onReport(ReportData data) {
                if (callback != null) {
                    if (data == null)
                        return;
                    String result = "";
                    JSONObject o = new JSONObject();
                    try {
                        o.put(StringDecoder2.decode(new byte[] {
                                }, 71),
                                String.valueOf(data.getCode()));
                        o.put(StringDecoder2.decode(new byte[] {
                                }, 85), data.getMessage());

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    result = o.toString();
                    AppLog.logDebugTrace(StringDecoder.decode(new byte[] {
                                }, 1),
                            StringDecoder.decode(new byte[] {
                                }, 153) + result);
                    callback.onResult(true, result);
                }

            }
        });
    }

    @Override
    public void openYsAd(final String id, final int align, final int offsetX, final int offsetY) {
        Log.i(StringDecoder2.decode(new byte[] {
            }, 19), StringDecoder2.decode(new byte[] {
            }, 80) + id);

        boolean ret = AdController.getController().showAd(id, align, offsetX, offsetY);
        EventBus.getDefault().post(new Message2(20, ret, id));
        mHandler.sendEmptyMessage(0);

    }

    @Override
    public void openYsAdLimitSize(final String id, final int align, final int offsetX,
            final int offsetY, final int width,
            final int height) {



        Log.i(StringDecoder.decode(new byte[] {
                }, 220),
                StringDecoder.decode(new byte[] {
                }, 215) + id + StringDecoder.decode(new byte[] {
                }, 66)
                        + align + StringDecoder.decode(new byte[] {
                        }, 46)
                        + offsetX + StringDecoder2.decode(new byte[] {
                        }, 102)
                        + offsetY + StringDecoder.decode(new byte[] {
                        }, 239) + width
                        + StringDecoder2.decode(new byte[] {
                        }, 216) + height);
        AdCreative creative = AdManager.sharedInstance().fetchAd(id);
        if (AdConfig.isAdShowing(id) && creative != null) {
            closeAd(id);
        }
        if (creative != null) {

            boolean ret = height >= 1 ? AdController.getController().showAdWithParams(id, align, offsetX, offsetY, width)
                    : AdController.getController().showAdWithParams(id, align, offsetX, 0, width);


            EventBus.getDefault().post(new Message2(20, ret, id));
            mHandler.sendEmptyMessage(0);
        } else {
            String placement = AdConfig.getAdType(id);
            if (StringDecoder2.decode(new byte[] {
                    }, 125).equals(placement)
                    || StringDecoder2.decode(new byte[] {
                    }, 228).equals(placement)) {
                boolean ret = AdController.getController().showAdWithParams(id, align, offsetX, offsetY, width);
                EventBus.getDefault().post(new Message2(20, ret, id));
                mHandler.sendEmptyMessage(0);
            } else if (id.equals(StringDecoder.decode(new byte[] {
                    }, 8))) {
                boolean ret = AdController.getController().showAdWithParams(id, align, offsetX, offsetY, width);
                EventBus.getDefault().post(new Message2(20, ret, id));
                mHandler.sendEmptyMessage(0);

            } else {
                Log.i(StringDecoder.decode(new byte[] {
                        }, 181),
                        StringDecoder.decode(new byte[] {
                        }, 185)
                                + AdConfig.getAdType(id));
            }
        }
    }

    @Override
    public void orderPay(int o) {
        OrderManager.getInstance().orderPay(o);
    }

    @Override
    public void orderPayWithType(int payType, int a, int paSource, String wxAppId) {
        OrderManager.getInstance().orderPay(payType, a, paSource, wxAppId);
    }

    @Override
    public void profileSignIn(String accountId, String channel) {
        AnalyticsManager.getInstance().profileSignIn(accountId, channel);
    }

    @Override
    public void profileSignOff() {
        AnalyticsManager.getInstance().profileSignOff();
    }

    @Override
    public void pullLaunchAppList(String pkgName) {
        if (mAppLaunchManager != null) {
            mAppLaunchManager.loadAdsFromServer(pkgName);
        }
    }

    @Override
    public void pvpAdReport(int adPosition) {
        PvpReporter.reportAd(adPosition);
    }



    @Override
    public void pvpBindWX(String uid, String token, String payload) {
        PvpReporter.bindWx(uid, token, payload);
    }

    @Override
    public void pvpGameStart(String roomId) {
        PvpReporter.gameStart(roomId);
    }

    @Override
    public void pvpLogin(String roomId, String uid, String playerCounts) {
        PvpReporter.login(roomId, uid, playerCounts);
    }

    @Override
    public void pvpReceiveAward(String prizeId) {
        PvpReporter.receiveAward(prizeId);
    }

    @Override
    public void pvpTicketReport(int ticketType, int seatType) {
        PvpReporter.reportTicket(ticketType, seatType);
    }

    @Override
    public void pvpWithDraw(String withdrawAmt) {
        PvpReporter.withDraw(withdrawAmt);
    }

    @Override
    public void pvpWithDrawList(int page, int pageSize) {
        PvpReporter.withDrawList(page, pageSize);
    }

    @Override
    public boolean redeemEnable() {
        boolean ret = false;
        if (AdSdkHolder.presenter != null) {
            String robots = NativeBridge.resolveNativeValue(StringDecoder.decode(new byte[] {
                }, 204));
            if (!TextUtils.isEmpty(robots)) {
                ret = robots.equals(StringDecoder2.decode(new byte[] {
                        }, 150));
            }
        }
        AppLog.logDebug(StringDecoder2.decode(new byte[] {
                }, 103),
                StringDecoder2.decode(new byte[] {
                }, 86) + ret);
        return ret;
    }

    public interface ResultCallback {
        void onResult(boolean a, String b);
    }


    @Override
    public void reportBalance(int c, int b) {
        BalanceReporter.reportBalance(c, b);
    }

    @Override
    public void reportIntegral(String data) {
        IntegralPresenter presenter = AdSdkHolder.presenter;

        if (presenter != null) {
            presenter.reportIntegral(data);
        }
    }

    public String reportPayResult(String s, ConfigOptions a, int serverType, int flag1) {
        if (s != null && s.length() > 0) {
            HashMap<String, String> map = OrderManager.getInstance().getPayGiftParam(s, serverType == 2 || serverType == 3);
            if (map != null && !map.isEmpty()) {
                map.put(StringDecoder.decode(new byte[] {
                        }, 54), "" + flag1);
                map.put(StringDecoder2.decode(new byte[] {
                        }, 168), "" + serverType);
                if (serverType == 1) {
                    OrderManager.getInstance().putPayMap(s, map);
                }
                TJPayResult(map.get(StringDecoder2.decode(new byte[] {
                        }, 32)),
                        Integer.parseInt(map.get(StringDecoder.decode(new byte[] {
                        }, 34))),
                        map.get(StringDecoder.decode(new byte[] {
                        }, 126)),
                        Integer.parseInt(map.get(StringDecoder2.decode(new byte[] {
                        }, 167))),
                        map.get(StringDecoder2.decode(new byte[] {
                        }, 68)),
                        Integer.parseInt(map.get(StringDecoder2.decode(new byte[] {
                        }, 73))),
                        map.get(StringDecoder2.decode(new byte[] {
                        }, 247)), "" + a.getQuality(), serverType,
                        a.getCaption(),
                        map.get(StringDecoder.decode(new byte[] {
                        }, 199)),
                        flag1);

                JSONObject json = new JSONObject(map);
                return json.toString();
            } else {
                return StringDecoder2.decode(new byte[] {
                        }, 35);
            }
        } else {
            HashMap<String, String> map = OrderManager.getInstance().getOrderTempInfo();
            if (map != null && !map.isEmpty()) {
                Log.e(StringDecoder.decode(new byte[] {
                        }, 243),
                        StringDecoder.decode(new byte[] {
                        }, 194));
                map.put(StringDecoder2.decode(new byte[] {
                        }, 218),
                        String.valueOf(System.currentTimeMillis()));
                TJPayResult(map.get(StringDecoder.decode(new byte[] {
                        }, 127)),
                        Integer.parseInt(map.get(StringDecoder2.decode(new byte[] {
                        }, 239))),
                        map.get(StringDecoder2.decode(new byte[] {
                        }, 154)),
                        Integer.parseInt(map.get(StringDecoder.decode(new byte[] {
                        }, 121))),
                        map.get(StringDecoder.decode(new byte[] {
                        }, 133)),
                        Integer.parseInt(map.get(StringDecoder2.decode(new byte[] {
                        }, 39))),
                        map.get(StringDecoder2.decode(new byte[] {
                        }, 212)), "" + a.getQuality(), serverType,
                        "",
                        map.get(StringDecoder2.decode(new byte[] {
                        }, 127)),
                        flag1);
                JSONObject json = new JSONObject(map);
                OrderManager.getInstance().clearOrderTempInfo();
                return json.toString();
            } else {
                return StringDecoder2.decode(new byte[] {
                        }, 59);
            }
        }
    }

    @Override
    public void reportUserData(String data) {
        if (data != "") {
            data = data.replace(StringDecoder.decode(new byte[] {
                        }, 30),
                    StringDecoder2.decode(new byte[] {
                    }, 254));
        }
        SplashAdManager.getInstance().logInfo(data);
    }

    @Override
    public void reportUserGameInfo(String userInfo, String userName, int userLevel, String ext,
            String jsonStr, String channelId,
            int amt, int createTime, String channelName) {
        PayManager.getInstance2().dispatchPayInfo(userInfo, userName, userLevel, ext, jsonStr, channelId, amt,
                createTime, channelName);


    }

    @Override
    public void requestXyxConfig(String json) {
        XyxConfigManager.getInstance().init(context, json);
    }

    @Override
    public void setAccountId(String mobile) {
        AnalyticsManager.getInstance().setAccountId(mobile);
    }


}
