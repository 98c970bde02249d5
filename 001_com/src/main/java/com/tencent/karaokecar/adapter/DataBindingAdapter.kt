/*
 * Static helpers for data-binding layouts. The formatters build display strings that binding
 * expressions can call. The @BindingAdapter setters run when a custom attribute's bound value
 * changes. @JvmStatic puts each one on the object as a static method, so generated binding code
 * can call it without an instance. Image adapters log the view and URL, then pass URLs, bitmaps or
 * resource ids to GlideUtils. The rest map integer codes onto drawables or forward values to
 * custom views. No state is shared except TAG, which is used for logging.
 */
package com.tencent.karaokecar.adapter

import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.BindingAdapter

import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.le.log.LLog
import com.tencent.karaokecar.R
import com.tencent.karaokecar.utils.GlideUtils
import com.tencent.karaokecar.utils.ScreenUtils
import com.tencent.karaokecar.view.BannerIndicatorView2
import com.tencent.karaokecar.view.CircleProgress
import com.lordaren.ktv.lyric.widget.LyricView

import kotlin.jvm.JvmStatic

object DataBindingAdapter {
    private val TAG = DataBindingAdapter::class.java.simpleName

    @JvmStatic
    fun concat(prefix: String, subfix: Int, blanksize: Int): String {
        val blankSncodeStr = " "
        // Builds blanksize NUL chars and replaces each with a space, so concat("No.", 5, 3) gives
        // "No.   5". A negative blanksize throws when the array is created.
        val tempStr = String(CharArray(blanksize)).replace("\u0000", blankSncodeStr)
        return (prefix + tempStr + subfix)
    }

    @JvmStatic
    fun getNameLimitLength(name: String?, maxsize: Int): String {
        // A null name gives "". A name shorter than maxsize is returned unchanged. Otherwise the
        // first maxsize - 1 chars are kept and "..." is added, so ("abcdef", 4) gives "abc...".
        // maxsize must be at least 1, or substring gets a negative end.
        name?.let {
            return if (it.length < maxsize) {
                name
            } else {
                name.substring(0, maxsize - 1) + "..."
            }
        }
        return ""
    }


    @JvmStatic
    fun getPlayCountString(count: Int): String {
        // Thresholds are strict: 10000 stays "10000次演唱", while 15000 becomes "1.5万次演唱". %.1f
        // rounds, so 99999 shows as "10.0万次演唱".
        return if (count > 100000000) {
            String.format("%.1f亿次演唱", (count / 100000000.0))
        } else if (count > 10000) {
            String.format("%.1f万次演唱", (count / 10000.0))
        } else {
            "${count}次演唱"
        }
    }

    @JvmStatic
    fun getPlayCountString1(count: Int): String {
        // Same thresholds and rounding as getPlayCountString, with only the suffix shortened.
        return if (count > 100000000) {
            String.format("%.1f亿次", (count / 100000000.0))
        } else if (count > 10000) {
            String.format("%.1f万次", (count / 10000.0))
        } else {
            "${count}次"
        }
    }

    @JvmStatic
    fun getPlayCountString2(count: Int): String {
        // Same scaling again, with no suffix; counts up to 10000 print as plain integers.
        return if (count > 100000000) {
            String.format("%.1f亿", (count / 100000000.0))
        } else if (count > 10000) {
            String.format("%.1f万", (count / 10000.0))
        } else {
            "${count}"
        }
    }

    @JvmStatic
    @BindingAdapter("imgNetUrl")
    fun load(view: ImageView?, url: String?) {
        // A null or empty URL returns before logging, leaving whatever image the view already
        // shows.
        if (TextUtils.isEmpty(url)) {
            return
        }
        LLog.d(TAG, view.toString() + "  " + url)
        view?.let {
            GlideUtils.loadView(it, url)
        }
    }


    @JvmStatic
    @BindingAdapter("imgLeftRadiusNetUrl", "imgLeftRadius")
    fun loadLeftRadiusImage(view: ImageView?, url: String?, radius: Int) {
        // Unlike load, there is no empty check here; a null or empty url is forwarded to
        // GlideUtils as is.
        LLog.d(TAG, view.toString() + "  " + url)
        view?.let {
            GlideUtils.loadViewLeftRound(it, url, radius)
        }
    }

    @JvmStatic
    @BindingAdapter("imgRadiusNetUrl", "imgRadius")
    fun loadRadiusImage(view: ImageView?, url: String?, radius: Int) {
        view?.let {
            LLog.d(TAG, view.toString() + "  " + url)
            // The view's own context is passed along with the view and the url.
            GlideUtils.loadItemSongCover(it.context, it, url, radius)
        }
    }

