package com.tencent.karaokecar.view

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.mrwang.imageframe.ImageFrameHandler

/**
 * Shows the frames of an image-frame animation (the singing screen's ambient effects). When a
 * play ends, the last frame stays delayFinishTime ms, then the view is cleared if playNull is set.
 */
class MyImageFrameCustomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    var delayFinishTime = 0
    var playNull = false
    private var frameHandler: ImageFrameHandler? = null

    fun startImageFrame(imageFrameHandler: ImageFrameHandler) {
        frameHandler?.stop()
        frameHandler = imageFrameHandler
        imageFrameHandler.start(object : ImageFrameHandler.OnImageLoadListener {
            override fun onImageLoad(drawable: BitmapDrawable) {
                setImageDrawable(drawable)
            }

            override fun onPlayFinish() {
                if (playNull) {
                    postDelayed({ setImageDrawable(null) }, delayFinishTime.toLong())
                }
            }
        })
    }

    override fun onDetachedFromWindow() {
        frameHandler?.stop()
        super.onDetachedFromWindow()
    }
}
