package com.tencent.news.chain;

/**
 * The end of a chain: its result, or why it failed.
 */
public interface AsyncCallback<T> {
    void onSuccess(T obj);

    void onError(Throwable e);
}
