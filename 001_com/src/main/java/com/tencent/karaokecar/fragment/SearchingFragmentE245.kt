/*
 * Shows paged search results for the word held in the shared input state, with a search box, a
 * back button and retry controls. A change to the input flows through an observer into vmSearch
 * and refreshes the paging adapter, and each paging snapshot from vmSearch.songs is submitted to
 * that adapter. The adapter's load states are written back into vmSearch flags that drive the
 * loading, error, no-result and end-of-list views. The adapter and its footer-wrapped
 * ConcatAdapter are built once per fragment instance and reused when the view is recreated, while
 * the binding exists only between view creation and onDestroyView.
 */
package com.tencent.karaokecar.fragment

import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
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
import com.tencent.karaokecar.databinding.FragmentMainSearchE245Binding
import com.tencent.karaokecar.repository.bean.SingerInfo
import com.tencent.karaokecar.repository.bean.VipInfo
import com.tencent.karaokecar.repository.storage.entity.SearchHistory
import com.tencent.karaokecar.utils.CommonCallback
import com.tencent.karaokecar.utils.CommonUtils
import com.tencent.karaokecar.utils.FragmentUtil
import com.tencent.karaokecar.utils.LeToast
import com.tencent.karaokecar.utils.NetCheckUtil
import com.tencent.karaokecar.utils.ScreenUtils
import com.tencent.karaokecar.utils.ViewsUtil
import com.tencent.karaokecar.viewmodel.SyncMessage
import com.tencent.karaokecar.viewmodel.VMLoadingState
import com.tencent.karaokecar.viewmodel.VMSearchHistory
import com.tencent.karaokecar.viewmodel.VMSearchInfoE245
import com.tencent.karaokecar.viewmodel.VMSearchInfoE245Factory
import kotlinx.coroutines.launch

class SearchingFragmentE245 : BaseSearchFragment() {
    /**
     * Throws if read before onCreateSkinView or after onDestroyView, because _binding is null
     * outside that window.
     */
    private val binding get() = checkNotNull(_binding)
    private var _binding: FragmentMainSearchE245Binding? = null
    /**
     * Built through a factory that is given 10, so the view model can take a constructor argument.
     */
    private val vmSearch by viewModels<VMSearchInfoE245>{
        VMSearchInfoE245Factory(10)
    }
    private val vmHistory by viewModels<VMSearchHistory>()
    private var vipInfo: VipInfo? = null

    /**
     * Assigned only inside the initOnce block of the first onViewCreated; later views reuse the
     * same instance.
     */
    lateinit var searchAdapter:SearchDataAdapterPaging

