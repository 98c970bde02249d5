/*
 * Shows one singer's songs as pages in a ViewPager2 and loads more songs as the user nears the
 * end. A VMSingerSong, created in this fragment's own store from the singer ID in the navigation
 * arguments, delivers batches of songs. The fragment appends each new batch to a list it keeps and
 * to the SearchVpAdapter. Scrolling, a pull on the refresh layout, or a retry in the failure
 * dialog each request the next batch. Song taps come back through onAction, which plays songs,
 * queues them, or changes favourites through view models shared with the activity.
 */
package com.tencent.karaokecar.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import com.le.log.LLog
import com.tencent.karaokecar.R
import com.tencent.karaokecar.adapter.SearchVpAdapter
import com.tencent.karaokecar.databinding.FragmentSingerDetailBinding
import com.tencent.karaokecar.interfaces.ApiCenter
import com.tencent.karaokecar.interfaces.ApiManager
import com.tencent.karaokecar.interfaces.IKSong
import com.tencent.karaokecar.layout.RefreshLayout
import com.tencent.karaokecar.repository.bean.SongInfo
import com.tencent.karaokecar.utils.CommonCallback
import com.tencent.karaokecar.utils.FragmentUtil
import com.tencent.karaokecar.utils.LeToast
import com.tencent.karaokecar.utils.OnClickAction
import com.tencent.karaokecar.viewmodel.LoadingListener
import com.tencent.karaokecar.viewmodel.SyncMessage
import com.tencent.karaokecar.viewmodel.VMCollection
import com.tencent.karaokecar.viewmodel.VMKSongList
import com.tencent.karaokecar.viewmodel.VMSingerSong
import com.tencent.karaokecar.viewmodel.VMSingerSongFactory
import com.tencent.karaokecar.viewmodel.VMSyncMessages
import kotlinx.coroutines.launch

class SingerDetailFragment : Fragment(), OnClickAction<SongInfo> {

    companion object {
        val TAG: String = "SingerDetailFragment"

    }

    private val args: SingerDetailFragmentArgs by navArgs()
    lateinit var binding: FragmentSingerDetailBinding
    lateinit var songAdapter: SearchVpAdapter
    lateinit var vmSingerSong: VMSingerSong
    /**
     * Holds every song loaded so far and outlives the view, so a recreated view's new adapter can
     * be filled again without reloading.
     */
    private val loadedSongs = ArrayList<SongInfo>()
    /**
     * Holds the last batch by reference, so a batch that LiveData delivers again is not appended
     * twice.
     */
    private var lastSongBatch: Any? = null

    /**
     * These three are scoped to the activity, so other screens see the same queue, favourites and
     * sync messages.
     */
    private val vmEvents: VMSyncMessages by activityViewModels()
    private val vmSongList: VMKSongList by activityViewModels()
    private val vmCollection: VMCollection by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        LLog.d(TAG, "onCreateView")
        binding = FragmentSingerDetailBinding.inflate(inflater, container, false)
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

        binding.backIv.setOnClickListener {
            LLog.d(TAG, "click: ${findNavController()}")
            FragmentUtil.navigateUp(findNavController())
        }
        LLog.d(TAG, "SingerID ${args.singerID}")
        // The adapter gets this fragment as its click handler, so item actions come back through
        // onAction.
        songAdapter = SearchVpAdapter(this, lifecycleScope, 6, 1,
            vmSongList, vmCollection, true, false, true, this)
        songAdapter.setItemRatios(0.0f,  0.027548209f, 0.041322313f)
        // After the view is recreated, this puts back the songs loaded before, ahead of any new
        // batch.
        songAdapter.songInfos.addAll(loadedSongs)

        // The factory gets the singer ID and loadingListener, so load results come back through
        // that listener. Since the view model lives in the fragment's store, it survives view
        // recreation.
        vmSingerSong = ViewModelProvider(
            viewModelStore,
            VMSingerSongFactory(args.singerID, loadingListener), defaultViewModelCreationExtras
        ).get(VMSingerSong::class.java)
        // A new observer gets the current value again right away. The identity check skips that
        // batch, because its songs are already in loadedSongs.
        vmSingerSong.searchSongs.observe(viewLifecycleOwner) {
            if (it.isNullOrEmpty() || it === lastSongBatch) {
                return@observe
            }
            lastSongBatch = it
            loadedSongs.addAll(it)
            songAdapter.songInfos.addAll(it)
            songAdapter.notifyDataSetChanged()
        }

        // Favourite changes and queue changes redraw all items, so their markers stay current.
        vmCollection.collectionChangeLiveData.observe(viewLifecycleOwner) {
            songAdapter.notifyDataSetChanged()
        }

        vmSingerSong.singerUrl.set(args.singerCover)
        vmSingerSong.singerName.set(args.singerName)

        binding.singerSong = vmSingerSong

