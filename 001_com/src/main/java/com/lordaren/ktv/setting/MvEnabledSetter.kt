/*
 * Sets mvEnabled from text: only "true", in any letter case, turns it on, and anything else turns
 * it off.
 */
package com.lordaren.ktv.setting

import privinix.support.video.MediaProperties

internal object MvEnabledSetter : (String) -> Unit {

    override fun invoke(it: String) {
        MediaProperties.getInstance().mvEnabled.set(it.toBoolean())
    }
}
