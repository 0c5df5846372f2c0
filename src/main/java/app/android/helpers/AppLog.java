/*
 * Static wrappers that pass every call on to the EventLogger singleton's log method with a fixed
 * numeric level, the tag, the message and an optional throwable. Many methods differ only in name.
 * The verbose methods pass 2, the debug-named methods and d, debug and logMessage pass 3, and
 * info, i and logInfo pass 4. The warn methods pass 5, and logError, logErrorMessage and e pass 6.
 * No state is kept here, and each call fetches EventLogger.getInstance() again.
 */
package app.android.helpers;

import app.android.logging.EventLogger;

public final class AppLog {

  public static void logDebugException(String tag, String message, Throwable throwable) {
    EventLogger.getInstance().log(3, tag, message, throwable);
  }

  public static void logDebugThrowable(String tag, String message, Throwable throwable) {
    EventLogger.getInstance().log(3, tag, message, throwable);
  }

  public static void logDebug(String tag, String message) {
    EventLogger.getInstance().log(3, tag, message, null);
  }

  public static void logVerboseException(String tag, String message, Throwable throwable) {
    EventLogger.getInstance().log(2, tag, message, throwable);
  }

  public static void logDebugMessage(String tag, String message) {
    EventLogger.getInstance().log(3, tag, message, null);
  }

  public static void logWarn(String tag, String message) {
    EventLogger.getInstance().log(5, tag, message, null);
  }

  public static void logDebugTrace(String tag, String message) {
    EventLogger.getInstance().log(3, tag, message, null);
  }

  /**
   * Despite its name, this logs at level 3, the same as the debug methods, not at the error level
   * 6.
   */
  public static void logDebugError(String tag, String message, Throwable throwable) {
    EventLogger.getInstance().log(3, tag, message, throwable);
  }

  public static void logVerbose(String tag, String message) {
    EventLogger.getInstance().log(2, tag, message, null);
  }

  /**
   * Passes an empty string as the message, so only the tag and the throwable carry information.
   */
  public static void logWarnException(String tag, Throwable throwable) {
    EventLogger.getInstance().log(5, tag, "", throwable);
  }

  public static void logWarnError(String tag, String message, Throwable throwable) {
    EventLogger.getInstance().log(5, tag, message, throwable);
  }

  /**
   * Overload with no throwable; it passes null for it, like the other two-argument methods.
   */
  public static void logWarnError(String tag, String message) {
    EventLogger.getInstance().log(5, tag, message, null);
  }

  public static void logInfo(String tag, String message) {
    EventLogger.getInstance().log(4, tag, message, null);
  }

  public static void info(String tag, String message) {
    EventLogger.getInstance().log(4, tag, message, null);
  }

  public static void i(String tag, String message) {
    EventLogger.getInstance().log(4, tag, message, null);
  }

  public static void logMessage(String tag, String message) {
    EventLogger.getInstance().log(3, tag, message, null);
  }

  public static void debug(String tag, String message) {
    EventLogger.getInstance().log(3, tag, message, null);
  }

  public static void d(String tag, String message) {
    EventLogger.getInstance().log(3, tag, message, null);
  }

  /**
   * Routes through logError instead of calling EventLogger directly, so it also logs at level 6.
   */
  public static void logErrorMessage(String tag, String message) {
    logError(tag, message);
  }

  public static void logError(String tag, String message) {
    EventLogger.getInstance().log(6, tag, message, null);
  }

  public static void e(String tag, String message) {
    EventLogger.getInstance().log(6, tag, message, null);
  }
}
