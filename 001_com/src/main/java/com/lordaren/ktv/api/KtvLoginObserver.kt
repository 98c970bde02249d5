/*
 * Keeps remote config and user info current. init refreshes both once, then binds a login listener
 * so each LoginSuccess event repeats the refresh; all other login events are ignored.
 */
package com.lordaren.ktv.api

import com.lordaren.ktv.log.Logger
import com.lordaren.ktv.common.util.KServiceManager
import com.lordaren.ktv.login.api.IKLoginAPI
import com.lordaren.ktv.login.api.KtvLoginService
import com.lordaren.ktv.login.api.LoginEvent
import com.lordaren.ktv.plugin.module.config.ConfigRepository
import com.lordaren.ktv.plugin.module.user.IKUser

object KtvLoginObserver {

    const val TAG = "KtvLoginObserver"

    private fun listenLogin() {
        updateConfig()
        KtvLoginService.bind(object : IKLoginAPI {
            override fun dispatchLoginEvent(loginEvent: LoginEvent) {
                when (loginEvent) {
                    is LoginEvent.LoginSuccess -> {
                        Logger.info(TAG, "dispatchLoginEvent $loginEvent")
                        updateConfig()
                    }
                    else -> {}
                }
            }
        })
    }

    fun updateConfig() {
        ConfigRepository.updateConfig()
        // The safe call skips the user-info request when no IKUser service is registered; the
        // config refresh above still runs.
        KServiceManager.getService(IKUser::class.java)?.requestUserInfo(null)
    }

    fun init() {
        listenLogin()
    }
}
