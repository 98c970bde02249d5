/*
 * Shows hot themes in a vertical list and reports taps as messages on vmEvents instead of
 * navigating. A theme posts NavigateThemeDetail with a MultiPlayList, and the title posts
 * NavigateThemeList. The theme list sits in a view model owned by this fragment object. A rebuilt
 * view therefore redraws the kept themes through the observer and requests again only when none
 * are held.
 */
package com.tencent.karaokecar.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.tencent.karaokecar.R
import com.tencent.karaokecar.adapter.ChooseSongHotThemeAdapter
import com.tencent.karaokecar.databinding.FragmentChooseSongHotThemeBinding
import com.tencent.karaokecar.repository.bean.MultiPlayList
import com.tencent.karaokecar.repository.bean.Theme
import com.tencent.karaokecar.viewmodel.SyncMessage
import com.tencent.karaokecar.viewmodel.VMHotRecommend

/** The hot-theme card of the choose-song page: a tapped theme opens its songs, the title the theme list. */
class ChooseSongHotThemeFragment : ChooseSongBaseFragment() {
    companion object {
        @JvmStatic
        fun newInstance() = ChooseSongHotThemeFragment()
    }

    lateinit var binding: FragmentChooseSongHotThemeBinding
    lateinit var adapter: ChooseSongHotThemeAdapter
    /**
     * Created by lazy, not through a ViewModelProvider, so it belongs to this fragment object
     * alone.
     */
    private val viewModel: VMHotRecommend by lazy { VMHotRecommend() }

    override fun onCreateSkinView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentChooseSongHotThemeBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = ChooseSongHotThemeAdapter(this)
        adapter.itemClickListener = object : ChooseSongHotThemeAdapter.OnItemClickListener {
            override fun onItemClick(theme: Theme) {
                // The detail page gets the themeSong list with this theme's id written into it as
                // text, so a theme_id of 15 becomes "15".
                val multiPlayList = MultiPlayList.themeSong
                multiPlayList.id = theme.theme_id.toString()
                vmEvents.messages.postValue(SyncMessage.NavigateThemeDetail(multiPlayList))
            }
        }
        binding.hotThemeRv.layoutManager = LinearLayoutManager(context)
        binding.hotThemeRv.adapter = adapter
        // Each posted list replaces the adapter's themes outright rather than being merged with
        // them.
        viewModel.hotTheme.observe(viewLifecycleOwner) { list: List<Theme> ->
            adapter.themeList = list
            adapter.notifyDataSetChanged()
        }
        binding.hotThemeTitleTv.setOnClickListener {
            // Passes null as the topic, whereas the recommended-topic card passes the topic that
            // was tapped.
            vmEvents.messages.postValue(SyncMessage.NavigateThemeList(null))
        }
        // A null or empty list is the only case that triggers a request.
        if (viewModel.hotTheme.value.isNullOrEmpty()) {
            loadData()
        }
    }

    override fun loadData() {
        // The callbacks switch the loading layer to loading, loaded, empty (titled with the
        // hot-theme heading) or error.
        viewModel.fetchHotThemeData({ showLoading() }, { dismissLoading() },
            { showNoneData(getString(R.string.choose_song_hot_theme_title)) }, { showLoadError() })
    }
}
