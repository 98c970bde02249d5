/*
 * Produces the host activity's ViewModelStore when invoked, so the fragment's ViewModels live as
 * long as the activity.
 */
package com.tencent.karaokecar.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStore(private val thisActivityViewModels: Fragment)
    : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return thisActivityViewModels.requireActivity().viewModelStore
    }
}
