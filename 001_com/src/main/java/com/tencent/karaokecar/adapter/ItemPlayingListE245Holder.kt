/*
 * Binds one queued-song record to a data-bound row and turns row clicks into actions for an
 * OnClickAction callback. The adapter calls update to push the song, its position and this holder
 * (as the layout's userAction) into the binding, and calls checkCollection to mark the collection
 * button. A click from the layout passes login, network and fast-click checks, becomes add or
 * delete if it is a collection click, then goes to the callback with a result handler that only
 * logs.
 */
package com.tencent.karaokecar.adapter

import android.view.MotionEvent
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.le.log.LLog
import com.tencent.karaokecar.R
import com.tencent.karaokecar.databinding.ItemPlayingListE245Binding
import com.tencent.karaokecar.loginimpl.SimpleLoginManger
import com.tencent.karaokecar.repository.storage.entity.SongToPlay
import com.tencent.karaokecar.utils.CommonCallback
import com.tencent.karaokecar.utils.CommonUtils
import com.tencent.karaokecar.utils.LeToast
import com.tencent.karaokecar.utils.NetCheckUtil
import com.tencent.karaokecar.utils.OnClickAction

class ItemPlayingListE245Holder(
    val binding: ItemPlayingListE245Binding,
    val callback: OnClickAction<SongToPlay>,
) : RecyclerView.ViewHolder(binding.root) , UserAction<SongToPlay> {


    fun update(song: SongToPlay,postion:Int) {
        // A positive checked count selects the edit check box; zero or below clears it, so a
        // recycled row never keeps the old state.
        binding.songEditCheck.isSelected = song.checked>0

        binding.song = song
        binding.position = postion
        binding.userAction = this
        binding.executePendingBindings()
    }



    override fun touch(v: View, event: MotionEvent, position: Int, info: SongToPlay): Boolean {
        TODO("Not yet implemented")
    }


    override fun click(
        view: View,
        actionType: Int,
        position: Int,
        info: SongToPlay
    ) {

        // Not logged in starts login and drops the click; logged in but offline shows the network
        // error toast and drops it.
        if(!SimpleLoginManger.isLogin()){
            SimpleLoginManger.login()
            return
        }else{
            if(!NetCheckUtil.checkNetAvailable()){
                LeToast.show(CommonUtils.getString(R.string.net_error_tip))
                return
            }
        }

        if (CommonUtils.isFastClick()) {
            LLog.d(TAG, "onClick: ignore FastClick")
            return
        }

        // A collection click toggles by the button's current state: selected yields
        // ACTION_DEL_COLLECTION, unselected ACTION_ADD_COLLECTION; any other action type passes
        // through unchanged.
        val act = if (actionType == OnClickAction.ACTION_TYPE_COLLECTION)
            if (view.isSelected)
                OnClickAction.ACTION_DEL_COLLECTION
            else
                OnClickAction.ACTION_ADD_COLLECTION
        else
            actionType

        LLog.d(TAG, "click: actionType $actionType action $act view $view")
        callback.onAction(act, position, info, object :
            CommonCallback<Boolean> {
            override fun onCall(hasAddList: Boolean) {
                LLog.e(TAG, "onNetAvailableClick--hasAddList: $hasAddList")

            }
        })

    }

    fun checkCollection(isCollection:Boolean)
    {
        // click later reads this selected state to choose delete or add.
        binding.songCollection.isSelected = isCollection
    }

    companion object {
        const val TAG = "ItemPlayingListE245Holder"

    }

}
