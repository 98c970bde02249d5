/*
 * Reports a chain's progress step by step, then how the whole chain ended: finished, failed or
 * cancelled.
 */
package com.lordaren.ktv.common.chain;

/**
 * Told how a ChainExecutor runs; every call comes on the chain's looper.
 */
public interface ChainCallback {
    void onExecuteStart(ChainExecutor chain, ChainInterceptor interceptor);

    default void onExecutePoll(ChainExecutor chain, ChainInterceptor interceptor) {
    }

    void onExecuteProgress(ChainExecutor chain, ChainInterceptor interceptor, int progress);

    /**
     * time is this step's milliseconds, from its start until the chain moved past it.
     */
    void onExecuteEnd(ChainExecutor chain, ChainInterceptor interceptor, long time);

    void onExecuteFinish(ChainExecutor chain, long time);

    /**
     * time counts from the chain's start.
     */
    void onExecuteFail(ChainExecutor chain, ChainInterceptor interceptor, Throwable e, long time);

    void onExecuteCancel(ChainExecutor chain);
}
