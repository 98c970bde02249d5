/*
 * Shows a search screen whose input drives two grids. With empty input it shows history chips and
 * recommendation data from vmSearch.searchData; with a query it shows a paged results grid fed by
 * vmSearch.songs. onViewCreated must call setupViewModels first. That call builds the two
 * adapters, the ConcatAdapter and the lateinit input observer once per fragment instance, and
 * registers LiveData observers for each new view. setupViewBinding then attaches those objects to
 * the views, and setupLoadingError wires retry handling. vmSearch.word is the shared state: the
 * input observer, the paging load-state listener and the retry button all branch on whether it is
 * empty.
 */
package com.tencent.karaokecar.fragment

import android.graphics.Outline
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager

import com.le.log.LLog
import com.tencent.karaokecar.R
import com.tencent.karaokecar.adapter.DefaultFooterAdapter
import com.tencent.karaokecar.adapter.GridSpaceItemDecoration
import com.tencent.karaokecar.adapter.SearchDataAdapterPaging
import com.tencent.karaokecar.adapter.SearchRecommendAdapter
import com.tencent.karaokecar.databinding.FragmentMainRecommendE245Binding
import com.tencent.karaokecar.dialog.CommonDialog
import com.tencent.karaokecar.repository.bean.SingerInfo
import com.tencent.karaokecar.repository.bean.VipInfo
import com.tencent.karaokecar.repository.network.MqttManager
import com.tencent.karaokecar.repository.storage.entity.SearchHistory
import com.tencent.karaokecar.utils.CommonCallback
import com.tencent.karaokecar.utils.CommonUtils
import com.tencent.karaokecar.utils.FragmentUtil
import com.tencent.karaokecar.utils.LeToast
import com.tencent.karaokecar.utils.NetCheckUtil
import com.tencent.karaokecar.utils.OnCheckNetClickListener
import com.tencent.karaokecar.utils.ScreenUtils
import com.tencent.karaokecar.utils.ViewsUtil
import com.tencent.karaokecar.viewmodel.LoadingListener
import com.tencent.karaokecar.viewmodel.SyncMessage
import com.tencent.karaokecar.viewmodel.VMLoadingState
import com.tencent.karaokecar.viewmodel.VMSearchHistory
import com.tencent.karaokecar.viewmodel.VMSearchInfoE245
import com.tencent.karaokecar.viewmodel.VMSearchInfoE245Factory

import kotlinx.coroutines.launch

class SearchRecommendFragmentE245 : BaseSearchFragment() {


    /**
     * Holds the view binding only between onCreateSkinView and onDestroyView; the `binding` getter
     * throws if it is read outside that window.
     */
    private var _binding: FragmentMainRecommendE245Binding? = null
    private val binding get() = _binding!!

    /**
     * Column count shared by both grid layout managers, their span lookups and their item
     * decorations; a full-width row spans all of these columns.
     */
    private val songCol = 2

    /**
     * Built once in setupViewModels and registered on usrInput.input in setupViewBinding, so
     * setupViewModels must run first or this lateinit read throws.
     */
    lateinit var obser: Observer<String>

    internal val vmHistory by viewModels<VMSearchHistory>()

    /**
     * Built lazily at the end of setupViewModels and kept across view recreations;
     * setSearchAdapter reattaches this same instance.
     */
    private var concatAdapter: ConcatAdapter ?=null

    private val watcher = SpellTextWatcher()

    private val vmSearch by viewModels<VMSearchInfoE245> {
        VMSearchInfoE245Factory(10)
    }
    /**
     * True until the first setupViewModels call finishes, so the adapters, load-state listener and
     * input observer are created once even when the view is rebuilt.
     */
    private var initOnceSearch = true

    /**
     * Only onFail does anything here, and it only logs; loading outcomes are shown through
     * vmSearch's observable fields instead.
     */
    private val loadingListener : LoadingListener = object : LoadingListener{
        override fun preLoading() {

        }

        override fun onSuccess() {

        }

        override fun onFail(error: Int, msg: String) {
            LLog.d(TAG, "onFail")
        }

    }

