package com.lordaren.ktv.common.flow

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.lordaren.ktv.network.core.TmeCallException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * A value being loaded: Loading until the first value, then Success, or Error if the flow failed.
 */
sealed class Resource<out T> {
    object Loading : Resource<Nothing>() {
        override fun toString() = "Loading"
    }

    data class Success<T>(val data: T) : Resource<T>()

    data class Error(val throwable: Throwable) : Resource<Nothing>()
}

/** The load state of a paged list is a Resource too. */
typealias LoadState<T> = Resource<T>

/** A failed gateway call (code and message), as a flow's error. */
typealias CallException = TmeCallException

fun <T> Resource<T>.dataOrNull(): T? = (this as? Resource.Success<T>)?.data

/** The flow's values as Resources, shared in scope while it lives. */
fun <T> Flow<T>.asLoadStateFlow(scope: CoroutineScope): StateFlow<LoadState<T>> =
    map<T, Resource<T>> { Resource.Success(it) }
        .catch { emit(Resource.Error(it)) }
        .stateIn(scope, SharingStarted.Eagerly, Resource.Loading)

fun <T> Flow<T>.toStateFlow(scope: CoroutineScope): StateFlow<Resource<T>> = asLoadStateFlow(scope)

/** Hands each state to action while owner's lifecycle lasts. */
fun <T> StateFlow<Resource<T>>.collect(owner: LifecycleOwner, action: (Resource<T>) -> Unit) {
    owner.lifecycleScope.launch {
        collect { action(it) }
    }
}
