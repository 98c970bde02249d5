/*
 * Four floats readable anywhere but settable only inside this class.
 */
package com.tencent.karaoke.audiobasesdk.scorer.calorie

class Param {
    var b: Float = 0f
        private set
    var high: Float = 0f
        private set
    var k: Float = 0f
        private set
    var low: Float = 0f
        private set
}
