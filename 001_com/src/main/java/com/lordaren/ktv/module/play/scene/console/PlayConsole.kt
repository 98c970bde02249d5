/*
 * Process-wide playback console state, exposed as LiveData for observers: original-track switch,
 * audio count, pause, mic, accompaniment, tone, score toggle, and next/replay requests. The adjust
 * and switch methods change a value and then call sync, which copies the current values into the
 * IConsoleSync service if one is registered. Volumes are steps from 0 to 10 and tone runs from -12
 * to 12. Most setters use setValue and so need the main thread; resetTone, setOpenOrigin and
 * setAudioCount post their values instead.
 */
package com.lordaren.ktv.module.play.scene.console

import android.os.Handler
import android.os.Looper
import androidx.annotation.Keep
import androidx.lifecycle.MutableLiveData

import com.lordaren.ktv.log.Logger
import com.lordaren.ktv.common.util.KServiceManager
import com.lordaren.ktv.room.IConsoleSync

import privinix.support.video.MediaProperties

@Keep
class PlayConsole {

    companion object {
        private const val DEF_TONE = 0
        private const val MAX_VOICE = 10
        private const val MIN_VOICE = 0
        private const val MIN_TONE = -12
        private const val MAX_TONE = 12
        const val TAG = "kg/playConsole"
        /**
         * Eager singleton returned by get(), so every caller shares one set of LiveData.
         */
        private val INSTANCE: PlayConsole = PlayConsole()

        fun get(): PlayConsole {
            return INSTANCE
        }
    }

    /**
     * Starts from the original-track flag stored in MediaProperties and the AUDIO_ALL count. Later
     * changes mutate this same object in place.
     */
    val audioInfo = MutableLiveData<AudioInfo>(
        AudioInfo(
            openOrigin = MediaProperties.getInstance().isOpenOri,
            audioCount = MediaMetaInfo.AUDIO_ALL
        )
    )
    val pause = MutableLiveData<Pause>()
    /**
     * Defaults are mic step 7, accompaniment step 10 and tone 0, with no drag in progress.
     */
    val micVolume = MutableLiveData<VolumeInfo>(VolumeInfo(7, false))
    val accompanyVolume = MutableLiveData<VolumeInfo>(VolumeInfo(10, false))
    val toneVolume = MutableLiveData<VolumeInfo>(VolumeInfo(DEF_TONE, false))
    val next = MutableLiveData<String>()
    val replay = MutableLiveData<Boolean>()
    val openScore = MutableLiveData<Boolean>()
    /**
     * Looked up on every access; when no service is registered it is null and sync only logs.
     */
    val sync: IConsoleSync? get() = KServiceManager.getService(IConsoleSync::class.java)
    val audioCount: Int get() = audioInfo.value?.audioCount ?: MediaMetaInfo.AUDIO_ALL
    private val isOpenOrigin: Boolean get() = audioInfo.value?.openOrigin ?: false

    /**
     * Returns false without syncing when the tone is already at MIN_TONE or has no value.
     * Otherwise it steps down by one (-3 becomes -4), clears isDrag and syncs. The other five step
     * methods follow the same pattern against their own bounds.
     */
    fun decreaseToneVolume(): Boolean {
        toneVolume.value?.let {
            if (it.volume <= MIN_TONE) {
                return false
            }
            toneVolume.value = VolumeInfo(it.volume - 1, false)
            sync()
            return true
        }
        return false
    }

    fun increaseToneVolume(): Boolean {
        toneVolume.value?.let {
            if (it.volume >= MAX_TONE) {
                return false
            }
            toneVolume.value = VolumeInfo(it.volume + 1, false)
            sync()
            return true
        }
        return false
    }

    fun increaseAccompanyVolume(): Boolean {
        accompanyVolume.value?.let {
            if (it.volume >= MAX_VOICE) {
                return false
            }
            accompanyVolume.value = VolumeInfo(it.volume + 1, false)
            sync()
            return true
        }
        return false
    }

    fun decreaseAccompanyVolume(): Boolean {
        accompanyVolume.value?.let {
            if (it.volume <= MIN_VOICE) {
                return false
            }
            accompanyVolume.value = VolumeInfo(it.volume - 1, false)
            sync()
            return true
        }
        return false
    }

    fun increaseMicVolume(): Boolean {
        micVolume.value?.let {
            if (it.volume >= MAX_VOICE) {
                return false
            }
            micVolume.value = VolumeInfo(it.volume + 1, false)
            sync()
            return true
        }
        return false
    }

    fun decreaseMicVolume(): Boolean {
        micVolume.value?.let {
            if (it.volume <= MIN_VOICE) {
                return false
            }
            micVolume.value = VolumeInfo(it.volume - 1, false)
            sync()
            return true
        }
        return false
    }

