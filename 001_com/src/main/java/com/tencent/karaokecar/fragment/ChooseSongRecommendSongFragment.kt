/*
 * Shows recommended songs in a vertical list. A tapped song runs the ACTION_ADD row action of
 * BaseSongListFragment with its position and no callback. The title posts NavigateRecommendSong on
 * vmEvents. Two sources redraw the rows. This card's own view model replaces the adapter's songs,
 * while vmSongInfo.songs only triggers a redraw of the songs already shown.
 */
package com.tencent.karaokecar.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.tencent.karaokecar.adapter.ChooseSongRecommendSongAdpater
import com.tencent.karaokecar.databinding.FragmentChooseSongRecommendSongBinding
import com.tencent.karaokecar.repository.bean.SongInfo
import com.tencent.karaokecar.utils.OnClickAction
import com.tencent.karaokecar.viewmodel.SyncMessage
import com.tencent.karaokecar.viewmodel.VMRecommendSong

/** The songs-for-you card of the choose-song page: a tapped song is queued, the title opens all recommended songs. */
class ChooseSongRecommendSongFragment : BaseSongListFragment() {
    companion object {
        @JvmStatic
        fun newInstance() = ChooseSongRecommendSongFragment()
    }

    lateinit var binding: FragmentChooseSongRecommendSongBinding
    lateinit var adapter: ChooseSongRecommendSongAdpater
    /**
     * Created by lazy, so the fetched songs belong to this fragment object and survive a rebuilt
     * view.
     */
    private val viewModel: VMRecommendSong by lazy { VMRecommendSong() }

    override fun onCreateSkinView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentChooseSongRecommendSongBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = ChooseSongRecommendSongAdpater(this, viewLifecycleOwner, this)
        adapter.listener = object : ChooseSongRecommendSongAdpater.OnItemClickListener {
            override fun onItemClick(songInfo: SongInfo) {
                // indexOf gives the first matching position, so a song listed twice reports the
                // earlier row.
                onAction(OnClickAction.ACTION_ADD, adapter.songInfoList.indexOf(songInfo), songInfo, null)
            }
        }
        binding.recommendRv.layoutManager = LinearLayoutManager(context)
        binding.recommendRv.adapter = adapter
        viewModel.getSongInfos().observe(viewLifecycleOwner) {
            // clear then addAll keeps the adapter's own list object and copies the posted songs
            // into it.
            adapter.songInfoList.clear()
            adapter.songInfoList.addAll(it)
            adapter.notifyDataSetChanged()
        }
        // Only redraws the rows when vmSongInfo.songs changes; this card's song list itself stays
        // as it was.
        vmSongInfo.songs.observe(viewLifecycleOwner) {
            adapter.notifyDataSetChanged()
        }
        binding.titleTv.setOnClickListener {
            vmEvents.messages.postValue(SyncMessage.NavigateRecommendSong())
        }
        // Requests only when no songs are held yet.
        if (viewModel.getSongInfos().value.isNullOrEmpty()) {
            loadData()
        }
    }

    override fun loadData() {
        // The callbacks move the loading layer to loading, loaded, empty or error.
        viewModel.fetchData({ showLoading() }, { dismissLoading() }, { showNoneData("") }, { showLoadError() })
    }

    /**
     * The hook used to redraw this page's rows; here it redraws the card's list.
     */
    override fun notifyDataSetChanged() {
        adapter.notifyDataSetChanged()
    }
}
