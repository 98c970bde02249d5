/*
 * Shows a list of ItemClassList entries in a RecyclerView, one data-bound
 * ItemRvRecommendTopicBinding row per entry, and passes a tapped row's entry to the listener. The
 * caller assigns classList and listener; the row count always equals the size of classList.
 */
package com.tencent.karaokecar.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.tencent.karaokecar.databinding.ItemRvRecommendTopicBinding
import com.tencent.karaokecar.repository.bean.ItemClassList

class RecommendTopicRvAdapter(var fragment: Fragment, var lifecycleOwner: LifecycleOwner) : RecyclerView.Adapter<RecommendTopicRvAdapter.ThemeDetailRvHolder>() {

    var classList: List<ItemClassList> = mutableListOf()
    /**
     * lateinit, so tapping a row before the listener is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listener: OnItemClickListener

    interface OnItemClickListener {
        fun onItemClick(theme: ItemClassList)
    }

    override fun onBindViewHolder(holder: ThemeDetailRvHolder, position: Int) {
        val binding = holder.binding
        binding.itemClassList = classList[position]
        // Applies the bound entry immediately, so a recycled row never shows its previous entry in
        // this layout pass.
        binding.executePendingBindings()
        holder.binding.root.setOnClickListener {
            listener.onItemClick(classList[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThemeDetailRvHolder {
        val binding = ItemRvRecommendTopicBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ThemeDetailRvHolder(binding)
    }

    override fun getItemCount(): Int {
        return classList.size
    }

    class ThemeDetailRvHolder(var binding: ItemRvRecommendTopicBinding) : RecyclerView.ViewHolder(binding.root) {

    }
}
