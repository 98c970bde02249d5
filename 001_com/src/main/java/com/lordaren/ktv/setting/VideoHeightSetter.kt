/*
 * Parses the text as an Int video height, so input such as "720px" throws NumberFormatException.
 */
package com.lordaren.ktv.setting

import privinix.support.video.MediaProperties

internal object VideoHeightSetter : (String) -> Unit {

    override fun invoke(it: String) {
        MediaProperties.getInstance().setVideoHeight(it.toInt())
    }
}
