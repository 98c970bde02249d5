/*
 * Holds the inflated change-background item binding so an adapter can reach its views.
 */
package com.tencent.karaokecar.adapter

import androidx.recyclerview.widget.RecyclerView

import com.tencent.karaokecar.databinding.ItemPrivinixChangeBgBinding

class ItemPrivinixChangeBgHolder(val binding: ItemPrivinixChangeBgBinding) : RecyclerView.ViewHolder(binding.root) {

}
