/*
 * One page of songs, tagged with the key of that page.
 */
package com.tencent.karaokecar.viewmodel

import com.tencent.karaokecar.repository.bean.SongInfo

data class SongPage(val pageKey: Int, val list: MutableList<SongInfo>)
