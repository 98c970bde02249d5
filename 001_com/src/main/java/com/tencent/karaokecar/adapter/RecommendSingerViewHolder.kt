/*
 * Holds the singer-row binding so RecommendSingerAdapter can reach its text and image views.
 */
package com.tencent.karaokecar.adapter

import androidx.recyclerview.widget.RecyclerView
import com.tencent.karaokecar.databinding.ItemRecommendSingerBinding

class RecommendSingerViewHolder(val binding: ItemRecommendSingerBinding) : RecyclerView.ViewHolder(binding.root) {

}
