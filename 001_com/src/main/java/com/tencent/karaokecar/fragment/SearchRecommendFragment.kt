/*
 * Shows the search landing screen: a paged grid of hot songs, a grid of recommended singers, the
 * saved search history and a text box for typing a search. Typing goes one way only: the text
 * watcher posts the box's text into the activity-scoped VMSearchingInput, and the observer `obser`
 * opens the searching screen once that text is non-empty. A history tap instead writes the saved
 * text into the same LiveData after detaching `obser`, then navigates itself. Song-row actions
 * from SearchDataAdapter come back through onAction. Collection and playlist changes from other
 * screens reach this screen through shared view models, and each one redraws the song list.
 */
package com.tencent.karaokecar.fragment

import android.graphics.Outline
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.le.log.LLog
import com.tencent.karaokecar.R
import com.tencent.karaokecar.adapter.RecommendSingerAdapter
import com.tencent.karaokecar.adapter.SearchDataAdapter
import com.tencent.karaokecar.base.HostApp
import com.tencent.karaokecar.databinding.FragmentMainRecommendBinding
import com.tencent.karaokecar.dialog.CommonDialog
import com.tencent.karaokecar.interfaces.ApiCenter
import com.tencent.karaokecar.interfaces.ApiManager
import com.tencent.karaokecar.interfaces.IKSong
import com.tencent.karaokecar.layout.HorizontalPageLayoutManager
import com.tencent.karaokecar.repository.bean.SongInfo
import com.tencent.karaokecar.repository.network.MqttManager
import com.tencent.karaokecar.repository.storage.entity.SearchHistory
import com.tencent.karaokecar.repository.storage.entity.SongToPlay
import com.tencent.karaokecar.utils.CommonCallback
import com.tencent.karaokecar.utils.FragmentUtil
import com.tencent.karaokecar.utils.LeToast
import com.tencent.karaokecar.utils.NetCheckUtil
import com.tencent.karaokecar.utils.OnClickAction
import com.tencent.karaokecar.utils.ScreenUtils
import com.tencent.karaokecar.utils.ViewsUtil
import com.tencent.karaokecar.viewmodel.LoadingListener
import com.tencent.karaokecar.viewmodel.SyncMessage
import com.tencent.karaokecar.viewmodel.VMCollection
import com.tencent.karaokecar.viewmodel.VMHotRecommend
import com.tencent.karaokecar.viewmodel.VMKSongList
import com.tencent.karaokecar.viewmodel.VMSearchHistory
import com.tencent.karaokecar.viewmodel.VMSearchingInput
import com.tencent.karaokecar.viewmodel.VMSyncMessages

import kotlinx.coroutines.launch

class SearchRecommendFragment : Fragment(), OnClickAction<SongInfo> {

    private val TAG = SearchRecommendFragment::class.java.simpleName
    /**
     * Scoped to this fragment, like vmHotRecommend, so it keeps its data while the fragment sits
     * in the back stack and its view is rebuilt. The models declared with activityViewModels are
     * shared with other screens.
     */
    internal val vmHistory: VMSearchHistory by viewModels()
    lateinit var binding: FragmentMainRecommendBinding
    lateinit var singerAdapter: RecommendSingerAdapter

    private val vmHotRecommend: VMHotRecommend by viewModels()
    private val vmSongList: VMKSongList by activityViewModels()
    private val vmCollection: VMCollection by activityViewModels()
    private val usrInput: VMSearchingInput by activityViewModels()
    private val watcher = SpellTextWatcher()
    private var songList : List<SongToPlay>? = null
    /**
     * Null until the first hot-song list arrives. Every observer calls it with `?.`, so redraw
     * requests that come earlier do nothing.
     */
    private var searchDataAdapter: SearchDataAdapter? = null

