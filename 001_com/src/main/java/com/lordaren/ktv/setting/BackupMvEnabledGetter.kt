/*
 * Returns the backupMvEnabled flag of the media properties singleton as the text "true" or
 * "false".
 */
package com.lordaren.ktv.setting

import privinix.support.video.MediaProperties

internal object BackupMvEnabledGetter : () -> String? {

    override fun invoke(): String? {
        return MediaProperties.getInstance().backupMvEnabled.get().toString()
    }
}
