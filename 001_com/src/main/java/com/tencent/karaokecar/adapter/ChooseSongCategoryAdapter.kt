/*
 * Displays each MultiPlayList's themeName in a text row inflated from
 * ItemChooseSongCategoryBinding, and the rows have no click handling. categoryList is a plain var,
 * so a caller that replaces it must notify the adapter for the change to appear.
 */
package com.tencent.karaokecar.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.tencent.karaokecar.databinding.ItemChooseSongCategoryBinding
import com.tencent.karaokecar.repository.bean.MultiPlayList

class ChooseSongCategoryAdapter(
        var fragment: Fragment
) : RecyclerView.Adapter<ChooseSongCategoryAdapter.ChooseSongCategoryHolder>() {

    private val TAG = ChooseSongCategoryAdapter::class.java.getSimpleName()

    var categoryList: List<MultiPlayList> = ArrayList()

    override fun onBindViewHolder(holder: ChooseSongCategoryHolder, position: Int) {

        val data = categoryList[position]
        // Sets the text straight on the view rather than through a binding variable, so no pending
        // bindings need to be executed here.
        holder.binding.nameTv.text = data.themeName

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChooseSongCategoryHolder {
        val binding = ItemChooseSongCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ChooseSongCategoryHolder(binding)
    }

    override fun getItemCount(): Int {
        return categoryList.size
    }

    inner class ChooseSongCategoryHolder(binding: ItemChooseSongCategoryBinding) : RecyclerView.ViewHolder(binding.root) {
        var binding: ItemChooseSongCategoryBinding = binding
    }

}
