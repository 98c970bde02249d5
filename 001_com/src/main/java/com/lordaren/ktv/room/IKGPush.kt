/*
 * Declares push setup from a context and an optional uid, and room setup with a test flag.
 */
package com.lordaren.ktv.room

import android.content.Context
import quavolix.common.proguard.NoProguard

interface IKGPush : NoProguard {
    /**
     * 初始化推送
     */
    fun initPush(application: Context, uid: String?)

    /**
     * 初始化房间
     */
    fun initRoom(isTest: Boolean)
}
