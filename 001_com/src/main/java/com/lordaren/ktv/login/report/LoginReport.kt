/*
 * Reporting hooks for the QR-code login flow and for automatic login.
 */
package com.lordaren.ktv.login.report

interface LoginReport {

    fun reportBeginLogin()
    /**
     * endType defaults to 0, which the implementation treats as success.
     */
    fun reportGetQrCode(endType: Int = 0, errorMsg: String? = null)
    fun reportFinishQrCode(endType: Int = 0, errorMsg: String? = null, scanSource: Int = -1)
    fun reportLoginResult(endType: Int = 0, errorMsg: String? = null)

    fun reportBeginLoginAuto()
    fun reportLoginAutoResult(endType: Int = 0, errorMsg: String? = null)
}
