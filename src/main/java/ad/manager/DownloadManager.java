/*
 * Singleton registry that routes ad load and task events to callbacks and listeners held in three
 * maps. load and loadWithRange sanitize a key and ask AdController for a status code. A negative
 * code is reported at once through onLoadResult then onLoadEnd; otherwise the callback is stored
 * under the sanitized key and told onLoading, and later events reach it through findCallback.
 * startTask registers a listener under the task id, derives a cache key from the url and hands the
 * task to AdManager.tryShowAd. Start, pause, cancel, failure and removal events then reach the
 * listener chosen by findListener.
 */
package ad.manager;

import android.text.TextUtils;

import app.ad.nativead.AdCreative;
import app.ads.splash.SplashAdManager;
import app.android.helpers.AppLog;
import app.strings.StringDecoder;
import app.strings.StringDecoder2;
import com.gg.rules.AdRules;
import sdk.core.util.singleton.Singleton;

import java.util.HashMap;

public class DownloadManager extends Singleton {
    /**
     * Keyed by sanitized keys (addCallback, load, loadWithRange), but findCallback and
     * finishCallback look up with keys they do not sanitize, so a lookup matches only when the
     * caller already holds the sanitized form.
     */
    public final HashMap<String, LoadCallback> callbacks = new HashMap<String, LoadCallback>();
    /**
     * Filled by addNamedListener under sanitized keys; consulted only when no id entry matches,
     * and no method here removes entries from it.
     */
    public final HashMap<String, TaskListener> namedListeners = new HashMap<String, TaskListener>();
    /**
     * Keyed by AdInfo.getId(); filled by addIdListener and startTask, and an entry is dropped by
     * removeIdListener, which removeTask calls after onRemove.
     */
    public final HashMap<Integer, TaskListener> idListeners = new HashMap<Integer, TaskListener>();

    public static DownloadManager getManager() {
        return (DownloadManager) getInstance(DownloadManager.class);
    }

    /**
     * A null info is ignored, but a null task is stored; that id then resolves to no listener at
     * all (see findListener).
     */
    public void addIdListener(AdInfo info, TaskListener task) {
        if (info != null) {
            idListeners.put(info.getId(), task);
        }
    }

    public void notifyStart(AdInfo info) {
        TaskListener task = findListener(info);
        if (task != null) {
            task.onStart(info);
        }
    }

    // A listener registered by id wins over one registered by key.
    public final TaskListener findListener(AdInfo info) {
        TaskListener task = null;
        if (info != null) {
            // containsKey is used rather than a null check on get, so an id mapped to null still
            // blocks the fallback to the key-based listener.
            if (idListeners.size() > 0 && idListeners.containsKey(info.getId())) {
                task = idListeners.get(info.getId());
            }
            else if (namedListeners.size() > 0 && !TextUtils.isEmpty(info.getKey())) {
                // An empty or null key yields null without touching the map.
                task = namedListeners.get(info.getKey());
            }
        }
        return task;
    }

    /**
     * Only the id entry is dropped; any listener registered under the info's key stays.
     */
    public final void removeIdListener(AdInfo info) {
        if (info != null && idListeners.size() > 0) {
            idListeners.remove(info.getId());
        }
    }

    public AdCreative getTaskResult(AdInfo task) {
        return AdManager.sharedInstance().requestAdResponse(task);
    }

    /**
     * With no callback, load still queries AdController but reports nothing and registers nothing.
     */
    public void startLoad(String key) {
        load(key, null);
    }

    /**
     * Keys that sanitize to empty are silently dropped; a later put for the same key replaces the
     * earlier callback.
     */
    public void addCallback(String key, LoadCallback callback) {
        String sanitizedKey = AdRules.sanitizeKey(key);
        if (!TextUtils.isEmpty(sanitizedKey)) {
            callbacks.put(sanitizedKey, callback);
        }
    }

