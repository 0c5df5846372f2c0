/*
 * Gathers values for one splash ad's report in a map and sends them as a single JSON string from a
 * worker thread ten seconds after the map is created. initExtras must come first: it creates the
 * map and schedules ReportTask, and putExtra drops values while the map is null. When the task
 * runs, getReportJson reads the map into nested sections and ReportUtil sends the text with the ad
 * position and item data. SplashTaskManager is then told the report key is done, and the map is
 * cleared and set to null, which closes the cycle.
 */
package com.vivo.mobilead.splash.report;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import com.vivo.ad.model.ADItemData;
import com.vivo.mobilead.util.ReportUtil;
import com.vivo.mobilead.util.WorkerThread;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashReport {
    /**
     * Shared between the threads calling putExtra and the worker thread that reads it and finally
     * nulls it. Null means no report cycle is open.
     */
    private ConcurrentHashMap<String, Object> extras;
    public String reportKey;
    public ADItemData adItemData;
    public int adPosition;

    public void initExtras() {
        if (extras == null) {
            extras = new ConcurrentHashMap<>();
            // Only the call that creates the map schedules the task, so repeated initExtras calls
            // within one cycle send one report. The delay is 10000 ms.
            WorkerThread.runOnWorkerThread(new ReportTask(), 10000L);
        }
    }

    public void putExtra(String key, Object value) {
        if (extras != null) {
            extras.put(key, value);
        }
    }

    // Keeps the part after the separator, or the whole key when there is none
    private String extractValue(String key) {
        // String.split takes a regular expression, and only the second piece is kept, so a key
        // containing two separators yields its middle part and the rest is dropped.
        String[] split = key.split(StringDecoder.decode(new byte[]{}, 124));
        if (split != null && split.length > 1) {
            return split[1];
        }

        return key;
    }

    private JSONObject buildBasicJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();

        // Each builder returns an empty object when no cycle is open. A key absent from the map
        // gives null, and org.json's put removes the name for a null value, so that field is
        // simply left out.
        if (extras == null) {
            return jsonObject;
        }

        jsonObject.put(extractValue(StringDecoder.decode(new byte[]{}, 167)), extras.get(StringDecoder2.decode(new byte[]{}, 51)));
        jsonObject.put(extractValue(StringDecoder.decode(new byte[]{}, 182)), extras.get(StringDecoder2.decode(new byte[]{}, 225)));
        jsonObject.put(extractValue(StringDecoder2.decode(new byte[]{}, 174)), extras.get(StringDecoder2.decode(new byte[]{}, 117)));
        jsonObject.put(extractValue(StringDecoder.decode(new byte[]{}, 242)), extras.get(StringDecoder2.decode(new byte[]{}, 197)));
        jsonObject.put(extractValue(StringDecoder2.decode(new byte[]{}, 226)), extras.get(StringDecoder2.decode(new byte[]{}, 74)));
        jsonObject.put(extractValue(StringDecoder.decode(new byte[]{}, 105)), extras.get(StringDecoder2.decode(new byte[]{}, 20)));
        jsonObject.put(extractValue(StringDecoder.decode(new byte[]{}, 229)), extras.get(StringDecoder.decode(new byte[]{}, 148)));

        return jsonObject;
    }

    private JSONObject buildClickJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        if (extras == null) {
            return jsonObject;
        }

        jsonObject.put(extractValue(StringDecoder2.decode(new byte[]{}, 175)), extras.get(StringDecoder2.decode(new byte[]{}, 42)));
        jsonObject.put(extractValue(StringDecoder2.decode(new byte[]{}, 69)), extras.get(StringDecoder2.decode(new byte[]{}, 197)));
        jsonObject.put(extractValue(StringDecoder.decode(new byte[]{}, 41)), extras.get(StringDecoder2.decode(new byte[]{}, 211)));

        return jsonObject;
    }

    private JSONObject buildInteractJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();

        if (extras == null) {
            return jsonObject;
        }

        jsonObject.put(extractValue(StringDecoder.decode(new byte[]{}, 149)), extras.get(StringDecoder2.decode(new byte[]{}, 16)));
        jsonObject.put(extractValue(StringDecoder.decode(new byte[]{}, 145)), extras.get(StringDecoder.decode(new byte[]{}, 7)));
        jsonObject.put(extractValue(StringDecoder.decode(new byte[]{}, 221)), extras.get(StringDecoder.decode(new byte[]{}, 16)));
        jsonObject.put(extractValue(StringDecoder.decode(new byte[]{}, 222)), extras.get(StringDecoder2.decode(new byte[]{}, 65)));
        // Nests the size and basic sections inside this one, and both are built from the same map.
        jsonObject.put(extractValue(StringDecoder.decode(new byte[]{}, 157)), buildSizeJson());
        jsonObject.put(extractValue(StringDecoder.decode(new byte[]{}, 66)), buildBasicJson());

        return jsonObject;
    }

    private JSONObject buildSizeJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        if (extras == null) {
            return jsonObject;
        }

        jsonObject.put(extractValue(StringDecoder.decode(new byte[]{}, 255)), extras.get(StringDecoder.decode(new byte[]{}, 55)));
        jsonObject.put(extractValue(StringDecoder.decode(new byte[]{}, 157)), extras.get(StringDecoder.decode(new byte[]{}, 214)));

        return jsonObject;
    }

    private JSONObject buildEventJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();

        if (extras == null) {
            return jsonObject;
        }

        jsonObject.put(extractValue(StringDecoder2.decode(new byte[]{}, 152)), extras.get(StringDecoder.decode(new byte[]{}, 21)));
        jsonObject.put(extractValue(StringDecoder.decode(new byte[]{}, 69)), extras.get(StringDecoder2.decode(new byte[]{}, 170)));
        jsonObject.put(extractValue(StringDecoder2.decode(new byte[]{}, 138)), extras.get(StringDecoder2.decode(new byte[]{}, 149)));
        jsonObject.put(extractValue(StringDecoder.decode(new byte[]{}, 163)), extras.get(StringDecoder.decode(new byte[]{}, 79)));
        jsonObject.put(extractValue(StringDecoder.decode(new byte[]{}, 94)), extras.get(StringDecoder.decode(new byte[]{}, 158)));
        jsonObject.put(extractValue(StringDecoder2.decode(new byte[]{}, 4)), extras.get(StringDecoder2.decode(new byte[]{}, 53)));
        jsonObject.put(extractValue(StringDecoder2.decode(new byte[]{}, 113)), extras.get(StringDecoder2.decode(new byte[]{}, 145)));
        jsonObject.put(extractValue(StringDecoder2.decode(new byte[]{}, 24)), extras.get(StringDecoder.decode(new byte[]{}, 43)));

        return jsonObject;
    }

    public String getReportJson() {
        JSONObject jsonObject = new JSONObject();

        if (extras == null) {
            // An empty string, not an empty JSON object, is returned both when no cycle is open
            // and when any section fails to build.
            return "";
        }

        try {
            // The direct value is copied under the same key it has in the map.
            jsonObject.put(SplashReportKeys.KEY_DIRECT_VALUE, extras.get(SplashReportKeys.KEY_DIRECT_VALUE));
            jsonObject.put(SplashReportKeys.KEY_CLICK, buildClickJson());
            jsonObject.put(SplashReportKeys.KEY_INTERACT, buildInteractJson());
            jsonObject.put(SplashReportKeys.KEY_EVENT, buildEventJson());
        } catch (Exception e) {
            return "";
        }

        return jsonObject.toString();
    }

    public void setAdPosition(int adPosition) {
        this.adPosition = adPosition;
    }

    public void setAdItemData(ADItemData adItemData) {
        this.adItemData = adItemData;
    }

    public void setReportKey(String reportKey) {
        this.reportKey = reportKey;
    }

    /**
     * As an inner class, it reads the outer fields when it runs. A reportKey, adPosition or
     * adItemData set before the delay ends is what gets sent.
     */
    public class ReportTask extends SafeRunnable {

        @Override
        public void safelyRun() {
            String reportJson = getReportJson();

            // The JSON is built before the map is cleared below, and the manager is told only
            // after this send call returns.
            ReportUtil.reportSplashAdLink(StringDecoder2.decode(new byte[]{}, 159), reportJson, adPosition, adItemData);

            SplashTaskManager.getInstance().onReportFinished(reportKey);

            // Nulling the map makes later putExtra calls no-ops, and a later initExtras creates a
            // fresh map and schedules a new report.
            if (extras != null) {
                extras.clear();
                extras = null;
            }
        }
    }
}
