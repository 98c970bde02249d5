package com.tencent.news.qnrouter

import com.tencent.news.qnrouter.component.request.ComponentRequest
import com.tencent.news.qnrouter.service.IModuleLoadCallback

/**
 * 实现该接口, 可以在完成目标匹配之后执行动态模块的加载
 */
interface DynamicModuleLoader {

    /**
     * 当匹配到的目标, 需要动态加载一个模块, 才能继续后续流程
     * @param url 路由路径
     * @param request 跳转的请求
     * @param callback 当前模块加载完毕之后的回调
     */
    fun onNeedDynamicModule(url: String?, request: ComponentRequest?, callback: IModuleLoadCallback)
}
