/*
 * Supplies the moves out of the singer selection screen: one to the home screen with no arguments,
 * and one to the singer detail screen that carries the singer's ID, cover and name. The private
 * data class holds those three values and packs them into a Bundle under the keys that
 * SingerDetailFragmentArgs.fromBundle reads back.
 */
package com.tencent.karaokecar.fragment

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.tencent.karaokecar.R

class SingerSelectionFragmentDirections private constructor() {
    private data class ActionToSingerDetailFragment(
        private val singerID: String,
        private val singerCover: String,
        private val singerName: String
    ) : NavDirections {
        override val actionId: Int =
            R.id.action_singerSelectionFragment_to_singerDetailFragment

        /**
         * Builds a new Bundle on each access, so changes the receiver makes to it never reach this
         * object.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("singerID", this.singerID)
                result.putString("singerCover", this.singerCover)
                result.putString("singerName", this.singerName)
                return result
            }

        override fun toString(): String =
            "ActionSingerSelectionFragmentToSingerDetailFragment(singerID=" + singerID + ", singerCover=" +
                    singerCover + ", singerName=" + singerName + ")"
    }

    companion object {
        fun actionSingerSelectionFragmentToHomeFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_singerSelectionFragment_to_homeFragment)

        /**
         * Callers see only NavDirections; the concrete class stays private to this type.
         */
        fun actionSingerSelectionFragmentToSingerDetailFragment(
            singerID: String,
            singerCover: String,
            singerName: String
        ): NavDirections = ActionToSingerDetailFragment(singerID, singerCover, singerName)
    }
}
