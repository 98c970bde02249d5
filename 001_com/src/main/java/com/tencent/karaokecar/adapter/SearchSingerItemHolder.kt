/*
 * Binds one singer row: corners are rounded once at creation, and each update sets the callback,
 * position and singer on the binding.
 */
package com.tencent.karaokecar.adapter

import androidx.recyclerview.widget.RecyclerView
import com.tencent.karaokecar.databinding.SearchSingerItemBinding
import com.tencent.karaokecar.repository.bean.SingerInfo
import com.tencent.karaokecar.utils.CommonCallback
import com.tencent.karaokecar.utils.ScreenUtils
import com.tencent.karaokecar.utils.ViewsUtil

class SearchSingerItemHolder(val callback: CommonCallback<SingerInfo>, val binding: SearchSingerItemBinding) :  RecyclerView.ViewHolder(binding.root){

    init {
        ViewsUtil.addCornerOutline(itemView, ScreenUtils.dp2px(12f))
    }

    fun update(singer: SingerInfo, position: Int) {
        binding.apply{
            userAction = callback
            this.position = position
            this.singer = singer
        }.executePendingBindings()
    }
}
