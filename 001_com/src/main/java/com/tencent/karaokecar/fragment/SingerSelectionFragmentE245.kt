/*
 * Shows a paged six-column grid of singers that the user filters by area and by type, and opens a
 * singer's detail page on tap. On the first view creation, setupViewModel builds the paging
 * adapter and a load-state listener. setupView then wires the grid, the filter radio groups and
 * the ViewModel's singer stream, and setupLoadingError adds retry handling. The listener turns
 * Paging load states into the ViewModel's searchState, initLoading and isReachEnd flags. Each
 * filter change goes through startNewSearch, which hands the new area and type to the ViewModel
 * before refreshing the adapter. When the view is rebuilt, the existing adapter and listener are
 * reused.
 */
package com.tencent.karaokecar.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import com.le.log.LLog
import com.tencent.karaokecar.R
import com.tencent.karaokecar.adapter.DefaultFooterAdapter
import com.tencent.karaokecar.adapter.GridSpaceItemDecoration
import com.tencent.karaokecar.adapter.SingerDataAdapterPaging
import com.tencent.karaokecar.databinding.FragmentSingerSelectionE245Binding
import com.tencent.karaokecar.repository.network.FilterSingerArea
import com.tencent.karaokecar.repository.network.FilterSingerType
import com.tencent.karaokecar.utils.CommonUtils
import com.tencent.karaokecar.utils.FragmentUtil
import com.tencent.karaokecar.utils.LeToast
import com.tencent.karaokecar.utils.NetCheckUtil
import com.tencent.karaokecar.utils.ScreenUtils
import com.tencent.karaokecar.viewmodel.SyncMessage
import com.tencent.karaokecar.viewmodel.VMLoadingState
import com.tencent.karaokecar.viewmodel.VMSingerE245
import com.tencent.karaokecar.viewmodel.VMSingerE245Factory
import com.tencent.karaokecar.viewmodel.VMSyncMessages
import com.tencent.skin.base.SkinFragment
import kotlinx.coroutines.launch

class SingerSelectionFragmentE245 : SkinFragment() {
    /**
     * The factory receives 18, and viewModels scopes the instance to this fragment, so it outlives
     * view destruction and recreation.
     */
    private val vmSinger: VMSingerE245 by viewModels { VMSingerE245Factory(18) }

    private var _binding: FragmentSingerSelectionE245Binding? = null
    /**
     * Valid only between onCreateSkinView and onDestroyView, and throws outside that window; the
     * load-state listener checks _binding before using it.
     */
    private val binding get() = _binding!!
    /**
     * True only until the first onViewCreated finishes, so the adapter, the listener and the first
     * search are each created once per fragment instance.
     */
    var initOnce = true
    var pageKey: Int = 1
    lateinit var singerAdapter: SingerDataAdapterPaging
    /**
     * The radio listeners are attached after setupViewModel checks the "all" buttons, so that
     * check does not reach them, and the first search sends these initial values unchanged.
     */
    var filterArea = 100
    var filterType = 100
    private val singerCol = 6
    /**
     * Kept in a field so onDestroyView can detach it and a later setupViewModel can attach the
     * same lambda again.
     */
    private var loadStateListener: ((CombinedLoadStates) -> Unit)? = null
    // One footer-wrapped adapter per fragment: each withLoadStateFooter call adds a load-state listener.
    private val footerAdapter by lazy { singerAdapter.withLoadStateFooter(footer = DefaultFooterAdapter()) }
    /**
     * Set when an append load fails and cleared once the upward-swipe gesture calls retry.
     */
    private var appendLoadingError = false;
    private var donwY = 0f
    /**
     * Activity-scoped, so messages sent from other screens of the same activity reach this
     * fragment.
     */
    private val vmEvents: VMSyncMessages by activityViewModels()


