/*
 * Runs a search screen where the text typed into a shared input drives paged song and singer
 * results shown in a horizontal pager and a singer list. Each text change goes through
 * SpellTextWatcher into the activity-scoped input LiveData; the observer on that LiveData compares
 * it with the view model's current word and, when it differs, resets pageKey to 1 and asks
 * VMSearchingInfo for songs and singers. Results come back through searchSongs and searchSingers
 * LiveData and fill the two adapters. Later pages are requested when the pager nears its end or
 * the refresh layout is pulled, and pageKey advances through the pageKeyIncrease callback. Item
 * actions from the song adapter arrive in onAction, which starts, queues or bookmarks the song.
 */
package com.tencent.karaokecar.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.le.log.LLog
import com.tencent.karaokecar.R
import com.tencent.karaokecar.adapter.SearchSingerAdapter
import com.tencent.karaokecar.adapter.SearchVpAdapter
import com.tencent.karaokecar.base.HostApp
import com.tencent.karaokecar.databinding.FragmentMainSearchBinding
import com.tencent.karaokecar.interfaces.ApiCenter
import com.tencent.karaokecar.interfaces.ApiManager
import com.tencent.karaokecar.interfaces.IKSong
import com.tencent.karaokecar.layout.HorizontalPageLayoutManager
import com.tencent.karaokecar.layout.RefreshLayout
import com.tencent.karaokecar.repository.bean.SingerInfo
import com.tencent.karaokecar.repository.bean.SongInfo
import com.tencent.karaokecar.repository.network.ContentFlag
import com.tencent.karaokecar.repository.storage.entity.SearchHistory
import com.tencent.karaokecar.utils.CommonCallback
import com.tencent.karaokecar.utils.CommonUtils
import com.tencent.karaokecar.utils.FragmentUtil
import com.tencent.karaokecar.utils.LeToast
import com.tencent.karaokecar.utils.NetCheckUtil
import com.tencent.karaokecar.utils.OnClickAction
import com.tencent.karaokecar.utils.ViewsUtil
import com.tencent.karaokecar.viewmodel.LoadingListener
import com.tencent.karaokecar.viewmodel.SyncMessage
import com.tencent.karaokecar.viewmodel.VMCollection
import com.tencent.karaokecar.viewmodel.VMKSongList
import com.tencent.karaokecar.viewmodel.VMSearchHistory
import com.tencent.karaokecar.viewmodel.VMSearchingInfo
import com.tencent.karaokecar.viewmodel.VMSearchingInput
import com.tencent.karaokecar.viewmodel.VMSyncMessages
import kotlinx.coroutines.launch
import kotlin.math.min

/**
 * Also serves as the click handler for the song adapter, which receives this fragment as its
 * OnClickAction.
 */
class SearchingFragment : Fragment(), OnClickAction<SongInfo> {

    private val vmEvents: VMSyncMessages by activityViewModels()
    /**
     * Set in onCreateView; the loading listener and every view callback read it, so none of them
     * may run before the view is inflated.
     */
    lateinit var binding: FragmentMainSearchBinding
    private val usrInput: VMSearchingInput by activityViewModels()
    /**
     * Scoped to this fragment, unlike the activity-scoped view models around it, so history writes
     * use an instance that goes away with the fragment.
     */
    private val vmHistory : VMSearchHistory by viewModels()

    private val vmSongList: VMKSongList by activityViewModels()
    private val vmCollection:VMCollection by activityViewModels()
    /**
     * True only during the first onViewCreated of this fragment instance; it is cleared at the end
     * of that method, so the first fetch and the vmSongList observer are not set up again when the
     * view is rebuilt.
     */
    private var initOnce = true
    companion object {
        val TAG = "SearchingFragment"
    }

