/*
 * Provides the shared base for song-list screens: it watches activity-wide view models and turns
 * each row button press into login, collection, VIP, queue or playback handling. Changes to the
 * song list, the playing song, the collection and certain sync messages all end in the abstract
 * notifyDataSetChanged, which each subclass uses to redraw its own list. onAction checks, in
 * order, login, then collection actions, then VIP rights, then whether the tapped song is already
 * playing, and only then dispatches by action. Updates from onAction reach the screen because
 * onAction posts to vmEvents.messages and eventMessage observes that same LiveData.
 */
package com.tencent.karaokecar.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.le.log.LLog
import com.tencent.karaokecar.R
import com.tencent.karaokecar.interfaces.ApiCenter
import com.tencent.karaokecar.interfaces.ApiManager
import com.tencent.karaokecar.interfaces.IKSong
import com.tencent.karaokecar.loginimpl.SimpleLoginManger
import com.tencent.karaokecar.player.PriviNixPlayer
import com.tencent.karaokecar.repository.bean.ListState
import com.tencent.karaokecar.repository.bean.PlayError
import com.tencent.karaokecar.repository.bean.SongInfo
import com.tencent.karaokecar.repository.bean.VipInfo
import com.tencent.karaokecar.utils.CommonCallback
import com.tencent.karaokecar.utils.LeToast
import com.tencent.karaokecar.utils.OnClickAction
import com.tencent.karaokecar.viewmodel.SyncMessage
import com.tencent.karaokecar.viewmodel.VMCollection
import com.tencent.karaokecar.viewmodel.VMKSongList
import com.tencent.karaokecar.viewmodel.VMMine
import com.tencent.karaokecar.viewmodel.VMSyncMessages
import kotlinx.coroutines.launch

abstract class BaseSongListFragment : BaseLoadFragment(), OnClickAction<SongInfo> {

    val TAG = BaseSongListFragment::class.java.simpleName

    /**
     * 各模块数据源，与 Activity 共享
     */
    private val vmMine by activityViewModels<VMMine>()
    /**
     * activityViewModels returns the host activity's instances, so every fragment in that activity
     * reads and posts to the same collection, sync-message and song-list data.
     */
    protected val vmCollection by activityViewModels<VMCollection>()
    val vmEvents by activityViewModels<VMSyncMessages>()
    protected val vmSongInfo by activityViewModels<VMKSongList>()

    /**
     * Stays null until VMMine publishes a value; onAction then treats a song that needs VIP
     * exactly as it would for a non-VIP user.
     */
    protected var vipInfo: VipInfo? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // eventMessage observes with viewLifecycleOwner, so it can only be called once the view
        // exists; its observer goes away with the view.
        eventMessage()

        // Only starts the request; the answer reaches vipInfo through the observer registered just
        // below.
        vmMine.getVipInfo()
        vmMine.vipInfo.observe(viewLifecycleOwner) {
            this.vipInfo = it
        }

        vmCollection.collectionChangeLiveData.observe(viewLifecycleOwner) {
            refreshCollectList()
        }

