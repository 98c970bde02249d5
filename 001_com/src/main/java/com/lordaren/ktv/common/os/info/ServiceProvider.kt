package com.lordaren.ktv.common.os.info

/** The mobile carrier, from the SIM operator code. */
enum class ServiceProvider {
    CHINA_MOBILE, CHINA_UNICOM, CHINA_TELECOM, NONE
}
