package app.blocklist;

import app.analytics.net.StatsHelper;
import app.strings.StringDecoder;

import android.os.Build;

import com.gg.config.DeviceInfo2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Head of a stats upload: the device and app it comes from, and an empty list for the events.
public class DeviceReport {

    public static DeviceReport instance;

    public static DeviceReport getInstance() {
        if (instance == null) {
            instance = new DeviceReport();
        }
        return instance;
    }

    public JSONObject buildReport() throws JSONException {
        JSONObject head = new JSONObject();
        head.put("model", Build.MODEL);
        head.put("os", Build.VERSION.RELEASE);
        head.put("app", DeviceInfo2.getAppId());
        head.put("version", DeviceInfo2.getAppVersionName());
        head.put("channel", StatsHelper.getInstance().getAppChannel());
        // the events go under the name EventStore reads them back with
        head.put(StringDecoder.decode(new byte[]{}, 227), new JSONArray());
        return head;
    }
}
