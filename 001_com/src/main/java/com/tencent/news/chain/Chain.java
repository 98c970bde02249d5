package com.tencent.news.chain;

public interface Chain<T> {
    /** Hands candidate to the next step; after the last step the chain finishes with it. */
    void proceed(T candidate);

    /** Ends the chain as done with result. */
    void finish(Object result);

    /** Ends the chain as failed. */
    void fail(Throwable e);

    /** Adds a step to run next, after any added before it and before the steps left. */
    void addInterceptor(Interceptor<?> interceptor);
}
