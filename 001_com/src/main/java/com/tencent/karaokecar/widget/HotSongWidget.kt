/*
 * Home-screen app widget that shows the current hot song's name and album cover and opens the
 * app's hot-song list when tapped. onUpdate does the real work; the other lifecycle callbacks only
 * log. onUpdate passes the ids to the companion's refreshRemoteView, which other code can also
 * call directly. For each widget id it builds fresh RemoteViews from CommonConfig, starts an
 * asynchronous Glide load of the cover, attaches a click intent and pushes the views. The cover
 * arrives later through an AppWidgetTarget, which updates that same widget again.
 */
package com.tencent.karaokecar.widget

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.widget.RemoteViews
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.AppWidgetTarget
import com.le.log.LLog
import com.tencent.karaokecar.R
import com.tencent.karaokecar.config.CommonConfig
import com.tencent.karaokecar.utils.ScreenUtils
import java.security.MessageDigest

class HotSongWidget : AppWidgetProvider() {


    override fun onDeleted(
        context: Context?,
        appWidgetIds: IntArray?
    ) {
        super.onDeleted(context, appWidgetIds)
        LLog.d(TAG, "onDeleted")

    }


    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
        LLog.d(TAG, "onDisabled")
    }


    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        LLog.d(TAG, "onEnabled")
    }


    /**
     * AppWidgetProvider's own onReceive dispatches widget broadcasts to onUpdate, onDeleted,
     * onEnabled and the rest, so calling super first keeps those callbacks working.
     */
    override fun onReceive(
        context: Context?,
        intent: Intent?
    ) {
        super.onReceive(context, intent)
        LLog.d(TAG, "onReceive")
    }


    override fun onRestored(
        context: Context?,
        oldWidgetIds: IntArray?,
        newWidgetIds: IntArray?
    ) {
        super.onRestored(context, oldWidgetIds, newWidgetIds)
        LLog.d(TAG, "onRestored")
    }

    @SuppressLint("RemoteViewLayout")
    override fun onUpdate(
        context: Context?,
        appWidgetManager: AppWidgetManager?,
        appWidgetIds: IntArray?
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        LLog.d(TAG, "onUpdate:" + appWidgetIds);
        refreshRemoteView(appWidgetIds, context, appWidgetManager)
        LLog.d(TAG, "onUpdate end:" + appWidgetIds);
    }

    companion object {
        const val TAG = "HotSongWidget"
        /**
         * Does nothing when appWidgetIds is null. With a null appWidgetManager the views are built
         * but never pushed, because of the safe call at the end.
         */
        fun refreshRemoteView(
            appWidgetIds: IntArray?,
            context: Context?,
            appWidgetManager: AppWidgetManager?
        ) {
            if (appWidgetIds != null) {

                for (appWidgetId in appWidgetIds) {

                    //refresh all appWidgetId
                    val remoteViews =
                        RemoteViews(context?.packageName, R.layout.widget_hot_song)
                    // Read at call time, so the widget shows whatever CommonConfig holds now; to
                    // change the displayed song, update CommonConfig and call refreshRemoteView
                    // again.
                    val songName = CommonConfig.hostSongName
                    val songAlbum = CommonConfig.hostSongAlbum
                    LLog.d(TAG, "songName:" + songName + " songAlbum:" + songAlbum);
                    remoteViews.setTextViewText(R.id.song_name_tv, songName)

                    // With no album, no image request is made, so song_iv shows whatever the
                    // widget_hot_song layout defines.
                    if (!songAlbum.isNullOrEmpty()) {
                        // Bound to this single id, so the bitmap Glide delivers updates only this
                        // widget instance.
                        val target = AppWidgetTarget(
                            context,
                            R.id.song_iv,
                            remoteViews,
                            *intArrayOf(appWidgetId)
                        )
                        // The same pixel radius is used by RoundedCorners and by the overlay, so
                        // the darkened area lines up with the rounded cover.
                        val dp20 = ScreenUtils.dp2px(20.0F)
                        // darkens the cover with a translucent rounded overlay
                        val cropTransformMask = object : BitmapTransformation() {
                            override fun transform(
                                pool: BitmapPool,
                                toTransform: Bitmap,
                                outWidth: Int,
                                outHeight: Int
                            ): Bitmap {
                                // The source is drawn unscaled at the origin, so any part beyond
                                // outWidth by outHeight is cut off, and a smaller source leaves
                                // transparent edges.
                                val result =
                                    pool.get(
                                        outWidth,
                                        outHeight,
                                        Bitmap.Config.ARGB_8888
                                    )
                                val canvas = Canvas(result)
                                canvas.drawBitmap(toTransform, 0f, 0f, null)
                                // Half-transparent black, which darkens the cover beneath it
                                // rather than hiding it.
                                val paint = Paint().apply {
                                    color =
                                        Color.parseColor("#80000000")
                                }
                                // Only the rounded rectangle is darkened, so corner pixels that
                                // RoundedCorners already cleared stay transparent.
                                canvas.drawRoundRect(
                                    0f, 0f, outWidth.toFloat(), outHeight.toFloat(),
                                    dp20.toFloat(),
                                    dp20.toFloat(), paint
                                )
                                return result
                            }

                            override fun updateDiskCacheKey(messageDigest: MessageDigest) {

                            }

                        }
                        // MultiTransformation applies its parts in order: the corners are rounded
                        // first, then the overlay is drawn. Using the application context keeps
                        // the load from being tied to any Activity lifecycle.
                        Glide.with(context?.applicationContext!!)
                            .asBitmap()
                            .apply(
                                RequestOptions()
                                    .transform(
                                        MultiTransformation(
                                            RoundedCorners(dp20),
                                            cropTransformMask
                                        )
                                    )
                            )
                            .load(songAlbum)
                            .into(target)
                    }
                    //set onClick
                    val uri =
                        Uri.parse("autokaraoke://com.tencent.karaokecar/scheme?action=list&top=热门歌曲")

                    // The intent carries only a data URI, so the target activity is found through
                    // intent filters for that scheme. NEW_TASK is needed to start an activity from
                    // a widget context. With it, CLEAR_TASK wipes any existing task of that
                    // activity so the tap opens it fresh.
                    val clickIntent = Intent().apply {
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        data = uri
                    }

                    // Using appWidgetId as the request code keeps one PendingIntent per widget;
                    // with equal codes and equal intents, FLAG_UPDATE_CURRENT would merge them
                    // into one. FLAG_IMMUTABLE is required for PendingIntents on newer Android
                    // versions.
                    val pendingIntent = PendingIntent.getActivity(
                        context,
                        appWidgetId,
                        clickIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                    // The click is set on the root layout, so a tap anywhere on the widget opens
                    // the list.
                    remoteViews.setOnClickPendingIntent(R.id.widget_layout_root, pendingIntent)
                    //update
                    appWidgetManager?.updateAppWidget(appWidgetId, remoteViews)
                }

            }
        }
    }
}
