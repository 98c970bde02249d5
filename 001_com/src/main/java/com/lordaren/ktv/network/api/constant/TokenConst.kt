/*
 * Keeps fixed authorization request values and builds a request signature from a timestamp.
 */
package com.lordaren.ktv.network.api.constant

import com.lordaren.ktv.app.AppConfig
import com.lordaren.ktv.common.util.Md5Utils

class TokenConst {
    companion object {
        val RESPONSE_TYPE = "code"
        val SCOPE = "snsapi_login"
        val GRANT_TYPE = "authorization_code"

        /**
         * The user id, timestamp and app key are joined with underscores after the KG_ prefix
         * before hashing, so any change to the config or to ts gives a different signature.
         */
        fun sign(ts: Long): String {
            return Md5Utils.md5("KG_"+ AppConfig.config().userId+"_"+ts+"_"+AppConfig.config().appKey)
        }
    }
}
