/*
 * Mutable, Serializable record of a user's ids, nickname and avatar.
 */
package com.tencent.karaokecar.repository.bean

import java.io.Serializable

data class UserInfo(
        var kid: String,
        var user_avatar: String,
        var user_id: String,
        var user_nick: String
) : Serializable
