/*
 * Decides for the RxCache layer whether a hot recommend response may be written to the cache.
 */
package com.tencent.karaokecar.viewmodel

import com.tencent.karaokecar.repository.bean.BaseResponeBean
import com.tencent.karaokecar.repository.bean.PayloadHotRecommend
import org.jaaksi.rxcache.ICacheable

// Only successful responses that carry data are cached.
class VMHotRecommendFetchHotSingerCacheable : ICacheable<BaseResponeBean<PayloadHotRecommend>> {
    override fun cacheable(data: BaseResponeBean<PayloadHotRecommend>): Boolean {
        // Both checks must pass: code 0 with null data fails, and so does data with code 5.
        return data.code == 0 && data.data != null
    }
}
