/*
 * Holds the inflated playing-list row binding so the adapter fills it directly.
 */
package com.tencent.karaokecar.adapter

import androidx.recyclerview.widget.RecyclerView

import com.tencent.karaokecar.databinding.ItemPlayingListBinding

class ItemPlayingListHolder(val binding: ItemPlayingListBinding) : RecyclerView.ViewHolder(binding.root){

}
