package com.tencent.karaokecar.interfaces

/**
 * Registry from an Api interface Class to its implementation; callers read it now or wait for
 * registration.
 */
interface ApiCenter {

    fun interface Listener<T> {
        /**
         * 获取到Api接口的回调
         */
        fun onFetchSuccess(t: T)
    }

    /**
     * 注册要由原子层实现的Api，详见IKSong
     * @param cls 接口Class
     * @param obj 接口实现类对象
     */
    fun registerApi(cls: Class<out BaseApi>, obj: Any)

    /**
     * 同步获取API层的API
     * @params cls Api的Class对象
     * @return 存在则返回实例对象，反之返回空值
     */
    fun <T : BaseApi> getApi(cls: Class<T>): T?

    /**
     * 异步获取API层的API,不存在就只仅仅是注册监听Api
     * @params clz Api的Class对象
     */
    fun <T : BaseApi> fetchApi(clz: Class<T>, listener: Listener<T>)
}
