/*
 * Provides one shared, bounded thread pool sized from the processor count, which LRJCApplication
 * hands to the image loader.
 */
package com.peldario.lrjc.client.app;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolHelper {

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    private static final int CORE_POOL_SIZE = CPU_COUNT + 1;
    /**
     * With 4 processors the pool keeps 5 core threads and may grow to 9. Threads above the core
     * count stop after one idle second.
     */
    private static final int MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;
    private static final int KEEP_ALIVE_SECONDS = 1;

    private static final ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger threadNumber = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable) {
            // Numbers count up from 1 for the life of the pool and appear only in thread names.
            return new Thread(runnable, "MyExecutor #" + threadNumber.getAndIncrement());
        }
    };

    /**
     * Threads beyond the core count start only after all 128 queue slots are full. When the
     * maximum threads are also busy, DiscardOldestPolicy drops the oldest queued task, without any
     * error, to admit the new one.
     */
    private static final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>(128);

    public static final Executor executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, KEEP_ALIVE_SECONDS,
            TimeUnit.SECONDS, workQueue, threadFactory, new ThreadPoolExecutor.DiscardOldestPolicy());
}
