package com.tencent.news.chain;

/**
 * A request that runs through a Chain of Interceptor2 steps, producing a T.
 */
public interface Request2<T> {
}
