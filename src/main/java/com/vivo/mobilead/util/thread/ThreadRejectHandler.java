/*
 * Rejection policy that logs the refused task through VADLog.w under the pool's name and drops it,
 * instead of throwing as ThreadPoolExecutor's default policy does.
 */
package com.vivo.mobilead.util.thread;

import com.vivo.mobilead.util.VADLog;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public class ThreadRejectHandler implements RejectedExecutionHandler {

    private final String name;

    public ThreadRejectHandler(String name) {
        this.name = name;
    }

    @Override
    public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
        VADLog.w(name, "task rejected: " + r);
    }
}
