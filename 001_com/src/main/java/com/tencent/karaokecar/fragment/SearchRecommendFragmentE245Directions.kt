/*
 * Builds navigation actions from the E245 search recommend screen to its searching and singer
 * detail screens. These use their own E245 action IDs but the same three string keys as the plain
 * search recommend actions. The searching action carries no arguments. The singer action stores
 * the ID, cover and name in a new Bundle on every read of arguments.
 */
package com.tencent.karaokecar.fragment

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.tencent.karaokecar.R

class SearchRecommendFragmentE245Directions private constructor() {
    /**
     * As a data class, equality and hashing depend on all three strings.
     */
    private data class SingerDetailE245NavAction(val singerID: String, val singerCover: String,
            val singerName: String):NavDirections {
        override val actionId: Int = R.id.action_searchRecommendFragmentE245_to_singerDetailFragmentE245
        override val arguments: Bundle
            get()  {
                val result = Bundle()
                result.putString("singerID", this.singerID)
                result.putString("singerCover", this.singerCover)
                result.putString("singerName", this.singerName)
                return result
            }

        override fun toString(): String =
            "ActionSearchRecommendFragmentE245ToSingerDetailFragmentE245(singerID=" + singerID +
                    ", singerCover=" + singerCover + ", singerName=" + singerName + ")"
        }

    companion object {
        /**
         * Only the action ID is needed here, since nothing is passed to the searching screen.
         */
        fun actionSearchRecommendFragmentE245ToSearchingFragmentE245(): NavDirections =
                ActionOnlyNavDirections(R.id.action_searchRecommendFragmentE245_to_searchingFragmentE245)
        fun actionSearchRecommendFragmentE245ToSingerDetailFragmentE245(
            singerID: String,
            singerCover: String,
            singerName: String
        ): NavDirections = SingerDetailE245NavAction(singerID, singerCover, singerName)
    }
}
