/*
 * Mutable holder for placeholder, corner radius and round-crop settings used when loading images.
 */
package com.lordaren.ktv.api

import android.graphics.drawable.Drawable

data class ImageLoaderOption(var placeHolderResId: Int = 0, var placeHolder: Drawable? = null, var radius: Int = 0, var isRoundImage: Boolean = false)