    /**
     * Passed into VMSearchingInfo through the factory, so the view model reports load results
     * straight back to the refresh layout of this view.
     */
    private val loadingListener = object : LoadingListener {
        override fun onFail(error: Int, msg: String) {
            LLog.d(TAG, "onFail")
            // Only reacts when the refresh layout is waiting for more data; it stops the spinner
            // as failed and asks for a failure dialog, and choosing index 1 there shows the
            // refresh header again.
            if (binding.refreshLoading.needToRefresh) {
                binding.refreshLoading.refreshFinish(false)
                vmEvents.messages.postValue(SyncMessage.ShowLoadingFailDialog { loadingFailIndex ->
                    if (loadingFailIndex == 1) {
                        binding.refreshLoading.showRefresh()
                    }
                })
            }
        }

        // Any success ends the refresh as successful and clears needToRefresh, which
        // onPageSelected sets again when the last page is reached.
        override fun onSuccess() {
            binding.refreshLoading.refreshFinish(true)
            binding.refreshLoading.needToRefresh = false
            LLog.d(
                TAG,
                "onSuccess needToRefresh ${binding.refreshLoading.needToRefresh}"
            )
        }

        override fun preLoading() {
            TODO("Not yet implemented")
        }
    }

    /**
     * Ignores modelClass and always builds VMSearchingInfo with loadingListener, so it may only be
     * used for that class.
     */
    val factory = object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
            return VMSearchingInfo(loadingListener) as T
        }
    }

    val extras = MutableCreationExtras()
    /**
     * Lazy so the view model store is first read in onViewCreated, after the fragment is attached;
     * the model lives in this fragment's store, not the activity's.
     */
    val vmSong:VMSearchingInfo by lazy { ViewModelProvider(this.viewModelStore, factory, extras)[VMSearchingInfo::class.java] }
    /**
     * Built on first use with the rows and cols values current at that moment; the column count is
     * changed later through update.
     */
    val songAdapter:SearchVpAdapter by lazy {
        val adapter = SearchVpAdapter(
            this, lifecycleScope, rows, cols, vmSongList, vmCollection,
            false,
            false,
            false, this
        )
        adapter.setItemRatios(0f,0.05625f, 0.05625f)
        adapter
    }
    /**
     * Tapping a singer opens the singer detail screen with that singer's id, cover and name.
     */
    val singerAdapter : SearchSingerAdapter by lazy {
        SearchSingerAdapter(ArrayList(), object : CommonCallback<SingerInfo> {
            override fun onCall(it: SingerInfo) {
                val direction = SearchingFragmentDirections.actionSearchingFragmentToSingerDetailFragment(it.singer_id,it.singer_cover,it.singer_name)
                FragmentUtil.navigateFragment(findNavController(),direction)
            }
        })
    }

    /**
     * Caps the singer list: with 8 singers returned, only the first min(5, 8) = 5 are shown.
     */
    val maxSingerCount = 5

    /**
     * The next page to request. It starts at 1 and is reset to 1 for a new word. The view model
     * advances it through pageKeyIncrease.
     */
    var pageKey = 1
    /**
     * Rows per page are shared by the song pages and the singer list; cols is used when the search
     * returns singers, noSingerCols when it returns none.
     */
    var rows = 5
    var noSingerCols = 3
    var cols = 2
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        LLog.d(TAG, "onCreateView")
        binding = FragmentMainSearchBinding.inflate(inflater, container, false)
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

        // 返回箭头
        binding.iconBack.setOnClickListener {
            LLog.d(TAG, "click: ${findNavController()}")
            FragmentUtil.navigateUp(findNavController())
        }
        ////////////// 输入框数据与相关事件 //////////////
        // 没有输入时给默认值
        if (usrInput.input.value == null) {
            // Gives the search a fixed word when no screen has set the input yet, so the first
            // fetch and the edit text never see null.
            usrInput.input.value = "空空空空"
        }
        LLog.d(TAG, "onViewCreated text: ${usrInput.input.value}")
        LLog.d(TAG, "onViewCreated text: ${usrInput}")

        binding.vmInput = usrInput

        //给SearchEditText设置text值
        val editable = Editable.Factory.getInstance().newEditable(usrInput.input.value)
        binding.etSpellInput.setText(editable)

        // Added after setText, so filling the box with the stored word does not post it back
        // through the watcher.
        binding.etSpellInput.addTextChangedListener(SpellTextWatcher())

        binding.ivClearInput.setOnClickListener {
            // Clearing the text posts an empty string through the watcher, which the input
            // observer treats as a request to leave the screen.
            binding.etSpellInput.text.clear()
        }
        // When the user arrives to type, the keyboard opens; otherwise the word came from
        // elsewhere and is saved to history right away.
        if (usrInput.isFromInput) {
            // 显示输入法
            ViewsUtil.showSoftInput(binding.etSpellInput)
        }else{
            //将搜索词存入历史词库
            usrInput.input.value?.let { SearchHistory(it, System.currentTimeMillis()) }?.let {
                vmHistory.insertSearchHistory(it)
            }
        }

        ////////////// 搜索数据相关事件 //////////////
        vmSong.word = usrInput.input.value?:vmSong.word
        usrInput.input.observe(viewLifecycleOwner) {
            // An empty word navigates back, for example after the clear button or deleting every
            // character.
            if (it.isEmpty()) {
                FragmentUtil.navigateUp(findNavController())
            }
            // 比较输入词是否一样
            if (vmSong.word != it) {
                vmSong.word = it
                LLog.d(TAG, "searchingView invalidate ${vmSong.word}")

                // A new word restarts paging, so the searchSongs observer sees page 1 and clears
                // the old results.
                pageKey = 1
                vmSong.getSearchDatas(vmSong.word,
                    VMSearchingInfo.fetchNumInPage,
                    pageKey,
                    ContentFlag.song.num or ContentFlag.singer.num,
                    pageKeyIncrease = { pageKey++ },
                    hasSinger = {
                        if(it) {
                            songAdapter.update(rows,cols)
                        } else {
                            songAdapter.update(rows,noSingerCols)
                        }
                    })
            }
            LLog.d(TAG, "usrInput ${usrInput.inputTxt.get()}")
        }

        // 搜索歌手列表
        setupSingerRV()
        binding.vmSearch = vmSong
        // 点击键盘搜索
        binding.ivSearchTxt.setOnClickListener {
            ViewsUtil.hideSoftInput(binding.etSpellInput)
            // Saves whatever word the view model holds at the moment of the tap.
            vmHistory.insertSearchHistory(SearchHistory(searchText = vmSong.word, recordTime = System.currentTimeMillis()))
        }
        // Returning true for the search action consumes it; other actions fall through to the
        // default editor handling.
        binding.etSpellInput.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                ViewsUtil.hideSoftInput(binding.etSpellInput)
                vmHistory.insertSearchHistory(SearchHistory(searchText = vmSong.word, recordTime = System.currentTimeMillis()))
                true
            } else {
                false
            }
        }

        vmEvents.messages.observe(viewLifecycleOwner) { message ->
            when (message) {
                is SyncMessage.UpdateSongList -> {
                    LLog.d(TAG, "refresh new page")
                    songAdapter.notifyDataSetChanged()
                }
                is SyncMessage.RefreshPlayerPlayingState -> {
                    LLog.d(TAG, "refresh new page")
                    songAdapter.notifyDataSetChanged()
                }
                is SyncMessage.GotoRecommendPage -> {
                    FragmentUtil.navigateUp(findNavController())
                }
                else -> {}
            }
        }
        ////////////// 歌曲列表初始化 //////////////
        binding.vpSong.adapter = songAdapter
        vmSong.searchSongs.observe(viewLifecycleOwner) {
            // Page 1 replaces the list and jumps back to the first page; any later page is
            // appended and the current position is kept.
            if (it.pageKey == 1) {
                songAdapter.clearDatas()
            }
            songAdapter.songInfos.addAll(it.list)
            songAdapter.notifyDataSetChanged()
            if (it.pageKey == 1) {
                binding.vpSong.setCurrentItem(0, false)
            }
        }
        vmSong.searchSingers.observe(viewLifecycleOwner) {
            // An empty singer result leaves the previous singer list in the adapter; only
            // non-empty results replace it.
            if (it.list.isEmpty() ){
                LLog.d(TAG, "singer gone ")
            } else {
                LLog.d(TAG, "singer size ${it.list.size}")
                singerAdapter.setSingerList(it.list.subList(0, min(maxSingerCount,it.list.size)))
                singerAdapter.notifyDataSetChanged()
            }
        }

        vmCollection.collectionChangeLiveData.observe(viewLifecycleOwner){
            songAdapter?.notifyDataSetChanged()
        }

        if (initOnce) {
            // Fetches page 1 for the word synced above, using the same hasSinger rule as the input
            // observer: singers present gives rows × cols, none gives rows × noSingerCols.
            vmSong.getSearchDatas(vmSong.word,
                VMSearchingInfo.fetchNumInPage,
                pageKey,
                ContentFlag.song.num or ContentFlag.singer.num,
                pageKeyIncrease = { pageKey++ },
                hasSinger = {
                    if(it) {
                        songAdapter.update(rows,cols)
                    } else {
                        songAdapter.update(rows,noSingerCols)
                    }
                })
            vmSongList.songs.observe(viewLifecycleOwner) {
                songAdapter?.notifyDataSetChanged()
            }
        }

        binding.vpSong.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){

            // isStartRequest is set on every page selection and cleared when a drag starts; both
            // it and curPos are only read by the idle-state log.
            var isStartRequest = false
            var curPos = 1

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }
            override fun onPageScrollStateChanged(state: Int) {
                when (state) {
                    ViewPager2.SCROLL_STATE_IDLE -> {
                        LLog.d(
                            TAG,
                            "onPageScrollStateChanged $state isStartRequest $isStartRequest curPos $curPos needToRefresh ${binding.refreshLoading.needToRefresh} "
                        )

                    }
                    ViewPager2.SCROLL_STATE_DRAGGING -> {
                        isStartRequest = false
                    }
                }
            }

            override fun onPageSelected(position: Int) {
                LLog.d(TAG, "onPageSelected:$position  itemCount:${songAdapter.itemCount}")
                // Prefetches two pages ahead of the end: with 6 pages, selecting position 4 or 5
                // requests the next page, unless nothing more exists or a load is already running.
                if (position >= songAdapter.itemCount - 2 && vmSong.hasMore && !vmSong.isLoading) {
                    // Paging asks for songs only and passes no hasSinger, so the column layout
                    // chosen by page 1 stays.
                    vmSong.getSearchDatas(vmSong.word,
                        VMSearchingInfo.fetchNumInPage,
                        pageKey,
                        ContentFlag.song.num,
                        pageKeyIncrease = { pageKey++ })
                }

                binding.bannerIndicator.setCurrentPosition(position)

                curPos = position
                // The position and item count are kept in the view model so they are still there
                // when the view is rebuilt.
                vmSong.pagePosVP = position
                vmSong.vpItemCount = songAdapter.itemCount
                binding.refreshLoading.usedHeightPercent =
                    songAdapter.usedHeightPercent

                //填充满屏幕时，显示加载更多
                if (curPos >= songAdapter.itemCount - 1 && vmSong.hasMore) {
                    binding.refreshLoading.needToRefresh = true
                }else{
                    binding.refreshLoading.needToRefresh = false
                }

                isStartRequest = true
            }
        })

        setupLoadingError()

        setupRefreshlayout()

        initOnce = false
    }

    fun setupLoadingError() {
        // Retry is dropped on fast repeated taps and when the network is down; otherwise it asks
        // again for songs and singers at the current pageKey, which is not reset to 1.
        binding.loadingState.btnRetry.setOnClickListener {
            if (CommonUtils.isFastClick()) {
                LLog.d(TAG, "onClick: ignore FastClick")
                return@setOnClickListener
            }
            if (!NetCheckUtil.checkNetAvailable()) {
                LeToast.show(getString(R.string.net_error_tip))
                return@setOnClickListener
            }
            vmSong.getSearchDatas(vmSong.word,
                VMSearchingInfo.fetchNumInPage,
                pageKey,
                ContentFlag.song.num or ContentFlag.singer.num,
                pageKeyIncrease = { pageKey++ },
                hasSinger = {
                    if(it) {
                        songAdapter.update(rows,cols)
                    } else {
                        songAdapter.update(rows,noSingerCols)
                    }
                })

        }

        binding.loadingState.btnCheckNet.setOnClickListener {
            LeToast.show("检查网络")
        }
    }

    fun setupRefreshlayout() {
        val refreshListener = object : RefreshLayout.RefreshStateListender {
            override fun onRefresh(headerView: View?) {
                // Same guards as the pager prefetch, so a pull while a page is loading or after
                // the last page does nothing; the result is reported through loadingListener.
                if (!vmSong.hasMore || vmSong.isLoading) return

                vmSong.getSearchDatas(vmSong.word,
                    VMSearchingInfo.fetchNumInPage,
                    pageKey,
                    ContentFlag.song.num,
                    pageKeyIncrease = { pageKey++ })
            }

            override fun onCanRefresh(headerView: View?) {
            }

            override fun onReadyRefresh(headerView: View?) {
            }

            override fun onFinish(headerView: View?, isSuccess: Boolean) {

            }
        }
        binding.refreshLoading.setRefreshStateListener(refreshListener)
    }

    fun setupSingerRV() {
        binding.rvSinger.adapter = singerAdapter
        // One column of rows singers, matching the row count of the song pages, with gaps on
        // both outer edges.
        binding.rvSinger.layoutManager = HorizontalPageLayoutManager(rows,1,0f,0.15f,0.05625f, false, false)
    }
    /**
     *
     * @param action [Int] 动作
     * @param postion [Int] 位置
     * @param bean [T] 数据
     * @param callback [CommonCallback<Boolean>]? 回调
     */
    override fun onAction(
        action: Int,
        postion: Int,
        bean: SongInfo,
        callback: CommonCallback<Boolean>?
    ) {

        // Each branch handles one action code from the song adapter; codes not listed here are
        // only logged.
        if (action == OnClickAction.ACTION_ONE_KEY_START) {
            ViewsUtil.hideSoftInput(binding.etSpellInput)
            // The song API is fetched asynchronously, so the callback reports true only after the
            // song was started, and never if the fetch does not succeed.
            ApiManager.getInstance().fetchApi(IKSong::class.java,object : ApiCenter.Listener<IKSong>{
                override fun onFetchSuccess(t: IKSong) {
                    LLog.d(TAG, "cwzsongid ${bean.song_id}")
                    // 点歌
                    t.startSong(bean)

                    // 进入点歌界面
                    t.showPriviNix(true, true)

                    // 通知点歌成功
                    callback?.onCall(true)
                }
            })

        } else if (action == OnClickAction.ACTION_ADD) {
            // The add result is passed back to the caller, and the UpdateSongList message then
            // reaches this fragment's own observer, which redraws the pages.
            vmSongList.addSong(bean) {
                callback?.onCall(it)
                vmEvents.messages.postValue(
                    SyncMessage.UpdateSongList(
                        true
                    )
                )
            }
        } else if (action == OnClickAction.ACTION_SHOW_PRIVINIX) {
            // 进入点歌界面
            ViewsUtil.hideSoftInput(binding.etSpellInput)
            ApiManager.getInstance().fetchApi(IKSong::class.java,object : ApiCenter.Listener<IKSong>{
                override fun onFetchSuccess(t: IKSong) {
                    LLog.d(TAG, "cwzsongid ${bean.song_id}")
                    // Unlike one-key start, this only starts the song when nothing is playing,
                    // then always shows the screen.
                    if (!t.isPlay()) {
                        t.startSong(bean)
                    }
                    t.showPriviNix(true, true)
                }
            })

        } else if (action == OnClickAction.ACTION_ADD_COLLECTION) {
            // Runs in the fragment's lifecycle scope, so the request is cancelled if the fragment
            // is destroyed; any code other than 0 counts as failure and shows a toast.
            lifecycleScope.launch {
                val code = vmCollection.add(bean.song_id)
                if (code != 0) {
                    LeToast.show(getString(R.string.collection_fail))
                }
            }
        } else if (action == OnClickAction.ACTION_DEL_COLLECTION) {
            lifecycleScope.launch {
                val code = vmCollection.delete(bean.song_id)
                if (code != 0) {
                    LeToast.show(getString(R.string.cancel_collection_fail))
                }
            }
        }
        LLog.d(TAG, " action $action postion $postion")
    }

    // 监听搜索输入框文字变化
    inner class SpellTextWatcher: TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            LLog.d(TAG, "onTextChanged: ${s.toString().length}")
            // Only warns from 50 characters on; the text itself is not cut.
            if (s.toString().length >= 50) {
                LeToast.makeText(HostApp.getApp, HostApp.getApp.getString(R.string.spell_search_tip), Toast.LENGTH_SHORT).show()
            }
        }

        override fun afterTextChanged(s: Editable) {
            LLog.d(TAG, "afterTextChanged--onNext: $s")
            val curSearchKey = s.toString()
            // postValue hands the value to the main thread later, and if several edits are posted
            // before then only the last one reaches the observer.
            usrInput.input.postValue(curSearchKey)
        }

    }
}
