/*
 * Shows the first recommended topics in a horizontal row. A tapped topic posts NavigateThemeList
 * carrying that topic, and the title posts NavigateRecommendTopic, both on vmEvents. The topics
 * are held in a view model owned by this fragment object. A rebuilt view refills the adapter
 * through the observer without a new request, unless nothing was held.
 */
package com.tencent.karaokecar.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.tencent.karaokecar.R
import com.tencent.karaokecar.adapter.ChooseSongRecommendTopicAdpater
import com.tencent.karaokecar.databinding.FragmentChooseSongRecommendTopicBinding
import com.tencent.karaokecar.repository.bean.ItemClassList
import com.tencent.karaokecar.viewmodel.SyncMessage
import com.tencent.karaokecar.viewmodel.VMRecommendTopic

/** The recommended-topic card of the choose-song page: the first topics; a tapped one opens its themes, the title all topics. */
class ChooseSongRecommendTopicFragment : ChooseSongBaseFragment() {
    companion object {
        @JvmStatic
        fun newInstance() = ChooseSongRecommendTopicFragment()
    }

    lateinit var binding: FragmentChooseSongRecommendTopicBinding
    lateinit var adapter: ChooseSongRecommendTopicAdpater
    /**
     * Created by lazy, so it lives with this fragment object and is shared with no other page.
     */
    private val viewModel: VMRecommendTopic by lazy { VMRecommendTopic() }

    override fun onCreateSkinView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentChooseSongRecommendTopicBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = ChooseSongRecommendTopicAdpater(this)
        adapter.listener = object : ChooseSongRecommendTopicAdpater.OnItemClickListener {
            override fun onItemClick(classList: ItemClassList) {
                vmEvents.messages.postValue(SyncMessage.NavigateThemeList(classList))
            }
        }
        binding.recommendRv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.recommendRv.adapter = adapter
        viewModel.classList.observe(viewLifecycleOwner) {
            // clear then addAll copies the posted topics into the adapter's own list, replacing
            // the ones shown before.
            adapter.classLists.clear()
            adapter.classLists.addAll(it)
            adapter.notifyDataSetChanged()
        }
        binding.titleTv.setOnClickListener {
            vmEvents.messages.postValue(SyncMessage.NavigateRecommendTopic())
        }
        // A null or empty list is the only case that starts a fetch.
        if (viewModel.classList.value.isNullOrEmpty()) {
            loadData()
        }
    }

    override fun loadData() {
        // fetchTopData gets the four loading-layer callbacks: loading, loaded, empty (titled with
        // the recommend-topic heading) and error.
        viewModel.fetchTopData({ showLoading() }, { dismissLoading() },
            { showNoneData(getString(R.string.recommend_topic_title)) }, { showLoadError() })
    }
}
