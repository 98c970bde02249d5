/*
 * Supplies the single move from the E245 singer selection screen to the E245 singer detail screen.
 * It packs the singer's ID, cover and name into a Bundle under the keys that
 * SingerDetailFragmentE245Args.fromBundle expects.
 */
package com.tencent.karaokecar.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.tencent.karaokecar.R

class SingerSelectionFragmentE245Directions private constructor() {
    private data class ActionToSingerDetailFragmentE245(
        private val singerID: String,
        private val singerCover: String,
        private val singerName: String
    ) : NavDirections {
        override val actionId: Int =
            R.id.action_singerSelectionFragmentE245_to_singerDetailFragmentE245

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("singerID", this.singerID)
                result.putString("singerCover", this.singerCover)
                result.putString("singerName", this.singerName)
                return result
            }

        /**
         * Overridden so that the text names the full action rather than the shorter private class
         * name; data class equality still compares all three values.
         */
        override fun toString(): String =
            "ActionSingerSelectionFragmentE245ToSingerDetailFragmentE245(singerID=" + singerID + ", singerCover=" +
                    singerCover + ", singerName=" + singerName + ")"
    }

    companion object {
        fun actionSingerSelectionFragmentE245ToSingerDetailFragmentE245(
            singerID: String,
            singerCover: String,
            singerName: String
        ): NavDirections = ActionToSingerDetailFragmentE245(singerID, singerCover, singerName)
    }
}
