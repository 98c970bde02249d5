/*
 * Holds the inflated search-singer row binding so the adapter fills it directly.
 */
package com.tencent.karaokecar.adapter

import androidx.recyclerview.widget.RecyclerView

import com.tencent.karaokecar.databinding.ItemSearchSingerBinding

class ItemSearchSingerHolder(val binding: ItemSearchSingerBinding) : RecyclerView.ViewHolder(binding.root) {

}
