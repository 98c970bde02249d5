/*
 * Shows MultiPlayList themes through data binding, one ItemCategoryListBinding per row, and
 * reports row taps to an OnItemClickListener. listener is lateinit, so the caller must assign it
 * before any row is tapped. Assigning themeList does not refresh the rows, so the caller must
 * notify the adapter after replacing the list.
 */
package com.tencent.karaokecar.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.tencent.karaokecar.databinding.ItemCategoryListBinding
import com.tencent.karaokecar.repository.bean.MultiPlayList

class CategoryListAdapter(
        var fragment: Fragment,
        var lifecycleOwner: LifecycleOwner
) : RecyclerView.Adapter<CategoryListAdapter.CategoryListHolder>() {

    var themeList: List<MultiPlayList> = ArrayList()

    interface OnItemClickListener {
        fun onItemClick(theme: MultiPlayList)
    }

    lateinit var listener: OnItemClickListener

    override fun onBindViewHolder(holder: CategoryListHolder, position: Int) {
        holder.binding.theme = themeList[position]
        // Applies the new theme at once instead of on the next frame, so a recycled row never
        // briefly shows its previous theme.
        holder.binding.executePendingBindings()
        holder.binding.root.setOnClickListener {
            // Uses the position captured when the row was bound, so a row that moves without being
            // rebound reports the item it was bound with.
            listener.onItemClick(themeList[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryListHolder {
        val binding = ItemCategoryListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CategoryListHolder(binding)
    }

    override fun getItemCount(): Int {
        return themeList.size
    }

    class CategoryListHolder(binding: ItemCategoryListBinding) : RecyclerView.ViewHolder(binding.root) {
        var binding: ItemCategoryListBinding = binding
    }

}
