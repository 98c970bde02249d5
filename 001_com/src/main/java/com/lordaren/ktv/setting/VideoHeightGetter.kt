/*
 * Reads the video module's current height and returns it as decimal text.
 */
package com.lordaren.ktv.setting

import privinix.support.video.MediaProperties

internal object VideoHeightGetter : () -> String? {

    override fun invoke(): String? {
        return MediaProperties.getInstance().getVideoHeight().toString()
    }
}
