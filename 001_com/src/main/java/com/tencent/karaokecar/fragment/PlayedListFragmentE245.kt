/*
 * Shows the played-song records in a RecyclerView and turns row clicks into collection, queue and
 * playback commands. Records come from the shared VMKSongRecord LiveData, and the adapter is
 * rebuilt only once. Song, collection and sync-message changes only trigger a full redraw. The
 * adapter reports clicks through onAction with an action code, position and record. Playback
 * actions fetch the IKSong API asynchronously and call the dismiss lambda, while queue actions
 * post UpdateSongList so other observers of VMSyncMessages refresh.
 */
package com.tencent.karaokecar.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.le.log.LLog
import com.tencent.karaokecar.R
import com.tencent.karaokecar.adapter.LinearItemDecoration
import com.tencent.karaokecar.adapter.PlayedListAdapterE245
import com.tencent.karaokecar.databinding.DialogPlayedListE245Binding
import com.tencent.karaokecar.interfaces.ApiCenter
import com.tencent.karaokecar.interfaces.ApiManager
import com.tencent.karaokecar.interfaces.IKSong
import com.tencent.karaokecar.player.PriviNixPlayer
import com.tencent.karaokecar.repository.BeanUtils
import com.tencent.karaokecar.repository.bean.ListState
import com.tencent.karaokecar.repository.bean.PlayError
import com.tencent.karaokecar.repository.bean.VipInfo
import com.tencent.karaokecar.repository.storage.entity.PriviNixRecord
import com.tencent.karaokecar.utils.CommonCallback
import com.tencent.karaokecar.utils.LeToast
import com.tencent.karaokecar.utils.OnClickAction
import com.tencent.karaokecar.utils.ScreenUtils
import com.tencent.karaokecar.viewmodel.SyncMessage
import com.tencent.karaokecar.viewmodel.VMCollection
import com.tencent.karaokecar.viewmodel.VMKSongList
import com.tencent.karaokecar.viewmodel.VMKSongRecord
import com.tencent.karaokecar.viewmodel.VMMine
import com.tencent.karaokecar.viewmodel.VMPlayList
import com.tencent.karaokecar.viewmodel.VMSyncMessages
import kotlinx.coroutines.launch

/**
 * 功能：已点列表
 */
class PlayedListFragmentE245(val vmSongs: VMKSongList, val vmCollection: VMCollection, val vmPlayList: VMPlayList, val dismiss: () -> Unit = {}) : Fragment(), OnClickAction<PriviNixRecord> {

    companion object {
        const val TAG = "PlayedListFragmentE245"
    }

    // Assigned in onCreateView, so touching it before the view exists throws
    // UninitializedPropertyAccessException.
    lateinit var binding: DialogPlayedListE245Binding
    val vmEvents by activityViewModels<VMSyncMessages>()
    private val vmPriviNixRecord by activityViewModels<VMKSongRecord>()
    private val vmMine by activityViewModels<VMMine>()
    // Stays null until vmMine.vipInfo first emits, and onAction treats null the same as a non-VIP
    // user.
    private var vipInfo: VipInfo? = null

    // Created on the first non-null record emission and kept as a fragment field, so it outlives
    // the view and is reattached when the view is recreated.
    var adapter: PlayedListAdapterE245? = null
    // The setter pushes the flag into the adapter and redraws every row; if no adapter exists yet,
    // the value is only stored in the field.
    var editMode = false
        set(isEditMode) {
            field = isEditMode
            adapter?.apply {
                this.setEditMode(isEditMode)
                notifyDataSetChanged()
            }
        }
    // Rebuilt from zero on every check toggle instead of being incremented, so it always equals
    // the sum of the records' checked flags.
    private var checkedSum = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = DialogPlayedListE245Binding.inflate(inflater, container, false)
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

        // The count starts at zero until the record LiveData delivers its first list.
        binding.setSongNum(0)

        // On view recreation the existing adapter is attached to the new RecyclerView right away,
        // before any new emission arrives.
        adapter?.let {
            binding.verticalRv.adapter = it
        }

