package app.android.helpers;

import java.util.Date;

// Current time corrected by the offset an SNTP query measured (0 until one has run).
public class ServerTimeSync {
    public static final String TAG = "ServerTimeSync";
    private static ServerTimeSync instance;
    public long offset;

    public static synchronized ServerTimeSync getInstance() {
        if (instance == null) {
            instance = new ServerTimeSync();
        }
        return instance;
    }

    public Date getCurrentDate() {
        return new Date(System.currentTimeMillis() + offset);
    }
}
