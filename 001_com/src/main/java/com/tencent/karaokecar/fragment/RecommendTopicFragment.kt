/*
 * Shows recommended topic classes in a ViewPager2, with a page indicator that follows the current
 * page, and opens a theme list when a class is clicked. onCreateSkinView inflates the binding
 * first. onViewCreated then builds the adapter, and it must do so before the classList observer
 * and click listener can use that lateinit field. Each LiveData update replaces the adapter's list
 * and resizes the indicator. loadData sends the fetch's start, finish, empty and error outcomes to
 * the base class's loading, empty and error views.
 */
package com.tencent.karaokecar.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.le.log.LLog
import com.tencent.karaokecar.R
import com.tencent.karaokecar.adapter.RecommendTopicVpAdapter
import com.tencent.karaokecar.databinding.FragmentRecommendTopicBinding
import com.tencent.karaokecar.repository.bean.ItemClassList
import com.tencent.karaokecar.utils.FragmentUtil
import com.tencent.karaokecar.viewmodel.VMRecommendTopic
import com.tencent.karaokecar.viewmodel.VMSyncMessages

class RecommendTopicFragment : BaseLoadFragment() {

    lateinit var binding: FragmentRecommendTopicBinding

    lateinit var adapter: RecommendTopicVpAdapter

    private val vmEvents: VMSyncMessages by activityViewModels()

    /**
     * Created on first access and held by this fragment object rather than a ViewModelStore, so it
     * lasts exactly as long as this instance.
     */
    val viewModel: VMRecommendTopic by lazy {
        VMRecommendTopic()
    }

    override fun onCreateSkinView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentRecommendTopicBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new adapter is built on every view creation, and it gets the same pageNumber that the
        // observer below compares against.
        adapter = RecommendTopicVpAdapter(this, viewLifecycleOwner, viewModel.pageNumber)
        binding.topicVp.adapter = adapter
        viewModel.classList.observe(viewLifecycleOwner) {
            // The list is cleared and refilled in place because the adapter holds its own
            // classList.
            adapter.classList.clear()
            adapter.classList.addAll(it)
            adapter.notifyDataSetChanged()
            // The indicator is hidden when all classes fit within pageNumber: with pageNumber 6,
            // six classes hide it and seven show it. INVISIBLE keeps its layout space.
            if (adapter.classList.size <= viewModel.pageNumber) {
                binding.bannerIndicator.visibility = View.INVISIBLE
            } else {
                binding.bannerIndicator.visibility = View.VISIBLE
            }
            // The cell count comes from adapter.itemCount, so the adapter alone decides how many
            // pages exist.
            binding.bannerIndicator.setCellCount(adapter.itemCount)
        }

        // Keeps the indicator's highlighted cell on the page the user has swiped to.
        binding.topicVp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){
            override fun onPageSelected(position: Int) {
                binding.bannerIndicator.setCurrentPosition(position)
            }
        })

        binding.backIv.setOnClickListener {
            FragmentUtil.navigateUp(findNavController())
        }

        // A click logs every theme name in the clicked class, then navigates with that
        // ItemClassList as the "classList" argument.
        adapter.setListener(object : RecommendTopicVpAdapter.OnItemClickListener {
            override fun onItemClick(classList: ItemClassList) {
                for(i in classList.themes){
                    LLog.d("RecommendTopicFragment", i.theme_name)
                }
                val directions =
                    RecommendTopicFragmentDirections.actionRecommendTopicFragmentToThemeListFragment(
                        classList
                    )
                FragmentUtil.navigateFragment(findNavController(), directions)
            }
        })

        // Fetches only when the adapter holds no classes yet.
        if(adapter.classList.isNullOrEmpty()){
            loadData()
        }
    }

    override fun loadData() {
        // fetchData takes the four callbacks in order: show the spinner, hide it, show the empty
        // state titled with the recommend topic string, and show the load error.
        viewModel.fetchData({
            showLoading()
        }, {
            dismissLoading()
        }, {
           showNoneData(getString(R.string.recommend_topic_title))
        }, {
            showLoadError()
        })
    }
}
