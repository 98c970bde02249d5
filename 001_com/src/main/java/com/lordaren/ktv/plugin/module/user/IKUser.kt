/*
 * Contract for the user service: fetching, refreshing and clearing the profile, loading membership
 * data, and reporting membership, with the profile exposed as observable LiveData.
 */
package com.lordaren.ktv.plugin.module.user

import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import com.lordaren.ktv.network.core.TmeCallback

@Keep
interface IKUser {

    /**
     * 更新用户信息
     */
    fun requestUserInfo(callback: TmeCallback<Any>?)

    /**
     * 刷新用户信息（如果需要）
     */
    fun refreshUserInfoIfNeeded()

    /**
     * 更新用户会员信息
     */
    fun getVipInfo(userInfo: UserInfo?,callback: TmeCallback<Any>?)

    /**
     * 获取用户信息
     */
    fun getUserInfo(): LiveData<UserInfo?>

    /**
     * 清理用户信息
     */
    fun clearUserInfo()

    /**
     * 当前是否为会员状态
     * */
    fun isVipStatus(): Boolean

}
