/*
 * Maps a user-info JSON reply onto nullable fields by their Gson names, so any key that is absent
 * stays null.
 */
package com.lordaren.ktv.network.api.bean

import com.google.gson.annotations.SerializedName

data class UserInfoResp(
    @SerializedName("kid")
    val kid: String? = null,
    @SerializedName("user_avatar")
    val userAvatar: String? = null,
    @SerializedName("user_id")
    val userId: String? = null,
    @SerializedName("user_nick")
    val userNick: String? = null,
)
