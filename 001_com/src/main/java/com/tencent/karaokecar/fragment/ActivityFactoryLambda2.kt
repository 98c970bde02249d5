/*
 * Lazily yields the ViewModel factory of the fragment's host activity.
 */
package com.tencent.karaokecar.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryLambda2(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    /**
     * The activity is looked up on each call; a detached fragment makes requireActivity throw.
     */
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
