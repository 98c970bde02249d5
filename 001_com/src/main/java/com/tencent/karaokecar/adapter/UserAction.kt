package com.tencent.karaokecar.adapter

import android.view.MotionEvent
import android.view.View

/**
 * T is contravariant, so a UserAction<Any> can be passed where a UserAction of a narrower type is
 * expected.
 */
interface UserAction <in T> {
    /**
     * 点击事件代理方法
     * @param v 点击的视图view
     * @param actionType 动作类型 点击View的位置。只有多个View需要区分时有用，一般不用传。
     * @param position item位置
     * @param info 交互数据
     */
    fun click(v: View, actionType: Int, position: Int, info: T)

    /**
     * touch事件代理方法
     * @param v 点击的视图view
     * @param event 触摸动作
     * @param position item位置
     * @param info 交互数据
     * @return 是否消耗触摸事件
     */
    fun touch( v: View, event: MotionEvent, position: Int, info: T): Boolean
}
