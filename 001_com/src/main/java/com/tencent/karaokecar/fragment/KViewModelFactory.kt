package com.tencent.karaokecar.fragment

import androidx.lifecycle.ViewModel

/**
 * Builds a view model of type T through its constructor that takes the given arguments.
 */
class KViewModelFactory {
    inline fun <reified T : ViewModel> getViewModel(vararg args: Any): T =
        T::class.java.constructors.first { it.parameterCount == args.size }.newInstance(*args) as T
}
