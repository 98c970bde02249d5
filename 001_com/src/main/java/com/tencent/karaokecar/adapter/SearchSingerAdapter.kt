/*
 * Shows a flat list of singers with a single row type, binding each row to singerData at its
 * position and giving every holder the callback received at construction.
 */
package com.tencent.karaokecar.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.le.log.LLog
import com.tencent.karaokecar.databinding.SearchSingerItemBinding
import com.tencent.karaokecar.repository.bean.SingerInfo
import com.tencent.karaokecar.utils.CommonCallback
import com.tencent.karaokecar.viewmodel.VMKSongList

class SearchSingerAdapter(list: List<SingerInfo>, private var callback: CommonCallback<SingerInfo>?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var vmSonglist : VMKSongList?= null
    private val SONG_ITEM_TYPE = 4
    private val TAG = SearchSingerAdapter::class.java.simpleName
    /**
     * Starts as the constructor list; setSingerList replaces it by reference only, so rows update
     * once the adapter is notified.
     */
    private var singerData: List<SingerInfo> = list

    @SuppressLint("ClickableViewAccessibility", "RecyclerView")
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The tag is set on every bind because a recycled view keeps the tag of its previous row.
        holder.itemView.tag = position
        LLog.d(TAG, "onBindViewHolder ${holder.itemView.height}")
        when (holder) {
            is SearchSingerItemHolder -> holder.update(singerData[position], position)
        }
    }

    override fun onCreateViewHolder(parent : ViewGroup, viewType : Int): RecyclerView.ViewHolder {
        // Every view type produces a SearchSingerItemHolder, so callback must be non-null by then
        // or the !! throws.
        when(viewType){
            else -> {
               return SearchSingerItemHolder(
                    callback!!,
                    SearchSingerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
            // 如果增加其他的类型在这里增加
        }
    }

    override fun getItemCount(): Int {
        return singerData.size
    }

    fun setSingerList(singerList: List<SingerInfo>) {
        singerData = singerList
    }

}
