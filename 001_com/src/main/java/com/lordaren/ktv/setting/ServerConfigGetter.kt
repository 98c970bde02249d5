/*
 * Reports ConfigHolder's enabled state inverted, so "0" means enabled and "1" means disabled.
 */
package com.lordaren.ktv.setting

import com.lordaren.ktv.common.util.ConfigHolder

internal object ServerConfigGetter : () -> String? {

    override fun invoke(): String? {
        return if (ConfigHolder.isEnabled()) "0" else "1"
    }
}
