/*
 * Builds a score object from sample, channel and bit-depth settings, then passes its grove list to
 * registered callbacks. Call init before startOptimization, which loads notes and times and
 * delivers groves only when loading returns 0. unInit clears the callbacks and finishes the score.
 */
package com.tencent.karaoke.audiobasesdk.scorer

import java.util.concurrent.CopyOnWriteArrayList

class MIDIOptimization {

    private var score: IScore? = null

    /**
     * A copy-on-write list lets callbacks be added or removed while a grove list is being
     * delivered.
     */
    private var groveCallbacks = CopyOnWriteArrayList<GroveCallback>()

    fun init(sample: Int, channel: Int, bitDepth: Int) {
        score = ScoreFacade.createScore(ScoreConfig.with {
            setSample(sample)
            setChannel(channel)
            setBitDepth(bitDepth)
            build()
        })
    }

    fun startOptimization(noteBuf: ByteArray?, times: IntArray?): Int {
        // times is read as two entries per note, so 8 entries give 4 notes; without a score the
        // result is -1.
        var nRet = score?.initWithNoteArray(noteBuf, times, times?.size?.div(2) ?: 0, null, null, null) ?: -1
        if (nRet == 0) {
            score?.run {
                getAllGrove { groveList ->
                    for (callback in groveCallbacks) {
                        callback.getAllGrove(groveList)
                    }
                }
            }
        }
        return nRet
    }

    fun unInit() {
        groveCallbacks.clear()
        score?.finish()
    }

    fun addGroveCallback(callback: GroveCallback?) {
        callback?.run { groveCallbacks.add(callback) }
    }

    fun removeGroveCallback(callback: GroveCallback?) {
        callback?.run { groveCallbacks.remove(callback) }
    }
}
