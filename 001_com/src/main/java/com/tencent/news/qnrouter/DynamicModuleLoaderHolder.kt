package com.tencent.news.qnrouter

import java.lang.ref.SoftReference

object DynamicModuleLoaderHolder {

    /**
     * Also held strongly, so the loader stays reachable while it is set.
     */
    private var loaderRef: SoftReference<DynamicModuleLoader>? = null

    private var loaderStrong: DynamicModuleLoader? = null

    var loader: DynamicModuleLoader?
        get() {
            return loaderRef?.get()
        }
        set(loader) {
            loaderStrong = loader
            loaderRef = SoftReference(loader)
        }
}