    override fun onCreateSkinView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // TAG is set here, so the lifecycle log calls that come after view creation use this
        // class's name.
        TAG = SearchingFragmentE245::class.java.simpleName
        LLog.d(TAG, "onCreateView")
        _binding = FragmentMainSearchE245Binding.inflate(inflater, container, false)
        return binding.root

    }

    override fun onDestroy() {
        super.onDestroy()
        LLog.d(TAG, "onDestroy")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed view hierarchy while the fragment itself may
        // stay on the back stack.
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
        binding.iconBack.setOnClickListener { 
            LLog.d(TAG, "click: "+findNavController())
            FragmentUtil.navigateUp(findNavController())
        }
        // A fixed default text is written when no input exists yet, so the non-null assertion
        // below cannot fail.
        if(usrInput.input.value==null){
            usrInput.input.value ="空空空空"
        }
        LLog.d(TAG, "onViewCreated text: "+usrInput.input.value)
        LLog.d(TAG, "onViewCreated text: "+usrInput)
        binding.vmInput = usrInput
        binding.etSpellInput.text=Editable.Factory.getInstance().newEditable(usrInput.input.value!!)
        binding.etSpellInput.addTextChangedListener(SpellTextWatcher())

        binding.ivClearInput.setOnClickListener { 
            binding.etSpellInput.text.clear()
        }

        // Coming from typing opens the keyboard; any other entry counts as a finished search, so
        // the word goes into history at once with the current time.
        if(usrInput.isFromInput){
            ViewsUtil.showSoftInput(binding.etSpellInput)
        }else{
            usrInput.input.value?.let {
                vmHistory.insertSearchHistory(SearchHistory(it, System.currentTimeMillis()))
            }
        }

        // Tied to the view lifecycle, so the observer is removed when this view is destroyed and
        // added again with the next one.
        usrInput.input.observe(this.viewLifecycleOwner) {
            if(it.isEmpty()){
                FragmentUtil.navigateUp(findNavController())
            }
            // Only a word that differs from the one already searched restarts paging. For example,
            // typing "ab" after "a" sets the new word, marks it as new, refreshes the adapter and
            // resets pageKey to 1, while re-emitting "a" does nothing.
            if(!vmSearch.word.equals(it)) {
                vmSearch.apply {
                    word = it
                    LLog.d(TAG, "searchingView invalidate "+vmSearch.word)
                    setSearchWord(it)
                    setIsNewWord(true)
                    searchAdapter.refresh()
                    this@SearchingFragmentE245.pageKey = 1
                }

            }
            LLog.d(TAG, "usrInput ${usrInput.inputTxt.get()}")
        }
        // Returning true consumes the keyboard's search action; it hides the keyboard and stores
        // the current search word in history.
        binding.etSpellInput.setOnEditorActionListener { v, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    ViewsUtil.hideSoftInput(binding.etSpellInput)
                    vmHistory.insertSearchHistory(SearchHistory(vmSearch.word, System.currentTimeMillis()))
                    true
                }
                else -> false
            }
        }

        // Keeps the previous word when the input has no value.
        vmSearch.word = usrInput.input.value?:vmSearch.word
        binding.vmSearch = vmSearch
        vmSearch.setSearchWord(vmSearch.word)

        // Runs only for the first view this fragment instance creates, so the adapter, its
        // load-state listener and these observers are not created twice.
        if(initOnce) {
            vmMine.getVipInfo()
            vmMine.vipInfo.observe(viewLifecycleOwner) {
                this.vipInfo = it
            }

            // The callback opens the singer detail screen with the tapped singer's id, cover and
            // name.
            searchAdapter = SearchDataAdapterPaging(vmSearch.word, this, vmSongList, vmCollection, true,this,object : CommonCallback<SingerInfo> {
                override fun onCall(t: SingerInfo) {
                    val selectAction = SearchingFragmentE245Directions.actionSearchingFragmentE245ToSingerDetailFragmentE245(t.singer_id, t.singer_cover, t.singer_name)
                    FragmentUtil.navigateFragment(findNavController(), selectAction)
                }
            })

            searchAdapter.addLoadStateListener { loadState ->
                when (val state = loadState.refresh) {
                    is LoadState.NotLoading -> {
                        LLog.i(TAG, "NotLoading $loadState")
                        // Initial loading ends only once the refresh is idle and nothing can be
                        // prepended.
                        if (loadState.prepend.endOfPaginationReached) {
                            vmSearch.initLoading.set(false)
                        }
                    }
                    is LoadState.Loading -> {
                        LLog.i(TAG, "Loading $loadState")
                    }
                    is LoadState.Error -> {
                        LLog.i(TAG, "Error $loadState")
                        vmSearch.loadingState.set(VMLoadingState.LoadingError)
                        vmSearch.initLoading.set(false)
                    }
                }
                when (val appnedState = loadState.append) {
                    is LoadState.NotLoading -> {
                        LLog.i(TAG, "append NotLoading $loadState")
                    }
                    is LoadState.Loading -> {
                        LLog.i(TAG, "append Loading $loadState")
                    }
                    is LoadState.Error -> {
                        // Records the append failure so an upward swipe in the touch listener can
                        // retry it.
                        this.appendLoadingError = true
                        LLog.i(TAG, "append Error $loadState")
                    }
                }
                // Both ends being reached means the whole result set is loaded: with items the end
                // marker is shown, with none the no-result state is shown.
                if (loadState.prepend is LoadState.NotLoading && loadState.prepend.endOfPaginationReached && loadState.append is LoadState.NotLoading && loadState.append.endOfPaginationReached) {
                    if (searchAdapter.itemCount > 0) {
                        vmSearch.isReachEnd.set(true)
                    } else {
                        vmSearch.loadingState.set(VMLoadingState.LoadingNoResult)
                    }
                }

            }

            vmSearch.songs.observe(viewLifecycleOwner) {
                LLog.d(TAG, "new data coming begin $it ")
                // submitData suspends until the paging generation is replaced, so it runs in a
                // coroutine rather than inside the observer callback.
                lifecycleScope.launch {
                    LLog.d(TAG, "new data coming 111 $it ")
                    searchAdapter.submitData(it)
                    LLog.d(TAG, "new data coming end")
                }
            }
        }


        binding.rvSearch.apply {
            // Two columns; the span lookup decides which positions take the full width.
            val gridLayoutManager = GridLayoutManager(requireContext(), 2)
            gridLayoutManager?.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Leading header rows span both columns: two when a singer is present,
                    // otherwise one. With a singer and 10 items, positions 0 and 1 span 2,
                    // positions 2 to 9 span 1, and position 10 is the footer.
                    if(vmSearch.hasSinger()){
                        if(position<2){
                            return 2
                        }
                    }else{
                        if(position<1){
                            return 2
                        }
                    }
                    // Positions past the adapter's own items belong to the load-state footer added
                    // by the ConcatAdapter.
                    if(position >= searchAdapter.itemCount){
                        //未加载更多时占满
                        return 2
                    }
                    return 1
                }
            }
            this.layoutManager = gridLayoutManager

            // Caching the ConcatAdapter means a recreated view reuses the same footer wrapper
            // instead of wrapping the adapter again.
            adapter = footerConcatAdapter ?: searchAdapter.withLoadStateFooter(DefaultFooterAdapter()).also { footerConcatAdapter = it }
        }

        binding.rvSearch.addItemDecoration(
            GridSpaceItemDecoration(
                2,
                ScreenUtils.dp2px(0f),
                ScreenUtils.dp2px(16f),
                {
                    // Gives the same count of full-width leading items that the span lookup uses.
                    if(vmSearch.hasSinger()){
                        2
                    }else{
                        1
                    }
                }
            ))


        // Playlist changes, collection changes and the two player messages below all rebind every
        // visible row so the rows show the new state.
        this.vmSongList.songs.observe(viewLifecycleOwner){
            searchAdapter?.notifyDataSetChanged()
        }
        this.vmCollection.collectionChangeLiveData.observe(viewLifecycleOwner){
            searchAdapter?.notifyDataSetChanged()
        }

        this.vmEvents.messages.observe(viewLifecycleOwner,object :Observer<SyncMessage> {
            override fun onChanged(value: SyncMessage) {
                if(value is SyncMessage.UpdateSongList){
                    searchAdapter?.notifyDataSetChanged()
                }else if(value is SyncMessage.RefreshPlayerPlayingState){
                    searchAdapter?.notifyDataSetChanged()
                }
            }
        })
        setupLoadingError()
        initOnce = false
    }
    /**
     * Wires the retry controls for both the initial load and appended pages.
     */
    fun setupLoadingError() {
        binding.loadingState.btnRetry.setOnClickListener {
            // Taps that come too fast are ignored, and with no network only a toast is shown, so
            // no retry is started.
            if(CommonUtils.isFastClick()){
                LLog.d(TAG, "onClick: ignore FastClick")
                return@setOnClickListener
            }
            if(!NetCheckUtil.checkNetAvailable()){
                LeToast.show(getString(R.string.net_error_tip))
                return@setOnClickListener
            }
            searchAdapter.retry()
            // Clearing the error state and showing initial loading again lets the load-state
            // listener set the final state after the retry.
            vmSearch.initLoading.set(true)
            vmSearch.loadingState.set(VMLoadingState.LoadingOk)
        }
        binding.loadingState.btnCheckNet.setOnClickListener {
            LeToast.show("检查网络")
        }
        // Returns false in every case so the RecyclerView still receives the touch and scrolls
        // normally.
        binding.rvSearch.setOnTouchListener { v, event ->
            when(event?.action){
                MotionEvent.ACTION_DOWN->{
                    donwY = event.y
                    return@setOnTouchListener false
                }
                MotionEvent.ACTION_UP->{
                    // A positive offset means the finger moved up. Down at y 500 and up at y 470
                    // gives 30, which is above 20, so a failed append is retried once and the flag
                    // is cleared.
                    val offset = donwY - event.y
                    if(offset>20 && appendLoadingError){
                        searchAdapter.retry()
                        appendLoadingError = false
                    }
                }
            }
            false
        }
    }
    override fun hideSoftInput() {
        ViewsUtil.hideSoftInput(binding.etSpellInput)
    }
    override fun notifyDataSetChanged() {
        searchAdapter?.notifyDataSetChanged()
    }
    /**
     * Reset to 1 whenever a new search word restarts paging.
     */
    var pageKey = 1
    private var donwY = 0f
    private var appendLoadingError = false
    private var initOnce = true
    private var footerConcatAdapter: ConcatAdapter? = null
}