    private val loadingListener = object : LoadingListener {
        override fun preLoading() {
        }

        override fun onSuccess() {
        }

        override fun onFail(error: Int, msg: String) {
            LLog.d(TAG, "onFail")
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        LLog.d(TAG, "onCreateView")


        binding = FragmentMainRecommendBinding.inflate(inflater, container, false)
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
        LLog.d(TAG, "onViewCreated getStatusBarHeight ${ScreenUtils.getStatusHeight(requireContext())}")

        LLog.d(TAG, "onViewCreated text: $usrInput")
        LLog.d(TAG, "onViewCreated text: ${usrInput.input.value}")
        binding.rvSong.layoutManager =  HorizontalPageLayoutManager(4, 2, 0f, 0.06923077f,0.06923077f, true,  false)
        // A singer tap navigates to the singer detail screen with the clicked item's id, cover and
        // name.
        singerAdapter = RecommendSingerAdapter(this, arrayListOf()) {
            FragmentUtil.navigateFragment(findNavController(), SearchRecommendFragmentDirections.actionSearchRecommendFragmentToSingerDetailFragment(it.singer_id, it.singer_cover, it.singer_name))
        }

        binding.rvSinger.layoutManager =  HorizontalPageLayoutManager(3, 3, 0f, 0.13846155f,0.07692308f, false,  false)

        vmHotRecommend.setLoadingListener(loadingListener)
        // Each emission builds a fresh SearchDataAdapter and swaps it in rather than updating the
        // old one. Passing `this` as the click target routes row actions to onAction.
        vmHotRecommend.songList.observe(viewLifecycleOwner, {
            it?.let {
                LLog.d(TAG, it.toString())
                searchDataAdapter = SearchDataAdapter(this, lifecycleScope, it, 10, false, vmSongList, vmCollection, false, this)
                binding.rvSong.adapter = searchDataAdapter
            }
        })

        // The single singer adapter is reused: its backing list is cleared, refilled and redrawn
        // in full.
        vmHotRecommend.singerList.observe(viewLifecycleOwner, {
            it?.let { LLog.d(TAG, it.toString()) }
            singerAdapter.list.clear()
            singerAdapter.list.addAll(it)
            binding.rvSinger.adapter = singerAdapter
            singerAdapter.notifyDataSetChanged()
        })
        // The lists survive in the fragment-scoped model, so coming back to this screen refetches
        // only when either list is still missing.
        if(vmHotRecommend.singerList.value == null || vmHotRecommend.songList.value == null) {
            LLog.d(TAG, "fetchData")
            vmHotRecommend.fetchData()
        }

        // Both resets run before `obser` is registered at the observe call below. LiveData hands
        // its current value to a new observer, and an empty string fails the length check, so text
        // left over from the search screen cannot bounce the user straight back there. The box is
        // cleared before the watcher is attached, so the clear posts nothing.
        usrInput.input.value = ""
        binding.etSpellInput.text.clear()
        binding.etSpellInput.addTextChangedListener(watcher)
        // The search key only hides the keyboard and consumes the event. Navigation is driven by
        // the input observer, not by this key.
        binding.etSpellInput.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                ViewsUtil.hideSoftInput(binding.etSpellInput)
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        vmCollection.collectionChangeLiveData.observe(viewLifecycleOwner, {
                searchDataAdapter?.notifyDataSetChanged()
        })

        ViewsUtil.showSoftInput(binding.etSpellInput)

        binding.iconBack.setOnClickListener {
            LLog.d(TAG, "click: ${findNavController()}")
            FragmentUtil.navigateUp(findNavController())
        }
        // The flag ends up true when navigation comes from typing and false when it comes from a
        // history tap.
        usrInput.isFromInput = false
        // The watcher is detached before the box is cleared. Otherwise the clear would post "" and
        // overwrite the query before the searching screen reads it. Because each keystroke is
        // posted, typing "a" already opens the search screen. The watcher is only re-attached when
        // onViewCreated runs again.
        obser = object : Observer<String> {
            override fun onChanged(it: String) {
                if (it.length > 0) {
                    usrInput.isFromInput = true
                    LLog.d(TAG, "observe text: ${usrInput?.input?.value}")
                    binding.etSpellInput.removeTextChangedListener(watcher)
                    binding.etSpellInput.text.clear()
                    LLog.d(TAG, "observe after text: ${usrInput?.input?.value}")
                    FragmentUtil.navigateFragment(
                        findNavController(),
                        SearchRecommendFragmentDirections.actionSearchRecommendFragmentToSearchingFragment()
                    )
                }
            }
        }
        binding.vmHot = vmHotRecommend
            usrInput.input.observe(viewLifecycleOwner, obser)

        // Every emission rebuilds the whole history row from scratch.
        vmHistory.historys.observe(viewLifecycleOwner, {
            updateHistoryView(it)
        })

        vmSongList.songs.observe(viewLifecycleOwner, {
            songList = it
            searchDataAdapter?.notifyDataSetChanged()
        })

        // Only these two message types trigger a redraw; all other SyncMessage kinds are ignored
        // here.
        vmEvents.messages.observe(viewLifecycleOwner,
            Observer<SyncMessage> {
                if(it is SyncMessage.UpdateSongList) {
                    searchDataAdapter?.notifyDataSetChanged()
                } else if (it is SyncMessage.RefreshPlayerPlayingState) {
                    searchDataAdapter?.notifyDataSetChanged()
                }
        })

        setupLoadingError()

        MqttManager.getPhoneLink()?.let {
            LLog.d(TAG, it)
        }
    }


    lateinit var obser: Observer<String>

    /**
     * Retry refetches only when the network check passes; otherwise it just shows the network
     * error toast. The check-network button only shows a toast.
     */
    fun setupLoadingError() {
        binding.loadingState.apply {
            btnRetry.setOnClickListener {
                if(NetCheckUtil.checkNetAvailable()) {
                    vmHotRecommend.fetchData()
                } else {
                    LeToast.show(getString(R.string.net_error_tip))
                }
            }

            btnCheckNet.setOnClickListener {
                LeToast.show("检查网络")
            }
        }

    }

    internal val vmEvents: VMSyncMessages by activityViewModels()

    /**
     * afterTextChanged uses postValue, so the value lands on a later main-thread pass. Several
     * quick edits before that pass can collapse into only the latest text.
     */
    inner class SpellTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            LLog.d(TAG, "onTextChanged: ${s.toString().length}")
            // The warning fires on every change while the text is 50 or more characters long, not
            // just once.
            if(s.toString().length >= 50) {
                LeToast.makeText(HostApp.getApp, HostApp.getApp.getString(R.string.spell_search_tip), Toast.LENGTH_SHORT).show()
            }
        }

