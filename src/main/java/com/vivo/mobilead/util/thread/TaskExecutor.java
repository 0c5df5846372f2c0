/*
 * Sends each Runnable to one shared pool of four threads, built on first use of PoolHolder;
 * execute and execute2 behave alike.
 */
package com.vivo.mobilead.util.thread;

import app.strings.I1III_2;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor{
    public static class PoolHolder{
        /**
         * The unbounded queue keeps the pool at four threads, and since core equals max the
         * 15-second keep-alive retires none.
         */
        private static final ThreadPoolExecutor pool = new ThreadPoolExecutor(
                4, 4, 15, TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>(), new ThreadRejectHandler(I1III_2.iI11I1I1(new byte[]{}, 252)));

        public static ThreadPoolExecutor getPool() {
            return pool;
        }
    }

    public static void execute2(Runnable runnable) {
        PoolHolder.getPool().execute(runnable);
    }

    public static void execute(Runnable runnable) {
        PoolHolder.getPool().execute(runnable);
    }
}
