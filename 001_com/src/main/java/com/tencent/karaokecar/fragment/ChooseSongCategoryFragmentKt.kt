package com.tencent.karaokecar.fragment

/**
 * CATEGORY is the argument key. AGE and GENRE are its values and the titles shown.
 */
const val CATEGORY = "CATEGORY"
const val AGE = "年代"
const val GENRE = "流派"
