package com.tencent.news.chain;

/**
 * A request that runs through a Chain of Interceptor steps, producing a T.
 */
public interface Request<T> {
}
