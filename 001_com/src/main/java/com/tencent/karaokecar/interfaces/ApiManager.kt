/*
 * Keeps a registry of API implementations keyed by interface class, which callers can read at once
 * or wait on. registerApi stores the implementation in mApis, then, under a lock on mApiListeners,
 * calls every listener waiting for that class and drops them. fetchApi answers at once when the
 * API exists; otherwise it checks again under the same lock before queuing the listener, so a
 * registration that happens in between still reaches it. Listeners run on the calling thread, and
 * queued ones run while the lock is held.
 */
package com.tencent.karaokecar.interfaces

import com.le.log.LLog
import java.util.concurrent.ConcurrentHashMap

/**
 * 用于获取Api层的API
 */
class ApiManager : ApiCenter {

    /**
     * 需要的时候才去监听Api的回调
     */
    private val mApiListeners = HashMap<Class<out BaseApi>, List<ApiCenter.Listener<out Any>>>()

    /**
     * Written before the listener lock is taken, which is why fetchApi checks again inside the
     * lock.
     */
    private val mApis = ConcurrentHashMap<Class<out BaseApi>, Any>()

    companion object {

        private var instance: ApiManager? = null

        // Creates the single instance on first call, under a lock on the companion object.
        fun getInstance(): ApiManager {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = ApiManager()
                    }
                }
            }
            return instance!!
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : BaseApi> fetchApi(clz: Class<T>, listener: ApiCenter.Listener<T>) {
        val api = getApi(clz)

        if (api != null) {
            listener.onFetchSuccess(api)
        } else {
            synchronized(mApiListeners) {
                val registered = getApi(clz)
                if (registered != null) {
                    listener.onFetchSuccess(registered)
                } else if (mApiListeners.containsKey(clz)) {
                    val any = mApiListeners[clz]
                    val list = any as ArrayList<ApiCenter.Listener<out Any>>
                    // If the same listener is fetched twice before registration, it is called back
                    // only once.
                    if (!list.contains(listener)) {
                        list.add(listener)
                    }
                } else {
                    val list = ArrayList<ApiCenter.Listener<out Any>>()
                    list.add(listener)
                    mApiListeners[clz] = list
                }
            }
        }
    }

    /**
     * 注册要由原子层实现的Api，详见IKSong
     * @param cls 接口Class
     * @param obj 接口实现类对象
     */
    @Suppress("UNCHECKED_CAST")
    override fun registerApi(cls: Class<out BaseApi>, obj: Any) {

        // obj is only checked against BaseApi, not against cls.
        if (obj !is BaseApi) {
            throw RuntimeException("Api impl:$obj not impl:${cls.name}")
        }

        if (mApis.containsKey(cls)) {
            LLog.d("TAES_Manager", "$cls impl is Exist ! will discover")
        }

        // Registering again replaces the old implementation; listeners that were already notified
        // keep the old one.
        mApis[cls] = obj


        // 通知接口已获取
        LLog.d("TAES_Manager", "registerApi cls:$cls")
        synchronized(mApiListeners) {
            if (mApiListeners.containsKey(cls)) {
                val list = mApiListeners[cls]!!
                list.forEach {
                    (it as ApiCenter.Listener<Any>).onFetchSuccess(obj)
                }

                // Removed after notifying, so each queued listener fires once.
                mApiListeners.remove(cls)
            }
        }
    }

    /**
     * 同步获取API层的API
     * @params clz Api的Class对象
     * @return 存在则返回实例对象，反之返回空值
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : BaseApi> getApi(clz: Class<T>): T? {
        return if (mApis.containsKey(clz)) {
            mApis[clz] as T
        } else {
            // Null until registerApi has run for this exact class key.
            null
        }
    }
}
