/*
 * Shows a paged singer browser: area and type radio groups plus an A–Z letter strip set the search
 * filters, and each change restarts the search from page 1 through VMSinger. Results arrive
 * through the searchSingers LiveData and are appended to a ViewPager2 adapter. Paging forward near
 * the end, or pulling the RefreshLayout, fetches the next page. pageKey is shared by every request
 * path and is advanced only by the callback passed to getSearchSingers. VMSinger reports success
 * or failure back through loadingListener, which ends the refresh animation and can ask the
 * activity-level message model to show a retry dialog.
 */
package com.tencent.karaokecar.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.le.log.LLog
import com.tencent.karaokecar.R
import com.tencent.karaokecar.adapter.SingerVpAdapter
import com.tencent.karaokecar.databinding.FragmentSingerSelectionBinding
import com.tencent.karaokecar.layout.RefreshLayout
import com.tencent.karaokecar.repository.network.FilterSingerArea
import com.tencent.karaokecar.repository.network.FilterSingerType
import com.tencent.karaokecar.utils.FragmentUtil
import com.tencent.karaokecar.viewmodel.LoadingListener
import com.tencent.karaokecar.viewmodel.SyncMessage
import com.tencent.karaokecar.viewmodel.VMSinger
import com.tencent.karaokecar.viewmodel.VMSyncMessages
import com.tencent.skin.base.SkinFragment

class SingerSelectionFragment : SkinFragment() {
    lateinit var binding: FragmentSingerSelectionBinding
    lateinit var singerAdapter: SingerVpAdapter
    /**
     * Scoped to the activity, so messages posted here are seen by whatever observes VMSyncMessages
     * there, not by this fragment alone.
     */
    private val vmEvents: VMSyncMessages by activityViewModels()