        // A change to the list or to the playing song redraws everything, so the markers showing
        // which song is playing stay current.
        vmSongInfo.songs.observe(viewLifecycleOwner) {
            notifyDataSetChanged()
        }
        vmSongInfo.curPlayingSong.observe(viewLifecycleOwner) {
            notifyDataSetChanged()
        }
    }

    /**
     * 列表按钮处理事件
     */
    override fun onAction(action: Int, postion: Int, bean: SongInfo, callback: CommonCallback<Boolean>?) {
        LLog.d(TAG, "onAction: $action")

        // 如果账号未登录，则直接进入登录流程
        if (!SimpleLoginManger.isLogin()) {
            SimpleLoginManger.login()
            return
        }
        // Collection actions return before the VIP check, so they work on songs that need VIP too.
        if (action == OnClickAction.ACTION_ADD_COLLECTION) {
            addCollection(bean.song_id)
            return
        } else if (action == OnClickAction.ACTION_DEL_COLLECTION) {
            delCollection(bean.song_id, postion)
            return
        }

        // Vip 鉴权
        if (bean.need_vip) {
            // Only status 1 passes. A status of 0, or a null vipInfo, posts ShowMemberCenter with
            // the NeedVip code and returns without calling the callback.
            vipInfo?.run {
                if (status == 1) {
                    // 是 Vip 用户，继续处理
                } else {
                    // 不是 Vip 用户，弹窗开通
                    vmEvents.messages.postValue(SyncMessage.ShowMemberCenter(PlayError.NeedVip.code))
                    return
                }
            } ?: run {
                vmEvents.messages.postValue(SyncMessage.ShowMemberCenter(PlayError.NeedVip.code))
                return
            }
        }

        // 如果当前正在播放该歌曲，唱一首，加歌，置顶 直接切换到K歌界面
        if (action == OnClickAction.ACTION_ONE_KEY_START || action == OnClickAction.ACTION_ADD || action == OnClickAction.ACTION_ADD_TOP) {
            // Applies only to these three actions. If the current play object's song.mid equals
            // bean.song_id, the karaoke screen is shown instead of queueing or restarting the
            // song, and the callback is skipped.
            if (PriviNixPlayer.isPlaying() || PriviNixPlayer.getPlayState() == 3) {
                PriviNixPlayer.curPlayObj?.let {
                    if (bean.song_id == it.song.mid) {
                        // fetchApi hands the result to a listener, and the return below runs
                        // whether or not that fetch ever succeeds.
                        ApiManager.getInstance().fetchApi(IKSong::class.java, object : ApiCenter.Listener<IKSong> {
                            override fun onFetchSuccess(t: IKSong) {
                                LLog.d("PlayedListFragmentE245","cwzsongid "+bean.song_id)
                                t.showPriviNix(true, true)
                            }
                        })
                        return
                    }
                }
            }
        }

        // 根据功能处理事件
        when {
            // Starts the song, then opens the karaoke screen, then reports true.
            action == OnClickAction.ACTION_ONE_KEY_START -> {
                ApiManager.getInstance().fetchApi(IKSong::class.java, object : ApiCenter.Listener<IKSong> {
                    override fun onFetchSuccess(t: IKSong) {
                        LLog.d(TAG,"cwzsongid "+bean.song_id)
                        t.startSong(bean)
                        t.showPriviNix(true, true)
                        callback?.onCall(true)
                    }
                })
            }
            action == OnClickAction.ACTION_ADD -> {
                // A song not yet in the list is queued, the callback gets addSong's result, and
                // UpdateSongList makes every observer redraw. A song already in the list is
                // started at once instead.
                if (bean.listState == ListState.NotInList) {
                    // 如果未点过认为是正常的加歌流程
                    vmSongInfo.addSong(bean) {
                        callback?.onCall(it)
                        vmEvents.messages.postValue(SyncMessage.UpdateSongList(true))
                    }
                } else {
                    ApiManager.getInstance().fetchApi(IKSong::class.java, object : ApiCenter.Listener<IKSong> {
                        override fun onFetchSuccess(t: IKSong) {
                            LLog.d("PlayedListFragmentE245","cwzsongid "+bean.song_id)
                            t.startSong(bean)
                            t.showPriviNix(true, true)
                            callback?.onCall(true)
                        }
                    })
                }
            }
            action == OnClickAction.ACTION_ADD_TOP -> {
                // Unlike ACTION_ADD, this branch and ACTION_TOP always report true, whatever their
                // lambda receives.
                vmSongInfo.addTop(bean) {
                    callback?.onCall(true)
                    vmEvents.messages.postValue(SyncMessage.UpdateSongList(true))
                }
            }
            action == OnClickAction.ACTION_TOP -> {
                vmSongInfo.top(bean) {
                    callback?.onCall(true)
                    vmEvents.messages.postValue(SyncMessage.UpdateSongList(true))
                }
            }
            // Starts the song only when nothing is playing, then shows the screen. This branch
            // never invokes the callback.
            action == OnClickAction.ACTION_SHOW_PRIVINIX -> {
                ApiManager.getInstance().fetchApi(IKSong::class.java, object : ApiCenter.Listener<IKSong> {
                    override fun onFetchSuccess(t: IKSong) {
                        LLog.d(TAG,"cwzsongid "+bean.song_id)
                        if (!t.isPlay()) t.startSong(bean)
                        t.showPriviNix(true, true)
                    }
                })
            }
        }
        // An action value that matches no branch reaches this log with no other effect.
        LLog.d(TAG, " action $action postion $postion")
    }

    /**
     * 添加收藏
     */
    open fun addCollection(songId: String) {
        lifecycleScope.launch {
            // The add call returns an Int. Any non-zero value shows the failure toast, and 0 shows
            // nothing.
            vmCollection.add(songId).takeIf { it != 0 }?.apply {
                LeToast.show(R.string.collection_fail)
            }
        }
    }

    /**
     * 取消收藏
     */
    open fun delCollection(songId: String, postion: Int) {
        lifecycleScope.launch {
            // Same rule as addCollection: only a non-zero result from delete shows the toast.
            vmCollection.delete(songId).takeIf { it != 0 }?.apply {
                LeToast.show(R.string.cancel_collection_fail)
            }
        }
    }

    /**
     * 页面事件消息
     */
    open fun eventMessage() {
        // This observer also receives messages posted by onAction in this fragment and by any
        // other fragment of the activity.
        vmEvents.messages.observe(viewLifecycleOwner) {
            LLog.d(TAG, "SyncMessage:$it")
            when (it) {
                // 更新歌单歌曲列表
                is SyncMessage.UpdateSongList -> {
                    LLog.d(TAG, "refresh new page")
                    lifecycleScope.launch {
                        notifyDataSetChanged()
                    }
                }
                // 刷新播放状态
                is SyncMessage.RefreshPlayerPlayingState -> {
                    LLog.d(TAG, "refresh new page")
                    lifecycleScope.launch {
                        notifyDataSetChanged()
                    }
                }
                // 更新点歌卡片
                is SyncMessage.LoadChooseSongCard -> {
                    // loadData is retried only while reLoadBtn exists and is visible. The
                    // collection is then requested again in either case.
                    reLoadBtn?.takeIf { it.visibility == View.VISIBLE }?.apply {
                        loadData()
                    }
                    lifecycleScope.launch {
                        vmCollection.requestCollection()
                    }
                }
                // 返回点歌首页
                is SyncMessage.GotoRecommendPage -> {
                    lifecycleScope.launch {
                        // With inclusive false, homeFragmentE245 stays on the back stack and
                        // becomes the top destination.
                        findNavController().popBackStack(R.id.homeFragmentE245, false)
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * 更新收藏列表
     */
    open fun refreshCollectList() {
        // Runs on lifecycleScope, whose main dispatcher keeps the redraw on the UI thread and
        // drops it once the lifecycle is destroyed.
        lifecycleScope.launch {
            notifyDataSetChanged()
        }
    }

    /**
     * 刷新列表
     */
    abstract fun notifyDataSetChanged()
}
