/*
 * Sets backupMvEnabled from text: only "true", in any letter case, turns it on, and anything else
 * turns it off.
 */
package com.lordaren.ktv.setting

import privinix.support.video.MediaProperties

internal object BackupMvEnabledSetter : (String) -> Unit {

    override fun invoke(it: String) {
        MediaProperties.getInstance().backupMvEnabled.set(it.toBoolean())
    }
}
