/*
 * Shows the songs of the MultiPlayList named in the navigation arguments. When the arguments carry
 * a qMusicBean, its song_info_list is shown and nothing is fetched, not even on scrolling.
 * Otherwise a VMThemeDetail built for that type fetches the first page with this fragment as
 * listener, and each scroll to the end asks for more with pageListener. The header starts with the
 * type's themeName and coverResId and is replaced when the view model publishes a theme.
 * privinixRecord values are handed to the adapter as priviNixRecords.
 */
package com.tencent.karaokecar.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.tencent.karaokecar.R
import com.tencent.karaokecar.adapter.CommonRecycleScrollListener
import com.tencent.karaokecar.adapter.OnLoadMoreListener
import com.tencent.karaokecar.adapter.ThemeDetailRvAdapter
import com.tencent.karaokecar.databinding.FragmentThemeDetailE245Binding
import com.tencent.karaokecar.interfaces.ILoadListener
import com.tencent.karaokecar.interfaces.ItemSongClickLisener
import com.tencent.karaokecar.repository.bean.MultiPlayList
import com.tencent.karaokecar.repository.storage.entity.SongToPlay
import com.tencent.karaokecar.utils.CommonCallback
import com.tencent.karaokecar.utils.FragmentUtil
import com.tencent.karaokecar.utils.GlideUtils
import com.tencent.karaokecar.utils.LeToast
import com.tencent.karaokecar.viewmodel.VMThemeDetail

/**
 * 主题/榜单详情页：song list of one MultiPlayList (top list, theme, language, decade, genre, guess you
 * like); a music-app bean passed in is shown as it is.
 */
class ThemeDetailFragmentE245 : BaseSongListFragment(), ItemSongClickLisener {

    private val args: ThemeDetailFragmentE245Args by navArgs()
    lateinit var binding: FragmentThemeDetailE245Binding
    lateinit var viewModel: VMThemeDetail
    lateinit var adapter: ThemeDetailRvAdapter

    override fun onCreateSkinView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentThemeDetailE245Binding.inflate(inflater, container, false)
        // Built directly rather than through a ViewModelProvider, so every new view starts with a
        // fresh view model and paging from the start.
        viewModel = VMThemeDetail(args.multiPlayType)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val type = args.multiPlayType
        adapter = ThemeDetailRvAdapter(this, type, vmSongInfo, vmCollection, viewLifecycleOwner, this)
        binding.songRv.layoutManager = LinearLayoutManager(context)
        binding.songRv.adapter = adapter
        binding.themeMiddleTitleTv.text = type.themeName
        // Without a local cover resource, the image stays empty until the theme observer loads
        // theme_pic.
        if (type.coverResId != 0) {
            GlideUtils.loadViewRound(this, binding.themeIv, type.coverResId, 12)
        }
        binding.backIv.setOnClickListener { FragmentUtil.navigateUp(findNavController()) }

        viewModel.theme.observe(viewLifecycleOwner) {
            binding.themeMiddleTitleTv.text = it.theme_name
            GlideUtils.loadViewRound(this, binding.themeIv, it.theme_pic)
        }
        viewModel.themeSongList.observe(viewLifecycleOwner) {
            // Each page is appended; the collection list comes whole, so it replaces the rows.
            adapter.songInfos = if (type == MultiPlayList.collect) it else adapter.songInfos + it
            // Makes the binding evaluate its expressions on viewModel again along with the new
            // rows.
            binding.invalidateAll()
            adapter.notifyDataSetChanged()
        }
        viewModel.privinixRecord.observe(viewLifecycleOwner) {
            adapter.priviNixRecords = it
            adapter.notifyDataSetChanged()
        }
        binding.songRv.addOnScrollListener(CommonRecycleScrollListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                // A music-app bean is already the whole list, so there is nothing more to page.
                if (args.qMusicBean == null) viewModel.fetchData(pageListener)
            }
        }))
        loadData()
    }

    /**
     * Later pages load under the list: only the end of the list is told, by a toast.
     */
    private val pageListener = object : ILoadListener {
        override fun showLoading() {}
        override fun dismissLoading() {}
        override fun showNoneData(string: String) {
            // Without a footer, the end of the list and a failed page are only told by toasts.
            LeToast.show(getString(R.string.none_more_data))
        }

        override fun showLoadError() {
            LeToast.show(getString(R.string.net_error_tip))
        }
    }

    override fun loadData() {
        val bean = args.qMusicBean
        if (bean != null) {
            // The bean's list is shown as it is, with no loading views and no request.
            adapter.songInfos = bean.song_info_list
            adapter.notifyDataSetChanged()
        } else {
            // Rows are cleared before the first page, because the observer appends each page for
            // every type except collect.
            adapter.songInfos = ArrayList()
            viewModel.reSetFetchData(this)
        }
    }

    /**
     * A row of this list: the action goes through the song-list rules with the row's song.
     */
    override fun onAction(action: Int, postion: Int, songToPlay: SongToPlay, callback: CommonCallback<Boolean>?) {
        // A position outside adapter.songInfos, say 5 when the list holds 3 rows, is dropped.
        // Otherwise onAction gets the row's own entry from the adapter, not the songToPlay
        // argument.
        if (postion in adapter.songInfos.indices) {
            onAction(action, postion, adapter.songInfos[postion], callback)
        }
    }

    override fun notifyDataSetChanged() {
        adapter.notifyDataSetChanged()
    }
}
