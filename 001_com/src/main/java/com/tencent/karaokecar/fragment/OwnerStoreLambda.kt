/*
 * Gets the ViewModelStore from the owner produced at call time.
 */
package com.tencent.karaokecar.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerStoreLambda(private val ownerProducer: () -> Any) : () -> ViewModelStore {
    /**
     * The producer must return a ViewModelStoreOwner, or the cast throws.
     */
    override fun invoke(): ViewModelStore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
