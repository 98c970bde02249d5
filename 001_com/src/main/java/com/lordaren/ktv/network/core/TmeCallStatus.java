/*
 * Lifecycle states of a TmeCall, driven by enqueue, the dispatch methods and cancel.
 */
package com.lordaren.ktv.network.core;

public enum  TmeCallStatus {
    IDLE,
    EXECUTE,
    FINISH,
    CANCEL
}
