/*
 * Binds each Theme in themeList to an inflated row layout inside a RecyclerView and reports taps
 * to listener with the tapped Theme. Item count and bound data come from the same list, and the
 * click handler is reinstalled every time a row is bound.
 */
package com.tencent.karaokecar.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import com.tencent.karaokecar.databinding.ItemRvThemeListBinding
import com.tencent.karaokecar.repository.bean.Theme

class ThemeListRvAdapter(
    var fragment: Fragment,
    var lifecycleOwner:LifecycleOwner
) : RecyclerView.Adapter<ThemeListRvAdapter.ThemeDetailRvHolder>() {

    /**
     * Replacing this list leaves the displayed rows unchanged until the caller notifies the
     * adapter.
     */
    var themeList: List<Theme> = ArrayList()
    /**
     * Has to be assigned before the first tap; reading it while unassigned throws.
     */
    lateinit var listener:OnItemClickListener

    class ThemeDetailRvHolder(binding: ItemRvThemeListBinding) :
        RecyclerView.ViewHolder(binding.root) {
        lateinit var binding: ItemRvThemeListBinding

        init {
            this.binding = binding
        }
    }

    override fun getItemCount(): Int {
        return themeList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThemeDetailRvHolder {
        val mViewBinding = ItemRvThemeListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ThemeDetailRvHolder(mViewBinding)
    }

    override fun onBindViewHolder(holder: ThemeDetailRvHolder, position: Int) {
        holder.binding.theme = themeList[position]
        // Forces pending binding work now instead of on the next frame, so recycled rows show the
        // new theme right away.
        holder.binding.executePendingBindings()

        holder.binding.root.setOnClickListener {
            listener.onItemClick(themeList[position])
        }
    }

    interface OnItemClickListener {
        fun onItemClick(theme: Theme)
    }
}
