/*
 * Turns callback-based TmeCall requests into coroutine forms. asFlow wraps one call as a flow that
 * emits at most one value and then completes. waitResponse suspends until the first callback
 * fires. In the flow, success requires both code and subCode to be 0; every failure path closes
 * the flow with a TmeCallException carrying call.code. api returns the service interface for the
 * reified type.
 */
package com.lordaren.ktv.network.core

import com.lordaren.ktv.log.Logger
import com.lordaren.ktv.network.KtvRetrofitService
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.onSuccess
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.suspendCancellableCoroutine

object TmeCallUtils {
    /**
     * Because T is reified, callers write api<Foo>() without passing a Class.
     */
    inline fun <reified T> api(): T {
        return KtvRetrofitService.get().getService(T::class.java)
    }

    fun <T> TmeCall<T>.asFlow(): Flow<T> {
        val call = this
        // enqueue runs once per collection, and awaitClose keeps the producer open until a
        // callback closes the channel.
        return callbackFlow<T> {
            call.enqueue(object : TmeCallback<T>() {
                override fun onFail(call: TmeCall<*>, throwable: Throwable?) {
                    val e = TmeCallException(call.code, throwable?.message)
                    Logger.i("FlowError", "${call.url} onFail: $e")
                    close(e)
                }

                override fun onSuccess(call: TmeCall<*>, r: T?) {
                    try {
                        // Example: code 0 with subCode 3 still counts as a failure, even though
                        // onSuccess fired.
                        if (call.code == 0 && call.subCode == 0) {
                            @Suppress("UNCHECKED_CAST")
                            trySendBlocking(r as T).onSuccess {
                                close()
                            }
                        } else {
                            onFail(
                                call,
                                TmeCallException(
                                    call.code,
                                    "code: ${call.code}, subCode: ${call.subCode} msg: ${call.msg}, response: $r"
                                )
                            )
                            // onFail has already closed the channel, so this close has no further
                            // effect.
                            close()
                        }
                    } catch (e: Throwable) {
                        // Anything thrown here is rewrapped by onFail, so the collector sees a
                        // TmeCallException with that message.
                        onFail(call, e)
                    }
                }
            })
            // Nothing is released here when the collector cancels.
            awaitClose {
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Unlike asFlow, this does not check code or subCode: any onSuccess resumes with r, even a
     * null r cast to T.
     */
    suspend fun <T> waitResponse(call: TmeCall<T>): T =
        suspendCancellableCoroutine { continuation ->
            call.enqueue(object : TmeCallback<T>() {
                // Stops a second callback from resuming the continuation again, which would throw
                // IllegalStateException.
                var isResumed = false

                override fun onFail(call: TmeCall<*>?, throwable: Throwable?) {
                    Logger.e("TmeCallUtils", "onFail: call ${call?.code} ${call?.url}")
                    if (!isResumed) {
                        // A null throwable is replaced with a NullPointerException, so the caller
                        // still receives an exception.
                        continuation.resumeWithException(
                            throwable ?: NullPointerException("tme call error")
                        )
                        isResumed = true
                    } else {
                        Logger.i("TmeCallUtils", "already isResumed, not response onFail: ")
                    }
                }

                override fun onSuccess(call: TmeCall<*>?, r: T?) {
                    Logger.i("TmeCallUtils", "onSuccess: ")
                    if (!isResumed) {
                        @Suppress("UNCHECKED_CAST")
                        continuation.resume(r as T)
                        isResumed = true
                    } else {
                        Logger.i("TmeCallUtils", "already isResumed, not response onSuccess: ")
                    }
                }
            })
        }
}
