/*
 * Result codes held in code: zero for OK, negative values for failures.
 */
package com.tencent.karaokecar.repository.network

enum class MqttResponseCode(val code: Int) {
    OK(0), incompleteInfo(-1000), ListOverLoad(-2000), NotVip(-3000)
}
