package app.common;

import app.android.helpers.ActivityTracker;
import app.config3.ServerInfo;
import app.config3.UpdateDialog;

import com.gg.dsaihl.abtwad;
import com.gg.update.UpdateHelper;

import java.util.HashMap;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import sdk.game.core.SdkMessage;

/**
 * Asks the native core for the update information. Its answer comes back through the response
 * listener the bridge gave it (message 17 on the EventBus, also handed to Unity); an update found
 * there is shown in the update window on the current activity, forced as the game set it.
 */
public final class UpdateManager {
    private static final UpdateManager INSTANCE = new UpdateManager();

    private boolean forceUpdate;

    public static UpdateManager getInstance() {
        return INSTANCE;
    }

    public void requestUpdateInfo() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        abtwad.requestUpdateInfo();
    }

    public void setForceUpdate(boolean force) {
        forceUpdate = force;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateInfo(SdkMessage message) {
        if (message.getCode() != 17) {
            return;
        }
        try {
            JSONObject info = new JSONObject((String) message.getArgs()[0]);
            HashMap<String, String> map = new HashMap<>();
            for (Iterator<String> keys = info.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, info.getString(key));
            }
            UpdateHelper.updateText = new ServerInfo(map).getContent();
            UpdateDialog.obtain().checkUpdate(map, ActivityTracker.getInstance().activity, forceUpdate);
        } catch (JSONException e) {
            // no update information in the answer
        }
    }
}
