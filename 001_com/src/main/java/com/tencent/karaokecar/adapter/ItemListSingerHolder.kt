/*
 * Binds a search result's singers into a horizontal nested RecyclerView. Each update installs a
 * new LinearLayoutManager and a new SingerRvAdapter built from the fragment, the list and the
 * click callback. The fragment must be attached, because requireContext throws otherwise.
 */
package com.tencent.karaokecar.adapter

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.le.log.LLog
import com.tencent.karaokecar.databinding.ItemListSingerAlbumBinding
import com.tencent.karaokecar.repository.bean.SearchData
import com.tencent.karaokecar.repository.bean.SingerInfo
import com.tencent.karaokecar.utils.CommonCallback

class ItemListSingerHolder(
    val fragment: Fragment,
    val callback: CommonCallback<SingerInfo>,
    val binding: ItemListSingerAlbumBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun update(searchData: SearchData) {
        // With null singers nothing is reset, so a recycled holder keeps the adapter from its
        // previous bind.
        searchData.singers?.let {
            LLog.d("ItemListSingerHolder","ItemListSingerHolder "+it!!.size)
            val layoutManager = LinearLayoutManager(fragment.requireContext(),
                LinearLayoutManager.HORIZONTAL, false)
            binding.rvSinger.layoutManager = layoutManager
            val adapter = SingerRvAdapter(fragment,it!!, callback)
            binding.rvSinger.adapter = adapter
        }

    }
}
