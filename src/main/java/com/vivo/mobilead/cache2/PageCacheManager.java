/*
 * Tracks package names queued through addEntry, learns from PackageChangeReceiver which of them
 * have arrived, and, while a tracked activity is resumed, shows a PageLoader page for one of them
 * at most once per timeout interval. Map work is posted to a single background HandlerThread, so
 * the LinkedHashMap is touched by one thread, while page display is posted to the main looper.
 * registerCallbacks must run first: the activity reference and resumed flag come only from the
 * lifecycle callbacks, and registerReceiver2 and loadPage return early without an activity. Once
 * the map empties after a scan, the receiver is unregistered.
 */
package com.vivo.mobilead.cache2;

import app.strings.StringDecoder;
import app.strings.StringDecoder2;

import android.app.Activity;
import android.app.Application;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.mobilead.util.PageLoader;
import com.vivo.mobilead.util.VADLog;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class PageCacheManager {
    private static final String TAG = StringDecoder2.decode(new byte[]{}, 30);

    /**
     * Keyed by package name in insertion order, so the scan in markPageShown meets older entries
     * first.
     */
    private LinkedHashMap<String, CacheEntry> entries;
    private HandlerThread handlerThread;
    private Handler workHandler;
    /**
     * registerReceiver2 registers only while this is zero and unregisterReceiver2 unregisters only
     * while it is positive, keeping one registration at a time.
     */
    private AtomicInteger receiverCount = new AtomicInteger(0);
    private PackageChangeReceiver receiver;
    /**
     * The page currently shown; it is replaced by loadPage and released when any activity is
     * destroyed.
     */
    private PageLoader pageCache;
    /**
     * The most recently resumed activity, supplying the context for the receiver, label lookup and
     * PageLoader.
     */
    private Activity activity;
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Minimum gap in milliseconds between two shown pages, measured from lastTime.
     */
    private long timeout = 300000;
    /**
     * Starts at zero, so the first scan passes the timeout check as soon as the clock exceeds
     * timeout.
     */
    private long lastTime;
    private boolean enabled = true;
    private boolean resumed;

    /**
     * The thread is started before getLooper, which yields no looper for an unstarted
     * HandlerThread.
     */
    private PageCacheManager() {
        this.entries = new LinkedHashMap<>();
        this.handlerThread = new HandlerThread(StringDecoder2.decode(new byte[]{}, 174));
        this.handlerThread.start();
        this.workHandler = new Handler(handlerThread.getLooper());
    }

    /**
     * Holder idiom: the instance is built on the first getInstance call, with class initialisation
     * giving thread safety.
     */
    private static class InstanceHolder {
        private static final PageCacheManager INSTANCE = new PageCacheManager();
    }

    public static PageCacheManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 设置超时时长
     * 注：默认 5 分钟
     */
    public void setTimeout(long timeout) {
        // 超时时长不能小于 0
        if (timeout < 0) {
            // The previous value is kept; zero is accepted and lets almost every scan pass the
            // timeout check.
            return;
        }

        this.timeout = timeout;
    }

    /**
     * 设置是否开启该功能
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * register activity lifecycle callback
     */
    public void registerCallbacks(Application application) {
        if (application == null) {
            return;
        }

        // Without this, activity stays null and resumed false, so no receiver is registered and no
        // page shown.
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    /**
     * The enabled and activity checks run on the caller's thread; registration itself is queued
     * behind earlier work-thread tasks.
     */
    public void registerReceiver2() {
        // 功能未开启
        if (!this.enabled) {
            return;
        }

        // activity 为 null，则不注册广播
        if (activity == null) {
            return;
        }

        workHandler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                if (receiverCount.get() != 0) {
                    return;
                }

                receiverCount.incrementAndGet();
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(StringDecoder2.decode(new byte[]{}, 184));
                intentFilter.addDataScheme(StringDecoder2.decode(new byte[]{}, 45));
                receiver = new PackageChangeReceiver();
                try {
                    // Registered on the application context so it outlives the activity; on
                    // failure the counter stays incremented, blocking retries.
                    activity.getApplicationContext().registerReceiver(receiver, intentFilter);
                } catch (Exception e) {
                    VADLog.e(StringDecoder.decode(new byte[]{}, 206), StringDecoder.decode(new byte[]{}, 216));
                }
            }
        });
    }

    /**
     * Runs on the calling thread, not the work thread; with no activity it returns and the counter
     * is left as is.
     */
    public void unregisterReceiver2() {

        if (activity == null) {
            return;
        }

        if (receiverCount.get() > 0) {
            receiverCount.decrementAndGet();
            try {
                activity.getApplicationContext().unregisterReceiver(receiver);
            } catch (Exception e) {
                VADLog.e(TAG, StringDecoder.decode(new byte[]{}, 36));
            }
        }
    }

    /**
     * Null or empty names are dropped; a duplicate keeps its first add time and flag, so re-adding
     * does not extend the ten-minute window.
     */
    public void addEntry(String packageName) {
        // 功能未开启状态则不执行
        if (!this.enabled) {
            return;
        }

        workHandler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                if (TextUtils.isEmpty(packageName)) {
                    return;
                }

                CacheEntry cacheEntry = entries.get(packageName);
                if (cacheEntry == null) {
                    cacheEntry = new CacheEntry();
                    cacheEntry.setPackageName(packageName);
                    cacheEntry.setAddTime(System.currentTimeMillis());
                    cacheEntry.setInstalled(false);
                    entries.put(packageName, cacheEntry);
                }
            }
        });
    }

    /**
     * Called only from the scan in markPageShown, on the work thread.
     */
    private void removeEntry(String packageName) {
        // 移除缓存
        if (TextUtils.isEmpty(packageName)) {
            return;
        }

        entries.remove(packageName);
    }

    /**
     * Flags the package as arrived, then scans only if resumed and more than timeout ms have
     * passed since lastTime. With timeout 300000, lastTime 1000000 and now 1200000, 200000 is not
     * above 300000, so the flagged entry waits for a later scan.
     */
    public void markPageShown(String packageName) {
        workHandler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                if (TextUtils.isEmpty(packageName)) {
                    return;
                }

                CacheEntry cacheEntry = entries.get(packageName);
                if (cacheEntry == null) {
                    return;
                }

                cacheEntry.setInstalled(true);

                boolean inTimeout = (System.currentTimeMillis() - lastTime > timeout);
                if (!isResumed() || !inTimeout) {
                    return;
                }

                try {
                    Iterator<Map.Entry<String, CacheEntry>> iterator = entries.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry<String, CacheEntry> nextEntry = iterator.next();
                        CacheEntry value = nextEntry.getValue();
                        // Entries not yet reported stay queued untouched.
                        if (!value.isInstalled()) {
                            continue;
                        }

                        // The entry leaves the map whether it is shown or discarded. Example:
                        // added at 0 and scanned at 700000, 700000 exceeds 600000, so it is
                        // dropped.
                        String pkgName = nextEntry.getKey();

                        // 获取缓存的 key 后需要删除该缓存
                        removeEntry(pkgName);

                        // 加入超过 10 分钟的包不再展示
                        if (System.currentTimeMillis() - value.getAddTime() > 600000) {
                            // 缓存已改变，重新开始遍历
                            iterator = entries.entrySet().iterator();
                            // Removing through the map invalidates the old iterator, so a fresh
                            // one is taken; entries already passed were not flagged and are just
                            // skipped again.
                            continue;
                        }

                        // 最后一次应用展示时间
                        lastTime = System.currentTimeMillis();
                        // lastTime is set before the page is posted, so the gap restarts even if
                        // loadPage later shows nothing.
                        loadPage(pkgName);
                        // 取第一个符合条件的包进行展示
                        break;
                    }
                } catch (Exception e) {
                    String errorMsg = StringDecoder.decode(new byte[]{}, 78) + e.getMessage();
                    VADLog.e(StringDecoder.decode(new byte[]{}, 70), errorMsg);
                }

                // Reached after exceptions too; once nothing is tracked, listening stops.
                if (entries.size() == 0) {
                    unregisterReceiver2();
                }
            }
        });
    }

    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Any resumed activity becomes the one used for later pages.
            resumed = true;
            PageCacheManager.this.activity = activity;
        }

        @Override
        public void onActivityPaused(Activity activity) {
            // Any activity pausing clears the flag, even one other than the stored activity.
            resumed = false;
        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // 活动页销毁时释放 pageCache
            if (pageCache != null) {
                // Any activity's destruction releases the page, not only the stored one.
                pageCache.release();
                pageCache = null;
            }

            // Only the stored activity is cleared, so a newer resumed one is kept.
            if (PageCacheManager.this.activity == activity) {
                PageCacheManager.this.activity = null;
            }
        }
    };

    /**
     * Read on the work thread by markPageShown.
     */
    public boolean isResumed() {
        return resumed;
    }

    /**
     * 根据包名获取应用名称
     */
    private String getAppLabel(String packageName) {

        // An empty result, from no activity or a failed lookup such as an unknown package, tells
        // loadPage to show nothing.
        if (activity == null) {
            return "";
        }

        PackageManager packageManager = activity.getApplicationContext().getPackageManager();
        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
            if (applicationInfo != null) {
                return packageManager.getApplicationLabel(applicationInfo).toString();
            }
        } catch (Exception ignore) {
        }

        return "";
    }

    /**
     * The activity check runs on the calling thread; label lookup and page creation run on the
     * main thread.
     */
    public void loadPage(String pkgName) {
        // activity 为 null，则不展示
        if (activity == null) {
            return;
        }

        mainHandler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                try {
                    String appName = getAppLabel(pkgName);
                    if (TextUtils.isEmpty(appName)) {
                        // No label means no page, and any current page is left in place.
                        return;
                    }

                    if (pageCache != null) {
                        // The old page is released first so only one PageLoader is held.
                        pageCache.release();
                    }

                    pageCache = new PageLoader(activity);
                    pageCache.show(pkgName, appName);
                } catch (Exception e) {
                    VADLog.e(StringDecoder2.decode(new byte[]{}, 22), StringDecoder2.decode(new byte[]{}, 116));
                }
            }
        });
    }
}
