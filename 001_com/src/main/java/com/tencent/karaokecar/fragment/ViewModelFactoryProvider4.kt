/*
 * Lazily yields the default ViewModel factory of the activity hosting the given fragment.
 */
package com.tencent.karaokecar.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider4(private val thisActivityViewModels: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Call only after attachment, because requireActivity throws otherwise.
        return thisActivityViewModels.requireActivity().defaultViewModelProviderFactory
    }
}
