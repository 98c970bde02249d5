/*
 * Shows PriviNixRecord entries as data-bound rows and passes a tapped row's record to the listener
 * given at construction. The caller fills songRecordList and must notify the adapter after
 * changing it, because nothing here does.
 */
package com.tencent.karaokecar.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.tencent.karaokecar.databinding.ItemChooseSongRecordBinding
import com.tencent.karaokecar.repository.storage.entity.PriviNixRecord

class ChooseSongRecordAdapter(
    var fragment: Fragment,
    var listener: OnItemClickListener
) :
    RecyclerView.Adapter<ChooseSongRecordAdapter.ChooseSongRecordItemHolder>() {

    var songRecordList = mutableListOf<PriviNixRecord>()


    companion object {
        private const val TAG = "ChooseSongRecordItemAdapter"
    }

    inner class ChooseSongRecordItemHolder(bindding: ItemChooseSongRecordBinding) :
        RecyclerView.ViewHolder(bindding.root) {
        /**
         * Kept as a property so that onBindViewHolder can reach this row's generated binding.
         */
        var binding: ItemChooseSongRecordBinding = bindding

    }


    override fun onBindViewHolder(holder: ChooseSongRecordItemHolder, position: Int) {
        val songRecord = songRecordList[position]

        // Assigning the record lets the layout's binding expressions fill the row;
        // executePendingBindings then applies them at once, so a recycled row shows this record
        // immediately.
        holder.binding.priviNixRecord = songRecord

        holder.binding.executePendingBindings()

        // The listener is non-null, so every tap is delivered, carrying the record captured at
        // bind time.
        holder.itemView.setOnClickListener {
            listener.onItemClick(songRecord)
        }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ChooseSongRecordItemHolder {
        val binding = ItemChooseSongRecordBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ChooseSongRecordItemHolder(binding)
    }

    override fun getItemCount(): Int {
        return songRecordList.size
    }


    interface OnItemClickListener {
        fun onItemClick(songRecord: PriviNixRecord)
    }

}
