package com.lordaren.base.thread.pool.impl;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The SDK's background threads: a cached pool of daemon threads named "ktv-pool-N".
 */
public class ThreadPoolAdapter {

    private final AtomicInteger count = new AtomicInteger();
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "ktv-pool-" + count.incrementAndGet());
        thread.setDaemon(true);
        return thread;
    });

    /** type is the caller's kind of work; all kinds share the pool. */
    public void execute(Runnable task, int type) {
        pool.execute(task);
    }
}