    /**
     * The url is sanitized for the listener map and cache key, while the task keeps the raw url
     * through setUrl.
     */
    public void startTask(String url, AdInfo task, AdHost host, TaskListener listener) {
        String sanitizedKey = AdRules.sanitizeKey(url);
        AppLog.logDebugMessage(StringDecoder2.decode(new byte[]{}, 14), StringDecoder2.decode(new byte[]{}, 192) + sanitizedKey);
        AppLog.logDebugMessage(StringDecoder2.decode(new byte[]{}, 46), StringDecoder.decode(new byte[]{}, 127) + listener);
        AdData result;
        // An empty sanitized key registers nothing and sends the listener an error AdData through
        // onResult.
        if (!TextUtils.isEmpty(sanitizedKey)) {
            if (task != null) {
                if (listener != null) {
                    // Registration happens before tryShowAd, so any event dispatched for this id
                    // during or after that call finds the listener; a null listener leaves any
                    // earlier registration for the id untouched.
                    idListeners.put(task.getId(), listener);
                }

                int separatorIndex = sanitizedKey.indexOf(StringDecoder.decode(new byte[]{}, 191));
                // The cache key is the sanitized key up to the first separator; with key "abcSdef"
                // and separator "S" it becomes "abc", and with no separator it is the whole key.
                String cacheKey = separatorIndex < 0 ? sanitizedKey : sanitizedKey.substring(0, separatorIndex);
                AppLog.logDebugMessage(StringDecoder2.decode(new byte[]{}, 120), StringDecoder.decode(new byte[]{}, 194) + cacheKey);
                task.setCacheKey(cacheKey);
                // The cache key is stored both as the task's cache key and as a request parameter.
                task.putParam(StringDecoder2.decode(new byte[]{}, 195), cacheKey);
                task.setUrl(url);
                AdManager.sharedInstance().tryShowAd(task, host);
            } else if (listener != null) {
                // A missing task with a valid key is reported to the listener as a different error
                // AdData.
                result = new AdData(StringDecoder.decode(new byte[]{}, 134), StringDecoder2.decode(new byte[]{}, 121), "", "");
                listener.onResult(result);
            }
        } else if (listener != null) {
            result = new AdData(StringDecoder2.decode(new byte[]{}, 16), StringDecoder2.decode(new byte[]{}, 159), "", "");
            listener.onResult(result);
        }
    }

    public void pauseTask(AdInfo task) {
        TaskListener listener = findListener(task);
        if (listener != null) {
            listener.onPause(task);
        }
    }

    /**
     * Uses the same sanitization and empty-key rule as addCallback.
     */
    public void addNamedListener(String listenerKey, TaskListener listener) {
        listenerKey = AdRules.sanitizeKey(listenerKey);
        if (!TextUtils.isEmpty(listenerKey)) {
            namedListeners.put(listenerKey, listener);
        }
    }

    /**
     * Errors go to the LoadCallback matched by the info's key; notifyFailed sends task errors to
     * the TaskListener instead.
     */
    public void dispatchError(AdInfo info, AdData result) {
        LoadCallback callback = findCallback(info);
        if (callback != null) {
            callback.onLoadError(info, result);
        }
    }

    /**
     * If only a key-based listener matched, removeIdListener has nothing to drop and that listener
     * stays registered.
     */
    public void removeTask(AdInfo task) {
        AppLog.logDebugMessage(StringDecoder2.decode(new byte[]{}, 128), StringDecoder.decode(new byte[]{}, 110) + namedListeners.size());
        TaskListener listener = findListener(task);

        if (listener != null) {
            AppLog.logDebugMessage(StringDecoder2.decode(new byte[]{}, 34), StringDecoder2.decode(new byte[]{}, 14));
            listener.onRemove(task);
            removeIdListener(task);
        }
    }

