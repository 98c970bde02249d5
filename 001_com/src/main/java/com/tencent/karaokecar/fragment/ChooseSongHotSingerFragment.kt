/*
 * Shows hot singers in a horizontal row and turns taps into messages instead of navigating itself.
 * A singer posts NavigateSingerDetail and the title posts GotoSingerSelectionPage, both on
 * vmEvents. The singer list lives in a view model held by this fragment object. When only the view
 * is rebuilt, the observer is handed the kept list again and no new request is made.
 */
package com.tencent.karaokecar.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.tencent.karaokecar.R
import com.tencent.karaokecar.adapter.ChooseSongHotSingerAdapter
import com.tencent.karaokecar.databinding.FragmentChooseSongHotSingerBinding
import com.tencent.karaokecar.repository.bean.SingerInfo
import com.tencent.karaokecar.viewmodel.SyncMessage
import com.tencent.karaokecar.viewmodel.VMHotRecommend

/** The hot-singer strip of the choose-song page: a tapped singer opens the singer's songs, the title all singers. */
class ChooseSongHotSingerFragment : ChooseSongBaseFragment() {
    companion object {
        @JvmStatic
        fun newInstance() = ChooseSongHotSingerFragment()
    }

    lateinit var binding: FragmentChooseSongHotSingerBinding
    lateinit var adapter: ChooseSongHotSingerAdapter
    /**
     * Created by lazy rather than through a ViewModelProvider, so it lives exactly as long as this
     * fragment object and is shared with no other page.
     */
    private val viewModel: VMHotRecommend by lazy { VMHotRecommend() }

    override fun onCreateSkinView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentChooseSongHotSingerBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = ChooseSongHotSingerAdapter(this)
        adapter.setOnItemClickListener(object : ChooseSongHotSingerAdapter.OnItemClickListener {
            override fun onItemClick(singerInfo: SingerInfo) {
                vmEvents.messages.postValue(SyncMessage.NavigateSingerDetail(singerInfo))
            }
        })
        binding.hotSingerRv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.hotSingerRv.adapter = adapter
        // Bound to the view's lifecycle, so the observer is dropped with the view and added again
        // with a new one. The adapter then gets the current list at once.
        viewModel.singerList.observe(viewLifecycleOwner) {
            adapter.singerInfoList = it
            adapter.notifyDataSetChanged()
        }
        binding.hotSingerTitleTv.setOnClickListener {
            vmEvents.messages.postValue(SyncMessage.GotoSingerSelectionPage())
        }
        // Fetches only when nothing is held yet. A list that is already there reaches the adapter
        // through the observer above.
        if (viewModel.singerList.value.isNullOrEmpty()) {
            loadData()
        }
    }

    override fun loadData() {
        // The four callbacks drive the loading layer in turn: show it, dismiss it, show the empty
        // state titled with the hot-singer heading, or show the error state.
        viewModel.fetchHotSingerData(10, { showLoading() }, { dismissLoading() },
            { showNoneData(getString(R.string.choose_song_hot_singer_title)) }, { showLoadError() })
    }
}