    /**
     * Ignores modelClass and always builds a VMSinger wired to this fragment's loadingListener, so
     * it is only valid for the VMSinger lookup below.
     */
    val factory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
            return VMSinger(loadingListener) as T
        }
    }
    val extras = MutableCreationExtras()
    /**
     * Created lazily, so the factory runs only after construction has finished and loadingListener
     * is already assigned. Stored in this fragment's viewModelStore, so it outlives view
     * recreation (returning from the detail page) but not the fragment itself.
     */
    private val vmSinger: VMSinger by lazy {
        ViewModelProvider(
            viewModelStore, factory, extras
        ).get(VMSinger::class.java)
    }

    /**
     * True only during the first onViewCreated; cleared at its end so a recreated view reuses the
     * existing adapter and results instead of resetting filters and searching again.
     */
    var initOnce: Boolean = true
    /**
     * Page to request next: startNewSearch resets it to 1, and each getSearchSingers callback adds
     * one, e.g. page 1 is requested, then pageKey becomes 2 for the next fetch.
     */
    var pageKey: Int = 1
    var filterArea = 100
    var filterType = 100

    /**
     * Grid size handed to SingerVpAdapter for each pager page.
     */
    var rows = 2
    var cols = 8

    override fun onCreateSkinView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        LLog.d(TAG, "onCreateView")
        binding = FragmentSingerSelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        LLog.d(TAG, "onDestroy")
    }

    override fun onDestroyView() {
        super.onDestroyView()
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
        // Registered on every view creation because binding points to a new view each time.
        binding.backIv.setOnClickListener() {
            LLog.d(TAG, "click: " + findNavController())
            FragmentUtil.navigateUp(findNavController())
        }

        if (initOnce) {
            // Checked before the change listeners are attached, so these defaults do not fire
            // startNewSearch; the first search is started explicitly further down.
            binding.radiogroupArea.check(binding.radioAreaAll.id)
            binding.radiogroupType.check(binding.radioTypeAll.id)

            // The lambda receives the tapped singer and navigates to the detail screen with its
            // id, cover and name.
            singerAdapter = SingerVpAdapter(this, lifecycleScope, rows, cols) {
                val directions: NavDirections =
                    SingerSelectionFragmentDirections.actionSingerSelectionFragmentToSingerDetailFragment(
                        it.singer_id,
                        it.singer_cover,
                        it.singer_name
                    )
                FragmentUtil.navigateFragment(
                    findNavController(),
                    directions
                )
            }
            singerAdapter.setItemRatios(0.9846154f, 0.08050848f, 0.15254237f)
        }

        // Observed with viewLifecycleOwner so the observer is dropped with the view and attached
        // again on recreation.
        vmSinger.searchSingers.observe(viewLifecycleOwner) {
            LLog.d(TAG, " new searchSingers ")
            // Page 1 means a fresh search: old results are cleared first and the pager is jumped
            // back to its first page after the data is replaced; later pages are only appended.
            if (it.pageKey == 1) {
                singerAdapter.clearDatas()
            }
            singerAdapter.singerInfos.addAll(it.list)
            singerAdapter.notifyDataSetChanged()
            if (it.pageKey == 1) {
                binding.singerVp.setCurrentItem(0, false)
            }
        }

        // Any area selection stores the matching FilterSingerArea number and restarts the search
        // from page 1 with the current type and letter.
        binding.radiogroupArea.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.radio_hk_taiwan -> {
                    LLog.d(TAG, "checkedId 港台")
                    filterArea = FilterSingerArea.HKTaiWan.num

                }

                R.id.radio_europe_america -> {
                    LLog.d(TAG, "checkedId 欧美")
                    filterArea = FilterSingerArea.EuropeAndAmerica.num

                }

                R.id.radio_main_land -> {
                    LLog.d(TAG, "checkedId 国内")
                    filterArea = FilterSingerArea.Mainland.num

                }

                R.id.radio_japan_korea -> {
                    LLog.d(TAG, "checkedId 日韩")
                    filterArea = FilterSingerArea.JapanKorea.num

                }

                R.id.radio_area_other -> {
                    LLog.d(TAG, "checkedId 其他")
                    filterArea = FilterSingerArea.Other.num

                }

                else -> {
                    LLog.d(TAG, "checkedId radiogroupArea 全部")
                    filterArea = FilterSingerArea.All.num

                }
            }
            startNewSearch()

        }
        // Same pattern for singer type; unmatched ids fall through to All.
        binding.radiogroupType.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.radio_type_male -> {
                    LLog.d(TAG, "checkedId 男")
                    filterType = FilterSingerType.Male.num

                }

                R.id.radio_type_female -> {
                    LLog.d(TAG, "checkedId 女")
                    filterType = FilterSingerType.Female.num

                }

                R.id.radio_type_group -> {
                    LLog.d(TAG, "checkedId 组合")
                    filterType = FilterSingerType.Group.num

                }

                else -> {
                    LLog.d(TAG, "checkedId radiogroupType 全部")
                    filterType = FilterSingerType.All.num

                }
            }
            startNewSearch()

        }
        binding.singerVp.adapter = singerAdapter
        binding.vmSinger = vmSinger
        if (initOnce) {
            startNewSearch()
        }

        binding.singerVp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            var isStartRequest = false
            var curPos = 1
            // Only records drag state for logging; no request is started here.
            override fun onPageScrollStateChanged(state: Int) { //这个回调方法表示 滑动状态的改变
                when (state) {
                    ViewPager2.SCROLL_STATE_DRAGGING -> {
                        isStartRequest = false
                    }

                    ViewPager2.SCROLL_STATE_IDLE -> {
                        LLog.d(TAG, "onPageScrollStateChanged " + state + " isStartRequest " + isStartRequest + " curPos " + curPos + " needToRefresh " + binding.refreshLoading.needToRefresh + " ")
                    }

                    else -> {}
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) { //此方法的回调意味着页面选择的改变
                LLog.d(TAG, "onPageSelected:" + position + "  itemCount:" + singerAdapter.itemCount)
                // Prefetches once the user reaches one of the last two pages, e.g. with itemCount
                // 5 selecting page 3 or 4 requests the next page, unless VMSinger reports no more
                // data or a load is already running.
                if (position >= singerAdapter.itemCount - 2 && vmSinger.hasMore && !vmSinger.isLoading) {
                    vmSinger.getSearchSingers(
                        vmSinger.word,
                        VMSinger.fetchNumInPage,
                        pageKey,
                        filterArea,
                        filterType
                    ) {
                        pageKey = pageKey + 1
                    }
                }
                binding.bannerIndicator.let {
                    it.currentPosition = position
                }
                curPos = position

                // needToRefresh is set only on the very last page while more data exists (page 4
                // of 5 in the example), so the pull-to-load footer is only offered there.
                binding.refreshLoading.usedHeightPercent = singerAdapter.usedHeightPercent
                if ((curPos >= singerAdapter.itemCount - 1 && vmSinger.hasMore)) {
                    binding.refreshLoading.needToRefresh = true
                } else {
                    binding.refreshLoading.needToRefresh = false
                }
                isStartRequest = true
            }
        })

        setupLetters()
        setupRefreshlayout()
        initOnce = false
    }

    /**
     * Builds 26 letter links A–Z separated by spaces; tapping one stores that letter as the search
     * word and restarts the search from page 1 with the current filters.
     */
    fun setupLetters() {
        val builder = SpannableStringBuilder()
        for (i in 'A'.code..'Z'.code) {
            val letter = i.toChar()
            val letterSpannableString = SpannableString(letter.toString())
            letterSpannableString.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    LLog.d(TAG, "letter $letter")
                    vmSinger.word = letter.toString()
                    startNewSearch()
                }

                // Overrides the default link style so letters keep a fixed colour and have no
                // underline.
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = Color.parseColor("#991a1a1b")
                    ds.isUnderlineText = false
                }
            }, 0, letterSpannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.append(letterSpannableString)
            builder.append("       ")
        }
        binding.filterLetters.text = builder
        // Without LinkMovementMethod the TextView would not pass touches to the ClickableSpans.
        binding.filterLetters.movementMethod = LinkMovementMethod.getInstance()
    }

    fun setupRefreshlayout() {
        // Only onRefresh acts; the other states need no handling here.
        val refreshStateListener = object : RefreshLayout.RefreshStateListender {
            override fun onCanRefresh(headerView: View?) {
            }

            override fun onFinish(headerView: View?, isSuccess: Boolean) {
            }

            override fun onReadyRefresh(headerView: View?) {
            }

            override fun onRefresh(headerView: View?) {

                // Skipped while a load is running so a pull during a prefetch does not request the
                // same pageKey twice.
                if (!vmSinger.isLoading) {
                    vmSinger.getSearchSingers(
                        vmSinger.word,
                        VMSinger.fetchNumInPage,
                        pageKey,
                        filterArea,
                        filterType
                    ) {
                        pageKey = pageKey + 1
                    }
                }
            }
        }

        binding.refreshLoading.setRefreshStateListener(refreshStateListener)
    }

    /**
     * Resets paging and requests page 1 with the current word, area and type; the observer then
     * clears old results because the response carries page key 1.
     */
    fun startNewSearch() {
        pageKey = 1
        vmSinger.getSearchSingers(
            vmSinger.word,
            VMSinger.fetchNumInPage,
            pageKey,
            filterArea,
            filterType
        ) {
            pageKey = pageKey + 1
        }
        LLog.d(TAG, "start new search word " + vmSinger.word + " filterArea " + filterArea + " filterType " + filterType)
    }

    private val loadingListener = object : LoadingListener {
        override fun preLoading() {
            TODO("Not yet implemented")
        }

        // Ends the refresh animation as successful and clears needToRefresh so the footer is not
        // offered until the last page is reached again.
        override fun onSuccess() {
            binding.refreshLoading.refreshFinish(true)
            binding.refreshLoading.needToRefresh = false
            LLog.d(TAG, "onSuccess needToRefresh " + binding.refreshLoading.needToRefresh)
        }

        override fun onFail(errLogCode: Int, errMag: String) {
            LLog.d(TAG, "onFail ")
            // Failures are surfaced only when the user was at the load footer; other failures are
            // just logged.
            if (binding.refreshLoading.needToRefresh) {
                binding.refreshLoading.refreshFinish(false)
                // postValue delivers the dialog request through the activity-scoped model; when
                // the dialog's callback gets 1, the refresh indicator is shown again.
                vmEvents.messages.postValue(SyncMessage.ShowLoadingFailDialog {
                    if (it == 1) {
                        binding.refreshLoading.showRefresh()
                    }
                })
            }
        }
    }

    companion object {
        val TAG = "SingerSelectionFragment"
    }
}