        override fun afterTextChanged(s: Editable) {
            LLog.d(TAG, "afterTextChanged--onNext: ${s}")
            usrInput?.input?.postValue(s.toString())
        }

    }

    /**
     * Redraws the history row. An empty list clears the row and shows the placeholder text.
     * Otherwise one rounded chip is inflated per item. The clear-all listener is set again on
     * every call.
     */
    fun updateHistoryView(history: List<SearchHistory>) {
        if (history.isEmpty()) {
            binding.llHistoryView.removeAllViews()
            binding.noHistoryTv.visibility = View.VISIBLE
        } else {
            binding.noHistoryTv.visibility = View.GONE
            binding.historyView.visibility = View.VISIBLE
            binding.llHistoryView.removeAllViews()
            history.forEach { item ->
                LLog.e(TAG, "---outputHistory--$item")
                // Inflated with no parent, so the item's root layout attributes are dropped and
                // the container's default layout params apply on addView.
                val view = LayoutInflater.from(binding.llHistoryView.context)
                    .inflate(R.layout.item_spell_search_history, null)
                val searchView = view.findViewById<TextView>(R.id.tvSearch)!!
                var text = ""
                searchView.apply {
                    clipToOutline = true
                    //圆角实现
                    outlineProvider = object : ViewOutlineProvider() {
                        // Rounds the chip with radius 25 over its full current size. If the view
                        // is null, it falls back to a 1×1 rectangle.
                        override fun getOutline(view: View?, outline: Outline?) {
                            val width = view?.width ?: 1
                            val height = view?.height ?: 1
                            outline?.setRoundRect(0, 0, width, height, 25f )
                        }
                    }
                }

                // Only the label is shortened. For example, "abcdefghijkl" (12 characters) shows
                // as "abcdefghij...", but a tap still sends the full searchText.
                if (item.searchText.length > 10) {
                    text = item.searchText.substring(0, 10) + "..."
                } else {
                    text = item.searchText
                }
                searchView.text = text
                searchView.setOnClickListener(object :
                    com.tencent.karaokecar.utils.OnCheckNetClickListener() {
                    // Holds the shortened label and is used only for logging.
                    private val searchText = text ?: ""
                    override fun onNetAvailableClick(v: View?) {
                        LLog.e(TAG, "history click : ${searchText}")
                        usrInput.isFromInput = false
                        // `obser` is removed first so setting the value cannot also trigger the
                        // typing path, which would flip isFromInput to true and clear the box.
                        // Navigation then happens directly, with the flag left false.
                        usrInput.input.removeObserver(obser)
                        usrInput.input.value = item.searchText
                        FragmentUtil.navigateFragment(
                            findNavController(),
                            SearchRecommendFragmentDirections.actionSearchRecommendFragmentToSearchingFragment()
                        )
                    }
                })
                binding.llHistoryView.addView(view)
            }
        }
        binding.historyDel.setOnClickListener{
            // Confirming the dialog asks vmHistory to delete every record. No local view change is
            // made here, so the row only changes if `historys` emits again.
            CommonDialog.showDialog(childFragmentManager, "清空所有搜索记录？", "清空", null, (object :
                CommonCallback<Any> {
                override fun onCall(t: Any) {
                    vmHistory.deleteAllSearchHistory()
                }
            }))
        }
    }


    /**
     * Dispatches on the action code sent by SearchDataAdapter. Codes that match no branch are only
     * logged.
     */
    override fun onAction(
        action: Int,
        postion: Int,
        bean: SongInfo,
        callback: CommonCallback<Boolean>?) {
        if(action == OnClickAction.ACTION_ONE_KEY_START) {
            ViewsUtil.hideSoftInput(binding.etSpellInput)
            // IKSong is fetched asynchronously. The song starts, and the callback reports true,
            // only inside onFetchSuccess, so the caller hears nothing unless the fetch succeeds.
            ApiManager.getInstance().fetchApi(
                IKSong::class.java,
                object : ApiCenter.Listener<IKSong> {
                    override fun onFetchSuccess(server: IKSong) {
                        LLog.d(TAG, "cwzsongid ${bean.song_id}")
                        server.startSong(bean)
                        server.showPriviNix(true, true)
                        callback?.onCall(true)
                    }
                }
            )
        } else if(action == OnClickAction.ACTION_ADD) {
            // After the add result goes back to the caller, UpdateSongList(true) is broadcast.
            // This fragment's own message observer also receives it and redraws the song list.
            vmSongList.addSong(bean, {
                callback?.onCall(it)
                vmEvents.messages.postValue(SyncMessage.UpdateSongList(true))
            })
        } else if(action == OnClickAction.ACTION_SHOW_PRIVINIX) {
            ViewsUtil.hideSoftInput(binding.etSpellInput)
            ApiManager.getInstance().fetchApi(
                IKSong::class.java,
                object : ApiCenter.Listener<IKSong> {
                    override fun onFetchSuccess(server: IKSong) {
                        LLog.d(TAG, "cwzsongid ${bean.song_id}")
                        // Unlike one-key start, this branch starts the song only when nothing is
                        // playing, then shows the same view with the same flags.
                        if (!server.isPlay()) {
                            server.startSong(bean)
                        }
                        server.showPriviNix(true, true)
                    }
                }
            )
        } else if(action == OnClickAction.ACTION_ADD_COLLECTION) {
            // Runs in lifecycleScope because the add is a suspend call. A result of 0 passes
            // silently, and any other value shows the failure toast.
            lifecycleScope.launch {
                vmCollection.add(bean.song_id).let {
                    if(it != 0) {
                        LeToast.show(getString(R.string.collection_fail))
                    }
                }
            }
        } else if(action == OnClickAction.ACTION_DEL_COLLECTION) {
            // Same contract as adding: only a non-zero result from delete shows the cancel-failure
            // toast.
            lifecycleScope.launch {
                vmCollection.delete(bean.song_id).let {
                    if(it != 0) {
                        LeToast.show(getString(R.string.cancel_collection_fail))
                    }
                }
            }
        }
        LLog.d(TAG, " action ${action} postion ${postion}")
    }


}
