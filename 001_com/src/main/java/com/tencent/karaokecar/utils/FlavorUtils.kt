/*
 * Reads the channelName meta-data string from the app's manifest.
 */
package com.tencent.karaokecar.utils

import android.content.pm.PackageManager
import com.le.log.LLog
import com.tencent.karaokecar.base.HostApp

object FlavorUtils {
    private const val TAG = "FlavorUtils"
    fun getFlavorString(): String? {
        val context = HostApp.getApp
        var flavorStr: String? = ""
        try {
            val ai = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            val bundle = ai.metaData
            // Returns null if the key is absent; if the manifest has no meta-data, this call
            // throws, is caught below, and the empty string is returned.
            flavorStr = bundle.getString("channelName")
            LLog.e(TAG,"flavorStr=$flavorStr")
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        } catch (e: Throwable) {
            // any other failure (e.g. missing meta-data) falls back to the current value
        }

        return flavorStr
    }
}
