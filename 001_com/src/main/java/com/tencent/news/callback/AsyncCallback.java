package com.tencent.news.callback;

/**
 * A chain's AsyncCallback as the router's starters see it: onResult is the success of a start.
 */
public interface AsyncCallback<T> extends com.tencent.news.chain.AsyncCallback<T> {
    default void onResult(T obj) {
        onSuccess(obj);
    }
}