    /**
     * Load-state footer wrapped around the paging adapter; its rows come after the paging items,
     * which is why the span lookup gives positions past the adapter's item count the full width.
     */
    private val footer = DefaultFooterAdapter()

    var searchDataAdapter: SearchDataAdapterPaging? = null

    /**
     * Y coordinate of the last ACTION_DOWN on the results list, compared on ACTION_UP to detect an
     * upward swipe.
     */
    private var donwY = 0f

    private var searchRecommendAdapter: SearchRecommendAdapter? = null

    private var vipInfo: VipInfo? = null

    /**
     * Set when a paging append fails and cleared once an upward swipe has retried it, so each
     * failure triggers one retry.
     */
    private var appendLoadingError = false

    /**
     * Wires the retry and check-network buttons and the swipe-to-retry gesture. It must run after
     * setupViewModels, because it relies on searchDataAdapter existing.
     */
    fun setupLoadingError(){
        binding.loadingState.let { loadingState ->
            loadingState.btnRetry.setOnClickListener {
                // Drops rapid repeated taps so one failure does not start several retries.
                if (CommonUtils.isFastClick()) {
                    LLog.d(TAG, "onClick: ignore FastClick")
                    return@setOnClickListener
                }
                if (!NetCheckUtil.checkNetAvailable()) {
                    LeToast.show(getString(R.string.net_error_tip))
                    return@setOnClickListener
                }
                // A non-empty word retries the failed paging load and switches the view back to
                // its loading state. An empty word means the recommendation fetch failed, so that
                // state is reset and the fetch runs again.
                vmSearch.word?.let { word ->
                    if(word.isNotEmpty()) {
                        searchDataAdapter?.retry()
                        vmSearch.initLoading.set(true)
                        vmSearch.loadingState.set(VMLoadingState.LoadingOk)
                    } else {
                        vmSearch.resetInitLoading()
                        vmSearch.fetchSearchData()
                    }
                }
            }
            loadingState.btnCheckNet.setOnClickListener {
                LeToast.show("检查网络")
            }
            binding.rvSearch.setOnTouchListener { v, event ->
                when(event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        donwY = event.y
                    }
                    MotionEvent.ACTION_UP -> {
                        // Fires only when the finger moved up more than 20 pixels, for example
                        // from y=500 down to y=470 on release, a difference of 30. A downward drag
                        // or a tap does not retry.
                        if(donwY - event.y > 20) {
                            if (appendLoadingError) {
                                searchDataAdapter?.retry()
                                appendLoadingError = false
                            }
                        }
                    }
                }
                // Returning false leaves the event unconsumed, so the RecyclerView still scrolls
                // normally.
                false
            }
        }
    }
    /**
     * Attaches input handling, the two grids and the history controls to the current view. It
     * needs concatAdapter, searchRecommendAdapter and obser, which setupViewModels has already
     * built.
     */
    fun setupViewBinding(){
        binding.etSpellInput.apply {
            // 添加文字改变监听
            addTextChangedListener(watcher)

            // 设置 editor 输入法的键盘绑定
            setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                            // The IME search key only validates the text, hides the keyboard and
                            // records history; results themselves come from the input observer.
                            if (vmSearch.word.trim().isEmpty()){
                                LeToast.show("请输入搜索内容")
                            }
                            ViewsUtil.hideSoftInput(binding.etSpellInput)
                            if (vmSearch.word.trim().isNotEmpty()) {
                                // Stores the query with the current time; a blank or
                                // whitespace-only query is never saved.
                                vmHistory.insertSearchHistory(SearchHistory(vmSearch.word, System.currentTimeMillis()))
                            }
                    // Returning true consumes the search action so the IME does not also apply its
                    // default handling.
                    return@OnEditorActionListener true
                }
                false
            })

        }

        binding.iconBack.setOnClickListener {
            val outRect = Rect()
            binding.viewParent.getWindowVisibleDisplayFrame(outRect)
            LLog.d(TAG, "click: ${this.findNavController()} outRect $outRect")
            FragmentUtil.navigateUp(this.findNavController())
        }

        binding.rvSearch.apply {

            layoutManager = GridLayoutManager(requireContext(), songCol).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // The first rows of the results list span the full width: two positions
                        // when vmSearch reports a singer, otherwise one. Songs then sit two per
                        // row.
                        if (vmSearch.hasSinger()) {
                            if (position< 2) {
                                return songCol
                            }
                        } else {
                            if (position< 1) {
                                return songCol
                            }
                        }
                        searchDataAdapter?.let {
                            // Positions past the paging adapter's count belong to the footer in
                            // the ConcatAdapter. For example, with no singer and 5 paging items,
                            // position 0 gets span 2, positions 1–4 get span 1, and footer
                            // position 5 gets span 2.
                            if (position >= it.itemCount) {
                                return songCol
                            }
                        }
                        return 1
                    }

                }
            }

            adapter = concatAdapter

            // The lambda gives the decoration the same count of full-width header rows as the span
            // lookup, 2 or 1, so spacing lines up with the layout.
            addItemDecoration(
                GridSpaceItemDecoration(songCol,
                    ScreenUtils.dp2px(0F), ScreenUtils.dp2px(16F)){ if (vmSearch.hasSinger()) 2 else 1}
            )
        }

        binding.vmSearch = vmSearch

        // Observed with viewLifecycleOwner, so the observer object built once is detached with
        // each view and attached again to the next one.
        usrInput.input.observe(viewLifecycleOwner, obser)

        binding.ivClearInput.setOnClickListener {
            binding.etSpellInput.text.clear()
        }

        binding.rvRecommand.apply {

            adapter = searchRecommendAdapter
            layoutManager = GridLayoutManager(requireContext(), songCol).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // In the recommendation grid the first three positions fill the full
                        // width, and every later item takes one of the two columns.
                        if (position< 3) {
                            return songCol
                        }
                        return 1
                    }

                }
            }


            addItemDecoration(
                GridSpaceItemDecoration(songCol,
                    ScreenUtils.dp2px(0F), ScreenUtils.dp2px(16F)){ 3 }
            )
        }

        binding.historyDel.setOnClickListener {
            // History is deleted only after the user confirms in the dialog. The historys observer
            // then rebuilds the list, which comes out empty.
            CommonDialog.showDialog(
                childFragmentManager,
                "清空所有搜索记录？",
                "清空",
                "取消",
                object : CommonCallback<Any> {
                    override fun onCall(value: Any) {
                        vmHistory.deleteAllSearchHistory()
                        LeToast.show("清空成功")
                    }
                }
            )
        }
        // Renders history that is already loaded right away, since LiveData delivers to new
        // observers only after the lifecycle is started.
        vmHistory.historys.value?.let {
            updateHistoryView(it)
        }

    }

    /**
     * Creates the adapters and the input observer once, then registers every LiveData observer
     * against the current view lifecycle. It finishes by building the ConcatAdapter that
     * setupViewBinding attaches.
     */
    fun setupViewModels(){
        LLog.d(TAG, "onViewCreated getStatusBarHeight ${ScreenUtils.getStatusHeight(requireContext())}")
        LLog.d(TAG, "onViewCreated text: ${usrInput}")
        LLog.d(TAG, "onViewCreated text: ${usrInput.input.value}")

        if (initOnceSearch) {
            vmSearch.setLoadingListener(loadingListener)


            // Fetches recommendation data only if none has been loaded yet.
            if (vmSearch.searchData.value == null) {
                LLog.d(TAG, "fetchData")
                vmSearch.fetchSearchData()
            }

            searchRecommendAdapter = SearchRecommendAdapter(
                this, lifecycleScope, null,false, vmSongList, vmCollection,
                false, this
            ) {
                val action =
                    SearchRecommendFragmentE245Directions.actionSearchRecommendFragmentE245ToSingerDetailFragmentE245(
                        it.singer_id,
                        it.singer_cover,
                        it.singer_name
                    )
                FragmentUtil.navigateFragment(this.findNavController(), action)
            }

            // The paging adapter gets the word as it stands at creation time. Singer taps in both
            // adapters open the same singer detail destination.
            searchDataAdapter = SearchDataAdapterPaging(
                vmSearch.word,
                this,
                vmSongList,
                vmCollection,
                true, this,
                object : CommonCallback<SingerInfo> {
                    override fun onCall(value: SingerInfo) {
                        val action =
                            SearchRecommendFragmentE245Directions.actionSearchRecommendFragmentE245ToSingerDetailFragmentE245(
                                value.singer_id,
                                value.singer_cover,
                                value.singer_name
                            )
                        FragmentUtil.navigateFragment(findNavController(), action)
                    }
                })

            // Maps Paging load states onto vmSearch's loading fields. The changes that alter the
            // UI are applied only when a query exists, so an empty word leaves the recommendation
            // view's state alone.
            searchDataAdapter?.addLoadStateListener { loadState ->
                    when (loadState.refresh) {
                        is LoadState.NotLoading -> {
                            LLog.i(TAG, "NotLoading $loadState")
                            // A finished refresh with nothing to prepend ends the initial loading
                            // indicator.
                            if (loadState.prepend.endOfPaginationReached) {
                                if (vmSearch.word.isNotEmpty()) {
                                    //没有更多数据了
                                    vmSearch.initLoading.set(false)
                                }
                            }
                        }
                        is LoadState.Loading -> {
                            LLog.i(TAG, "Loading $loadState")
                        }
                        is LoadState.Error -> {
                            LLog.i(TAG, "Error $loadState")

                            if (vmSearch.word.isNotEmpty()) {
                                vmSearch.loadingState.set(VMLoadingState.LoadingError)
                                vmSearch.initLoading.set(false)
                            }
                        }
                    }

                    when (loadState.append) {
                        is LoadState.NotLoading -> {
                            LLog.i(TAG, "append NotLoading $loadState")

                        }
                        is LoadState.Loading -> {
                            LLog.i(TAG, "append Loading $loadState")
                            if (vmSearch.word.isNotEmpty()) {
                                //更多数据
                                    vmSearch.initLoading.set(false)
                            }
                        }
                        is LoadState.Error -> {
                            // Append errors are not shown directly; they only arm the swipe-up
                            // retry in setupLoadingError.
                            appendLoadingError = true
                            LLog.i(TAG, "append Error $loadState")
                        }
                    }

                // Both directions are exhausted, so the result set is complete. Any items mean the
                // end of the list was reached; zero items with a query means no results.
                if (loadState.prepend is LoadState.NotLoading && loadState.prepend.endOfPaginationReached &&
                    loadState.append is LoadState.NotLoading && loadState.append.endOfPaginationReached) {
                    searchDataAdapter?.let { adapter ->
                        if (adapter.itemCount > 0) {
                            vmSearch.isReachEnd.set(true)
                        } else {
                            LLog.i(TAG, "no result Error $loadState")
                            if (vmSearch.word.isNotEmpty()) {
                                vmSearch.loadingState.set(VMLoadingState.LoadingNoResult)
                            }
                        }
                    }
                }

            }

            obser = object : Observer<String> {
                override fun onChanged(it: String) {
                    // Empty input refreshes the paging adapter, clears the word, shows the history
                    // box unless it is GONE, and restores the recommendation page's saved loading
                    // state.
                    if (it.isNullOrEmpty()) {
                        //显示搜索历史和推荐数据
                        searchDataAdapter?.refresh()
                        vmSearch.word = ""
                        LLog.d(
                            TAG,
                            "usrInput else " + usrInput.inputTxt.get() + " binding.historyBox.visibility  " + binding.historyBox.visibility
                        )
                            if (binding.historyBox.visibility != View.GONE) {
                                binding.historyBox.visibility = View.VISIBLE
                            }
                        vmSearch.loadingState.set(vmSearch.loadingStateRecommend.get())
                    } else {
                        LLog.d(TAG, "searchingView before ${vmSearch.word}")
                        // The same word arriving again is ignored, so re-emitted input does not
                        // restart paging.
                        if (!vmSearch.word.equals(it)) { //防止重复搜索
                            LLog.d(TAG, "searchingView invalidate ${vmSearch.word}")

                            vmSearch.setSearchWord(it)
                            vmSearch.setIsNewWord(true)
                            searchDataAdapter?.refresh()
                            vmSearch.loadingState.set(VMLoadingState.LoadingOk)

                            // When vmSearch.word is still empty here, the user is coming from the
                            // recommendation view. The initial loading indicator is turned on and
                            // the adapter is reattached so old rows are dropped.
                            if(vmSearch.word.isEmpty()) {
                                vmSearch.initLoading.set(true)
                                setSearchAdapter()
                            }
                            // Stores the word only after the checks above, because they compare
                            // against the previous value.
                            vmSearch.word = it
                        }
                        LLog.d(
                            TAG,
                            "usrInput " + usrInput.inputTxt.get() + " binding.historyBox.visibility  " + binding.historyBox.visibility
                        )
                        if (binding.historyBox.visibility != View.GONE) {
                            // INVISIBLE keeps the history box's space in the layout, and a box
                            // already GONE stays GONE.
                            binding.historyBox.visibility = View.INVISIBLE
                        }
                    }

                    // Updated for both empty and non-empty input, so wordLength is 0 after the
                    // text is cleared.
                    vmSearch.wordLength.set(it.length)

                    LLog.d(TAG, "vmSearch.wordLength ${vmSearch.wordLength.get()}")


                }
            }
        }

        vmSearch.searchData.observe(viewLifecycleOwner){
            it?.let {
                LLog.d(TAG, "vmSearch.searchData $it")
                // Hands the full recommendation set to the adapter and redraws every row.
                searchRecommendAdapter?.setSearchDatas(it)
                searchRecommendAdapter?.notifyDataSetChanged()
            }
        }

        vmMine.vipInfo.observe(viewLifecycleOwner){
            vipInfo = it
        }

        vmSearch.songs.observe(viewLifecycleOwner){
            LLog.d(TAG, "new data coming begin $it ")
            // submitData suspends, so it runs in a coroutine in the fragment's lifecycleScope.
            lifecycleScope.launch {
                LLog.d(TAG, "new data coming 111 $it ")

                searchDataAdapter?.submitData(it)
                LLog.d(TAG, "new data coming end")
            }
        }

        vmSongList.songs.observe(viewLifecycleOwner) {
            searchDataAdapter?.notifyDataSetChanged()
        }

        vmHistory.historys.observe(viewLifecycleOwner) {
            // 显示历史记录
            updateHistoryView(it)
        }

        // Song list, playing-song, collection and sync events all redraw both adapters so per-row
        // indicators match the current state.
        vmSongList.songs.observe(viewLifecycleOwner) {
            searchRecommendAdapter?.notifyDataSetChanged()
            searchDataAdapter?.notifyDataSetChanged()
        }

        vmSongList.curPlayingSong.observe(viewLifecycleOwner) {
            searchRecommendAdapter?.notifyDataSetChanged()
            searchDataAdapter?.notifyDataSetChanged()
        }

        vmCollection.collectionChangeLiveData.observe(viewLifecycleOwner) {
            searchRecommendAdapter?.notifyDataSetChanged()
            searchDataAdapter?.notifyDataSetChanged()
        }

        vmEvents.messages.observe(viewLifecycleOwner) {message ->
            when (message){
                is SyncMessage.UpdateSongList -> {
                    searchRecommendAdapter?.notifyDataSetChanged()
                    searchDataAdapter?.notifyDataSetChanged()
                }
                is SyncMessage.RefreshPlayerPlayingState -> {
                    searchRecommendAdapter?.notifyDataSetChanged()
                    searchDataAdapter?.notifyDataSetChanged()
                }
                is SyncMessage.GotoRecommendPage ->{
                    // A sync message asking for the recommendation page pops this screen.
                    FragmentUtil.navigateUp(findNavController())
                }
                else -> {}
            }
        }

        // This runs for every view, but the ConcatAdapter around the paging adapter and footer is
        // built only once, since withLoadStateFooter adds a load-state listener on each call.
        if (concatAdapter == null) concatAdapter = searchDataAdapter?.withLoadStateFooter(footer)

        // Later views skip the creation block and only re-register the observers above.
        initOnceSearch = false
    }

    /**
     * Rebuilds the history chip row from scratch on each call; it is called from LiveData updates
     * and when the view binds.
     */
    fun updateHistoryView(history: List<SearchHistory>)
    {
        LLog.d(TAG, "updateHistoryView history ${history.size}")

        // The size goes into vmSearch so bound views can react to whether any history exists.
        vmSearch.historySize.set(history.size)

        binding.llhistory.removeAllViews()
        val outputProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View?, outline: Outline?) {
                outline?.setRoundRect(
                    0, 0, view?.width ?: 1,
                    view?.height ?: 1, 25F
                )
            }
        }
        for (item in history) {
            LLog.e(TAG, "---outputHistory--$item")
            val hView = LayoutInflater.from(binding.llhistory.context).inflate(
                R.layout.item_spell_search_history,
                null
            )
            val hv = hView.findViewById<TextView>(R.id.tvSearch)!!
            // 用省略号显示
            var searchText = if (item.searchText.length > 10) {
                item.searchText.substring(0, 10) + "..."
            } else item.searchText
            hv.text = searchText
            hv.setOnClickListener(object : OnCheckNetClickListener() {
                // Runs only when the network check in OnCheckNetClickListener passes. The full,
                // untruncated text is put into the input, which triggers the input observer, and
                // its timestamp is refreshed.
                override fun onNetAvailableClick(v: View?) {
                    LLog.e(TAG, "history click : $searchText")

                    // Reattaching the adapter first clears rows from any earlier query before the
                    // new text starts a search.
                    setSearchAdapter()
                    binding.etSpellInput.setText(item.searchText)
                    binding.etSpellInput.setSelection(item.searchText.length)
                    vmHistory.insertSearchHistory(
                        SearchHistory(
                            item.searchText,
                            System.currentTimeMillis()
                        )
                    )


                }
            })
            binding.llhistory.addView(hView)

        }
    }
    /**
     * Setting the adapter to null before the same ConcatAdapter makes the RecyclerView drop and
     * rebind all its views instead of keeping stale ones.
     */
    fun setSearchAdapter() {
        binding.rvSearch.apply {
            adapter = null
            adapter = concatAdapter
        }
    }
    override fun notifyDataSetChanged() {
        searchRecommendAdapter?.notifyDataSetChanged()
        searchDataAdapter?.notifyDataSetChanged()
    }

    override fun hideSoftInput() {
        ViewsUtil.hideSoftInput(binding.etSpellInput)
    }

    override fun onCreateSkinView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // TAG is assigned here so log lines from this fragment use its class name.
        TAG = SearchRecommendFragmentE245::class.java.simpleName

        LLog.d(TAG, "onCreateView")
        _binding = FragmentMainRecommendE245Binding.inflate(inflater, container, false)
        // Lets the data-bound layout observe LiveData with the view's lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        LLog.d(TAG, "onDestroy")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the old view hierarchy. After this point the `binding`
        // getter throws, and vmSearch's own clear() is also run.
        _binding = null
        vmSearch.clear()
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
        // onStop comes before onDestroyView, so the binding is still valid when the keyboard is
        // hidden here.
        ViewsUtil.hideSoftInput(binding.etSpellInput)
        LLog.d(TAG, "onStop")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Order matters: setupViewModels creates the adapters and observer that the two later
        // calls use.
        setupViewModels()
        setupViewBinding()
        setupLoadingError()

        MqttManager.getPhoneLink()?.let {
            LLog.d(TAG, it)
        }

        LLog.d(TAG, "vmSearch $vmSearch")
    }
}
