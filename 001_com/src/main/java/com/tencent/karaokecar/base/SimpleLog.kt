package com.tencent.karaokecar.base

import android.util.Log
import com.lordaren.ktv.api.IKLog

/**
 * Forwards the library's log calls to android.util.Log with the same tag. A null msg is logged as
 * "null", and flush does nothing.
 */
class SimpleLog : IKLog {
    override fun d(tag: String?, msg: String?) {
        Log.d(tag, "$msg")
    }

    override fun e(tag: String?, msg: String?) {
        Log.e(tag, "$msg")
    }

    override fun flush() {
    }

    override fun i(tag: String?, msg: String?) {
        Log.i(tag, "$msg")
    }

    override fun w(tag: String?, msg: String?) {
        Log.w(tag, "$msg")
    }
}
