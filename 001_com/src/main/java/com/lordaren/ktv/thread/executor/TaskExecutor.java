package com.lordaren.ktv.thread.executor;

import com.lordaren.ktv.thread.Task;

/**
 * Posts work to the SDK pool.
 */
public final class TaskExecutor {
    private TaskExecutor() {
    }

    public static void post(Runnable task, int type) {
        Task.execute(task, type);
    }
}
