/*
 * Describes console state whose fields are set directly or through setStatus and setSongMid. Both
 * return the object, so calls can chain, as in setStatus(1).setSongMid(mid).commit(). @Keep
 * preserves the names through shrinking.
 */
package com.lordaren.ktv.room

import androidx.annotation.Keep

@Keep
interface IConsoleSync {
    companion object {
        const val PRIVINIX_SINGING = 1
        const val PRIVINIX_PAUSE = 2
        const val PRIVINIX_NOT_SINGING = 3
    }

    var iStatus: Int

    var iMikeValue: Int

    var iToneValue: Int

    var iAccomValue: Int

    var iOpenScore: Int

    var iOpenOri: Int

    var strPriviNixMid: String

    val status: Int

    fun setStatus(status: Int): IConsoleSync

    fun setSongMid(mid: String): IConsoleSync

    fun sync()

    fun commit(action: String? = null)
}
