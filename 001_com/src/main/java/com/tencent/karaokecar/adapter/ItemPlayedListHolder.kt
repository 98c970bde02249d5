/*
 * Holds the inflated played-list row binding so the adapter fills it directly.
 */
package com.tencent.karaokecar.adapter

import androidx.recyclerview.widget.RecyclerView

import com.tencent.karaokecar.databinding.ItemPlayedListBinding

class ItemPlayedListHolder(val binding: ItemPlayedListBinding) : RecyclerView.ViewHolder(binding.root) {
}
