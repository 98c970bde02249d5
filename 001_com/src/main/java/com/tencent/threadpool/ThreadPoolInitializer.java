/*
 * Holds the process-wide ThreadPoolAdapter: init sets it, and getAdapter makes a default one if
 * none is set.
 */
package com.tencent.threadpool;

import android.content.Context;

import com.lordaren.base.thread.pool.impl.ThreadPoolAdapter;

/**
 * Holds the pool that Task and TaskExecutor run on (a default one until init).
 */
public final class ThreadPoolInitializer {

    private static volatile ThreadPoolAdapter adapter;

    private ThreadPoolInitializer() {
    }

    public static void init(Context context, ThreadPoolAdapter threadPoolAdapter) {
        adapter = threadPoolAdapter;
    }

    public static ThreadPoolAdapter getAdapter() {
        // Double-checked on the volatile field, so racing threads create only one default; a later
        // init replaces it.
        if (adapter == null) {
            synchronized (ThreadPoolInitializer.class) {
                if (adapter == null) {
                    adapter = new ThreadPoolAdapter();
                }
            }
        }
        return adapter;
    }
}
