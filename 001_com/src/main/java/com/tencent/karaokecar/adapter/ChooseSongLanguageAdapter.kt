/*
 * Shows MultiPlayList entries as rows labelled with each entry's themeName, and hands a tapped
 * row's entry to the registered OnItemClickListener. Callers fill languageList directly, and
 * nothing here notifies RecyclerView of changes.
 */
package com.tencent.karaokecar.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.tencent.karaokecar.databinding.ItemChooseSongLanguageBinding
import com.tencent.karaokecar.repository.bean.MultiPlayList

class ChooseSongLanguageAdapter(var fragment: Fragment) :
    RecyclerView.Adapter<ChooseSongLanguageAdapter.ChooseSongLanguageHolder>() {
    /**
     * Backing list that onBindViewHolder reads by position and getItemCount sizes; after changing
     * it, the owner must call a notify method for rows to refresh.
     */
    var languageList = mutableListOf<MultiPlayList>()
    var listener: OnItemClickListener? = null

    inner class ChooseSongLanguageHolder(var binding: ItemChooseSongLanguageBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: ChooseSongLanguageHolder, position: Int) {
        val multiPlayList = languageList[position]
        /**
         * Flushes pending binding work first; the label below is then set directly on the view,
         * not through a binding variable.
         */
        holder.binding.executePendingBindings()
        holder.binding.languageTv.text = multiPlayList.themeName
        /**
         * The lambda captures this row's entry, so a tap reports the item bound here; while
         * listener is null, a tap does nothing.
         */
        holder.itemView.setOnClickListener {
            listener?.onItemClick(multiPlayList)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChooseSongLanguageHolder {
        val binding = ItemChooseSongLanguageBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ChooseSongLanguageHolder(binding)

    }

    override fun getItemCount(): Int {
        return languageList.size
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    interface OnItemClickListener {
        fun onItemClick(language: MultiPlayList)
    }
}
