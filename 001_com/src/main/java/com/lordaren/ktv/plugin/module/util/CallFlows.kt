/*
 * Bridges a callback-based TmeCall into a coroutine producer. produce() enqueues the call with a
 * FlowCallback bound to the producer scope, then suspends until that callback closes the channel,
 * so success yields one element and failure ends the channel with an error.
 */
package com.lordaren.ktv.plugin.module.util

import com.lordaren.ktv.log.Logger
import com.lordaren.ktv.common.flow.CallException
import com.lordaren.ktv.network.core.TmeCall
import com.lordaren.ktv.network.core.TmeCallback
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.onSuccess
import kotlinx.coroutines.channels.trySendBlocking

class CallFlows {
    class AsFlowProducer(private val call: TmeCall<*>) {

        object OnCloseAction : () -> Unit {
            override fun invoke() {
            }
        }

        // Sends the response once and closes the channel; a non-zero code or sub code
        // closes it with a CallException instead.
        class FlowCallback(private val scope: ProducerScope<Any?>) : TmeCallback<Any?>() {
            override fun onFail(
                call: TmeCall<*>,
                throwable: Throwable?
            ) {
                val exception = CallException(call.code, throwable?.message)
                Logger.error("FlowError", "${call.url} onFail: $exception")
                scope.close(exception)
            }

            override fun onSuccess(
                call: TmeCall<*>,
                r: Any?
            ) {
                kotlin.runCatching {
                    // Both codes must be zero to count as success; e.g. code 0 with subCode 3
                    // takes the failure branch.
                    if (call.code == 0 && call.subCode == 0) {
                        // The channel is closed only after the value is accepted; trySendBlocking
                        // may block this thread while the buffer is full.
                        scope.trySendBlocking(r).onSuccess {
                            scope.close()
                        }
                    } else {
                        onFail(
                            call,
                            CallException(
                                call.code,
                                "code: ${call.code}, subCode: ${call.subCode} msg: ${call.msg}, response: $r"
                            )
                        )
                        // onFail has already closed the channel with the exception, so this close
                        // returns false and keeps that cause.
                        scope.close()
                    }
                }.getOrElse {
                    onFail(call, it)
                }
            }
        }

        suspend fun ProducerScope<Any?>.produce() {
            @Suppress("UNCHECKED_CAST") (call as TmeCall<Any?>).enqueue(FlowCallback(this))
            // Suspends until the channel closes; OnCloseAction does nothing, so no cleanup runs on
            // close or cancellation.
            awaitClose(OnCloseAction)
        }
    }
}
