/*
 * Wraps account and purchase requests: CD-key exchange, app tokens, mic purchase info and VIP
 * product lists. Most methods build a JSON or multipart body and return the suspend result of a
 * MusicApiService or LefenkgApiService call. JSON bodies are built with JSONObject, and any
 * JSONException from put is only logged. getVipProductsTMESync turns the callback-based TME api
 * into a suspend function: it waits on a coroutine Semaphore until onSuccess or onFail releases
 * it.
 */
package com.tencent.karaokecar.repository

import android.os.Looper
import android.util.Log
import com.le.log.LLog
import com.tencent.karaokecar.repository.bean.AppToken
import com.tencent.karaokecar.repository.bean.BaseResponeBean
import com.tencent.karaokecar.repository.bean.ExchangeCDKeyRes
import com.tencent.karaokecar.repository.bean.LeAppToken
import com.tencent.karaokecar.repository.bean.LeBuyMicInfo
import com.tencent.karaokecar.repository.bean.VipProduct
import com.tencent.karaokecar.repository.network.LefenkgApiService
import com.tencent.karaokecar.repository.network.MusicApiService
import com.tencent.karaokecar.repository.network.api.TMEUserApi
import com.tencent.karaokecar.utils.CommonUtils
import com.lordaren.ktv.api.KtvSdk
import com.lordaren.ktv.network.KtvRetrofitService
import com.lordaren.ktv.network.core.TmeCall
import com.lordaren.ktv.network.core.TmeCallback
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.sync.Semaphore
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.json.JSONException
import org.json.JSONObject

object RepositoyApp: BaseRepository() {
    val TAG = "RepositoyApp"
    /**
     * activateCDKey exchanges a CD key.
     */
    suspend fun activateCDKey( key: String):BaseResponeBean<ExchangeCDKeyRes> {
        val data = JSONObject()

        // If put throws, the exception is logged and the request is still sent, with whatever keys
        // were added before the failure.
        try {
            data.put("cdkey", key)
        } catch (e: JSONException) {
            Log.d(TAG, "activateCDKey", e)
        }

        val rawBody = data.toString()
        val service = MusicApiService.create()
        val requestBody = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            rawBody
        )
        return service.postExchangeCDKey(requestBody)
    }

    /**
     * getAppToken requests an app token.
     */
    suspend fun getAppToken() : AppToken {
        // The credentials go out as multipart form fields, not JSON, through the service variant
        // without interceptor headers.
        val uploadBuilder = MultipartBody.Builder()
        uploadBuilder.setType(MultipartBody.FORM)
        uploadBuilder.addFormDataPart("appid", "YOUR_APP_ID")
        uploadBuilder.addFormDataPart("secret", "YOUR_APP_SECRET")
        uploadBuilder.addFormDataPart("grant_type", "client_credential")
        val requestBody = uploadBuilder.build()
        val service = MusicApiService.createNoInterceptorHeader()
        return service.postGetAppToken(requestBody)
    }

    /**
     *  gets the mic purchase info for this device model
     */
    suspend fun getBuyMicInfo() : LeBuyMicInfo{
        // ro.product.model is the Android system property holding the device model name; it is
        // passed to the Lefenkg service as the device type.
        val deviceType = CommonUtils.getSystemProp("ro.product.model")
        val service = LefenkgApiService.create()
        return service.getBuyMicInfo(deviceType)
    }

    /**
     * getVipProducts gets the KTV product list.
     */
    suspend fun getVipProducts():BaseResponeBean<VipProduct> {
        val data = JSONObject()

        try {
            data.put("sdk_version", KtvSdk.versionName)
            // field_mask is 1 here and 2 in getVipProductsDirectly; otherwise the two bodies are
            // the same.
            data.put("field_mask", 1)
        } catch (e: JSONException) {
            Log.d(TAG, "requestVipProductList", e)
        }

        val rawBody = data.toString()
        val service = MusicApiService.create()
        val requestBody = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            rawBody
        )
        return service.postGetVipProduct(requestBody)
    }

    /**
     * getVipProductsDirectly gets the KTV product list
     * with the given token and app id, without the interceptor headers.
     */
    suspend fun getVipProductsDirectly(token:String,appID:String):BaseResponeBean<VipProduct> {
        val data = JSONObject()

        try {
            data.put("sdk_version", KtvSdk.versionName)
            data.put("field_mask", 2)
        } catch (e: JSONException) {
            Log.d(TAG, "requestVipProductList", e)
        }

        val rawBody = data.toString()
        val service = MusicApiService.createNoInterceptorHeader()
        val requestBody = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            rawBody
        )
        // token and appID are passed to the call explicitly, since this service instance is built
        // without the header interceptor.
        return service.postGetVipProduct(token, appID,requestBody)
    }

    /**
     * getVipProductsTMESync gets the KTV product list through the TME api
     * and waits for the callback.
     */
    suspend fun getVipProductsTMESync():VipProduct?{
        // Written inside the callback and read after acquire returns. It stays null when onFail
        // runs, so callers see null for a failed request.
        var result: VipProduct? = null
        try {
            // starts with its only permit taken, so acquire() waits for the callback to release it
            val semaphore = Semaphore(1,1)
            KtvRetrofitService.get().run {
                val call = getService(TMEUserApi::class.java).getVipProduct( KtvSdk.versionName, 1)
                // Callbacks are delivered on the main looper. acquire suspends instead of blocking
                // a thread, so a coroutine running on the main dispatcher still leaves the looper
                // free to deliver them.
                call.enqueue(object : TmeCallback<VipProduct>(){
                    override fun onFail(call: TmeCall<*>?, throwable: Throwable) {
                        LLog.d(TAG, "getVipProductsTMESync onFail ${throwable.message}")
                        semaphore.release()
                    }

                    override fun onSuccess(call: TmeCall<*>?, bean: VipProduct?) {
                        LLog.d(TAG, "getVipProductsTMESync success $bean")
                        result = bean
                        semaphore.release()
                    }
                }, Looper.getMainLooper())
            }
            LLog.d(TAG, "getVipProductsTMESync success acquire")
            semaphore.acquire()
            LLog.d(TAG, "getVipProductsTMESync success unacquire")
        } catch (e: CancellationException) {
            throw e
        } catch (e:Exception){
            return result
        } catch (e : Throwable){
            return result
        }
        return result
    }

    /**
     * forceToRefresh is passed unchanged to a fresh LefenkgApiService's getAppToken.
     */
    suspend fun getLeAppToken( forceToRefresh: Boolean) : LeAppToken = LefenkgApiService.create().getAppToken(forceToRefresh)

}
