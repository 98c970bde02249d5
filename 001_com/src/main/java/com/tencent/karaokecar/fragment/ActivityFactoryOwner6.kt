/*
 * Looks up the attached activity's default ViewModel factory on every invoke; calling it before
 * the fragment is attached makes requireActivity throw.
 */
package com.tencent.karaokecar.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

private class ActivityFactoryOwner6(private val fragment: Fragment): () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }

}
