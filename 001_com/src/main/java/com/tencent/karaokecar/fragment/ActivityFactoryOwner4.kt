/*
 * Each invocation reads the default ViewModel factory from the fragment's activity, so
 * requireActivity throws when the fragment is detached.
 */
package com.tencent.karaokecar.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

private class ActivityFactoryOwner4(private val fragment: Fragment): () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }

}
