/*
 * Subclassing fixes the generic argument, so the cache library receives the hot-theme response
 * type.
 */
package com.tencent.karaokecar.viewmodel

import com.tencent.karaokecar.repository.bean.BaseResponeBean
import com.tencent.karaokecar.repository.bean.PayloadHotRecommend
import org.jaaksi.rxcache.type.CacheType

class HotThemeCacheType : CacheType<BaseResponeBean<PayloadHotRecommend>>()
