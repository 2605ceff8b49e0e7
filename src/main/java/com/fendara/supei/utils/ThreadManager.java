/*
 * Hands out one shared fixed pool of three threads for short background tasks. The pool is created
 * on the first getShortPool call, kept in a static field from then on, and exposed to callers only
 * as an Executor.
 */
package com.fendara.supei.utils;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadManager {

    private static ThreadPoolProxy shortPool;

    /**
     * 短时任务线程池
     */
    public static synchronized ThreadPoolProxy getShortPool() {
        // The method is synchronized on the class, so two threads racing on the first call still
        // create just one pool.
        if (shortPool == null) {
            shortPool = new ThreadPoolProxy(3);
        }
        return shortPool;
    }

    public static class ThreadPoolProxy {
        private final ExecutorService pool;

        ThreadPoolProxy(int size) {
            pool = Executors.newFixedThreadPool(size);
        }

        public Executor getPool() {
            return pool;
        }
    }
}
