package com.tencent.news.qnrouter

import java.lang.ref.SoftReference

object DynamicModuleLoaderHolder {

    /**
     * Held softly, so the loader can be reclaimed and reads may return null.
     */
    private var loaderRef: SoftReference<DynamicModuleLoader>? = null

    var loader: DynamicModuleLoader?
        get() {
            return loaderRef?.get()
        }
        set(loader) {
            loaderRef = SoftReference(loader)
        }
}
