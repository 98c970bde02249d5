/*
 * Lists selectable backgrounds from a fixed DescBg list, showing each item's image resource, name
 * and selected state. It hands the tapped position to the callback. Selection lives only in each
 * DescBg's isSelected flag, so the caller must update those flags and notify the adapter to move
 * the highlight.
 */
package com.tencent.karaokecar.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.tencent.karaokecar.databinding.ItemPrivinixChangeBgBinding
import com.tencent.karaokecar.repository.bean.DescBg
import com.tencent.karaokecar.utils.CommonCallback

class ChangeBgAdapter(
        val fragment: Fragment,
        val list: List<DescBg>,
        val callback: CommonCallback<Int>,
) : RecyclerView.Adapter<ItemPrivinixChangeBgHolder>() {
    companion object {
        const val TAG = "ChangeBgAdapter"
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemPrivinixChangeBgHolder {
        return ItemPrivinixChangeBgHolder(
                ItemPrivinixChangeBgBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false))
    }
    
    override fun getItemCount() = list.size
    
    /**
     * The suppression permits capturing position in the click lambda. The callback receives the
     * index into list, so tapping the third tile sends 2.
     */
    override fun onBindViewHolder(holder: ItemPrivinixChangeBgHolder, @SuppressLint("RecyclerView") position: Int) {
        val item = list[position]
        holder.binding.iv.setImageResource(item.id)
        holder.binding.tv.setText(item.name)
        holder.binding.selectIv.isSelected = item.isSelected
        holder.binding.iv.setOnClickListener {
            callback.onCall(position)
        }
    }
}
