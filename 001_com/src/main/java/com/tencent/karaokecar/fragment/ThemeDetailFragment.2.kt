package com.tencent.karaokecar.fragment

/**
 * This differs from the "multiPlayType" key, so fromBundle does not read a value stored under it.
 */
private const val THEME_TYPE = "theme_type"
