/*
 * Builds the NavDirections for the searching screen's jump to the singer detail page. The
 * companion factory wraps the three strings in a private data class. Its action id names the graph
 * action, and its arguments Bundle stores the strings under the keys singerID, singerCover and
 * singerName, which the destination reads back by those names.
 */
package com.tencent.karaokecar.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.tencent.karaokecar.R

/**
 * Navigation actions of the searching screen: a singer row opens that singer's detail page.
 */
class SearchingFragmentDirections private constructor() {
    private data class ActionSearchingFragmentToSingerDetailFragment(val singerID: String, val singerCover: String,
            val singerName: String) : NavDirections {
        override val actionId: Int = R.id.action_searchingFragment_to_singerDetailFragment
        override val arguments: Bundle
            get() {
                // A new Bundle is built on every read of arguments, so changing one copy leaves
                // the action untouched.
                val result = Bundle()
                result.putString("singerID", this.singerID)
                result.putString("singerCover", this.singerCover)
                result.putString("singerName", this.singerName)
                return result
            }
    }

    companion object {
        fun actionSearchingFragmentToSingerDetailFragment(
            singerID: String,
            singerCover: String,
            singerName: String
        ): NavDirections = ActionSearchingFragmentToSingerDetailFragment(singerID, singerCover, singerName)
    }
}
