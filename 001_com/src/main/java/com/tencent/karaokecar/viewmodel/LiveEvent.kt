/*
 * Delivers each set or posted value to every observer at most once, so an owner that becomes
 * active again does not see it a second time. Each observer is wrapped in a PendingObserver held
 * in a set; setting or posting marks all wrappers pending, and a wrapper forwards only while
 * pending, then clears the flag.
 */
package com.tencent.karaokecar.viewmodel

import androidx.annotation.MainThread
import androidx.collection.ArraySet
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

open class LiveEvent<T> : MediatorLiveData<T>() {

    private val observers = ArraySet<PendingObserver<T>>()

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // Registering the same observer twice is ignored, so it never gets two wrappers.
        val existing = observers.find { it.observer === observer }
        if (existing != null) return

        // A new wrapper starts not pending, so an observer added after a value was set does not
        // receive that value.
        val wrapper = PendingObserver<T>(observer)
        observers.add(wrapper)
        super.observe(owner, wrapper)
    }

    @MainThread
    override fun observeForever(observer: Observer<in T>) {
        val existing = observers.find { it.observer === observer }
        if (existing != null) return

        val wrapper = PendingObserver<T>(observer)
        observers.add(wrapper)
        super.observeForever(wrapper)
    }

    override fun postValue(value: T) {
        observers.forEach {
            it.markPending()
        }
        super.postValue(value)
    }

    @Suppress("UNCHECKED_CAST")
    @MainThread
    override fun removeObserver(observer: Observer<in T>) {
        // Accepts either the wrapper or the original observer, so callers can remove by what they
        // passed in.
        if (observer is PendingObserver<*> && observers.remove(observer as PendingObserver<T>)) {
            super.removeObserver(observer)
        } else {
            val target = observers.find { it.observer == observer }
            if (target != null) {
                observers.remove(target)
                super.removeObserver(target)
            }
        }
    }

    @MainThread
    override fun setValue(t: T?) {
        observers.forEach {
            it.markPending()
        }
        super.setValue(t)
    }

    // Forwards a change only once after each new value was set
    private class PendingObserver<T>(val observer: Observer<in T>) : Observer<T> {

        private var pending: Boolean = false

        override fun onChanged(ins: T) {
            if (pending) {
                pending = false
                observer.onChanged(ins)
            }
        }

        fun markPending() {
            pending = true
        }

    }

}
