/*
 * Ignores its input string, clears the token through the TokenEngine service, then shows a
 * completion toast.
 */
package com.lordaren.ktv.setting

import com.tencent.news.qnrouter.service.Services
import com.lordaren.ktv.network.TokenEngine
import com.lordaren.ktv.widget.KGToast

/**
 * 清除登录token
 */
internal object ClearTokenAction : (String) -> Unit {

    override fun invoke(it: String) {
        // If no TokenEngine is registered, nothing is cleared, but the toast below still shows.
        Services.get(TokenEngine::class.java)?.clearToken()
        KGToast.show("清除完成")
    }
}