    /**
     * Input is clamped, so 14 becomes 10 and -2 becomes 0. sync runs even when the stored value is
     * unchanged.
     */
    fun updateAccomVolume(accValue: Int) {
        if (accValue > MAX_VOICE) {
            accompanyVolume.value = VolumeInfo(MAX_VOICE, false)
        } else if (accValue < MIN_VOICE) {
            accompanyVolume.value = VolumeInfo(MIN_VOICE, false)
        } else {
            accompanyVolume.value = VolumeInfo(accValue, false)
        }
        sync()
    }

    fun updateMicVolume(micValue: Int) {
        if (micValue > MAX_VOICE) {
            micVolume.value = VolumeInfo(MAX_VOICE, false)
        } else if (micValue < MIN_VOICE) {
            micVolume.value = VolumeInfo(MIN_VOICE, false)
        } else {
            micVolume.value = VolumeInfo(micValue, false)
        }
        sync()
    }

    /**
     * The value is clamped to MIN_TONE..MAX_TONE, so 15 becomes 12. A new VolumeInfo is set,
     * keeping the current isDrag flag.
     */
    fun updateToneVolume(toneValue: Int) {
        val isDrag = toneVolume.value?.isDrag ?: false
        if (toneValue > MAX_TONE) {
            toneVolume.value = VolumeInfo(MAX_TONE, isDrag)
        } else if (toneValue < MIN_TONE) {
            toneVolume.value = VolumeInfo(MIN_TONE, isDrag)
        } else {
            toneVolume.value = VolumeInfo(toneValue, isDrag)
        }
        sync()
    }

    /**
     * Returns early when the tone is already 0. postValue and the posted sync let this be called
     * from any thread; sync reads toneVolume only when it runs on the main looper.
     */
    fun resetTone() {
        if (toneVolume.value?.volume == DEF_TONE) {
            return
        }
        toneVolume.postValue(
            VolumeInfo(
                DEF_TONE,
                toneVolume.value?.isDrag ?: false
            )
        )
        Handler(Looper.getMainLooper()).post { sync() }
    }

    /**
     * Flips the flag on the existing AudioInfo and sets the object again to notify observers. It
     * then saves the flag in MediaProperties and syncs. It does nothing if audioInfo has no value.
     */
    fun switchOrigin() {
        audioInfo.value?.let {
            it.openOrigin = !it.openOrigin
            audioInfo.value = it
            MediaProperties.getInstance().isOpenOri = it.openOrigin
            sync()
        }
    }

    fun setOriginOpen(open: Boolean) {
        audioInfo.value?.let {
            it.openOrigin = open
            audioInfo.value = it
            MediaProperties.getInstance().isOpenOri = it.openOrigin
            sync()
        }
    }

    /**
     * Acts only when audioCount is AUDIO_ALL and the flag actually changes. It posts the change
     * and does not write MediaProperties. Because the object is changed in place, sync already
     * sees the new flag.
     */
    fun setOpenOrigin(openOrigin: Boolean) {
        audioInfo.value?.let {
            if (it.audioCount == MediaMetaInfo.AUDIO_ALL) {
                if (it.openOrigin != openOrigin) {
                    it.openOrigin = openOrigin
                    audioInfo.postValue(it)
                    sync()
                }
            }
        }
    }

    fun switchScore() {
        // A null value counts as off, so the first switch turns scoring on.
        openScore.value = openScore.value != true
        sync()
    }

    fun setScoreOpen(open: Boolean) {
        if (openScore.value != open) {
            openScore.value = open
            sync()
        }
    }

    /**
     * Repeating the current count changes nothing, sends no notification and skips sync.
     */
    fun setAudioCount(audioCount: Int) {
        audioInfo.value?.let {
            if (it.audioCount != audioCount) {
                it.audioCount = audioCount
                audioInfo.postValue(it)
                sync()
            }
        }
    }

    fun switchPause() {
        // A missing value counts as not paused, so the first call pauses; this method does not
        // sync.
        pause.value = Pause(!(pause.value?.isPause ?: false), false)
    }

    /**
     * playNext and replay only publish requests for observers and do not sync.
     */
    fun playNext(scene: String) {
        next.value = scene
    }

    fun replay() {
        replay.value = true
    }

    /**
     * Volumes are sent multiplied by ten, so mic step 7 becomes 70. Tone is sent unchanged and the
     * flags as 1 or 0. The log line looks up the service again and prints nulls when none is
     * registered.
     */
    fun sync() {
        this.sync?.let {
            it.iOpenOri = if (isOpenOrigin) 1 else 0
            it.iAccomValue = (accompanyVolume.value?.volume ?: 0) * 10
            it.iMikeValue = (micVolume.value?.volume ?: 0) * 10
            it.iToneValue = toneVolume.value?.volume ?: 0
            it.iOpenScore = if (openScore.value == true) 1 else 0
            it.commit()
        }
        Logger.log(
            TAG,
            "sync iOpenOri ${sync?.iOpenOri} iAccomValue ${sync?.iAccomValue} iToneValue ${sync?.iToneValue} isOpenScore ${sync?.iOpenScore}"
        )
    }
}
