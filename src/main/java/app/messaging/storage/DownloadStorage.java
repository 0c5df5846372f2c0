/*
 * Keeps one JSON record per download URL in the download_tasks SharedPreferences. insertTask
 * writes a fresh record with progress 0 and replaces any earlier one. updateProgress and
 * saveCompleted read the record, change one field and write it back, and remove deletes it. The
 * singleton holds the application context, so it does not keep an activity alive.
 */
package app.messaging.storage;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.zip.CRC32;

// Download task records (title, folder, progress, finished file) kept per URL.
public class DownloadStorage {
    private static DownloadStorage instance;
    private final SharedPreferences prefs;

    private DownloadStorage(Context context) {
        prefs = context.getSharedPreferences("download_tasks", Context.MODE_PRIVATE);
    }

    public static synchronized DownloadStorage getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadStorage(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * CRC32 of the bytes as an unsigned value from 0 to 2^32-1; it does not touch the stored
     * records.
     */
    public long hash(byte[] bytes) {
        CRC32 crc = new CRC32();
        crc.update(bytes);
        return crc.getValue();
    }

    public JSONObject get(String url) {
        try {
            // A URL with no record, or one whose stored text is not JSON, gives an empty object.
            return new JSONObject(prefs.getString(url, "{}"));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /**
     * Starts from the stored record, so for an unknown URL it creates a record holding only this
     * field.
     */
    private void put(String url, String key, Object value) {
        JSONObject record = get(url);
        try {
            record.put(key, value);
        } catch (JSONException ignored) {
        }
        prefs.edit().putString(url, record.toString()).commit();
    }

    public void insertTask(String title, String dir, String url, int pageIndex, int pageCount) {
        JSONObject record = new JSONObject();
        try {
            record.put("title", title).put("dir", dir).put("pageIndex", pageIndex).put("pageCount", pageCount).put("progress", 0);
        } catch (JSONException ignored) {
        }
        prefs.edit().putString(url, record.toString()).commit();
    }

    public void updateProgress(int progress, String url) {
        put(url, "progress", progress);
    }

    /**
     * Three separate read-and-write rounds, each committed. The length is the file's size at this
     * moment, or 0 if the file does not exist.
     */
    public void saveCompleted(File file, String url) {
        put(url, "path", file.getPath());
        put(url, "length", file.length());
        put(url, "progress", 100);
    }

    public void remove(String url) {
        prefs.edit().remove(url).commit();
    }
}
