/*
 * Turns the SDK's image option into a Glide request: one placeholder, then at most one shape
 * transform, then loading into the view.
 */
package com.tencent.karaokecar.base

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.lordaren.ktv.api.IKImageLoader
import com.lordaren.ktv.api.ImageLoaderOption

/**
 * The SDK's image loader in this app: Glide, with the option's placeholder and round or rounded
 * corners.
 */
class GlideImageLoaderImpl : IKImageLoader {

    override fun displayImage(url: String?, view: ImageView?) {
        displayImage(url, view, null)
    }

    override fun displayImage(url: String?, view: ImageView?, option: ImageLoaderOption?) {
        // With no view there is nothing to load into, so the call does nothing.
        view ?: return
        var request = Glide.with(view).load(url)
        if (option != null) {
            // A placeholder drawable wins over a resource id; a resource id of 0 means no
            // placeholder.
            request = when {
                option.placeHolder != null -> request.placeholder(option.placeHolder)
                option.placeHolderResId != 0 -> request.placeholder(option.placeHolderResId)
                else -> request
            }
            // A round image ignores radius. Otherwise corners are rounded only for a radius above
            // 0, and a null option loads the image as it is.
            if (option.isRoundImage) {
                request = request.transform(CircleCrop())
            } else if (option.radius > 0) {
                request = request.transform(RoundedCorners(option.radius))
            }
        }
        request.into(view)
    }
}
