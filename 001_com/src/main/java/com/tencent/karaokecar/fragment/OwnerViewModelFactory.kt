/*
 * Chooses a ViewModel factory for whatever owner the producer returns, resolving that owner only
 * when invoked.
 */
package com.tencent.karaokecar.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

class OwnerViewModelFactory(private val ownerProducer: () -> Any,
                            private val thisViewModels: Fragment)
    : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // The producer runs on every call, so each call uses whatever owner it returns at that
        // moment.
        val owner = ownerProducer()
        // Falls back to the fragment's own factory when the owner provides none
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: thisViewModels.defaultViewModelProviderFactory
    }

}
