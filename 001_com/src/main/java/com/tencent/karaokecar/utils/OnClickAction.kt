package com.tencent.karaokecar.utils

/**
 * Click on an item of a song list: the holder turns the tapped control (an action type) into an action
 * and hands it, with the position and the item, to the screen that owns the list.
 */
interface OnClickAction<T> {

    fun onAction(action: Int, postion: Int, bean: T, callback: CommonCallback<Boolean>?)

    /** Marks an Int that holds one of the action or action-type values below. */
    @Retention(AnnotationRetention.SOURCE)
    @Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.FIELD, AnnotationTarget.LOCAL_VARIABLE)
    annotation class actionAnnotation

    companion object {
        @JvmStatic val ACTION_NO = 0
        /** action types: the tapped control of a list item */
        @JvmStatic val ACTION_TYPE_LIST = 1
        @JvmStatic val ACTION_TYPE_COLLECTION = 2
        /** actions */
        @JvmStatic val ACTION_ADD = 3
        @JvmStatic val ACTION_ADD_TOP = 4
        @JvmStatic val ACTION_TOP = 5
        @JvmStatic val ACTION_DELETE = 6
        @JvmStatic val ACTION_ONE_KEY_START = 7
        @JvmStatic val ACTION_SHOW_PRIVINIX = 8
        @JvmStatic val ACTION_ADD_COLLECTION = 9
        @JvmStatic val ACTION_DEL_COLLECTION = 10
        @JvmStatic val ACTION_CHECK_SELECT = 11
    }
}