        vmPriviNixRecord.privinixRecordLiveData.observe(viewLifecycleOwner) {
            // The adapter is constructed only once; later emissions just swap its list.
            if (adapter == null && it != null) {
                adapter = PlayedListAdapterE245(this, it, vmSongs, vmCollection, this)
                binding.verticalRv.adapter = adapter
            }

            // Replaces the whole list and redraws everything, so the song number shown always
            // matches the size of the latest emission.
            adapter?.list = it
            adapter?.notifyDataSetChanged()
            binding.setSongNum(it.size)
        }

        vmSongs.songs.observe(viewLifecycleOwner) {
            adapter?.notifyDataSetChanged()
        }
        binding.verticalRv.scrollToPosition(0)
        // Each onViewCreated inflates a new RecyclerView, so adding the 4dp spacing decoration
        // here does not stack on earlier views.
        binding.verticalRv.addItemDecoration(LinearItemDecoration(ScreenUtils.dp2px(4f)))

        //收藏变化
        vmCollection.collectionChangeLiveData.observe(viewLifecycleOwner) {
            adapter?.notifyDataSetChanged()
        }

        vmEvents.messages.observe(viewLifecycleOwner) { message ->
            when (message) {
                is SyncMessage.UpdateSongList -> adapter?.notifyDataSetChanged()
                is SyncMessage.RefreshPlayerPlayingState -> adapter?.notifyDataSetChanged()
                else -> {}
            }
        }

