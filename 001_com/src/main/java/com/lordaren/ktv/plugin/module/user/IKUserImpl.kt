/*
 * Keeps the signed-in user's profile in an observable holder and fills it from two server calls.
 * requestUserInfo converts the profile response, posts it when it differs from what is held, and
 * then always chains into getVipInfo. getVipInfo writes membership end times and flags into the
 * object it is given and posts again if needed. getUserInfo starts a fetch whenever nothing is
 * held, and isVipStatus reads membership from the held object.
 */
package com.lordaren.ktv.plugin.module.user

import android.os.SystemClock
import androidx.annotation.Keep
import androidx.lifecycle.LiveData
import com.lordaren.ktv.log.Logger
import com.lordaren.ktv.common.util.BetterLiveData
import com.lordaren.ktv.network.KtvRetrofitService
import com.lordaren.ktv.network.api.UserApi
import com.lordaren.ktv.network.api.bean.UserInfoResp
import com.lordaren.ktv.network.api.bean.UserVipInfo
import com.lordaren.ktv.network.core.TmeCall
import com.lordaren.ktv.network.core.TmeCallback

/**
 * 用户信息服务
 */
@Keep
class IKUserImpl : IKUser {
    private val TAG = "IKUserImpl"
    /**
     * Changes reach observers through postValue from network callbacks; clearUserInfo assigns it
     * directly.
     */
    private var mUserInfo = BetterLiveData<UserInfo?>()

    private var mIsVipStatus = 0
    private var mDeviceVipStatus = 0
    private var mLastUpdateTime = 0L
    private val UPDATE_INTERVAL = 1000 * 60 * 60L

    /**
     * Copies only id, nickname and avatar; the membership fields keep their UserInfo defaults
     * until getVipInfo fills them.
     */
    private fun toUserInfo(info: UserInfoResp?): UserInfo? {
        if (info == null) {
            return null
        }

        val userInfo = UserInfo()
        userInfo.uid = info.userId
        userInfo.kgNickName = info.userNick
        userInfo.headUrl = info.userAvatar
        return userInfo
    }

    /**
     * 更新用户信息
     */
    override fun requestUserInfo(callback: TmeCallback<Any>?) {
        Logger.debug(TAG, "requestUserInfo")
        KtvRetrofitService.get().getService(UserApi::class.java).getUserInfo(640L).enqueue(object: TmeCallback<UserInfoResp>() {
            override fun onSuccess(call: TmeCall<*>?, info: UserInfoResp?) {
                val userInfo = toUserInfo(info)
                if (userInfo != mUserInfo.value) {
                    Logger.debug(TAG,"requestUserInfo onSuccess: " + userInfo)
                    mUserInfo.postValue(userInfo)
                }
                // Passes the currently held value, not the local userInfo, so membership fields
                // are written into whatever object the holder returns at this point.
                getVipInfo(mUserInfo.value, null)
                callback?.dispatchSuccess(call, info)
            }

            override fun onFail(call: TmeCall<*>?, throwable: Throwable?) {
                Logger.error(TAG,"requestUserInfo onFail: " + throwable)
                callback?.dispatchFail(call, throwable)
            }
        })
    }

    /**
     * 更新用户会员信息
     */
    override fun getVipInfo(userInfo: UserInfo?,callback: TmeCallback<Any>?) {
        KtvRetrofitService.get().getService(UserApi::class.java).getVipInfo().enqueue(object: TmeCallback<UserVipInfo>() {
            override fun onSuccess(call: TmeCall<*>?, info: UserVipInfo?) {
                Logger.info(TAG,"getVipInfo expireTime: " + info?.expireTime + ", " +
                        "deviceVipExpireTime: " + info?.deviceVipExpireTime + ", status: " + info?.status)

                // Falls back from expireTime to hwVipExpireTime to 0; for example, a null
                // expireTime with hwVipExpireTime 500 gives 500.
                userInfo?.vipEndTime = info?.expireTime ?: info?.hwVipExpireTime ?: 0L
                userInfo?.deviceVipEndTime = info?.deviceVipExpireTime ?: 0L

                mIsVipStatus = info?.status ?: info?.hwVipStatus ?: 0
                // Device membership counts as active only when its expiry is after the server's
                // curTime: 1000 > 900 gives 1, and with both missing 0 > 0 is false, giving 0.
                mDeviceVipStatus = if ((info?.deviceVipExpireTime ?: 0L) >
                    (info?.curTime ?: 0L)
                ) 1 else 0

                // Only a status of exactly 1 becomes 1; any other value, such as 2, becomes 0.
                userInfo?.vipStatus = if (mIsVipStatus == 1) 1 else 0
                userInfo?.deviceVipStatus = if (mDeviceVipStatus == 1) 1 else 0

                // If userInfo is the very object already held, equals finds no change and nothing
                // is posted, even though its fields were changed above.
                if (userInfo != mUserInfo.value) {
                    mUserInfo.postValue(userInfo)
                    Logger.debug(TAG,"requestUserInfo onSuccess: " + userInfo)
                }
                mLastUpdateTime = SystemClock.uptimeMillis()

                callback?.dispatchSuccess(call,info)
            }
        })
    }

    /**
     * 刷新用户信息（如果需要）
     */
    override fun refreshUserInfoIfNeeded() {
        // There is no in-flight guard, so each call made while the holder is empty starts another
        // request.
        if (mUserInfo.value == null) {
            requestUserInfo(null)
        } else {
            SystemClock.uptimeMillis()
        }
    }

    /**
     * 获取用户信息
     */
    override fun getUserInfo(): LiveData<UserInfo?> {
        refreshUserInfoIfNeeded()
        return mUserInfo
    }

    /**
     * 清理用户信息
     */
    override fun clearUserInfo() {
        Logger.info(TAG, "clearUserInfo")
        // Takes effect immediately; a postValue still pending from a running request can set a
        // value again afterwards.
        mUserInfo.value = null
    }

    /**
     * 当前是否为会员状态
     * */
    override fun isVipStatus(): Boolean {
        return mUserInfo.value?.isAnyVip()?: false
    }
}
