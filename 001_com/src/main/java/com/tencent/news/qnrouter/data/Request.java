package com.tencent.news.qnrouter.data;

/**
 * Base of the router's data requests (a prefetch names its key and count).
 */
public abstract class Request<T> {
}
