/*
 * Turns taps on a song row into one action code and passes it, with the row position and song, to
 * the OnClickAction callback. click first checks network, login and fast clicks, then picks an
 * action from the tap kind and either the song's list state or the view's selected flag. touch
 * starts the song when the finger lifts. Subclasses supply onTouch, which runs once that start
 * action reports back.
 */
package com.tencent.karaokecar.adapter

import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.le.log.LLog
import com.tencent.karaokecar.R
import com.tencent.karaokecar.loginimpl.SimpleLoginManger
import com.tencent.karaokecar.repository.bean.ListState
import com.tencent.karaokecar.repository.bean.SongInfo
import com.tencent.karaokecar.utils.CommonCallback
import com.tencent.karaokecar.utils.CommonUtils
import com.tencent.karaokecar.utils.LeToast
import com.tencent.karaokecar.utils.NetCheckUtil
import com.tencent.karaokecar.utils.OnClickAction

abstract class SongViewHolder(val callback: OnClickAction<SongInfo>, itemView: View) : RecyclerView.ViewHolder(
    itemView
), UserAction<SongInfo> {


    /**
     * Each check returns early without calling callback: no network shows a toast, being logged
     * out starts login, and a fast repeat only logs. So a first tap while logged out only opens
     * login and does not queue the song.
     */
    override fun click(view: View, actionType: Int, position: Int, info: SongInfo) {
        if (!NetCheckUtil.checkNetAvailable()) {
            LeToast.show(CommonUtils.getString(R.string.net_error_tip))
            return
        }
        if (!SimpleLoginManger.isLogin()) {
            SimpleLoginManger.login()
            return
        }
        if (CommonUtils.isFastClick()) {
            LLog.d(TAG, "onClick: ignore FastClick")
            return
        }

        var action = OnClickAction.ACTION_NO

        if (actionType == OnClickAction.ACTION_TYPE_LIST) {
            // NotInList adds the song and Selected starts it at once. Any other state, such as
            // Singing, shows the privinix screen.
            action = if (info.listState == ListState.NotInList) {
                OnClickAction.ACTION_ADD
            } else if (info.listState == ListState.Selected) {
                OnClickAction.ACTION_ONE_KEY_START
            } else {
                OnClickAction.ACTION_SHOW_PRIVINIX
            }
        } else if (actionType == OnClickAction.ACTION_TYPE_COLLECTION) {
            // A selected view stands for a song that is already collected, so a selected view
            // removes it and an unselected one adds it.
            action = if (view.isSelected) {
                OnClickAction.ACTION_DEL_COLLECTION
            } else {
                OnClickAction.ACTION_ADD_COLLECTION
            }
        } else {
            // Any other action type is forwarded unchanged
            action = actionType
        }
        LLog.d(TAG, "click: actionType $actionType action $action view $view")

        // The result callback only logs the Boolean, so no row state changes here.
        callback.onAction(
            action,
            position,
            info,
            object : CommonCallback<Boolean> {
                override fun onCall(hasAddList: Boolean) {
                    Log.e(TAG, "onNetAvailableClick--hasAddList: $hasAddList")
                }

            }
        )

    }

    /**
     * Only ACTION_UP acts, so each lift of the finger sends one start request. Unlike click, this
     * path checks neither network nor login.
     */
    override fun touch(v: View, event: MotionEvent, position: Int, info: SongInfo): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            if (CommonUtils.isFastClick()) {
                return false;
            }
            // onTouch runs inside the callback, so only after onAction reports back, whatever
            // Boolean it passes.
            callback.onAction(
                OnClickAction.ACTION_ONE_KEY_START, position,
                info, object : CommonCallback<Boolean> {
                    override fun onCall(value: Boolean) {
                        Log.d(TAG, "ACTION_ONE_KEY_START ")
                        onTouch()
                    }
                })
        }

        // Returning false leaves the touch unconsumed, so the view's own click handling still
        // runs.
        return false
    }

    abstract fun onClick(action: Int)
    abstract fun onTouch()

    companion object {
        const val TAG = "SongViewHolder"

    }

}
