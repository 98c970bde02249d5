package com.lordaren.ktv.common.chain;

/**
 * One step of a ChainExecutor. onIntercept ends by calling, now or later from a callback,
 * chain.start() (go on to the next step), chain.finishAsync() (done) or chain.postError(e).
 */
public abstract class ChainInterceptor {

    private ChainExecutor currentChain;
    private volatile boolean cancel = false;

    public abstract void onIntercept(ChainExecutor chain);

    public void onCancel() {
        cancel = true;
    }

    public ChainExecutor getCurrentChain() {
        return currentChain;
    }

    public boolean isCancel() {
        return cancel;
    }

    void attach(ChainExecutor chain) {
        currentChain = chain;
    }
}
