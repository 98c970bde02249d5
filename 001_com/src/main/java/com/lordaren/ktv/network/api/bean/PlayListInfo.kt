/*
 * Describes a playlist's title, subtitle, description and long and square images, each mapped by
 * @SerializedName to a JSON key, defaulting to empty text.
 */
package com.lordaren.ktv.network.api.bean

import com.google.gson.annotations.SerializedName

data class PlayListInfo(
    @SerializedName("desc")
    var desc: String? = "",
    @SerializedName("long_img")
    var long_img: String? = "",
    @SerializedName("square_img")
    var square_img: String? = "",
    @SerializedName("sub_title")
    var sub_title: String? = "",
    @SerializedName("title")
    var title: String? = ""
)
