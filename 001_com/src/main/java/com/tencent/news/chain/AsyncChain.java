/*
 * Passes a request through a copy of the interceptor list one step at a time; each step goes on by
 * calling proceed, finish or fail, now or later from any thread. The index, insertion point and
 * done flag are read and written under the chain's lock. Once finish or fail has run, every later
 * proceed, finish or fail returns at once.
 */
package com.tencent.news.chain;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs a request through its steps one after another; any step may go on later from another
 * thread. The callback hears once: a finish result that is not a T (e.g. a router exception)
 * arrives as null.
 */
public class AsyncChain<T> implements Chain<T> {

    private final Request<T> request;
    private final List<Interceptor<?>> interceptors;
    private final AsyncCallback<T> callback;
    private int index = 0;
    /**
     * Where addInterceptor inserts: it is set just past the running step and moved on by each
     * insert. So if A adds X and then Y while [A, B] runs, the list becomes [A, X, Y, B].
     */
    private int insertAt = 0;
    private boolean done = false;

    @SuppressWarnings("unchecked")
    public AsyncChain(Request<T> request, List<? extends Interceptor<?>> interceptors, AsyncCallback<? super T> callback) {
        this.request = request;
        // Copied so that inserts never change the caller's list.
        this.interceptors = new ArrayList<>(interceptors);
        this.callback = (AsyncCallback<T>) callback;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void proceed(T candidate) {
        Interceptor<T> next;
        synchronized (this) {
            if (done) {
                return;
            }
            if (index >= interceptors.size()) {
                next = null;
            } else {
                next = (Interceptor<T>) interceptors.get(index++);
                insertAt = index;
            }
        }
        if (next == null) {
            finish(candidate);
            return;
        }
        // The step runs outside the lock, so another thread can finish, fail or add steps
        // meanwhile. A throw from the step fails the chain, unless the chain has already ended.
        try {
            next.intercept(request, this, candidate);
        } catch (Throwable e) {
            fail(e);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void finish(Object result) {
        synchronized (this) {
            if (done) {
                return;
            }
            done = true;
        }
        if (callback != null) {
            callback.onSuccess(result instanceof Throwable ? null : (T) result);
        }
    }

    @Override
    public void fail(Throwable e) {
        synchronized (this) {
            if (done) {
                return;
            }
            done = true;
        }
        if (callback != null) {
            callback.onError(e);
        }
    }

    @Override
    public synchronized void addInterceptor(Interceptor<?> interceptor) {
        if (interceptor != null) {
            interceptors.add(insertAt++, interceptor);
        }
    }
}
