/*
 * Inflates a song panel showing a name, a cover image, a play-time line and a QR code that shares
 * one container with the cover. setMediaInfo is the main entry: it ignores repeated values, loads
 * the cover through the proxy image loader, sets the name and calls delayFlip. delayFlip resets
 * the cover as the visible side and starts a main-looper task that reposts itself every
 * DELAY_TIME. flipMediaImage rotates between cover and QR code with Rotate3D, choosing the
 * direction from which side is visible. All pending handler work is cleared on detach.
 */
package com.lordaren.ktv.module.play.scene.mediainfo

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lordaren.ktv.api.ImageLoaderOption
import com.lordaren.ktv.api.KtvProxyCenter
import com.lordaren.ktv.buildaar.R
import com.lordaren.ktv.qrcode.QRCodeView
import com.lordaren.ktv.widget.PlaceHolders

class MediaInfoView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attributeSet, defStyleAttr) {

    companion object {
        const val TAG = "MediaInfoView"
        /**
         * 15 * 1000 gives 15000 ms for postDelayed.
         */
        const val DELAY_TIME = 15 * 1000L
    }

    private val imageAndQRCodeContainer: FrameLayout
    private val mediaImageContainer: FrameLayout
    private val mediaImage: ImageView
    private val mediaName: TextView
    private val mediaTime: TextView
    private val qrCodeView: QRCodeView
    private val qrCodeLayout: FrameLayout

    /**
     * Bound to the main looper, so queued runnables run on the UI thread.
     */
    private val flipHandler = Handler(Looper.getMainLooper())
    private val radius: Int
    private var imageUrl: String? = null
    /**
     * Every assignment, null included, is forwarded to qrCodeView.
     */
    var qrCodeUrl: String? = null
        set(value) {
            field = value
            qrCodeView.setUrl(value)
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_media_info, this)

        imageAndQRCodeContainer = findViewById(R.id.image_and_qrcode_container)
        mediaImageContainer = findViewById(R.id.media_image_container)
        mediaImage = findViewById(R.id.media_image)
        mediaName = findViewById(R.id.media_name)
        mediaTime = findViewById(R.id.media_time)
        qrCodeView = findViewById(R.id.qr_code_view)
        qrCodeLayout = findViewById(R.id.qr_code_layout)

        // The info panel never takes focus, nor do its children
        isFocusable = false
        isFocusableInTouchMode = false
        descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS

        // Read once and reused in every image load option.
        radius = context.resources.getDimensionPixelSize(R.dimen.kg_small_corner_radius)
    }

    override fun hasOverlappingRendering(): Boolean {
        // Returning false lets alpha changes skip an offscreen buffer.
        return false
    }

    private fun flipMediaImage() {
        // The visible side acts as the front (positive) view and the hidden one as the back; the
        // else branch swaps the roles.
        if (mediaImageContainer.visibility == VISIBLE) {
            Rotate3D.Builder(context)
                .bindParentView(imageAndQRCodeContainer)
                .bindPositiveView(mediaImageContainer)
                .bindNegativeView(qrCodeLayout).create()
                .transform()
        } else {
            Rotate3D.Builder(context)
                .bindParentView(imageAndQRCodeContainer)
                .bindPositiveView(qrCodeLayout)
                .bindNegativeView(mediaImageContainer).create()
                .transform()
        }
    }

    fun delayFlip() {
        // A null token removes every pending runnable, so repeated calls leave only one loop
        // queued.
        flipHandler.removeCallbacksAndMessages(null)
        mediaImageContainer.visibility = VISIBLE
        qrCodeLayout.visibility = GONE
        flipHandler.postDelayed(object : Runnable {
            override fun run() {
                // Reposts itself, so it repeats every 15 s until the queue is cleared.
                flipHandler.postDelayed(this, DELAY_TIME)
            }
        }, DELAY_TIME)
    }

    fun loadImage(imageUrl: String?) {
        // Kept so setMediaInfo can tell when the cover URL is unchanged.
        this.imageUrl = imageUrl
        val option = ImageLoaderOption().apply {
            placeHolder = PlaceHolders.getPlaceHolder(context)
            // Qualified because inside apply, radius would name the option's own field.
            radius = this@MediaInfoView.radius
        }

        // If no imageLoader is set, nothing is displayed, though imageUrl is still recorded.
        KtvProxyCenter.imageLoader?.displayImage(imageUrl, mediaImage, option)
    }

    override fun onDetachedFromWindow() {
        // Cleared before super so no queued task runs after detach.
        flipHandler.removeCallbacksAndMessages(null)
        super.onDetachedFromWindow()
    }

    fun setMediaInfo(name: String?, imageUrl: String?) {
        // An unchanged name and URL return early, with no reload and no timer restart. A null name
        // never matches, because the text then holds the fallback string, so a null song redoes
        // this work each time.
        if (mediaName.text == name && this.imageUrl == imageUrl) {
            return
        }

        if (context == null) {
            return
        }

        loadImage(imageUrl)
        mediaName.text = name ?: "无播放歌曲"
        delayFlip()
    }

    fun setTimeInfo(currentTime: Long, totalTime: Long) {
        // Shows as "current | total", each part formatted by TimeFormatter.
        mediaTime.text = "${TimeFormatter.format(currentTime)} | ${TimeFormatter.format(totalTime)}"
    }
}
