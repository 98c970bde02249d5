package com.tencent.news.chain;

/**
 * One step of a Chain; it ends by calling chain.proceed, finish or fail (now or later).
 */
public interface Interceptor<T> {
    void intercept(Request<T> request, Chain<T> chain, T candidate);
}
