/*
 * Base fragment for song search screens that turns taps on song rows into karaoke actions.
 * onAction handles add/remove collection itself, gates songs marked need_vip behind a membership
 * check, then passes the rest to processUserAction. processUserAction either reopens the singing
 * screen for the song already playing, starts a song through an IKSong fetched from ApiManager, or
 * changes the shared song list and posts UpdateSongList. The list, collection, event and
 * membership view models are activity-scoped and shared with sibling fragments. Typed search text
 * goes through SpellTextWatcher into a VMSearchingInput scoped to this fragment.
 */
package com.tencent.karaokecar.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.le.log.LLog
import com.tencent.karaokecar.R
import com.tencent.karaokecar.base.HostApp
import com.tencent.karaokecar.interfaces.ApiCenter
import com.tencent.karaokecar.interfaces.ApiManager
import com.tencent.karaokecar.interfaces.IKSong
import com.tencent.karaokecar.player.PriviNixPlayer
import com.tencent.karaokecar.repository.bean.ListState
import com.tencent.karaokecar.repository.bean.PlayError
import com.tencent.karaokecar.repository.bean.SongInfo
import com.tencent.karaokecar.utils.CommonCallback
import com.tencent.karaokecar.utils.LeToast
import com.tencent.karaokecar.utils.OnClickAction
import com.tencent.karaokecar.viewmodel.SyncMessage
import com.tencent.karaokecar.viewmodel.VMCollection
import com.tencent.karaokecar.viewmodel.VMKSongList
import com.tencent.karaokecar.viewmodel.VMMine
import com.tencent.karaokecar.viewmodel.VMSearchingInput
import com.tencent.karaokecar.viewmodel.VMSyncMessages
import com.tencent.skin.base.SkinFragment
import kotlinx.coroutines.launch

abstract class BaseSearchFragment : SkinFragment(), OnClickAction<SongInfo> {

    /**
     * A protected var, so subclasses can reassign it; every log call here reads its current value.
     */
    protected var TAG: String = "BaseSearchFragment"
    /**
     * activityViewModels returns the instance held by the host activity, so these four are the
     * same objects other fragments of that activity see.
     */
    protected val vmSongList: VMKSongList by activityViewModels()
    protected val vmCollection: VMCollection by activityViewModels()
    protected val vmEvents: VMSyncMessages by activityViewModels()
    protected val vmMine: VMMine by activityViewModels()

