/*
 * Lazily builds one shared value per holder: get locks the holder, calls create while the cached
 * value is null, then returns it.
 */
package com.jallatec.eas.framework.sdk;

import com.jallatec.eas.framework.sdk.common.annotation.KeepForSdk;

/**
 * 单例工具类
 *
 */
@KeepForSdk
public abstract class Singleton<T> {
    private volatile T mInstance;

    protected abstract T create();

    public final T get() {
        synchronized (this) {
            if (mInstance == null) {
                mInstance = create();
            }
            return mInstance;
        }
    }
}
