/*
 * Allows a hot-theme response into the cache only when its code is 0 and its payload is non-null.
 */
package com.tencent.karaokecar.viewmodel

import com.tencent.karaokecar.repository.bean.BaseResponeBean
import com.tencent.karaokecar.repository.bean.PayloadHotRecommend
import org.jaaksi.rxcache.ICacheable

class HotThemeCacheable : ICacheable<BaseResponeBean<PayloadHotRecommend>> {
    override fun cacheable(data: BaseResponeBean<PayloadHotRecommend>): Boolean {
        return data.code == 0 && data.data != null
    }
}
