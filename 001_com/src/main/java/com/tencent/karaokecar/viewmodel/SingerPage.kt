/*
 * One page of singers, tagged with the key of that page.
 */
package com.tencent.karaokecar.viewmodel

import com.tencent.karaokecar.repository.bean.SingerInfo

data class SingerPage(val pageKey: Int, val list: MutableList<SingerInfo>)
