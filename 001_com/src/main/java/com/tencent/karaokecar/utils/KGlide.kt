package com.tencent.karaokecar.utils

import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/**
 * Glide requests bound to a fragment's lifecycle.
 */
class KGlide {
    companion object {
        fun with(fragment: Fragment): RequestManager = Glide.with(fragment)
    }
}
