/*
 * A MockWebServer dispatcher that routes each request by path and keeps the sign-in state that
 * tests read and change. Signed routes fail with 3003 on a bad sign, a wrong auth code, secret or
 * refresh token gives 3005, and an unknown path gives 404.
 */
package com.lordaren.ktv.login

import com.lordaren.ktv.common.util.Md5Utils
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject

/**
 * The sign-in server for the tests: QR code, QR state (11 until scanned through the code's URL,
 * then 14 with an auth code), access and refresh tokens; signed calls are checked.
 */
class SignInServer(private val appKey: String) : Dispatcher() {
    /**
     * Written on the server's thread and read by the QR-state route and by tests, hence volatile.
     */
    @Volatile var scanned = false
    /**
     * Returned by both token routes, so a test can set the token it expects back.
     */
    @Volatile var accessToken = "at-1"
    val refreshTokens = mutableSetOf("rt-1")
    @Volatile var qrCodes = 0

    private fun ok(data: JSONObject) = MockResponse().setBody(JSONObject().put("code", 0).put("data", data).toString())

    private fun error(code: Int) = MockResponse().setBody(JSONObject().put("code", code).put("msg", "error $code").toString())

    /**
     * The sign must equal the MD5 of KG_, openId, _, ts, _ and appKey; with the default empty
     * openId, ts 100 and key k the hashed text is KG__100_k.
     */
    private fun signed(body: JSONObject, openId: String = "") =
        body.optString("sign") == Md5Utils.md5("KG_${openId}_${body.optLong("ts")}_$appKey")

    override fun dispatch(request: RecordedRequest): MockResponse {
        val path = request.requestUrl!!.encodedPath()
        // Non-POST requests get an empty body, so a signed route reached that way fails its check.
        val body = if (request.method == "POST") JSONObject(request.body.readUtf8()) else JSONObject()
        return when (path) {
            "/m.html" -> {
                // Any other code sets scanned back to false.
                scanned = request.requestUrl!!.queryParameter("code") == "c1"
                MockResponse().setBody("scanned")
            }
            "/oauth/v2/light_qr_code" -> if (!signed(body)) error(3003) else {
                qrCodes++
                ok(JSONObject().put("qr_code", "c1").put("qr_sig", "s1").put("expires_in", 120))
            }
            "/oauth/v2/light_qr_stat" -> if (!signed(body)) error(3003) else
                ok(JSONObject().put("stat", if (scanned) 14 else 11).put("data", if (scanned) "auth-c1" else ""))
            "/oauth/v2/access_token" -> if (body.optString("code") != "auth-c1" || body.optString("secret") != appKey) error(3005) else
                ok(JSONObject().put("access_token", accessToken).put("expires_in", 7200)
                    .put("refresh_token", "rt-1").put("openid", "open-1"))
            "/oauth/v2/refresh_token" -> {
                val openId = body.optString("openid")
                // Signs with the caller's openid, where the QR routes sign with an empty one.
                if (!signed(body, openId)) error(3003)
                else if (body.optString("refresh_token") !in refreshTokens) error(3005)
                else ok(JSONObject().put("access_token", accessToken).put("expires_in", 7200))
            }
            else -> MockResponse().setResponseCode(404)
        }
    }
}
