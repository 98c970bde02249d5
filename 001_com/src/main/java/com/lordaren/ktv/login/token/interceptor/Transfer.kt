/*
 * Wraps the string payload that GetTokenInterceptor exchanges for an access token.
 */
package com.lordaren.ktv.login.token.interceptor

data class Transfer(var data: String)
