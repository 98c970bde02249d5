/*
 * Binds a theme's song rows in a RecyclerView, with one layout for every row, and takes them from
 * either the record list or the song list depending on type. onBindViewHolder works out each
 * song's queue state from viewModel.songs and its collected flag from vmCollection, then writes
 * both into the row item and its binding. The holder's onClick later reads those bound values
 * back, builds a SongToPlay and an action code, and passes them to the ItemSongClickLisener. The
 * list that matches type must be filled before rows are bound, because binding indexes it by
 * position.
 */
package com.tencent.karaokecar.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.le.log.LLog
import com.tencent.karaokecar.R
import com.tencent.karaokecar.databinding.ItemRvThemeDetailBinding
import com.tencent.karaokecar.interfaces.ItemSongClickLisener
import com.tencent.karaokecar.loginimpl.SimpleLoginManger
import com.tencent.karaokecar.repository.bean.ListState
import com.tencent.karaokecar.repository.bean.MultiPlayList
import com.tencent.karaokecar.repository.bean.SongInfo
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
 * Shows priviNixRecords when type is record, otherwise songInfos. The type is fixed for the adapter's
 * life.
 */
class ThemeDetailRvAdapter(var fragment: Fragment, val type: MultiPlayList,
                           var viewModel: VMKSongList,
                           var vmCollection: VMCollection,
                           var lifecycleOwner: LifecycleOwner,
                           var callback: ItemSongClickLisener) : RecyclerView.Adapter<ThemeDetailRvAdapter.ThemeDetailRvHolder>() {

    val TAG = ThemeDetailRvAdapter::class.java.simpleName
    /**
     * Holds the rows for every type except record. It is a read-only List, so it changes only when
     * a new list is assigned.
     */
    var songInfos: List<SongInfo> = ArrayList()
    var priviNixRecords: List<PriviNixRecord> = ArrayList()
    override fun getItemCount(): Int {

        // Only the list that matches type is counted, so filling the other list does not change
        // the row count.
        if (type == MultiPlayList.record){
            LLog.d(TAG, "PriviNixRecord:${priviNixRecords.size}")
            return priviNixRecords.size
        }

        return songInfos.size
    }

    class ThemeDetailRvHolder(var binding: ItemRvThemeDetailBinding,
                              val type: MultiPlayList, var callback: ItemSongClickLisener
    ) : RecyclerView.ViewHolder(binding.root) {
        val TAG = ThemeDetailRvAdapter::class.java.simpleName

        init {
            // Stores this holder in the binding, where the layout's expressions can reach onClick.
            binding.holder = this

        }

        /**
         * The checks run in the order network, fast click, login, and each returns without calling
         * callback. A fast repeat is therefore dropped before the login check is reached.
         */
        fun onClick(view:View,@OnClickAction.actionAnnotation actionType:Int, position:Int) {
            LLog.d(TAG, "onClick")
            if (!NetCheckUtil.checkNetAvailable()) {
                LeToast.show(CommonUtils.getString(R.string.net_error_tip))
                return
            }
            if (CommonUtils.isFastClick()) {
                LLog.d(TAG, "onClick: ignore FastClick")
                return
            }
            if (!SimpleLoginManger.isLogin()) {
                SimpleLoginManger.login()
                return
            }
            var action = OnClickAction.ACTION_NO
            var song :SongToPlay
            var state:ListState
            // Needs onBindViewHolder to have set isRecord and the matching priviNixRecord or
            // songInfo. Otherwise the !! throws.
            if (binding.isRecord!!){
                // Both branches copy the same nine fields into a SongToPlay, so the callback gets
                // one type whichever list the row came from.
                song = SongToPlay(
                    binding.priviNixRecord!!.songID,
                    binding.priviNixRecord!!.songName,
                    binding.priviNixRecord!!.albumImg,
                    binding.priviNixRecord!!.singerID,
                    binding.priviNixRecord!!.singerName,
                    binding.priviNixRecord!!.hasMV,
                    binding.priviNixRecord!!.hasMidi,
                    binding.priviNixRecord!!.needVip,
                    binding.priviNixRecord!!.qqmusicID,
                    0
                )
                state = binding.priviNixRecord!!.listState
            }else{
                song = SongToPlay(
                    binding.songInfo!!.song_id,
                    binding.songInfo!!.song_name,
                    binding.songInfo!!.album_img,
                    binding.songInfo!!.singer_id,
                    binding.songInfo!!.singer_name,
                    binding.songInfo!!.has_mv,
                    binding.songInfo!!.has_midi,
                    binding.songInfo!!.need_vip,
                    binding.songInfo!!.qqmusic_id,
                    0
                )
                state = binding.songInfo!!.listState
            }

            // An actionType that is neither list nor collection leaves action at ACTION_NO, so the
            // callback receives ACTION_NO instead of the raw type.
            if (actionType == OnClickAction.ACTION_TYPE_LIST) {
                action = if (state == ListState.NotInList) {
                    OnClickAction.ACTION_ADD
                } else if (state == ListState.Selected) {
                    OnClickAction.ACTION_ONE_KEY_START
                } else {
                    OnClickAction.ACTION_SHOW_PRIVINIX
                }
            }else if (actionType == OnClickAction.ACTION_TYPE_COLLECTION) {
                action = if (view.isSelected) {
                    OnClickAction.ACTION_DEL_COLLECTION
                } else {
                    OnClickAction.ACTION_ADD_COLLECTION
                }
            }
            LLog.d(TAG, "click: actionType $actionType action $action view $view")
            // The result is only logged here.
            callback.onAction(action,position,song,object :CommonCallback<Boolean>{
                override fun onCall(hasAddList: Boolean) {
                    Log.e(TAG,"onNetAvailableClick--hasAddList: $hasAddList")
                }

            })


        }
        fun onTouch() {

        }
    }

    /**
     * This must run before any click on the row, because onClick reads the isRecord flag and the
     * bound item that are set here.
     */
    override fun onBindViewHolder(holder: ThemeDetailRvHolder, position: Int) {

        holder.binding.position = position
        holder.binding.isRecord = (type == MultiPlayList.record)

        val songID = if (type == MultiPlayList.record) priviNixRecords[position].songID else songInfos[position].song_id
        // The selected flag marks the song as collected. When this icon is the tapped view,
        // onClick reads view.isSelected to choose between removing and adding the collection.
        holder.binding.collectIv.isSelected = vmCollection.checkSongCollection(songID)

        // If the songs value is null, the queue is treated as empty, so the row is still bound.
        viewModel?.songs?.value.orEmpty().let{list ->
            val songState: ListState
            // The queue's first entry counts as the song being sung. For example, with queue [A,
            // B], row A is Singing, row B is Selected and row C is NotInList. An empty queue makes
            // every row NotInList.
            val ids = list.map { it -> it.songID }

            val inList = ids.contains(songID)
            val sing = if (list.isEmpty()) false else list[0].songID == songID
            // Singing is tested before inList because the first entry is also in the list and
            // would otherwise be marked Selected.
            songState = if (sing) {
                ListState.Singing
            } else if (inList) {
                ListState.Selected
            } else {
                ListState.NotInList
            }

            if (type == MultiPlayList.record){
                val record = priviNixRecords[position]
                LLog.d(TAG, "PriviNixRecord:${record}")
                // Writes the state into the shared list item, so the data in priviNixRecords or
                // songInfos changes too.
                record.listState = songState
                holder.binding.priviNixRecord = record
            }else{
                val theme = songInfos[position]
                theme.listState = songState
                holder.binding.songInfo = theme
            }

            // Applies the new values now instead of on the next frame, so the row shows the right
            // state before it is drawn or reused.
            holder.binding.executePendingBindings()

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThemeDetailRvHolder {
        // viewType is not used: every row inflates the same layout, and each holder gets the
        // adapter's type and callback.
        val itemRvThemeDetailBinding = ItemRvThemeDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ThemeDetailRvHolder(itemRvThemeDetailBinding, type, callback)
    }
}