    /**
     * Cancelling leaves the listener registered, so later events for the task still reach it.
     */
    public void cancelTask(AdInfo task) {
        TaskListener listener = findListener(task);
        AppLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 202), StringDecoder.decode(new byte[]{}, 128));
        if (listener != null) {
            AppLog.logDebugMessage(StringDecoder2.decode(new byte[]{}, 76), StringDecoder.decode(new byte[]{}, 13));
            listener.onCancel(task);
        }
    }

    public AdCreative getResult(String id) {
        return AdManager.sharedInstance().fetchAd(id);
    }

    public void notifyFailed(AdInfo task, AdData error) {
        TaskListener listener = findListener(task);
        if (listener != null) {
            listener.onTaskError(task, error);
        }
    }

    /**
     * The info's key is used as is, without sanitizeKey.
     */
    public final LoadCallback findCallback(AdInfo info) {
        LoadCallback callback = null;
        if (info != null && !TextUtils.isEmpty(info.getKey())) {
            callback = callbacks.get(info.getKey());
        }
        return callback;
    }

    public void load(String key, LoadCallback callback) {
        String sanitizedKey = AdRules.sanitizeKey(key);
        AppLog.logDebugMessage(StringDecoder2.decode(new byte[]{}, 27), StringDecoder2.decode(new byte[]{}, 51) + sanitizedKey);
        // An empty sanitized key fails at once with onLoadResult then onLoadEnd, without querying
        // AdController.
        if (TextUtils.isEmpty(sanitizedKey)) {
            if (callback != null) {
                callback.onLoadResult(new AdData(StringDecoder.decode(new byte[]{}, 184), StringDecoder2.decode(new byte[]{}, 228), "", ""));

                callback.onLoadEnd();
            }
            return;
        }

        // The controller gets the raw key; a negative result means failure, zero or above means
        // the load was accepted.
        int errorCode = AdController.getController().getAdId(key);
        AppLog.logDebugMessage(StringDecoder2.decode(new byte[]{}, 3), StringDecoder.decode(new byte[]{}, 160) + errorCode);

        if (errorCode < 0) {
            AdData result;
            // Codes -1 to -5 each map to a fixed AdData; any other negative, e.g. -7, gives an
            // AdData whose first field is "-7" and whose other fields are empty.
            if (errorCode == -1) {
                result = new AdData(StringDecoder2.decode(new byte[]{}, 145), StringDecoder.decode(new byte[]{}, 19), "", "");
            } else if (errorCode == -2) {
                result = new AdData(StringDecoder2.decode(new byte[]{}, 113), StringDecoder2.decode(new byte[]{}, 38), "", "");
            } else if (errorCode == -3) {
                result = new AdData(StringDecoder.decode(new byte[]{}, 96), StringDecoder2.decode(new byte[]{}, 131), "", "");
            } else if (errorCode == -4) {
                result = new AdData(StringDecoder2.decode(new byte[]{}, 162), StringDecoder2.decode(new byte[]{}, 33), "", "");
            } else if (errorCode == -5) {
                result = new AdData(StringDecoder.decode(new byte[]{}, 31), StringDecoder2.decode(new byte[]{}, 82), "", "");
            } else {
                result = new AdData(errorCode + "", "", "", "");
            }

            AppLog.logDebugMessage(StringDecoder2.decode(new byte[]{}, 251), StringDecoder.decode(new byte[]{}, 75) + result.toJson());
            
            // Without a callback a failure is only logged.
            if (callback != null) {
                callback.onLoadResult(result);
                callback.onLoadEnd();
            }
        } else if (callback != null) {
            // On success the callback replaces any earlier one for the key and gets onLoading;
            // onLoadEnd is not called here but later through finishCallback.
            callbacks.put(sanitizedKey, callback);
            callback.onLoading();
        }
    }

    /**
     * Same flow as load, except the status comes from queryAdInt with range1 and range2 passed
     * through unchanged, and the error AdData values differ per code.
     */
    public void loadWithRange(String key, LoadCallback callback, int range1, int range2) {
        String sanitizedKey = AdRules.sanitizeKey(key);
        AppLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 99), StringDecoder.decode(new byte[]{}, 163) + sanitizedKey);
        if (TextUtils.isEmpty(sanitizedKey)) {
            if (callback != null) {
                callback.onLoadResult(new AdData(StringDecoder2.decode(new byte[]{}, 79), StringDecoder2.decode(new byte[]{}, 147), "", ""));
                callback.onLoadEnd();
            }
            return;
        }

        int errorCode = AdController.getController().queryAdInt(key, range1, range2);
        AppLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 174), StringDecoder.decode(new byte[]{}, 158) + errorCode);
        if (errorCode < 0) {
            AdData result;
            if (errorCode == -1) {
                result = new AdData(StringDecoder2.decode(new byte[]{}, 106), StringDecoder.decode(new byte[]{}, 101), "", "");
            } else if (errorCode == -2) {
                result = new AdData(StringDecoder.decode(new byte[]{}, 41), StringDecoder.decode(new byte[]{}, 199), "", "");
            } else if (errorCode == -3) {
                result = new AdData(StringDecoder2.decode(new byte[]{}, 189), StringDecoder.decode(new byte[]{}, 238), "", "");
            } else if (errorCode == -4) {
                result = new AdData(StringDecoder2.decode(new byte[]{}, 145), StringDecoder.decode(new byte[]{}, 45), "", "");
            } else if (errorCode == -5) {
                result = new AdData(StringDecoder.decode(new byte[]{}, 250), StringDecoder2.decode(new byte[]{}, 224), "", "");
            } else {
                result = new AdData(errorCode + "", "", "", "");
            }

            AppLog.logDebugMessage(StringDecoder.decode(new byte[]{}, 89), StringDecoder2.decode(new byte[]{}, 128) + result.toJson());
            
            if (callback != null) {
                callback.onLoadResult(result);
                callback.onLoadEnd();
            }
        } else if (callback != null) {
            callbacks.put(sanitizedKey, callback);
            callback.onLoading();
        }
    }

    public void cancelLoad(AdInfo task) {
        if (task != null) {
            AdManager.sharedInstance().showAd(task);
        }
    }

    public AdInfo getTask(String id) {
        return AdController.getController().createAd(id);
    }

    /**
     * Delegates to AdRules.hashKey, whereas the maps in this class are keyed through sanitizeKey.
     */
    public String normalizeKey(String id) {
        return AdRules.hashKey(id);
    }

    /**
     * Does nothing while the splash manager is disabled.
     */
    public void clearCacheFile(String key) {
        if (SplashAdManager.getInstance().isEnabled()) {
            AdRules.deleteCacheFile(key);
        }
    }

    /**
     * Reports false while the splash manager is disabled, whatever AdRules would find.
     */
    public boolean isCacheExists(String key) {
        if (SplashAdManager.getInstance().isEnabled()) {
            return AdRules.cacheExists(key);
        } else {
            return false;
        }
    }

    /**
     * The callback stays in the map after onLoadEnd, so calling this again for the same key fires
     * onLoadEnd again.
     */
    public void finishCallback(String key) {
        LoadCallback callback = callbacks.get(key);
        if (callback != null) {
            callback.onLoadEnd();
        }
    }

    public boolean isLoaded(String key) {
        return AdController.getController().canShowAd(key);
    }

    public void notifyLoadStart(AdInfo info) {
        LoadCallback callback = findCallback(info);
        if (callback != null) {
            callback.onStartTask(info);
        }
    }

    /**
     * Failures reach this callback as onLoadResult then onLoadEnd; an accepted load gets
     * onLoading, then onStartTask and onLoadError through notifyLoadStart and dispatchError, and
     * onLoadEnd through finishCallback.
     */
    public interface LoadCallback {
        void onLoading();

        void onLoadError(AdInfo task, AdData error);

        void onLoadResult(AdData result);

        void onLoadEnd();

        void onStartTask(AdInfo info);
    }

    /**
     * onResult is used here only by startTask's error paths; the other methods are driven by
     * notifyStart, pauseTask, cancelTask, removeTask and notifyFailed.
     */
    public interface TaskListener {
        void onTaskError(AdInfo task, AdData error);

        void onResult(AdData result);

        void onStart(AdInfo task);

        void onCancel(AdInfo task);

        void onRemove(AdInfo task);

        void onPause(AdInfo task);
    }
}
