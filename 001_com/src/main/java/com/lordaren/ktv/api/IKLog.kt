package com.lordaren.ktv.api

/**
 * The host's logger, handed in through KtvInitParams.logger.
 */
interface IKLog {
    fun d(tag: String?, msg: String?)
    fun e(tag: String?, msg: String?)
    fun flush()
    fun i(tag: String?, msg: String?)
    fun w(tag: String?, msg: String?)
}