    /**
     * viewModels scopes this one to the fragment, so each search screen keeps its own input text.
     */
    protected val usrInput: VMSearchingInput by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner, so the observer stops when the view is destroyed and is not
        // registered twice if the view is recreated.
        vmCollection.collectionChangeLiveData.observe(viewLifecycleOwner, Observer {
            notifyDataSetChanged()
        })
    }


    /**
     * Called only after the VIP gate in onAction. Action codes matched by no branch only reach the
     * log line at the end.
     */
    fun processUserAction(
        action: Int,
        postion: Int,
        bean: SongInfo,
        callback: CommonCallback<Boolean>?
    ) {
        if (action == OnClickAction.ACTION_ONE_KEY_START
            || action == OnClickAction.ACTION_ADD
            || action == OnClickAction.ACTION_ADD_TOP
        ) {
            val privinix = PriviNixPlayer
            // The song being sung is the one tapped: just bring the singing screen back
            if (privinix.isPlaying() or (privinix.getPlayState() == 3)) {
                val curPlayObj = privinix.curPlayObj
                if (curPlayObj != null) {
                    // If the ids differ, control falls through to the normal handling below.
                    if (bean.song_id == curPlayObj.song.mid) {
                        ApiManager.getInstance().fetchApi(
                            IKSong::class.java,
                            object : ApiCenter.Listener<IKSong> {
                                override fun onFetchSuccess(t: IKSong) {
                                    LLog.d(TAG, "cwzsongid ${bean.song_id}")
                                    hideSoftInput()
                                    t.showPriviNix(true, true)
                                }
                            })
                        // Skips the dispatch below, so the current song is not restarted or queued
                        // again; the callback is not invoked on this path.
                        return
                    }
                }
            }
        }
        // The keyboard is hidden at once, before the asynchronous API fetch completes.
        if (action == OnClickAction.ACTION_ONE_KEY_START) {
            hideSoftInput()
            ApiManager.getInstance().fetchApi(
                IKSong::class.java,
                object : ApiCenter.Listener<IKSong> {
                    override fun onFetchSuccess(t: IKSong) {
                        LLog.d(TAG, "cwzsongid ${bean.song_id}")
                        t.startSong(bean)
                        t.showPriviNix(true, true)
                        callback?.onCall(true)
                    }
                })
        } else if (action == OnClickAction.ACTION_ADD) {  // 添加歌曲
            // Songs with any other list state are started straight away, as with one-key start,
            // but without hiding the keyboard.
            if (bean.listState == ListState.NotInList) {
                // The callback gets addSong's result, but UpdateSongList is posted whatever that
                // result is.
                vmSongList.addSong(bean) {
                    callback?.onCall(it)
                    vmEvents.messages.postValue(SyncMessage.UpdateSongList(true))
                }
            } else {
                ApiManager.getInstance().fetchApi(
                    IKSong::class.java,
                    object : ApiCenter.Listener<IKSong> {
                        override fun onFetchSuccess(t: IKSong) {
                            LLog.d("PlayedListFragmentE245", "cwzsongid ${bean.song_id}")
                            t.startSong(bean)
                            t.showPriviNix(true, true)
                            callback?.onCall(true)
                        }

                    })
            }
        } else if (action == OnClickAction.ACTION_ADD_TOP) {
            // Unlike addSong, this always reports true to the callback.
            vmSongList.addTop(bean) {
                callback?.onCall(true)
                vmEvents.messages.postValue(SyncMessage.UpdateSongList(true))
            }
        } else if (action == OnClickAction.ACTION_TOP) {
            vmSongList.top(bean) {
                callback?.onCall(true)
                vmEvents.messages.postValue(SyncMessage.UpdateSongList(true))
            }
        } else if (action == OnClickAction.ACTION_SHOW_PRIVINIX) {
            hideSoftInput()
            ApiManager.getInstance().fetchApi(
                IKSong::class.java,
                object : ApiCenter.Listener<IKSong> {
                    override fun onFetchSuccess(t: IKSong) {
                        LLog.d(TAG, "cwzsongid ${bean.song_id}")
                        // If something is already playing, the tapped song is not started and only
                        // the singing screen is shown.
                        if (!t.isPlay()) {
                            t.startSong(bean)
                        }
                        t.showPriviNix(true, true)
                    }
                })
        }
        // Reached for every action except the early return for the song already playing.
        LLog.d(TAG, " action $action postion $postion")
    }

    /**
     * The collection actions return before the VIP check, so songs that need VIP can still be
     * added to or removed from the collection.
     */
    override fun onAction(
        action: Int,
        postion: Int,
        bean: SongInfo,
        callback: CommonCallback<Boolean>?
    ) {

        if (action == OnClickAction.ACTION_ADD_COLLECTION) {  // 收藏歌曲
            lifecycleScope.launch {
                val result = vmCollection.add(bean.song_id)
                // A non-zero result counts as failure; success shows no message.
                if (result != 0) {
                    LeToast.show(R.string.collection_fail)
                }
            }
            return
        }
        if (action == OnClickAction.ACTION_DEL_COLLECTION) {
            lifecycleScope.launch {
                val result = vmCollection.delete(bean.song_id)
                if (result != 0) {
                    LeToast.show(R.string.cancel_collection_fail)
                }
            }
            return
        }
        // The check is asynchronous. Non-members get a member-center message with the NeedVip
        // code, and the action and callback never run.
        if (bean.need_vip) {
            vmMine.isVip {
                if (!it) {
                    vmEvents.messages.postValue(SyncMessage.ShowMemberCenter(PlayError.NeedVip.code))
                } else {
                    processUserAction(action, postion, bean, callback)
                }
            }
        } else {
            processUserAction(action, postion, bean, callback)
        }
    }


    abstract fun notifyDataSetChanged()

    abstract fun hideSoftInput()

    /**
     * Declared inner so it can reach usrInput and TAG of the enclosing fragment.
     */
    inner class SpellTextWatcher : TextWatcher {

        override fun afterTextChanged(editable: Editable) {
            LLog.d(TAG, "afterTextChanged--onNext: $editable")
            // postValue delivers on the main thread later. If several posts happen before
            // delivery, observers see only the last one.
            usrInput.input.postValue(editable.toString().trim())
        }

        override fun beforeTextChanged(
            charSequence: CharSequence,
            start: Int,
            count: Int,
            after: Int
        ) {
        }

        override fun onTextChanged(
            charSequence: CharSequence,
            start: Int,
            before: Int,
            count: Int
        ) {
            LLog.d(TAG, "onTextChanged: " + charSequence.toString().length)
            // The tip shows on every change while the text is 50 or more characters long. The text
            // itself is not cut short.
            if (charSequence.toString().length >= 50) {
                LeToast.makeText(
                    HostApp.getApp,
                    HostApp.getApp.getString(R.string.spell_search_tip),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

    }

}