    override fun onCreateSkinView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        LLog.d(TAG, "onCreateView")
        // Inflate the layout for this fragment
        _binding = FragmentSingerSelectionE245Binding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        LLog.d(TAG, "onDestroy")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter outlives the view, so the listener is removed before the binding is
        // released; otherwise it would keep firing for a dead view.
        loadStateListener?.let { singerAdapter.removeLoadStateListener(it) }
        // Detaching the adapter lets the RecyclerView and its views be released while the adapter
        // stays with the fragment. This uses binding, so it must run before _binding is cleared.
        binding.rvSingers.adapter = null
        _binding = null
        LLog.d(TAG, "onDestroyView")
    }


    override fun onPause() {
        super.onPause()
        LLog.d(TAG, "onPause")
    }

    override fun onResume() {
        super.onResume()
        LLog.d(TAG, "onResume")
    }

    override fun onStart() {
        super.onStart()
        LLog.d(TAG, "onStart")
    }

    override fun onStop() {
        super.onStop()
        LLog.d(TAG, "onStop")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LLog.d(TAG, "onViewCreated")

        // setupViewModel must run first, because setupView and setupLoadingError use
        // singerAdapter, which is lateinit and assigned only there on the first pass.
        setupViewModel()
        setupView()

        vmEvents.messages.observe(viewLifecycleOwner) { message ->
            when (message) {
                is SyncMessage.GotoRecommendPage -> {
                    FragmentUtil.navigateUp(findNavController())
                }
                else -> {}
            }
        }


        // Cleared last so that both setup methods see the first-pass value during this call.
        initOnce = false
    }

    fun setupLoadingError() {

        //点击重试事件
        binding.loadingState.btnRetry.setOnClickListener {
            if (CommonUtils.isFastClick()) {
                LLog.d(TAG, "onClick: ignore FastClick")
                return@setOnClickListener
            }

            if (!NetCheckUtil.checkNetAvailable()) {
                LeToast.show(getString(R.string.net_error_tip))
                return@setOnClickListener
            }
            singerAdapter.retry()

            // Re-arms the initial-loading flag and clears the error state so the layout bound to
            // vmSinger leaves the error view while the retry runs.
            vmSinger.initLoading.set(true)
            vmSinger.searchState.set(VMLoadingState.LoadingOk)
        }

        //"检查网络"事件
        binding.loadingState.btnCheckNet.setOnClickListener {
            LeToast.show("检查网络")
        }

        // Gives a way to retry failed append loads: a finger lifted more than 20 px above where it
        // went down retries, but only after an append error.
        binding.rvSingers.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                if (event == null) return false
                LLog.d(TAG, "onScrolled downY " + donwY + " event.y " + event!!.y + "  visible")
                var action = event.action
                when (action) {
                    MotionEvent.ACTION_DOWN -> donwY = event.y
                    // Example: down at y=500 and up at y=470 gives 30 > 20, so the retry fires; up
                    // at y=490 gives 10 and does nothing.
                    MotionEvent.ACTION_UP -> if (donwY - event!!.y > 20) { //上滑20像素就触发加载
                        //20像素不绝对，需要再根据实际情况调整
                        var lastVisibleItem = appendLoadingError
                        if (lastVisibleItem) {
                            singerAdapter.retry()
                            appendLoadingError = false
                        }
                    }
                    else -> {}
                }
                // Returning false leaves the event to the RecyclerView, so normal scrolling still
                // works.
                return false
            }
        })


    }


    fun setupView() {
        binding.backIv.setOnClickListener {
            LLog.d(TAG, "click: " + findNavController())
            FragmentUtil.navigateUp(findNavController())
        }
        val rv = binding.rvSingers
        rv.layoutManager =
            GridLayoutManager(requireContext(), singerCol).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // Positions past the singer count belong to the footer. With 12 singers,
                        // position 12 takes all 6 spans, so the footer fills a whole row.
                        return if (position >= singerAdapter.itemCount) singerCol else 1
                    }
                }
            }

        // The footer-wrapped adapter is set, not the bare one, so the load footer shows under the
        // grid.
        rv.adapter = footerAdapter

        // 设置Item间的间隔
        binding.rvSingers.addItemDecoration(
            GridSpaceItemDecoration(
                singerCol,
                ScreenUtils.dp2px(0f),
                ScreenUtils.dp2px(56f),
            ) {
                0
            }
        )
        // Each PagingData the ViewModel emits replaces the adapter's content; submitData suspends,
        // so it runs in a coroutine.
        vmSinger.singers.observe(viewLifecycleOwner) {
            lifecycleScope.launch {
                singerAdapter.submitData(it)
            }
            LLog.d(TAG, " new searchSingers ");
        }


        binding.radiogroupArea.setOnCheckedChangeListener { radioGroup, checkedId ->
            var oldArea = this@SingerSelectionFragmentE245.filterArea

            this@SingerSelectionFragmentE245.filterArea = when (checkedId) {
                R.id.radio_main_land -> {
                    LLog.d(TAG, "checkedId 国内")
                    FilterSingerArea.Mainland.num
                }
                R.id.radio_hk_taiwan -> {
                    LLog.d(TAG, "checkedId 港台")
                    FilterSingerArea.HKTaiWan.num
                }
                R.id.radio_japan_korea -> {
                    LLog.d(TAG, "checkedId 日韩")
                    FilterSingerArea.JapanKorea.num
                }
                R.id.radio_europe_america -> {
                    LLog.d(TAG, "checkedId 欧美")
                    FilterSingerArea.EuropeAndAmerica.num
                }
                R.id.radio_area_other -> {
                    LLog.d(TAG, "checkedId 其他")
                    FilterSingerArea.Other.num
                }
                else -> {
                    LLog.d(TAG, "checkedId radiogroupArea 全部")
                    FilterSingerArea.All.num
                }
            }

            // Choosing the button that is already selected leaves the value unchanged and starts
            // no new search.
            if (oldArea != filterArea) {
                startNewSearch()
            }
        }

        binding.radiogroupType.setOnCheckedChangeListener { radioGroup, checkedId ->
            var oldType = this@SingerSelectionFragmentE245.filterType
            this@SingerSelectionFragmentE245.filterType = when (checkedId) {
                R.id.radio_type_male -> {
                    LLog.d(TAG, "checkedId 男")
                    FilterSingerType.Male.num
                }
                R.id.radio_type_female -> {
                    LLog.d(TAG, "checkedId 女")
                    FilterSingerType.Female.num
                }
                R.id.radio_type_group -> {
                    LLog.d(TAG, "checkedId 组合")
                    FilterSingerType.Group.num
                }
                else -> {
                    LLog.d(TAG, "checkedId radiogroupType 全部")
                    FilterSingerType.All.num
                }
            }
            if (oldType != filterType) {
                startNewSearch()
            }

        }

        // Shows both filter groups and hides the "all" entry by making it fully transparent.
        binding.allClass.setOnClickListener {
            LLog.d(TAG, "allClass click ")
            binding.radiogroupArea.alpha = 1F
            binding.radiogroupType.alpha = 1F
            binding.radiogroupArea.visibility = View.VISIBLE
            binding.radiogroupType.visibility = View.VISIBLE
            binding.allClass.alpha = 0F
        }
        binding.vmSinger = vmSinger
        binding.radiogroupArea.alpha = 1F
        binding.radiogroupType.alpha = 1F

        // Only the first view creation starts a search; a rebuilt view reuses the adapter's
        // existing data.
        if (initOnce) {
            startNewSearch()
        }
        setupLoadingError()
    }

    /**
     * On the first pass, this builds the adapter and its load-state listener. On later passes, it
     * re-attaches the listener that onDestroyView removed.
     */
    fun setupViewModel() {
        if (initOnce) {

            // Runs before setupView attaches the change listeners, so selecting these defaults
            // starts no search.
            binding.radiogroupArea.check(binding.radioAreaAll.id)
            binding.radiogroupType.check(binding.radioTypeAll.id)

            singerAdapter = SingerDataAdapterPaging(this) { singerInfo ->
                val action =
                    SingerSelectionFragmentE245Directions.actionSingerSelectionFragmentE245ToSingerDetailFragmentE245(
                        singerInfo.singer_id,
                        singerInfo.singer_cover,
                        singerInfo.singer_name
                    )
                FragmentUtil.navigateFragment(
                    findNavController(),
                    action
                )
            }

            // Reads refresh, append and both ends of pagination on every load-state change and
            // mirrors them into the ViewModel's flags.
            loadStateListener = { loadState: CombinedLoadStates ->
                if (_binding != null) {
                    when (loadState.refresh) { //FIRST INIT
                        is LoadState.Loading -> {
                            LLog.i(TAG, "Loading $loadState")
                        }
                        is LoadState.Error -> {
                            LLog.i(TAG, "Error $loadState")
                            vmSinger.searchState.set(VMLoadingState.LoadingError)
                            vmSinger.initLoading.set(false)
                            // Removing the adapter hides the list and footer while the error view
                            // shows; the NotLoading branch below puts it back.
                            binding.rvSingers.adapter = null
                        }
                        is LoadState.NotLoading -> {
                            LLog.i(TAG, "NotLoading $loadState")

                            if (binding.rvSingers.adapter == null) {
                                binding.rvSingers.adapter = footerAdapter
                            }
                            // initLoading is cleared only once nothing can be prepended, meaning
                            // the first page has settled at the top.
                            if (loadState.prepend.endOfPaginationReached) {
                                vmSinger.initLoading.set(false)
                            }
                            vmSinger.searchState.set(VMLoadingState.LoadingOk)
                        }
                        else -> {
                        }
                    }
                    when (loadState.append) { //  LOAD MORE
                        is LoadState.Loading -> {
                            LLog.i(TAG, "append Loading $loadState")
                        }
                        is LoadState.Error -> {
                            appendLoadingError = true;
                            LLog.i(TAG, "append Error $loadState")
                        }
                        is LoadState.NotLoading -> {
                            LLog.i(TAG, "append NotLoading $loadState")
                        }
                        else -> {
                        }
                    }

                    // Only when both ends are exhausted does the item count decide the outcome:
                    // any items mean a complete list, and zero items mean no result.
                    if (loadState.prepend is LoadState.NotLoading
                        && loadState.prepend.endOfPaginationReached
                        && loadState.append is LoadState.NotLoading
                        && loadState.append.endOfPaginationReached
                    ) {
                        if (singerAdapter.itemCount > 0) {
                            vmSinger.searchState.set(VMLoadingState.LoadingOk)
                            vmSinger.isReachEnd.set(true)
                        } else {
                            vmSinger.searchState.set(VMLoadingState.LoadingNoResult)
                        }

                    }
                }
            }
            singerAdapter.addLoadStateListener(loadStateListener!!)

        } else {
            // The same lambda is reused, so at most one copy is registered while the view exists.
            loadStateListener?.let { singerAdapter.addLoadStateListener(it) }
        }
    }


    /**
     * The filters must reach the ViewModel before refresh, so the reload uses the new area and
     * type rather than the old ones.
     */
    fun startNewSearch() {

        vmSinger.setAreaAndType(filterArea, filterType)
        singerAdapter.refresh()
        LLog.d(TAG, "start new search filterArea " + filterArea + " filterType " + filterType)


    }

    companion object {
        val TAG = "SingerSelectionFragmentE245"
    }

}
