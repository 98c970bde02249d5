/*
 * A subclass of RxCache's CacheType whose type argument is fixed to the hot recommend response
 * bean.
 */
package com.tencent.karaokecar.viewmodel

import com.tencent.karaokecar.repository.bean.BaseResponeBean
import com.tencent.karaokecar.repository.bean.PayloadHotRecommend
import org.jaaksi.rxcache.type.CacheType

class VMHotRecommendFetchHotSingerCacheType : CacheType<BaseResponeBean<PayloadHotRecommend>>()
