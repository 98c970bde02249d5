/*
 * Shows the favourite songs held by vmCollection under a fixed title, cover and song count, with
 * row actions from BaseSongListFragment. loadData only starts the request and wires loading and
 * error. The songs arrive through collectionSongLiveData, whose observer fills the adapter and
 * decides between the list and the empty state.
 */
package com.tencent.karaokecar.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.tencent.karaokecar.adapter.LoadMoreBaseAdapter
import com.tencent.karaokecar.adapter.SongAdapter
import com.tencent.karaokecar.databinding.FragmentCollectionE245Binding
import com.tencent.karaokecar.repository.bean.MultiPlayList
import com.tencent.karaokecar.repository.bean.SongInfo
import com.tencent.karaokecar.utils.FragmentUtil
import com.tencent.karaokecar.utils.GlideUtils

/**
 * 我的收藏页：the signed-in user's favourite songs with the song-list row actions.
 */
class CollectionFragmentE245 : BaseSongListFragment() {

    lateinit var binding: FragmentCollectionE245Binding
    lateinit var adapter: SongAdapter

    override fun onCreateSkinView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentCollectionE245Binding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // MultiPlayList.collect supplies the fixed name and cover used for both title views.
        val type = MultiPlayList.collect
        binding.topTitleTv.text = type.themeName
        binding.themeMiddleTitleTv.text = type.themeName
        GlideUtils.loadViewRound(this, binding.themeIv, type.coverResId, 12)
        adapter = SongAdapter(this, viewLifecycleOwner, vmSongInfo, vmCollection, this)
        // The whole list comes in one request, so the footer only marks its end.
        adapter.setLoadState(LoadMoreBaseAdapter.FootLoadingState.LOADING_END)
        binding.songRv.layoutManager = LinearLayoutManager(context)
        binding.songRv.adapter = adapter
        vmCollection.collectionSongLiveData.observe(viewLifecycleOwner) {
            // Signing out posts no list at all
            val songs: List<SongInfo> = (it as List<SongInfo>?).orEmpty()
            // Copied into a new ArrayList, so the adapter holds its own list rather than the one
            // the view model posted.
            adapter.songInfos = ArrayList(songs)
            // With 3 songs the count reads "官方伴奏3首".
            binding.numberTv.text = "官方伴奏" + songs.size + "首"
            adapter.notifyDataSetChanged()
            // An empty result, including the one after signing out, shows the empty state named
            // after the page. Any songs dismiss the loading layer.
            if (songs.isEmpty()) showNoneData(type.themeName) else dismissLoading()
        }
        binding.backIv.setOnClickListener { FragmentUtil.navigateUp(findNavController()) }
        loadData()
    }

    override fun loadData() {
        // Only the loading and error callbacks are passed. The outcome is shown by the
        // collectionSongLiveData observer, not here.
        vmCollection.requestCollection({ showLoading() }, { dismissLoading() }, { showLoadError() })
    }

    override fun notifyDataSetChanged() {
        adapter.notifyDataSetChanged()
    }
}
