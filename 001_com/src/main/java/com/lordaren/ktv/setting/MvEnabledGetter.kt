/*
 * Returns the mvEnabled flag of the media properties singleton as the text "true" or "false".
 */
package com.lordaren.ktv.setting

import privinix.support.video.MediaProperties

internal object MvEnabledGetter : () -> String? {

    override fun invoke(): String? {
        return MediaProperties.getInstance().mvEnabled.get().toString()
    }
}
