/*
 * Shows the queue of songs waiting to play, plus a header for the current song, in a fragment that
 * mirrors three view models passed in by its creator. onViewCreated connects LiveData observers:
 * queue changes refresh the adapter list and the header count, current-song changes refresh the
 * header, and collection changes refresh the header's collection toggle and every row. Taps bound
 * through the layout's userAction are checked for login, network and fast clicks, then turned into
 * an action code for onAction. onAction toggles row checks, starts or shows the player through a
 * fetched IKSong API, moves songs to the top, or adds and removes collections; a callback sets the
 * tapped view's selected state, and dismiss runs after the player is shown.
 */
package com.tencent.karaokecar.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.le.log.LLog
import com.tencent.karaokecar.R
import com.tencent.karaokecar.adapter.LinearItemDecoration
import com.tencent.karaokecar.adapter.PlayingListAdapterE245
import com.tencent.karaokecar.adapter.UserAction
import com.tencent.karaokecar.databinding.DialogPlayingListE245Binding
import com.tencent.karaokecar.interfaces.ApiCenter
import com.tencent.karaokecar.interfaces.ApiManager
import com.tencent.karaokecar.interfaces.IKSong
import com.tencent.karaokecar.loginimpl.SimpleLoginManger
import com.tencent.karaokecar.player.PriviNixPlayer
import com.tencent.karaokecar.repository.storage.entity.SongToPlay
import com.tencent.karaokecar.utils.CommonCallback
import com.tencent.karaokecar.utils.CommonUtils
import com.tencent.karaokecar.utils.LeToast
import com.tencent.karaokecar.utils.NetCheckUtil
import com.tencent.karaokecar.utils.OnClickAction
import com.tencent.karaokecar.utils.ScreenUtils
import com.tencent.karaokecar.viewmodel.SyncMessage
import com.tencent.karaokecar.viewmodel.VMCollection
import com.tencent.karaokecar.viewmodel.VMKSongList
import com.tencent.karaokecar.viewmodel.VMPlayList
import com.tencent.karaokecar.viewmodel.VMSyncMessages
import kotlinx.coroutines.launch

/**
 * The view models come from the constructor, so this fragment shares state with whoever builds it;
 * dismiss defaults to a no-op.
 */
