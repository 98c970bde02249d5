/*
 * Builds navigation actions from the search recommend screen. One action, with no arguments, leads
 * to the searching screen. The other carries a singer's ID, cover and name as three strings to the
 * singer detail screen. Factories in the companion are the only way to create either action.
 */
package com.tencent.karaokecar.fragment

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.tencent.karaokecar.R

class SearchRecommendFragmentDirections private constructor() {
    private data class SingerDetailNavAction(val singerID: String, val singerCover: String,
            val singerName: String):NavDirections {
        override val actionId: Int = R.id.action_searchRecommendFragment_to_singerDetailFragment
        /**
         * A fresh Bundle is built on each read, and the singer detail screen must read these same
         * three keys.
         */
        override val arguments: Bundle
            get()  {
                val result = Bundle()
                result.putString("singerID", this.singerID)
                result.putString("singerCover", this.singerCover)
                result.putString("singerName", this.singerName)
                return result
            }

        override fun toString(): String =
            "ActionSearchRecommendFragmentToSingerDetailFragment(singerID=" + singerID +
                    ", singerCover=" + singerCover + ", singerName=" + singerName + ")"
        }

    companion object {
        /**
         * Since this action carries no arguments, ActionOnlyNavDirections needs only the action
         * ID.
         */
        fun actionSearchRecommendFragmentToSearchingFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_searchRecommendFragment_to_searchingFragment)
        fun actionSearchRecommendFragmentToSingerDetailFragment(
            singerID: String,
            singerCover: String,
            singerName: String
        ): NavDirections = SingerDetailNavAction(singerID, singerCover, singerName)
    }
}