        // ACTION_ADD in onAction posts UpdateSongList, and this observer redraws the list when it
        // arrives.
        vmEvents.messages.observe(viewLifecycleOwner, Observer {
            when(it) {
                is SyncMessage.UpdateSongList -> {
                    songAdapter.notifyDataSetChanged()
                }
                else -> {}
            }
        })
        binding.songVp.adapter = songAdapter
        // This loads the first batch. Every later request passes the same argument, 24.
        vmSingerSong.getSingerSongDatas(24)
        binding.songVp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // curPos and isStartRequest belong to this callback alone. isStartRequest is only read
            // in the idle-state log.
            var curPos = 1
            var isStartRequest = false
            override fun onPageSelected(position: Int) {
                LLog.d(TAG, "onPageSelected:${position}  itemCount:${songAdapter.itemCount}")

                // Load the next page once the user gets close to the last page
                if (position >= songAdapter.itemCount - 2
                    && vmSingerSong.hasMore && !vmSingerSong.isLoading
                ) {
                    vmSingerSong.getSingerSongDatas(24)
                }
                // The indicator, the refresh flag and curPos are updated on every page change,
                // whether or not a load was started.
                binding.bannerIndicator.setCurrentPosition(position)
                curPos = position
                binding.refreshLoading.setUsedHeightPercent(songAdapter.usedHeightPercent)
                // The pull-to-refresh flag is set only on the last page while more songs remain.
                // For example, with 5 pages it is set at position 4 but not at 3.
                if (curPos >= songAdapter.itemCount - 1 && vmSingerSong.hasMore) {
                    binding.refreshLoading.needToRefresh = true
                } else {
                    binding.refreshLoading.needToRefresh = false
                }
                isStartRequest = true
            }

            // Dragging clears isStartRequest, and the next onPageSelected sets it again.
            override fun onPageScrollStateChanged(state: Int) {
                when (state) {
                    ViewPager2.SCROLL_STATE_IDLE -> {
                        LLog.d(TAG, "onPageScrollStateChanged $state isStartRequest $isStartRequest curPos $curPos needToRefresh ${binding.refreshLoading.needToRefresh} ")
                    }
                    ViewPager2.SCROLL_STATE_DRAGGING -> {
                        isStartRequest = false
                    }
                    else -> {
                    }
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }
        })
        setupRefreshlayout()

        vmSongList.songs.observe(viewLifecycleOwner) {
            songAdapter.notifyDataSetChanged()
        }
    }

    /**
     * A pull on the last page asks for the next batch. If a load is already running, the pull does
     * nothing, so the same batch is not requested twice.
     */
    fun setupRefreshlayout() {
        binding.refreshLoading.setRefreshStateListener(object: RefreshLayout.RefreshStateListender{
            override fun onReadyRefresh(headerView: View?) {

            }

            override fun onRefresh(headerView: View?) {
                if (!vmSingerSong.isLoading) {
                    vmSingerSong.getSingerSongDatas(24)
                }
            }

            override fun onCanRefresh(headerView: View?) {
            }

            override fun onFinish(headerView: View?, isSuccess: Boolean) {
            }

        })
    }

    private val loadingListener: LoadingListener = object : LoadingListener {
        override fun preLoading() {
            TODO("Not yet implemented")
        }

        // After a successful load, the refresh header is closed and the flag is cleared. The next
        // onPageSelected sets the flag again if the user is still on the last page.
        override fun onSuccess() {
            binding.refreshLoading.refreshFinish(true)
            binding.refreshLoading.needToRefresh = false
            LLog.d(TAG, "onSuccess needToRefresh ${binding.refreshLoading.needToRefresh}")
        }

        // The failure dialog is shown only while the user is pulling on the last page. A failed
        // background load is only logged. A dialog result of 1 asks for the same batch again.
        override fun onFail(error: Int, msg: String) {
            LLog.d(TAG, "onFail")
            if (binding.refreshLoading.needToRefresh) {
                binding.refreshLoading.refreshFinish(false)
                vmEvents.messages.postValue(SyncMessage.ShowLoadingFailDialog {
                    if (it == 1)
                        vmSingerSong.getSingerSongDatas(24)
                })
            }

        }
    }

    override fun onAction(action: Int, postion: Int, bean: SongInfo, callback: CommonCallback<Boolean>?) {
        // One-key start always calls startSong, even if something is playing; ACTION_SHOW_PRIVINIX
        // below starts the song only when nothing is playing.
        if (action == OnClickAction.ACTION_ONE_KEY_START) {
            ApiManager.getInstance().fetchApi(IKSong::class.java, object : ApiCenter.Listener<IKSong> {
                override fun onFetchSuccess(t: IKSong) {
                    LLog.d(TAG, "cwzsongid ${bean.song_id}")
                    t.startSong(bean)
                    t.showPriviNix(true, true)
                    callback?.onCall(true)
                }
            })
        } else if (action == OnClickAction.ACTION_ADD) {
            // The callback reports the add result. It also posts UpdateSongList every time,
            // whatever that result was.
            vmSongList.addSong(bean) {
                callback?.onCall(it)
                vmEvents.messages.postValue(SyncMessage.UpdateSongList(true))
            }
        } else if (action == OnClickAction.ACTION_SHOW_PRIVINIX) {
            ApiManager.getInstance().fetchApi(IKSong::class.java, object : ApiCenter.Listener<IKSong> {
                override fun onFetchSuccess(t: IKSong) {
                    LLog.d(TAG, "cwzsongid ${bean.song_id}")
                    if (!t.isPlay()) {
                        t.startSong(bean)
                    }
                    t.showPriviNix(true, true)
                }
            })
        } else if (action == OnClickAction.ACTION_ADD_COLLECTION) {
            // The favourite calls run in lifecycleScope, so they are cancelled if the fragment is
            // destroyed. Any nonzero result counts as a failure and shows a toast. The items are
            // redrawn only when the observers in onViewCreated fire.
            lifecycleScope.launch {
                if (vmCollection.add(bean.song_id) != 0) {
                    LeToast.show(getString(R.string.collection_fail))
                }
            }
        } else if (action == OnClickAction.ACTION_DEL_COLLECTION) {
            lifecycleScope.launch {
                if (vmCollection.delete(bean.song_id) != 0) {
                    LeToast.show(getString(R.string.cancel_collection_fail))
                }
            }
        }
        // This is logged for every action, including unknown ones that fall through all branches.
        LLog.d(TAG, " action $action postion $postion")
    }
}
