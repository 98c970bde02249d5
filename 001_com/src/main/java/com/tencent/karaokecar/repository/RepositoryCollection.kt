/*
 * Sends song collection requests that add, remove and page a user's collected songs, using two
 * network paths. The methods that return BaseResponeBean build a JSON body, either from a string
 * template or through the inherited body builder, and return the suspend API result directly. The
 * other three methods enqueue a TmeCall whose callback runs on the main looper. They bridge it
 * back into the coroutine with a semaphore that starts with no free permit, so the caller suspends
 * until onFail or onSuccess fires.
 */
package com.tencent.karaokecar.repository

import android.os.Looper
import com.le.log.LLog
import com.tencent.karaokecar.repository.bean.BaseResponeBean
import com.tencent.karaokecar.repository.bean.PayloadCollection
import com.tencent.karaokecar.repository.bean.PayloadCollectionStatus
import com.tencent.karaokecar.repository.network.MusicApiService
import com.tencent.karaokecar.repository.network.api.TMESongApi
import com.lordaren.ktv.network.KtvRetrofitService
import com.lordaren.ktv.network.core.TmeCall
import com.lordaren.ktv.network.core.TmeCallback
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.sync.Semaphore
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject

object RepositoryCollection:BaseRepository() {
    private  val TAG: String = "RepositoryCollection"
    suspend fun addCollection(listType: Int, songID: String): BaseResponeBean<PayloadCollectionStatus> {
        // The id goes through JSONObject.quote so that quotes or backslashes in it stay valid
        // JSON, while listType is written raw; songID abc with listType 1 gives {"song_id": "abc",
        // "list_type": 1}.
        val json = "{\n" +
                "    \"song_id\": ${JSONObject.quote(songID)},\n" +
                "    \"list_type\": ${listType}\n" +
                "}"
        val body = RequestBody.create(MediaType.parse("application/json"), json)
        return MusicApiService.create().postAddCollection(body)
    }

    suspend fun delCollection(songID: String): PayloadCollectionStatus? {
        var ret: PayloadCollectionStatus? = null
        try {
            // Semaphore(1, 1) starts with its one permit already taken, so the acquire below
            // suspends until a callback releases it; each callback releases exactly once, which is
            // what lets this method return.
            val mu: Semaphore = Semaphore(1, 1)
            val call = KtvRetrofitService.get().getService(TMESongApi::class.java). delCollectList(songID);
            call.enqueue(object : TmeCallback<PayloadCollectionStatus>() {
                // The failure is only logged and dropped, so ret stays null and null is returned.
                override fun onFail(call: TmeCall<*>?, throwable: Throwable) {
                    LLog.d(TAG, "addCollection onFail ${throwable?.message}")
                    mu.release()
                }

                override fun onSuccess(call: TmeCall<*>?, bean: PayloadCollectionStatus?) {
                    LLog.d(TAG, "addCollection success $bean")
                    if (bean != null) {
                        // A null bean also leaves ret null, so callers cannot tell an empty
                        // success from a failure.
                        ret = bean
                    }
                    mu.release()
                }
            }, Looper.getMainLooper())
            LLog.d(TAG, "addCollection success acquire")
            // Suspends until the callback releases the permit
            mu.acquire()
            LLog.d(TAG, "addCollection success unacquire")
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine stops properly; any other error is
            // swallowed and the method returns whatever ret holds, normally null.
            if (e is CancellationException) throw e
        } catch (t: Throwable) {

        }
        return ret
    }

    /**
     * Builds the same body shape as addCollection(listType, songID) but posts it to the delete
     * endpoint.
     */
    suspend fun deleteCollection(listType: Int, songID: String): BaseResponeBean<PayloadCollectionStatus> {
        val json = "{\n" +
                "    \"song_id\": ${JSONObject.quote(songID)},\n" +
                "    \"list_type\": ${listType}\n" +
                "}"
        val body = RequestBody.create(MediaType.parse("application/json"), json)
        return MusicApiService.create().postDeleteCollection(body)
    }

    suspend fun getCollection(onlyUsable: Boolean, listType: Int, pageNum: Int, startPage: Int): BaseResponeBean<PayloadCollection> {
        // The inherited builder is reset before the four fields are put and only then turned into
        // a request body, so this order must be kept.
        resetRequestBodyContent()
        putBodyInt("page_num", pageNum)
        putBodyInt("list_type", listType)
        putBodyBoolean("only_usable", onlyUsable)
        putBodyInt("start_page", startPage)
        return MusicApiService.create().postGetCollectionList(getRequestBody())
    }

    suspend fun getCollectionTMESync(onlyUsable: Boolean, listType: Int, pageNum: Int, startPage: Int): PayloadCollection? {
        var ret: PayloadCollection? = null
        var errorCallback: Throwable? = null;
        val mu : Semaphore = Semaphore(1, 1)
        // getCollectList takes startPage before pageNum, the reverse of this method's own
        // parameter order.
        val call = KtvRetrofitService.get().getService(TMESongApi::class.java). getCollectList(startPage, pageNum, onlyUsable,listType);
        call.enqueue(object : TmeCallback<PayloadCollection>() {
            override fun onFail(call: TmeCall<*>?, throwable: Throwable) {
                LLog.d(TAG, "getCollectionTMESync onFail ${throwable?.message}")
                // The failure is stored instead of thrown here, so that it can be rethrown after
                // acquire, on the caller's coroutine.
                errorCallback = throwable;
                mu.release()
            }

            override fun onSuccess(call: TmeCall<*>?, bean: PayloadCollection?) {
                LLog.d(TAG, "getCollectionTMESync success $bean")
                if (bean != null) {
                    ret = bean
                }
                mu.release()
            }
        }, Looper.getMainLooper())
        LLog.d(TAG, "getCollectionTMESync success acquire")
        // Suspends until the callback releases the permit
        mu.acquire()
        // Unlike the add and delete variants, this method has no catch, so the callback's
        // throwable reaches the caller; a null bean on success still yields null.
        errorCallback?.let {
            throw it
        }
        LLog.d(TAG, "getCollectionTMESync success unacquire")
        return ret
    }

    /**
     * Uses the same semaphore bridge as delCollection but calls addCollectList; null means a
     * failed call, a null bean or a swallowed non-cancellation exception.
     */
    suspend fun addCollection(songID: String): PayloadCollectionStatus? {
        var ret: PayloadCollectionStatus? = null
        try {
            val mu: Semaphore = Semaphore(1, 1)
            val call = KtvRetrofitService.get().getService(TMESongApi::class.java). addCollectList(songID);
            call.enqueue(object : TmeCallback<PayloadCollectionStatus>() {
                override fun onFail(call: TmeCall<*>?, throwable: Throwable) {
                    LLog.d(TAG, "addCollection onFail ${throwable?.message}")
                    mu.release()
                }

                override fun onSuccess(call: TmeCall<*>?, bean: PayloadCollectionStatus?) {
                    LLog.d(TAG, "addCollection success $bean")
                    if (bean != null) {
                        ret = bean
                    }
                    mu.release()
                }
            }, Looper.getMainLooper())
            LLog.d(TAG, "addCollection success acquire")
            // Suspends until the callback releases the permit
            mu.acquire()
            LLog.d(TAG, "addCollection success unacquire")
        } catch (e: Exception) {
            if (e is CancellationException) throw e
        } catch (t: Throwable) {

        }
        return ret
    }
}
