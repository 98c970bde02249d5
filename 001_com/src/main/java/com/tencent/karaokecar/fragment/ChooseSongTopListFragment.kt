/*
 * Shows one theme's songs in a vertical list, with a background picked per theme and a title that
 * posts a message to navigate to that theme's detail. Songs come from VMThemeDetail's
 * themeSongList, and each emitted list is copied into the adapter's own list. Changes to the
 * activity-wide VMKSongList only trigger a redraw. The adapter is lateinit and is built in
 * onViewCreated, so loadData and notifyDataSetChanged may only run after that.
 */
package com.tencent.karaokecar.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.le.log.LLog
import com.tencent.karaokecar.R
import com.tencent.karaokecar.adapter.ChooseSongTopListAdapter
import com.tencent.karaokecar.databinding.FragmentChooseSongTopListBinding
import com.tencent.karaokecar.repository.bean.MultiPlayList
import com.tencent.karaokecar.repository.bean.SongInfo
import com.tencent.karaokecar.viewmodel.SyncMessage
import com.tencent.karaokecar.viewmodel.VMKSongList
import com.tencent.karaokecar.viewmodel.VMThemeDetail

class ChooseSongTopListFragment(private val theme: MultiPlayList) : BaseSongListFragment() {

    lateinit var adapter: ChooseSongTopListAdapter
    lateinit var binding: FragmentChooseSongTopListBinding
    /**
     * Built directly rather than through a ViewModelProvider, so it lives as long as this fragment
     * object; a recreated view therefore finds the earlier themeSongList value still cached.
     */
    val viewModel: VMThemeDetail by lazy { VMThemeDetail(theme) }
    private val vmSongList: VMKSongList by activityViewModels()

    /**
     * Clearing first means old rows disappear while the fetch runs; new rows arrive later through
     * the themeSongList observer.
     */
    override fun loadData() {
        adapter.songInfoList.clear()
        adapter.notifyDataSetChanged()
        viewModel.fetchMulitPlayList(5, this)
    }

    /**
     * Used when the fragment is created without arguments, for example when the framework
     * recreates it, so the theme falls back to recommendSongs.
     */
    constructor() : this(MultiPlayList.recommendSongs) {
        LLog.e(
            "ChooseSongTopListFragment",
            "empty constructor for monkey crash test theme is recommendSongs"
        )
    }

    companion object {
        @JvmStatic
        fun newInstance(theme: MultiPlayList) = ChooseSongTopListFragment(theme)
    }

    override fun onCreateSkinView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentChooseSongTopListBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.themeSongList.observe(
            viewLifecycleOwner
        ) { songInfos: List<SongInfo> ->
            val list: MutableList<SongInfo> = adapter.songInfoList
            // Each value is the whole list, so it replaces the rows (a recreated view is filled
            // below and then handed the cached value again).
            list.clear()
            list.addAll(songInfos)
            adapter.notifyDataSetChanged()
        }
        // The emitted list is ignored; this only forces the rows to rebind.
        vmSongList.songs.observe(viewLifecycleOwner) { songInfos ->
            adapter.notifyDataSetChanged()
        }
        // Only week, fly, antistrophic, child, tikTok and ktv set a background; any other theme
        // keeps the background from the inflated layout.
        when (theme) {
            MultiPlayList.week -> binding.topListBg.setBackgroundResource(R.drawable.choose_song_top_list_week_bg_shape)
            MultiPlayList.fly -> binding.topListBg.setBackgroundResource(R.drawable.choose_song_top_list_fly_bg_shape)
            MultiPlayList.antistrophic -> binding.topListBg.setBackgroundResource(R.drawable.choose_song_top_list_classical_bg_shape)
            MultiPlayList.child -> binding.topListBg.setBackgroundResource(R.drawable.choose_song_top_list_child_bg_shape)
            MultiPlayList.tikTok -> binding.topListBg.setBackgroundResource(R.drawable.choose_song_theme_tiktok_bg_shape)
            MultiPlayList.ktv -> binding.topListBg.setBackgroundResource(R.drawable.choose_song_theme_ktv_bg_shape)
            else -> {
                when(theme)
                {
                    MultiPlayList.ktv->binding.topListBg.setBackgroundResource(R.drawable.choose_song_theme_ktv_bg_shape)
                    MultiPlayList.tikTok-> binding.topListBg.setBackgroundResource(R.drawable.choose_song_theme_tiktok_bg_shape)
                    else -> {}
                }
            }
        }
        binding.topListTitleTv.text = theme.themeName
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.topListRv.layoutManager = linearLayoutManager
        // The observers above already refer to adapter, but LiveData delivers values only once
        // viewLifecycleOwner is started, which happens after this method returns, so adapter is
        // set by then.
        adapter = ChooseSongTopListAdapter(this, this, vmSongInfo, this)
        binding.topListRv.adapter = adapter
        binding.topListTitleTv.setOnClickListener(View.OnClickListener {
            vmEvents.messages.postValue(
                SyncMessage.NavigateThemeDetail(theme)
            )
        })
        // With no cached songs, a fetch starts. Otherwise the cached list is shown at once:
        // returning with 20 cached songs shows those 20 without a new fetch, and the observer then
        // replays the same 20.
        if (viewModel.themeSongList.value == null || viewModel.themeSongList.value!!
                .isEmpty()
        ) {
            loadData()
        } else {
            adapter.songInfoList.clear()
            adapter.songInfoList.addAll(viewModel.themeSongList.value!!)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Lets callers that only hold the base type force a redraw of the rows.
     */
    override fun notifyDataSetChanged() {
        adapter.notifyDataSetChanged()
    }

}