        //用作判断是否vip
        vmMine.getVipInfo()
        // Until this emits, every needVip record opens the member centre instead of playing.
        vmMine.vipInfo.observe(viewLifecycleOwner) {
            vipInfo = it
        }
    }

    // Order matters: collection actions return before the VIP gate, so they work for any user.
    // After that, a VIP-only record with vipInfo null or status other than 1 posts
    // ShowMemberCenter and stops. Otherwise a click on the song that is already current and
    // playing or paused only reveals the player. Only after these checks are the remaining actions
    // dispatched.
    override fun onAction(action: Int, postion: Int, bean: PriviNixRecord, callback: CommonCallback<Boolean>?) {
        if (action == OnClickAction.ACTION_ADD_COLLECTION) {
            lifecycleScope.launch {
                val code = vmCollection.add(bean.songID)
                // Any non-zero result code counts as failure and only a failure shows a toast;
                // success is reflected through collectionChangeLiveData redrawing the rows.
                if (code != 0) {
                    LeToast.show(getString(R.string.collection_fail))
                }
            }
            return
        } else if (action == OnClickAction.ACTION_DEL_COLLECTION) {
            lifecycleScope.launch {
                val code = vmCollection.delete(bean.songID)
                if (code != 0) {
                    LeToast.show(getString(R.string.cancel_collection_fail))
                }
            }
            return
        }

        // Only status 1 passes. For example, needVip true with status 0 posts ShowMemberCenter
        // with the NeedVip code and returns.
        if (bean.needVip) {
            val info = vipInfo
            if (info == null) {
                vmEvents.messages.postValue(SyncMessage.ShowMemberCenter(PlayError.NeedVip.code))
                return
            } else if (info.status != 1) {
                vmEvents.messages.postValue(SyncMessage.ShowMemberCenter(PlayError.NeedVip.code))
                return
            }
        }


        // Play state 3: the current song is paused
        if (((action == OnClickAction.ACTION_ONE_KEY_START) || (action == OnClickAction.ACTION_ADD) || (action == OnClickAction.ACTION_ADD_TOP)) && (PriviNixPlayer.isPlaying() || PriviNixPlayer.getPlayState() == 3) && PriviNixPlayer.curPlayObj != null && bean.songID == PriviNixPlayer.curPlayObj!!.song.mid) {
            // For the current song, ADD and ADD_TOP neither queue nor restart it. dismiss runs
            // right after the fetch request, possibly before the listener shows the player.
            ApiManager.getInstance().fetchApi(IKSong::class.java, object :
                ApiCenter.Listener<IKSong> {
                override fun onFetchSuccess(privinix: IKSong) {
                    LLog.d(TAG, "dbgsongid " + bean.songID)
                    privinix.showPriviNix(true, true)
                }
            })

            dismiss.invoke()
            return
        }

        if (action == OnClickAction.ACTION_CHECK_SELECT) {
            val priviNixRecordList = vmPriviNixRecord.priviNixRecordList
            val position = postion + 0
            // Indexes the view model's record list with the adapter position, so both lists must
            // share the same order; out-of-range positions are ignored.
            if (position >= 0 && position < priviNixRecordList.size) {
                priviNixRecordList[position].checked = if (priviNixRecordList[position].checked == 1) 0 else 1
                // Example: flags [1,0,0] with position 2 toggled become [1,0,1], so checkedSum is
                // 2 and that value goes to vmPlayList.checkCount.
                checkedSum = 0
                for (element in priviNixRecordList) {
                    checkedSum += element.checked
                }
                vmPlayList.checkCount.set(checkedSum)
                adapter?.notifyDataSetChanged()
            }
        } else if (action == OnClickAction.ACTION_ONE_KEY_START) {
            ApiManager.getInstance().fetchApi(IKSong::class.java, object :
                ApiCenter.Listener<IKSong> {
                override fun onFetchSuccess(privinix: IKSong) {
                    LLog.d(TAG, "dbgsongid " + bean.songID)
                    // Play states 0 and 4: idle or finished
                    PriviNixPlayer.curPlayObj?.let {
                        // Restarts only for a different song or for state 0 or 4. The same song in
                        // a playing or paused state already returned earlier.
                        if (it.song.mid != bean.songID || PriviNixPlayer.getPlayState() == 0 || PriviNixPlayer.getPlayState() == 4) {
                            privinix.startSong(BeanUtils.toSongToPlay(bean))
                        }
                    } ?: privinix.startSong(BeanUtils.toSongToPlay(bean))
                    privinix.showPriviNix(true, true)
                    callback?.onCall(true)
                    dismiss()
                }
            })
        } else if (action == OnClickAction.ACTION_ADD) {
            // A record not yet in the list is queued and other views are told to refresh; a record
            // already in the list is started at once and the player shown.
            if (bean.listState == ListState.NotInList) {
                vmSongs.addSong(bean) {
                    callback?.onCall(it)
                    vmEvents.messages.postValue(SyncMessage.UpdateSongList(true))
                }
            } else {
                ApiManager.getInstance().fetchApi(IKSong::class.java, object :
                    ApiCenter.Listener<IKSong> {
                    override fun onFetchSuccess(privinix: IKSong) {
                        LLog.d(TAG, "dbgsongid " + bean.songID)
                        privinix.startSong(BeanUtils.toSongToPlay(bean))
                        privinix.showPriviNix(true, true)
                        callback?.onCall(true)
                        dismiss()
                    }
                })
            }
        } else if (action == OnClickAction.ACTION_ADD_TOP) {
            // ADD_TOP and TOP both convert the record to a playable song, report success without
            // checking, and post UpdateSongList.
            vmSongs.addTop(BeanUtils.toSongToPlay(bean)) {
                callback?.onCall(true)
                vmEvents.messages.postValue(SyncMessage.UpdateSongList(true))
            }
        } else if (action == OnClickAction.ACTION_TOP) {
            vmSongs.top(BeanUtils.toSongToPlay(bean)) {
                callback?.onCall(true)
                vmEvents.messages.postValue(SyncMessage.UpdateSongList(true))
            }
        } else if (action == OnClickAction.ACTION_SHOW_PRIVINIX) {
            ApiManager.getInstance().fetchApi(IKSong::class.java, object :
                ApiCenter.Listener<IKSong> {
                override fun onFetchSuccess(privinix: IKSong) {
                    LLog.d(TAG, "dbgsongid " + bean.songID)
                    // Starts this record only when nothing is playing, so an active song keeps
                    // playing and the player is just revealed.
                    if (!privinix.isPlay()) {
                        privinix.startSong(BeanUtils.toSongToPlay(bean))
                    }
                    privinix.showPriviNix(true, true)
                    dismiss()
                }
            })
        }
        // Reached only by actions that did not return early, so collection, VIP-blocked and
        // current-song clicks are never logged here.
        LLog.d(TAG, " action $action postion $postion bean $bean")
    }
}
