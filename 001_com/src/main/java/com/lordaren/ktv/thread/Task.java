package com.lordaren.ktv.thread;

import com.tencent.threadpool.ThreadPoolInitializer;

/**
 * Runs work off the calling thread, on the SDK pool.
 */
public final class Task {
    private Task() {
    }

    public static void execute(Runnable task, int type) {
        ThreadPoolInitializer.getAdapter().execute(task, type);
    }
}
