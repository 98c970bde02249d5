package com.tencent.news.qnrouter.component

import com.tencent.news.qnrouter.component.request.ComponentRequest
import com.tencent.news.qnrouter.service.IAbTester

/**
 * 跳转入口选择器
 * 在多入口条件下，决策跳转到哪一个入口对应的页面
 */
interface ComponentSelector : IAbTester<RouteComponent?, List<RouteComponent?>?, ComponentRequest?>
