package app.android.logging;

import android.util.Log;

/** The sink of AppLog: writes each entry to the Android log at its priority. */
public final class EventLogger {

  private static final EventLogger INSTANCE = new EventLogger();

  public static EventLogger getInstance() {
    return INSTANCE;
  }

  public void setAppKey(String key) {
  }

  public void log(int priority, String tag, String message, Throwable throwable) {
    Log.println(priority, tag, throwable == null ? message : message + '\n' + Log.getStackTraceString(throwable));
  }
}
