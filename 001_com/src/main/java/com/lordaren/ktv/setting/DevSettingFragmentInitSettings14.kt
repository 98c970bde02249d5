package com.lordaren.ktv.setting

import privinix.support.video.MediaProperties

internal object DevSettingFragmentInitSettings14 : () -> String? {

    override fun invoke(): String? {
        return MediaProperties.getInstance().getVideoHeight().toString()
    }
}
