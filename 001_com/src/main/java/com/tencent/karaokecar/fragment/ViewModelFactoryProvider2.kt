/*
 * Lazily yields the default ViewModel factory of the activity hosting the given fragment.
 */
package com.tencent.karaokecar.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider2(private val thisActivityViewModels: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // requireActivity throws IllegalStateException if the fragment is not yet attached.
        return thisActivityViewModels.requireActivity().defaultViewModelProviderFactory
    }
}
