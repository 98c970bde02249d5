/*
 * Shows the songs from the music-app view model in a paged list with a load-more footer. loadData
 * asks the view model to fetch again with this fragment as its listener, so the showLoading,
 * dismissLoading and showLoadError overrides below swap the whole page between the spinner, the
 * song list and the retry view. Later pages pass pageListener instead, so only the footer reflects
 * their state. Each page that vmQMusic emits either replaces or extends the rows, depending on
 * vmQMusic.page, and the count label and footer state follow.
 */
package com.tencent.karaokecar.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.tencent.karaokecar.adapter.LoadMoreBaseAdapter
import com.tencent.karaokecar.adapter.SongAdapter
import com.tencent.karaokecar.databinding.FragmentQMusicBinding
import com.tencent.karaokecar.interfaces.ILoadListener
import com.tencent.karaokecar.utils.FragmentUtil
import com.tencent.karaokecar.viewmodel.VMQMusic

/**
 * 音乐App歌单页：the songs collected in the car's music app that have an accompaniment, page by
 * page; when the music app cannot be reached the page says so and offers a retry.
 */
class QMusicFragment : BaseSongListFragment() {

    lateinit var binding: FragmentQMusicBinding
    lateinit var adapter: SongAdapter
    /**
     * Scoped to the activity, so the list, the page number and hasMore outlive this fragment's
     * view and are still there when the page is opened again.
     */
    private val vmQMusic: VMQMusic by activityViewModels()

    override fun onCreateSkinView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentQMusicBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = SongAdapter(this, viewLifecycleOwner, vmSongInfo, vmCollection, this)
        binding.songRv.layoutManager = LinearLayoutManager(context)
        binding.songRv.adapter = adapter
        adapter.setLoadMoreListener(LoadMoreBaseAdapter.OnLoadMoreListener {
            // The footer shows LOADING while the next page is fetched; the observer below or
            // pageListener then replaces that state.
            adapter.setLoadState(LoadMoreBaseAdapter.FootLoadingState.LOADING)
            vmQMusic.fetchQMusicList(pageListener)
        })
        vmQMusic.qMusicSongList.observe(viewLifecycleOwner) {
            // The first page replaces the rows; later pages follow them.
            adapter.songInfos = if (vmQMusic.page <= 1) ArrayList(it) else adapter.songInfos + it
            // For example, a second page of 20 after a first of 20 gives 40 rows and the label
            // 官方伴奏40首.
            binding.numberTv.text = "官方伴奏" + adapter.songInfos.size + "首"
            // With hasMore true the footer goes back to LOADING_COMPLETE, so the load-more
            // listener can ask for another page; with false it shows the end.
            adapter.setLoadState(
                if (vmQMusic.hasMore) LoadMoreBaseAdapter.FootLoadingState.LOADING_COMPLETE
                else LoadMoreBaseAdapter.FootLoadingState.LOADING_END
            )
        }
        binding.retryBtn.setOnClickListener { loadData() }
        binding.backIv.setOnClickListener { FragmentUtil.navigateUp(findNavController()) }
        loadData()
    }

    override fun showLoading() {
        super.showLoading()
        // Hides the failure views, so a retry does not leave the old error showing behind the
        // spinner.
        binding.failGroup.visibility = View.GONE
    }

    override fun dismissLoading() {
        super.dismissLoading()
        // Brings back the song group that showLoadError hid.
        binding.songGroup.visibility = View.VISIBLE
    }

    override fun showLoadError() {
        // Does not call super: it hides the spinner itself and puts the failure group, whose retry
        // button calls loadData, in place of the list.
        loadingView?.visibility = View.GONE
        binding.songGroup.visibility = View.GONE
        binding.failGroup.visibility = View.VISIBLE
    }

    /**
     * Later pages show their state in the list's footer.
     */
    private val pageListener = object : ILoadListener {
        // Empty because the footer already shows LOADING for a later page.
        override fun showLoading() {}
        override fun dismissLoading() {}
        override fun showNoneData(string: String) {
            adapter.setLoadState(LoadMoreBaseAdapter.FootLoadingState.LOADING_END)
        }

        override fun showLoadError() {
            adapter.setLoadState(LoadMoreBaseAdapter.FootLoadingState.LOADING_FAILED)
        }
    }

    override fun loadData() {
        vmQMusic.reFetchQMusic(this)
    }

    override fun notifyDataSetChanged() {
        // Redraws every row when the base class asks for it.
        adapter.notifyDataSetChanged()
    }
}
