/*
 * Binds rows of song history records in a load-more list. Each row is marked with the record's
 * place in the play queue and with whether it is collected. On each bind the adapter reads the
 * current song and the queue from VMKSongList and the collected flag from VMCollection, then
 * writes the resulting ListState into the record. A tap reaches the holder's click(), which checks
 * network, login and fast clicks before turning the tap into one action for the supplied
 * OnClickAction. priviNixRecords supplies both the rows and their count.
 */
package com.tencent.karaokecar.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.le.log.LLog
import com.tencent.karaokecar.R
import com.tencent.karaokecar.databinding.ItemRecordBinding
import com.tencent.karaokecar.loginimpl.SimpleLoginManger
import com.tencent.karaokecar.repository.bean.ListState
import com.tencent.karaokecar.repository.storage.entity.PriviNixRecord
import com.tencent.karaokecar.repository.storage.entity.SongToPlay
import com.tencent.karaokecar.utils.CommonCallback
import com.tencent.karaokecar.utils.CommonUtils
import com.tencent.karaokecar.utils.LeToast
import com.tencent.karaokecar.utils.NetCheckUtil
import com.tencent.karaokecar.utils.OnClickAction
import com.tencent.karaokecar.viewmodel.VMCollection
import com.tencent.karaokecar.viewmodel.VMKSongList

/**
 * 历史点歌列表Adapter
 */
class RecordAdapter(
        var fragment: Fragment,
        var lifecycleOwner: LifecycleOwner,
        var viewModel: VMKSongList,
        var vmCollection: VMCollection,
        var callback: OnClickAction<PriviNixRecord>
) : LoadMoreBaseAdapter<RecordAdapter.SongHolder>(fragment) {

    @JvmField
    val TAG: String = RecordAdapter::class.java.simpleName

    //歌曲列表
    var priviNixRecords: List<PriviNixRecord> = mutableListOf()

    override fun onBindItemViewHolder(holder: SongHolder, position: Int) {
        //无论如何都需要赋值
        holder.binding.position = position
        val songID = priviNixRecords[position].songID
        // Reset on every bind, so a recycled row never keeps the collected look of another song.
        holder.binding.collectIv.isSelected = vmCollection.checkSongCollection(songID)

        //根据已点歌曲列表判断是正在播放的歌曲还是已点歌曲还是未点歌曲的列表状态
        LLog.d(TAG, "收藏赋值:")
        val priviNixRecord = priviNixRecords[position]
        //检查是否是正在播放的歌曲
        val curPlayingSong = viewModel?.curPlayingSong?.value
        // Singing needs a current song whose songID equals this record's; a null current song
        // never matches.
        val isPlayingSong = curPlayingSong != null && curPlayingSong.songID == priviNixRecord.songID
        //检查是否是已点歌曲
        // A queue not loaded yet (null) counts as empty, so the record, state and top flag are
        // still rebound.
        val listSelectedSongs = viewModel?.songs?.value.orEmpty()
        if (listSelectedSongs != null) {
            // Queue ids are gathered so membership is a single contains call; each bind walks the
            // whole queue.
            val songIDs = mutableListOf<String?>()
            for (song: SongToPlay in listSelectedSongs) {
                songIDs.add(song.songID)
            }
            val isListSong = songIDs.contains(songID)

            // Playing takes precedence over queued. A record that is both the current song and in
            // the queue becomes Singing, and one in neither becomes NotInList.
            val state = when {
                isPlayingSong -> ListState.Singing
                isListSong -> ListState.Selected
                else -> ListState.NotInList
            }

            LLog.d(TAG, "PriviNixRecord:$priviNixRecord")
            // The state is kept on the record object itself; click() chooses its action from
            // info.listState.
            priviNixRecord.listState = state

            //赋值
            holder.binding.priviNixRecord = priviNixRecord
            //显示头部控制信息
            holder.binding.showTop = true
            //如果是列表的第一首歌曲不需要显示Top
            if (listSelectedSongs.size > 0) {
                // Example: with queue [A, B], record A gets showTop false and record B gets
                // showTop true.
                val hideTopView = listSelectedSongs[0].songID == priviNixRecord.songID
                holder.binding.showTop = !hideTopView
            }
            //如果是正在播放歌曲，不需要显示控制信息
            if (isPlayingSong) {
                // The current song hides the top controls even when it is not first in the queue.
                holder.binding.showTop = false
            }
        }
        // Applies all the values set above before the row is drawn.
        holder.binding.executePendingBindings()
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): SongHolder {
        // Inflates with the fragment's context rather than the parent's.
        val binding = ItemRecordBinding.inflate(LayoutInflater.from(fragment.context), parent, false)
        return SongHolder(binding, callback)
    }

    override fun getItemCounts(): Int {
        return priviNixRecords.size
    }


    /**
     * Inner, so the holder can use the adapter's TAG.
     */
    inner class SongHolder(var binding: ItemRecordBinding,
                           var callback: OnClickAction<PriviNixRecord>) : RecyclerView.ViewHolder(binding.root), UserAction<PriviNixRecord> {
        init {
            // Gives the binding a reference to this holder.
            binding.holder = this
        }

        /**
         * Guards run in order and each one stops the tap: no network shows a toast, no login
         * starts login, and a fast repeat click is ignored.
         */
        override fun click(view: View, actionType: Int, position: Int, info: PriviNixRecord) {
            //没网络检查
            if (!NetCheckUtil.checkNetAvailable()) {
                LeToast.show(CommonUtils.getString(R.string.net_error_tip))
                return
            }

            //没登录处理
            if (!SimpleLoginManger.isLogin()) {
                SimpleLoginManger.login()
                return
            }

            //检测连续点击
            if (CommonUtils.isFastClick()) {
                LLog.d(TAG, "onClick: ignore FastClick")
                return
            }
            //根据状态来更新实际处理动作，业务上已点歌不进行二次添加，已收藏进行移除
            var action: Int = OnClickAction.ACTION_NO
            // List taps map by state: NotInList gives ACTION_ADD, Selected gives
            // ACTION_ONE_KEY_START, and any other state gives ACTION_SHOW_PRIVINIX.
            if (actionType == OnClickAction.ACTION_TYPE_LIST) {
                //点歌状态的判断
                action = if (info.listState == ListState.NotInList) {
                    OnClickAction.ACTION_ADD
                } else if (info.listState == ListState.Selected) {
                    OnClickAction.ACTION_ONE_KEY_START
                } else {
                    OnClickAction.ACTION_SHOW_PRIVINIX
                }

            } else if (actionType == OnClickAction.ACTION_TYPE_COLLECTION) {
                //收藏点击状态的判断
                action = if (view.isSelected) {
                    // The view's selected flag comes from checkSongCollection in
                    // onBindItemViewHolder, so a collected song's tap removes it and any other
                    // song's tap adds it.
                    OnClickAction.ACTION_DEL_COLLECTION
                } else {
                    OnClickAction.ACTION_ADD_COLLECTION
                }
            } else {
                // Any other action type is passed on unchanged.
                action = actionType
            }
            LLog.d(TAG, "click: actionType $actionType action $action view $view")
            //各种操作都需要进行回调
            callback.onAction(action, position, info, object : CommonCallback<Boolean> {
                // The callback's result is only logged; the row is not changed here.
                override fun onCall(hasAddList: Boolean) {
                    Log.e(TAG, "onNetAvailableClick--hasAddList: $hasAddList")
                }
            })

        }

        override fun touch(v: View, event: MotionEvent, position: Int, info: PriviNixRecord): Boolean {
            // Returns false every time, so no touch event is consumed.
            return false
        }
    }


}
