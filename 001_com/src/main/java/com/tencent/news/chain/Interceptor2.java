package com.tencent.news.chain;

/**
 * One step of a Chain; it ends by calling chain.proceed, finish or fail (now or later).
 */
public interface Interceptor2<T> {
    void intercept(Request2<T> request, Chain<T> chain, T candidate);
}
