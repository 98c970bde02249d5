/*
 * Offers the two argument-free moves out of the singer detail screen, each wrapping a navigation
 * action ID in an ActionOnlyNavDirections that carries an empty argument bundle.
 */
package com.tencent.karaokecar.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.tencent.karaokecar.R

class SingerDetailFragmentDirections private constructor() {
    companion object {
        fun actionSingerDetailFragmentToSingerSelectionFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_singerDetailFragment_to_singerSelectionFragment)

        fun actionSingerDetailFragmentToSearchRecommendFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_singerDetailFragment_to_searchRecommendFragment)
    }
}
