/*
 * Runtime-retained annotation marking Int values that hold one of the gender codes 0, 1 or 2.
 */
package com.tencent.karaoke.audiobasesdk.scorer.calorie

@Retention(AnnotationRetention.RUNTIME)
annotation class CalorieGenderType {
    companion object {
        /**
         * 消耗卡路里的性别类型
         */
        const val GENDER_TYPE_LESS = 0
        const val GENDER_TYPE_MALE = 1
        const val GENDER_TYPE_FEMALE = 2
    }
}