class PlayingListFragmentE245(
    val vmSongs: VMKSongList,
    val vmCollection: VMCollection,
    val vmPlayList: VMPlayList,
    val dismiss: () -> Unit = {}
) : Fragment(), OnClickAction<SongToPlay> {

    companion object {
        const val TAG = "PlayingListFragmentE245"
    }

    lateinit var binding: DialogPlayingListE245Binding
    // Scoped to the activity, so other screens see the same stream; this fragment both posts
    // UpdateSongList to it and observes it.
    private val vmEvents: VMSyncMessages by activityViewModels()
    // Built lazily on the first non-null song list and kept in the fragment, so a recreated view
    // can reattach it at once.
    var adapter: PlayingListAdapterE245? = null
    var editMode = false
        // Each change pushes the mode to the adapter and redraws all rows; while the adapter is
        // null the value is only stored.
        @SuppressLint("NotifyDataSetChanged")
        set(isEditMode) {
            field = isEditMode
            adapter?.setEditMode(isEditMode)
            adapter?.notifyDataSetChanged()
        }
    // A working copy of the latest queue, cleared and refilled on each emission; the same instance
    // is handed to the adapter.
    var songList = mutableListOf<SongToPlay>()

    @SuppressLint("SetTextI18n")
    private fun refreshSongPlaying(bean: SongToPlay?) {
        // Queued songs plus one for the playing song: 5 queued with a playing song gives 6, and
        // with a null bean gives 5.
        val ct = (if (bean == null) 0 else 1) + (vmSongs.songs.value?.size ?: 0)
        LLog.d(TAG, "refreshSongPlaying single size $ct")
        binding.songNum = ct
        binding.song = bean
        if (bean != null) {
            // Only updated when a song exists; a null bean leaves the toggle's previous selected
            // state.
            val c = vmCollection.checkSongCollection(bean.songID)
            binding.songSinging.songCollection.isSelected = c
        }
    }

    @SuppressLint("SetTextI18n")
    private fun refreshSongPlaying(songList: List<SongToPlay>) {
        if (CommonUtils.isEmptyList(songList)) {
            return
        }
        val song = songList[0]
        binding.song = song

        val c = vmCollection.checkSongCollection(song.songID)
        binding.songSinging.songCollection.isSelected = c
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogPlayingListE245Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        LLog.d(TAG,"onDestroy")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LLog.d(TAG,"onDestroyView")
    }

    override fun onPause() {
        super.onPause()
        LLog.d(TAG,"onPause")
    }

    override fun onResume() {
        super.onResume()
        LLog.d(TAG,"onResume")
    }

    override fun onStart() {
        super.onStart()
        LLog.d(TAG,"onStart")
    }

    override fun onStop() {
        super.onStop()
        LLog.d(TAG,"onStop")
    }

    @SuppressLint("SetTextI18n", "NotifyDataSetChanged", "WrongConstant")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Shows zero until the first queue emission arrives.
        binding.songNum = 0
        // On view recreation the kept adapter is attached to the new RecyclerView before any data
        // arrives.
        adapter?.let {
            binding.verticalRv.adapter = it
        }
        vmSongs.songs.observe(viewLifecycleOwner) {
            // The adapter is created once and gets this fragment as its click handler; later
            // emissions reuse it through refreshUI.
            if (adapter== null&& it != null) {
                adapter = PlayingListAdapterE245(this,it, vmSongs, vmCollection,this)
                binding.verticalRv.adapter = adapter
            }
            songList.clear()
            songList.addAll(it)
            refreshUI(songList)

        }
        vmSongs.curPlayingSong.observe(viewLifecycleOwner) {
            refreshSongPlaying(it)
        }
        // Re-reads the header song's collection state and redraws all rows so their collection
        // icons follow the change.
        vmCollection.collectionChangeLiveData.observe(viewLifecycleOwner) {
            val song = binding.song
            if (song != null) {
                val c = vmCollection.checkSongCollection(song.songID)
                binding.songSinging.songCollection.isSelected = c
            }
            adapter?.notifyDataSetChanged()
        }
        // Both message types only redraw rows; any other message is ignored.
        vmEvents.messages.observe(viewLifecycleOwner) {
            when (it) {
                is SyncMessage.UpdateSongList -> {
                    adapter?.notifyDataSetChanged()
                }
                is SyncMessage.RefreshPlayerPlayingState -> {
                    adapter?.notifyDataSetChanged()
                }
                else -> {}
            }
        }
        binding.verticalRv.scrollToPosition(0)
        // Each view creation adds the 4dp spacing to the freshly inflated RecyclerView.
        binding.verticalRv.addItemDecoration(LinearItemDecoration(ScreenUtils.dp2px(4f)))
        // userAction is set up when the fragment is constructed, so it is ready here even though
        // it is declared below.
        binding.userAction = userAction
    }


    // Handles taps from the layout; each tap must pass login, network and fast-click checks in
    // that order before onAction runs.
    private val userAction = object : UserAction<SongToPlay> {

        override fun click(view: View, actionType: Int, position: Int, info: SongToPlay) {

            LLog.d(
                TAG,
                "click: actionType $actionType position $position info $info"
            )
            val loginManagerProxy = SimpleLoginManger
            // When not logged in, the tap starts login and is then dropped, so the user must tap
            // again afterwards.
            if (!loginManagerProxy.isLogin()) {
                loginManagerProxy.login()
                return
            }

            if (!NetCheckUtil.checkNetAvailable()) {
                LeToast.show(CommonUtils.getString(R.string.net_error_tip))
                return
            }
            if (CommonUtils.isFastClick()) {
                LLog.d(TAG, "onClick: ignore FastClick")
                return
            }
            // A collection tap becomes delete if the view is already selected and add if not;
            // other action types pass through unchanged.
            val action = if (actionType == OnClickAction.ACTION_TYPE_COLLECTION) {
                if (view.isSelected) {
                    OnClickAction.ACTION_DEL_COLLECTION
                } else {
                    OnClickAction.ACTION_ADD_COLLECTION
                }
            } else {
                actionType
            }
            LLog.d(
                TAG,
                "click: actionType $actionType action $action view $view"
            )
            // The callback writes the result back to the tapped view: a successful add selects it
            // and a successful delete clears it, while a failure never calls back and leaves the
            // view as it was.
            this@PlayingListFragmentE245.onAction(action, position, info, object : CommonCallback<Boolean> {
                override fun onCall(hasAddList: Boolean) {
                    LLog.e(
                        TAG,
                        "onNetAvailableClick--hasAddList: $hasAddList"
                    )
                    view.isSelected = hasAddList
                }
            })
        }

        override fun touch(v: View, event: MotionEvent, position: Int, info: SongToPlay): Boolean {
            TODO("Not yet implemented")
        }

    }

    // The count is the queue size plus one if a song is playing, e.g. 3 queued with a playing song
    // gives 4.
    fun refreshUI(songList: List<SongToPlay>) {
        val ct = songList.size + (if (vmSongs.curPlayingSong.value == null) 0 else 1)
        LLog.d(TAG, "refreshSongPlaying list size $ct")
        binding.songNum = ct
        // Gives the adapter the fragment's own list instance, so the adapter sees later clears and
        // refills of songList.
        adapter?.list = songList
        adapter?.notifyDataSetChanged()

        LLog.i(TAG, "SongListPresenter,mView.refreshAdapter();")
    }



    @SuppressLint("NotifyDataSetChanged")
    override fun onAction(action: Int, postion: Int, bean: SongToPlay, callback: CommonCallback<Boolean>?) {
        when {
            action == OnClickAction.ACTION_CHECK_SELECT -> {
                val list = vmSongs.songs.value
                // The position is bounds-checked against the LiveData's current list, which is
                // changed in place without posting a new value.
                if (!list.isNullOrEmpty() && postion >= 0 && postion < list.size) {
                    val element = list[postion]
                    // Flips checked between 0 and 1; the sum then counts checked rows, e.g. values
                    // 1, 0, 1 give 2.
                    list[postion].checked = if (element.checked == 1) 0 else 1
                    var count = 0
                    list.forEach {
                        count += it.checked
                    }
                    vmPlayList.checkCount.set(count)
                    adapter?.notifyDataSetChanged()
                }
            }

            action == OnClickAction.ACTION_ONE_KEY_START -> {
                // The API arrives asynchronously and only the success path is handled, so callback
                // and dismiss run only if the fetch succeeds.
                ApiManager.getInstance().fetchApi(IKSong::class.java, object : ApiCenter.Listener<IKSong> {
                    override fun onFetchSuccess(t: IKSong) {
                        LLog.d(TAG, "cwzsongid ${bean.songID}" +
                                "PriviNixPlayer.getPlayState() ${PriviNixPlayer.getPlayState()}"
                        )
                        PriviNixPlayer.curPlayObj?.let {

                            // startSong runs when the loaded song differs from the tapped one or
                            // getPlayState() returns 0 or 4; otherwise the player is only shown.
                            if (it.song.mid != bean.songID || PriviNixPlayer.getPlayState() == 0
                                || PriviNixPlayer.getPlayState() == 4
                            ) {
                                t.startSong(bean)
                            }
                        } ?: run {
                            t.startSong(bean)
                        }
                        t.showPriviNix(true, true)
                        callback?.onCall(true)
                        dismiss()
                    }
                })
            }

            action == OnClickAction.ACTION_TOP -> {
                // When top completes, it reports success and posts UpdateSongList, which this
                // fragment's own observer also receives to redraw.
                vmSongs.top(bean) {
                    callback?.onCall(true)
                    vmEvents.messages.postValue(SyncMessage.UpdateSongList(true))
                }
            }

            action == OnClickAction.ACTION_SHOW_PRIVINIX -> {
                ApiManager.getInstance().fetchApi(IKSong::class.java, object : ApiCenter.Listener<IKSong> {
                    override fun onFetchSuccess(t: IKSong) {
                        LLog.d(TAG, "cwzsongid ${bean.songID}")
                        // Starts the tapped song only when nothing is playing; otherwise the
                        // player opens on what is already playing.
                        if (!t.isPlay()) {
                            t.startSong(bean)
                        }
                        t.showPriviNix(true, true)
                        dismiss()
                    }
                })

            }

            action == OnClickAction.ACTION_ADD_COLLECTION -> {
                // Runs in the fragment's lifecycleScope; a result of 0 counts as success, and
                // anything else shows a failure toast.
                lifecycleScope.launch {

                    val songID = bean.songID
                    vmCollection.add(songID)
                        .let {
                            if (it == 0) {
                                callback?.onCall(true)
                            } else {
                                LeToast.show(getString(R.string.collection_fail))
                            }
                        }
                }

            }

            action == OnClickAction.ACTION_DEL_COLLECTION -> {
                lifecycleScope.launch {
                    val songID = bean.songID

                    vmCollection.delete(songID)
                        .let {
                            if (it == 0) {
                                // Reports false so the collection view is deselected.
                                callback?.onCall(false)
                            } else {
                                LeToast.show(getString(R.string.cancel_collection_fail))
                            }
                        }
                }

            }

        }

        // Logs every action, including codes no branch handled.
        LLog.d(
            TAG,
            " action $action postion $postion"
        )
    }
}
