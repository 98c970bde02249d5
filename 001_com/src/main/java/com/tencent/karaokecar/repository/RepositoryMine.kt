/*
 * Fetches the signed-in user's works, profile and VIP status in three styles. Suspend calls post a
 * body built through BaseRepository to MusicApiService. Tme methods return a TmeCall from
 * TMEUserApi without enqueuing it. Sync methods enqueue that call and suspend until its callback
 * fires. Each Sync method pairs the callback with a Semaphore whose only permit is already taken,
 * so acquire waits until onSuccess or onFail releases it. Success stores the bean; failure, or any
 * non-cancellation exception, leaves the result null.
 */
package com.tencent.karaokecar.repository

import android.os.Looper
import com.le.log.LLog
import com.tencent.karaokecar.repository.bean.BaseResponeBean
import com.tencent.karaokecar.repository.bean.UgcData
import com.tencent.karaokecar.repository.bean.UserInfo
import com.tencent.karaokecar.repository.bean.VipInfo
import com.tencent.karaokecar.repository.network.MusicApiService
import com.tencent.karaokecar.repository.network.api.TMEUserApi
import com.lordaren.ktv.network.KtvRetrofitService
import com.lordaren.ktv.network.core.TmeCall
import com.lordaren.ktv.network.core.TmeCallback
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.sync.Semaphore

object RepositoryMine: BaseRepository() {
    internal const val TAG = "RepositoryMine"

    suspend fun getMyProduct(pageNum: Int, startPage: Int): BaseResponeBean<UgcData> {
        // The body fields are cleared first, then this request's fields are added, and
        // getRequestBody is read only after every put.
        resetRequestBodyContent()
        putBodyInt("page_num", pageNum)
        putBodyInt("private_mask", 0)
        putBodyInt("start_page", startPage)
        val apiService = MusicApiService.create()
        return apiService.postUserWork(getRequestBody())
    }

    suspend fun getMyProductTMESync(pageNum: Int, startPage: Int): UgcData? {
        var ret: UgcData? = null
        try {
            // One permit with one already acquired means the acquire below suspends until either
            // callback calls release.
            val mySemaphore = Semaphore(1, 1)
            // startPage is passed first and pageNum second, the reverse of this method's parameter
            // order.
            KtvRetrofitService.get().getService(TMEUserApi::class.java)
                .getUserProducts(startPage, pageNum)
                .enqueue(object : TmeCallback<UgcData>() {
                    override fun onSuccess(call: TmeCall<*>?, bean: UgcData?) {
                        LLog.d(TAG, "getMyProductTMESync success $bean")
                        // The captured ret is written here and read after acquire returns, so a
                        // null bean also yields null.
                        ret = bean
                        mySemaphore.release()
                    }

                    override fun onFail(call: TmeCall<*>?, throwable: Throwable) {
                        LLog.d(TAG, "getMyProductTMESync onFail ${throwable.message}")
                        mySemaphore.release()
                    }
                }, Looper.getMainLooper())
            LLog.d(TAG, "getMyProductTMESync success acquire")
            // If a callback has already released before this point, acquire returns at once
            // instead of waiting.
            mySemaphore.acquire()
            LLog.d(TAG, "getMyProductTMESync success unacquire")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {

        } catch (e: Throwable) {

        }
        return ret
    }

    /**
     * Returns the call built by TMEUserApi without enqueuing it, leaving the caller to decide how
     * to run it.
     */
    suspend fun getMyProductTme(pageNum: Int, startPage: Int): TmeCall<UgcData> {
        return KtvRetrofitService.get()
            .getService(TMEUserApi::class.java)
            .getUserProducts(startPage, pageNum)
    }

    suspend fun getUserInfo(): BaseResponeBean<UserInfo> {
        resetRequestBodyContent()
        // icon_size 250 is the only field put into this request's body.
        putBodyInt("icon_size", 250)
        val apiService = MusicApiService.create()
        return apiService.PostUserInfo(getRequestBody())
    }

    /**
     * Uses the same semaphore wait as getMyProductTMESync, returning the UserInfo bean or null on
     * failure.
     */
    suspend fun getUserInfoTmeSync(): UserInfo? {
        var ret: UserInfo? = null
        try {
            val mySemaphore = Semaphore(1, 1)
            KtvRetrofitService.get().getService(TMEUserApi::class.java)
                .getUserInfo()
                .enqueue(object : TmeCallback<UserInfo>() {
                    override fun onSuccess(call: TmeCall<*>?, lyric: UserInfo?) {
                        LLog.d(TAG, "getUserInfoTmeSync success $lyric")
                        ret = lyric
                        mySemaphore.release()
                    }

                    override fun onFail(call: TmeCall<*>?, throwable: Throwable) {
                        LLog.d(TAG, "getUserInfoTmeSync onFail ${throwable.message}")
                        mySemaphore.release()
                    }
                }, Looper.getMainLooper())
            LLog.d(TAG, "getUserInfoTmeSync success acquire")
            mySemaphore.acquire()
            LLog.d(TAG, "getUserInfoTmeSync success unacquire")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {

        } catch (e: Throwable) {

        }
        return ret
    }

    /**
     * Uses the same semaphore wait as getMyProductTMESync, returning the VipInfo bean or null on
     * failure.
     */
    suspend fun getVipInfoTMESync(): VipInfo? {
        var ret: VipInfo? = null
        try {
            val mySemaphore = Semaphore(1, 1)
            KtvRetrofitService.get().getService(TMEUserApi::class.java)
                .getVipInfo()
                .enqueue(object : TmeCallback<VipInfo>() {
                    override fun onSuccess(call: TmeCall<*>?, lyric: VipInfo?) {
                        LLog.d(TAG, "getVipInfoTMESync success $lyric")
                        ret = lyric
                        mySemaphore.release()
                    }

                    override fun onFail(call: TmeCall<*>?, throwable: Throwable) {
                        LLog.d(TAG, "getVipInfoTMESync onFail ${throwable.message}")
                        mySemaphore.release()
                    }
                }, Looper.getMainLooper())
            LLog.d(TAG, "getVipInfoTMESync success acquire")
            mySemaphore.acquire()
            LLog.d(TAG, "getVipInfoTMESync success unacquire")
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {

        } catch (e: Throwable) {

        }
        return ret
    }



    suspend fun getUserInfoTme(): TmeCall<UserInfo> {
        return KtvRetrofitService.get()
            .getService(TMEUserApi::class.java)
            .getUserInfo()
    }

    /**
     * Sends no body, so unlike the other MusicApiService calls here it does not call
     * resetRequestBodyContent.
     */
    suspend fun getVipInfo(): BaseResponeBean<VipInfo> {
        val apiService = MusicApiService.create()
        return apiService.getVipInfo()
    }

    suspend fun getVipInfoTme(): TmeCall<VipInfo> {
        return KtvRetrofitService.get()
            .getService(TMEUserApi::class.java)
            .getVipInfo()
    }
}
