package app.android.logging;

import android.util.Log;

/** The sink of AppLog: writes each entry to the Android log at its priority. */
public final class EventLogger {

  private static final EventLogger INSTANCE = new EventLogger();

  public static EventLogger getInstance() {
    return INSTANCE;
  }

  private String appKey = "";

  public void setAppKey(String key) {
    appKey = key;
  }

  public String getAppKey() {
    return appKey;
  }

  public void log(int priority, String tag, String message, Throwable throwable) {
    Log.println(priority, tag, throwable == null ? message : message + '\n' + Log.getStackTraceString(throwable));
  }
}
