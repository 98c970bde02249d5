/*
 * Shows a paged theme song list in a ViewPager2, whose kind comes from the navigation argument
 * multiPlayType read in onCreate. onCreateSkinView builds a VMThemeDetail for that kind and binds
 * it to the layout. onViewCreated then creates the adapter, observes the view model's song and
 * record lists to fill it, and starts the first load. Swiping to the second-to-last page or
 * pulling to refresh asks the view model for more data, and the ILoadListener callbacks switch the
 * refresh layout's pull state and report empty or failed loads. A page indicator mirrors the page
 * count and the current position.
 */
package com.tencent.karaokecar.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import com.le.log.LLog
import com.tencent.karaokecar.R
import com.tencent.karaokecar.adapter.ThemeDetailVpAdapter
import com.tencent.karaokecar.databinding.FragmentThemeDetailBinding
import com.tencent.karaokecar.interfaces.ILoadListener
import com.tencent.karaokecar.interfaces.ItemSongClickLisener
import com.tencent.karaokecar.layout.RefreshLayout
import com.tencent.karaokecar.repository.bean.MultiPlayList
import com.tencent.karaokecar.repository.storage.entity.SongToPlay
import com.tencent.karaokecar.utils.CommonCallback
import com.tencent.karaokecar.utils.FragmentUtil
import com.tencent.karaokecar.utils.LeToast
import com.tencent.karaokecar.viewmodel.SyncMessage
import com.tencent.karaokecar.viewmodel.VMKSongList
import com.tencent.karaokecar.viewmodel.VMThemeDetail
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private const val THEME_TYPE = "theme_type"

class ThemeDetailFragment : BaseSongListFragment(), ItemSongClickLisener {
    private val args: ThemeDetailFragmentArgs by navArgs()
    lateinit var viewModel: VMThemeDetail

    lateinit var binding: FragmentThemeDetailBinding
    private val vmSongList: VMKSongList by activityViewModels()
    /**
     * Set in onCreate, which runs before onCreateSkinView builds the view model from it; reading
     * it earlier throws.
     */
    private lateinit var multiPlayType: MultiPlayList
    lateinit var adapter: ThemeDetailVpAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        multiPlayType = args.multiPlayType
    }

    override fun onCreateSkinView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentThemeDetailBinding.inflate(inflater, container, false)
        // Built directly rather than through a provider, so each new view gets a fresh
        // VMThemeDetail and starts from an empty state.
        viewModel = VMThemeDetail(multiPlayType)
        binding.viewModel = viewModel
        // Needed so LiveData used in the layout's binding expressions updates the views.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = ThemeDetailVpAdapter(
            this,
            multiPlayType,
            vmSongInfo,
            vmCollection,
            this,
            viewModel.pageNumber,
            this
        )
        binding.themeVp.adapter = adapter
        binding.refreshLoading.setUsedHeightPercent(0.99f)
        viewModel.themeSongList.observe(
            viewLifecycleOwner,
            Observer {
                binding.themeVp.visibility = View.VISIBLE
                // 这里是专门为了我收藏
                if (multiPlayType == MultiPlayList.collect) {
                    adapter.getSongInfos().clear()
                }
                adapter.getSongInfos().addAll(it)
                adapter.notifyDataSetChanged()
                // A non-zero totalPage from the view model sizes the indicator; otherwise it falls
                // back to the number of pages the adapter currently holds.
                if (viewModel.totalPage != 0) {
                    binding.bannerIndicator.setCellCount(viewModel.totalPage)
                } else {
                    binding.bannerIndicator.setCellCount(adapter.itemCount)
                }
            }
        )

        viewModel.privinixRecord.observe(
            viewLifecycleOwner,
            Observer {
                binding.themeVp.visibility = View.VISIBLE
                // Records are only appended, never cleared, and the indicator always follows the
                // adapter count.
                adapter.getPriviNixRecords().addAll(it)
                adapter.notifyDataSetChanged()
                binding.bannerIndicator.setCellCount(adapter.itemCount)
            }
        )

        binding.themeVp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                LLog.d(TAG, "onPageSelected:$position  itemCount:${adapter.itemCount}")
                // Prefetches when the second-to-last page is shown (with itemCount 5, this is
                // position 3), except for the record kind. A failed load enables pull-to-refresh,
                // and dismissLoading disables it again.
                if (multiPlayType != MultiPlayList.record && position == adapter.itemCount - 2) {
                    viewModel.fetchData(object : ILoadListener {
                        override fun showLoadError() {
                            binding.refreshLoading.setNeedToRefresh(true)
                        }

                        override fun showNoneData(string: String) {
                        }

                        override fun showLoading() {
                        }

                        override fun dismissLoading() {
                            binding.refreshLoading.setNeedToRefresh(false)
                        }
                    })
                }
                binding.bannerIndicator.setCurrentPosition(position)
            }
        })

        binding.backIv.setOnClickListener { FragmentUtil.navigateUp(findNavController()) }
        binding.refreshLoading.setRefreshStateListener(object : RefreshLayout.RefreshStateListender {
            override fun onCanRefresh(headerView: View?) {
            }

            override fun onFinish(headerView: View?, isSuccess: Boolean) {
            }

            override fun onReadyRefresh(headerView: View?) {
            }

            override fun onRefresh(headerView: View?) {
                // Pulling to refresh loads the next page rather than reloading from the start.
                addData()
            }
        })
        // vmSongList is activity-scoped, so a change made elsewhere in the activity redraws these
        // pages.
        vmSongList.songs.observe(viewLifecycleOwner, Observer {
            adapter.notifyDataSetChanged()
        })
        // Runs after the adapter and observers exist, so the first results have a place to go.
        loadData()
    }

    fun addData() {
        viewModel.fetchData(object : ILoadListener {
            // Here, showLoading ends the refresh as successful and turns further pulling off.
            override fun showLoading() {
                binding.refreshLoading.refreshFinish(true)
                binding.refreshLoading.setNeedToRefresh(false)
            }

            override fun showNoneData(string: String) {
                // Waits one second in the fragment's lifecycle scope before ending the refresh and
                // showing the no-more-data toast.
                lifecycleScope.launch {
                    delay(1000)
                    binding.refreshLoading.refreshFinish(true)
                    binding.refreshLoading.setNeedToRefresh(false)
                    LeToast.show(getString(R.string.none_more_data))
                }
            }

            override fun dismissLoading() {
            }

            override fun showLoadError() {
                binding.refreshLoading.refreshFinish(false)
                // The dialog callback retries with addData only when it reports 1; any other value
                // leaves the refresh finished as failed.
                vmEvents.messages.postValue(SyncMessage.ShowLoadingFailDialog {
                    if (it == 1) {
                        addData()
                    }
                })
            }
        })
    }


    override fun onAction(action: Int, postion: Int, songToPlay: SongToPlay, callback: CommonCallback<Boolean>?) {}

    override fun loadData() {
        // Passes this fragment to the view model's reset-and-fetch entry point for the initial
        // load.
        viewModel.reSetFetchData(this)
    }
    override fun notifyDataSetChanged() {
        adapter.notifyDataSetChanged()
    }
}
