package com.tencent.karaokecar.test

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.lordaren.ktv.api.KtvSdk

object JumpUtil {
    fun go(context: Context, jumpUri: String) {
        val jump =jumpUri.replace("ktvsdk://",KtvSdk.getRouteScheme() +"://")
        val intent = Intent(Intent.ACTION_VIEW).also { it.data = Uri.parse(jump) }
        context.startActivity(intent)
    }
}
