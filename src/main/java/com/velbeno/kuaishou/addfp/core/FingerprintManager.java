/*
 * Starts device-information collection on a background thread once per process and passes the
 * outcome to a registered listener. A static AtomicBoolean ensures that only the first start call
 * sets up the collector and launches the thread; later calls return at once. The static accessors
 * take the instance as an argument so that other classes can read or set its private listener,
 * result, latch and helper. awaitLatch waits at most two seconds for countDown, and only once a
 * latch has been installed through setLatch.
 */
package com.velbeno.kuaishou.addfp.core;

import android.content.Context;

import com.velbeno.kuaishou.addfp.android.collect.DeviceInfoCollector;
import com.velbeno.kuaishou.addfp.core.model.FingerprintResult;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class FingerprintManager implements FingerprintCallback {
    private FingerprintCallback listener;
    private DeviceInfoCollector helper;
    private Context context;
    public static String tag = "";
    private CountDownLatch latch = null;
    private FingerprintResult result = null;
    /**
     * Static, so the once-only guard covers every instance, not just the singleton.
     */
    private static AtomicBoolean started = new AtomicBoolean(false);

    private FingerprintManager() {
    }

    /**
     * Delegates to the private constructor and ignores its byte argument.
     */
    public FingerprintManager(byte unused) {
        this();
    }

    public static FingerprintCallback setListener(FingerprintManager manager, FingerprintCallback listener) {
        manager.listener = listener;
        return listener;
    }

    public static final FingerprintManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public static FingerprintResult getResult(FingerprintManager manager) {
        return manager.result;
    }

    public static FingerprintResult setResult(FingerprintManager manager, FingerprintResult result) {
        manager.result = result;
        return result;
    }

    public static CountDownLatch setLatch(FingerprintManager manager, CountDownLatch latch) {
        manager.latch = latch;
        return latch;
    }

    public static DeviceInfoCollector getHelper(FingerprintManager manager) {
        return manager.helper;
    }

    public final void start(Context context) {
        ResultNotifier callback = new ResultNotifier(FingerprintManager.this);
        try {
            // collection runs only once per process
            if (!started.compareAndSet(false, true)) {
                return;
            }
            // Keeps an already stored context; because of the guard above, this assignment happens
            // at most once per process.
            if (this.context == null) {
                this.context = context;
            }
            helper = new DeviceInfoCollector(this.context);
            CollectTask task = new CollectTask(FingerprintManager.this, context, callback);
            Thread thread = new Thread(task);
            thread.setName("adsence-dfp");
            thread.start();
        } catch (Throwable tr) {
            // A failure during setup reports failure with a null result, and started stays true,
            // so a later start call does not retry.
            onResult(false, null);
        }
    }

    @Override
    public final void onResult(boolean success, final FingerprintResult result) {
        // Exceptions from the listener are printed and swallowed, so they never propagate to
        // whoever delivered the result.
        try {
            if (listener != null) {
                listener.onResult(success, result);
            }
        } catch (Throwable te) {
            te.printStackTrace();
        }
    }

    public final void countDown() {
        // Does nothing until setLatch has installed a latch.
        if (latch != null) {
            latch.countDown();
        }
    }

    public final void awaitLatch() {
        try {
            if (latch != null && latch.getCount() > 0) {
                // The timed await's boolean result is ignored, so a timeout returns the same way
                // as a release.
                latch.await(2000, TimeUnit.MILLISECONDS);
            }
        } catch (InterruptedException ex) {
            ex.printStackTrace();
            // Restores the interrupt flag so code further up the stack can still see it.
            Thread.currentThread().interrupt();
        }
    }
}
