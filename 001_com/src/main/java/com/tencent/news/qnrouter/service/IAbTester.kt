package com.tencent.news.qnrouter.service

/**
 * Picks one result among candidates for a request (mode 1 plain, 2 validated).
 */
interface IAbTester<R, C, Q> {
    fun getResult(candidates: C, request: Q, mode: Int): R
}
