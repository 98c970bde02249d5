/*
 * Returns the given fragment, usable as the ownerProducer for the owner-based store and factory.
 */
package com.tencent.karaokecar.fragment

import androidx.fragment.app.Fragment

class ViewModelsOwner(private val thisViewModels: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return thisViewModels
    }
}
