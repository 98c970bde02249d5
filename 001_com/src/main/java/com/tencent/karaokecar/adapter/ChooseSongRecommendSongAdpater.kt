/*
 * Binds SongInfo items into data-bound rows whose per-song listState changes when the row is
 * touched or clicked. Each holder is built with the shared OnClickAction callback, which is passed
 * on to SongViewHolder. onTouch and onClick change the bound SongInfo's listState and then
 * invalidate the binding so the layout shows the new state. A tap on the row root also sends the
 * song to the optional OnItemClickListener.
 */
package com.tencent.karaokecar.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.le.log.LLog
import com.tencent.karaokecar.databinding.ItemChooseSongRecommendSongBinding
import com.tencent.karaokecar.repository.bean.ListState
import com.tencent.karaokecar.repository.bean.SongInfo
import com.tencent.karaokecar.utils.OnClickAction

class ChooseSongRecommendSongAdpater(
    var fragment: Fragment,
    var lifecycleOwner: LifecycleOwner,
    var callback: OnClickAction<SongInfo>
) :
    RecyclerView.Adapter<ChooseSongRecommendSongAdpater.ChooseSongRecommendSongHolder>() {
    var songInfoList = mutableListOf<SongInfo>()
    var listener: OnItemClickListener? = null

    inner class ChooseSongRecommendSongHolder(
        var binding: ItemChooseSongRecommendSongBinding,
        callback: OnClickAction<SongInfo>
    ) : SongViewHolder(callback, binding.root) {

        /**
         * Marks the bound song as Singing and redraws the row; if no song is bound yet, nothing
         * happens.
         */
        override fun onTouch() {
            binding.songInfo?.apply {
                listState = ListState.Singing
                binding.invalidateAll()
            }


        }

        /**
         * Toggles selection: Selected becomes NotInList, and any other state, for example Singing,
         * becomes Selected.
         */
        override fun onClick(action: Int) {
            binding.songInfo?.apply {
                listState = if (listState == ListState.Selected) {
                    ListState.NotInList

                } else {
                    ListState.Selected

                }
            }
            // Forces every binding expression to re-evaluate so the row reflects the listState
            // just set on the object.
            binding.invalidateAll()
            LLog.d("SongViewHolder", "onclick")

        }
    }

    override fun onBindViewHolder(holder: ChooseSongRecommendSongHolder, position: Int) {
        val songInfo = songInfoList[position]
        // The variable is set and then flushed at once, so a recycled row shows this song right
        // away instead of the previous one for a frame.
        holder.binding.songInfo = songInfo
        holder.binding.executePendingBindings()
        holder.binding.root.setOnClickListener {
            listener?.onItemClick(songInfo)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ChooseSongRecommendSongHolder {


        val binding = ItemChooseSongRecommendSongBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ChooseSongRecommendSongHolder(binding, callback)
    }


    override fun getItemCount(): Int {
        return songInfoList.size
    }

    interface OnItemClickListener {
        fun onItemClick(songInfo: SongInfo)
    }

}
