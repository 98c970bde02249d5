/*
 * Holds a singer-row binding and lets the caller set its song flag and title, applying both to the
 * views at once.
 */
package com.tencent.karaokecar.adapter

import androidx.recyclerview.widget.RecyclerView

import com.tencent.karaokecar.databinding.ItemShowSingerBinding

class NoneViewHolder(val binding: ItemShowSingerBinding ) : RecyclerView.ViewHolder(binding.root) {

    fun hideOtherText( isSong:Boolean,songTitle:String){
        binding.isSong = isSong
        binding.songTitle = songTitle
        binding.executePendingBindings()
    }

}