    @JvmStatic
    @BindingAdapter("imgRoundNetUrl")
    fun loadRound(view: ImageView?, url: String?) {
        LLog.d(TAG, view.toString() + "  " + url)
        view?.let {
            GlideUtils.loadCircle(it.context, it, url)
        }
    }

    @JvmStatic
    @BindingAdapter("paintWwidth")
    fun setPaintWidth(iv: TextView, width: Float) {
        LLog.d(TAG, "TextView " + iv + " iv.paint.strokeWidth  " + iv.paint.strokeWidth)
        iv.paint.setFakeBoldText(true)
    }

    @JvmStatic
    @BindingAdapter("qrcode_url")
    fun setQRCodeImage(iv: ImageView, url: String?) {
        // An empty or null url clears the image, so a recycled view never keeps an old code.
        if (TextUtils.isEmpty(url)) {
            iv.setImageDrawable(null)
        } else {
            LLog.d(TAG, "qrcode:$url")
            val codeWriter = QRCodeWriter()
            val size = 600
            // Asks ZXing for a 600x600 matrix; the bitmap takes its size from the matrix it
            // returns.
            val bitMatrix = codeWriter.encode(url, BarcodeFormat.QR_CODE, size, size)
            val w = bitMatrix.width
            val h = bitMatrix.height
            // RGB_565 has no alpha channel, which is enough for a two-colour code.
            val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565)
            for (i in 0 until w) {
                for (j in 0 until h) {
                    // Set bits become opaque black (0xFF000000) and clear bits opaque white. At
                    // 600x600 this is 360,000 setPixel calls on the thread running the binding.
                    bmp.setPixel(i, j, if (bitMatrix[i, j]) -0x1000000 else -0x1)
                }
            }
            // The finished bitmap is shown with corners of 8dp, converted to pixels.
            GlideUtils.loadViewRound(iv, bmp, ScreenUtils.dp2px(8f))
        }
    }

    @JvmStatic
    @BindingAdapter("scoreRank")
    fun setScoreRank(iv: ImageView, scoreRank: Int) {
        // Ranks 1 to 6 map from C up to SSS. Any other value leaves the current image unchanged.
        when (scoreRank) {
            1 -> iv.setImageResource(R.mipmap.score_rank_c_icon)
            2 -> iv.setImageResource(R.mipmap.score_rank_b_icon)
            3 -> iv.setImageResource(R.mipmap.score_rank_a_icon)
            4 -> iv.setImageResource(R.mipmap.score_rank_s_icon)
            5 -> iv.setImageResource(R.mipmap.score_rank_ss_icon)
            6 -> iv.setImageResource(R.mipmap.score_rank_sss_icon)
        }
    }


    @JvmStatic
    @BindingAdapter("lightTextSize", "textSize")
    fun setTextSize(view: LyricView, lightSize: Int, textSize: Int) {
        // The highlighted and unselected-highlight sizes both take lightSize; only the normal size
        // uses textSize.
        view.lyricParam.lightTextSize = (lightSize)
        view.lyricParam.lightUnSelectTextSize = (lightSize)
        view.lyricParam.textSize = (textSize)
    }

    @JvmStatic
    @BindingAdapter("video_quality")
    fun setVideoQuality(view: ImageView, quality: Int) {
        // Only 480, 720 and 1080 change the icon; other values keep the previous one.
        when (quality) {
            480 -> view.setImageResource(R.drawable.svg_e245_480p)
            720 -> view.setImageResource(R.drawable.svg_e245_720p)
            1080 -> view.setImageResource(R.drawable.svg_e245_1080p)
        }
    }

    @JvmStatic
    @BindingAdapter("imgResId", "imgResRadius")
    fun loadLocalImgRound(view: ImageView?, resourceId: Int, radius: Int) {
        // 0 is never a valid Android resource id, so the view is left untouched.
        if (resourceId == 0) {
            return
        }
        view?.let {
            GlideUtils.loadViewRound(it, resourceId, radius)
        }
    }

    @JvmStatic
    @BindingAdapter("selection")
    fun set(view: View, selected: Boolean) {
        view.isSelected = selected
    }

    @JvmStatic
    @BindingAdapter("cellSize")
    fun setCellSize(view: BannerIndicatorView2, cellSize: Int) {
        view.setCellCount(cellSize)
    }

    @JvmStatic
    @BindingAdapter("circle_max")
    fun setCircleMax(iv: CircleProgress, max: Int) {
        // Forwards the bound maximum as is; the current value comes through circle_progress.
        iv.SetMax(max)
    }

    @JvmStatic
    @BindingAdapter("circle_progress")
    fun setCircleProgress(iv: CircleProgress, progress: Int) {
        iv.SetCurrent(progress)
    }
    @JvmStatic
    @BindingAdapter("src_mipmap")
    fun setImageMipmap(iv: ImageView, mipmap: Int) {
        iv.setImageResource(mipmap)
    }
}
