/*
 * Builds one report's parameter map when it is constructed. A shared, lazily built device map is
 * copied in first, then user, network, carrier, time, VIP and event-key fields are added. Callers
 * add extras with addParam and read the map through getParams. The uid is stored only as the digit
 * string that hashToDigits produces.
 */
package com.lordaren.ktv.reporter.superset

import android.os.Build
import android.util.Log
import com.lordaren.ktv.common.os.info.NetworkMonitor
import com.lordaren.ktv.common.os.info.ServiceProvider
import com.lordaren.ktv.common.util.DensityUtil
import com.lordaren.ktv.common.util.Devices
import com.lordaren.ktv.common.util.NetworkUtils
import com.lordaren.ktv.app.AppConfig
import com.lordaren.ktv.log.Logger
import com.lordaren.ktv.reporter.ReportConfig
import java.math.BigInteger
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class ReportData(key: String?) {

    /**
     * This must stay above the init block, because Kotlin runs initializers in textual order and
     * fillParams writes here during init.
     */
    private val params: HashMap<String, String> = HashMap()

    /**
     * @return 上报参数
     */
    fun getParams(): HashMap<String, String> {
        // Returns the live map, not a copy, so edits made by the caller change this report.
        return params
    }

    companion object {
        private val CODE_MOBILE = "1" //移动
        private val CODE_UNICOM = "2" //联通
        private val CODE_TELECOM = "3" //电信
        private val CODE_UNKNOWN = "0" //其他
        /**
         * Built on first access and shared by every instance, so AppConfig values such as qua are
         * captured only once.
         */
        private val DEVICE_INFO: Lazy<HashMap<String, String>> = lazy {
            HashMap<String, String>().apply {
                put(
                    "device_info",
                    "fp=" + Build.FINGERPRINT + "&p=" + DensityUtil.getScreenWidth() + "*" + DensityUtil.getScreenHeight()
                )
                put("app_version", AppConfig.get().sdkVersion)
                put("os_version", Build.VERSION.SDK_INT.toString())
                put("platform", ReportConfig.PLATFORM)
                put("qua", AppConfig.get().qua)
                put("appid", AppConfig.get().hostChannelId)
            }
        }

        private val DeviceInfo: HashMap<String, String>
            get() = DEVICE_INFO.value
    }


    /**
     * 获取移动运营商对应的 code
     *
     * @param serviceProvider 运营商信息
     * @return 运营商对应的 code
     */
    fun getCarrierCode(serviceProvider: ServiceProvider?): String {
        return when (serviceProvider) {
            ServiceProvider.CHINA_MOBILE -> CODE_MOBILE
            ServiceProvider.CHINA_UNICOM -> CODE_UNICOM
            ServiceProvider.CHINA_TELECOM -> CODE_TELECOM
            else -> CODE_UNKNOWN
        }
    }

    private fun fillParams(key: String) {
        // putAll copies the entries, so later puts never touch the shared map, and none of the
        // keys added below overlap it.
        params.putAll(DeviceInfo)
        params.apply {
            put("openid", AppConfig.get().openId)
            put("imei", AppConfig.get().imei)
            put("userip", Devices.getLocalIp())
            put("mnc", getCarrierCode(NetworkMonitor.getServiceProvider()))
            put("mobile_type", "#" + Build.BRAND + "#{" + Build.MODEL)
            put("network_type", NetworkUtils.getNetworkType().toString())
            var uid = AppConfig.get().uid
            uid = hashToDigits(uid, 5, 10)
            put("uid", uid)
            // Gives whole seconds by integer division, so 1234567 ms becomes "1234".
            put("opertime", (System.currentTimeMillis() / 1000).toString())
            put("act_id", ReportConfig.ActInfo.getActId())
            put("qimei", AppConfig.get().qimei)
            put("key", key)
            // The value is "2" only when a provider is set and isVip() returns true, and "1"
            // otherwise.
            put("status", if (KgReportManager.get().reportDataProvider?.isVip() == true) "2" else "1")
        }
    }

    /**
     * 添加公参
     *
     * @param key 参数名
     * @param value 参数值
     */
    fun addParam(key: String?, value: String?) {
        // Null, empty or blank keys or values are logged and dropped. An accepted pair overwrites
        // any entry with the same name, including those set by fillParams.
        if (key.isNullOrBlank() || value.isNullOrBlank()) {
            Log.i("ReportData", "key or value must not be null")
        } else {
            params[key] = value
        }
    }

    init {
        // A null key is only logged, and the report is still filled, with an empty key.
        if (key == null) Log.i("ReportData", "key must not be null")
        fillParams(key ?: "")
    }


    /**
     * @param input 任意类型的字符串
     * @param length 结果字符串的最短长度
     * @param maxLength 结果字符串最多保留的位数
     */

    private fun hashToDigits(input: String, length: Int, maxLength: Int): String? {
        try {

            //这里使用了SHA-256
            val digest = MessageDigest.getInstance("SHA-256")
            val UTF8: Charset = Charset.forName("UTF-8")
            val hash = digest.digest(input.toByteArray(UTF8))
            // The signum 1 makes the 32 hash bytes an unsigned number of up to 78 decimal digits.
            // The first maxLength digits are kept, then zeros pad the result to length, so "42"
            // would become "00042" and a long value keeps its first ten digits.
            var result: String = BigInteger(1, hash).toString()
            //对hash值取前 maxLength 位
            result = result.substring(0, result.length.coerceAtMost(maxLength))
            //不足 length 位时前置补0
            while (result.length < length) {
                result = "0$result"
            }
            Logger.log("ReportData", "stringToNumber $result")
            return result
        } catch (e: NoSuchAlgorithmException) {
            Logger.log("ReportData", "stringToNumber error")
            // Reached only when SHA-256 is unavailable, and this fixed value bypasses the
            // truncation and padding.
            return "123"
        }
    }

}
