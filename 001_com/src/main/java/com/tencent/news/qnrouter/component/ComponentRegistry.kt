package com.tencent.news.qnrouter.component

/**
 * The app's route table (the RouteRegistry object) under the name requests use.
 */
typealias ComponentRegistry = RouteRegistry
