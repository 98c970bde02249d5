/*
 * Manages media audio focus and the USB microphone. init must run first: it keeps the
 * AudioManager, builds a focus listener that passes each focus change to every registered
 * callback, and on API 26+ builds a focus request. play, stop and the focus helpers rely on those
 * lateinit fields. play gains focus and can then open the microphone through UsbMicManagerE245,
 * while stop abandons focus.
 */
package com.tencent.karaokecar.utils

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioRecord
import android.os.Build
import android.os.Handler
import androidx.core.content.ContextCompat
import com.le.log.LLog
import com.tencent.karaokecar.geely.UsbMicManagerE245

object AudioUtils {

    private const val sampleRate = 44100

    private lateinit var audioAttribute: AudioAttributes
    private var audioRecord: AudioRecord? = null
    private val bufferSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
    private lateinit var audioManager: AudioManager
    private lateinit var focusRequest: AudioFocusRequest
    private lateinit var grantDelayed: () -> Unit
    val TAG = "AudioUtils"

    @SuppressLint("HandlerLeak")
    private val mHandler = Handler()

    private lateinit var afChangeListener: AudioManager.OnAudioFocusChangeListener

    /**
     * Listeners get the raw AudioManager focus-change code, e.g. AUDIOFOCUS_LOSS.
     */
    private var mCallbacks = mutableListOf<(Int) -> Unit>()

    fun registerCallback(callback:(Int) -> Unit){
        // Duplicates are found by equality, so passing the same lambda instance twice registers it
        // once.
        if (!mCallbacks.contains(callback)){
            mCallbacks.add(callback)
        }
    }

    fun unregisterCallback(callback:(Int) -> Unit){
        mCallbacks.remove(callback)
    }

    fun init(context: Context, grantDelayed: () -> Unit) {
        this.grantDelayed = grantDelayed
        audioManager = ContextCompat.getSystemService(context, AudioManager::class.java) as AudioManager

        afChangeListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
            LLog.d(TAG,"focusChange $focusChange")
            mCallbacks.forEach {
                it.invoke(focusChange)
            }
        }

        // 声音使用策略
        audioAttribute = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build()

        // Below API 26 no request object is built; requestAudioFocus and abandonAudioFocus use the
        // listener-based calls there, so focusRequest is never read on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            focusRequest =  AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setOnAudioFocusChangeListener(afChangeListener)
                .setAudioAttributes(audioAttribute)
                .build()
        }
    }

    private fun abandonAudioFocus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioManager.abandonAudioFocusRequest(focusRequest)
        } else {
            audioManager.abandonAudioFocus(afChangeListener)
        }
    }

    /**
     * checkMic is not used here; the microphone is released separately through releaseMicFocus.
     */
    fun stop(checkMic:Boolean) {
        abandonAudioFocus()
    }

    private fun requestAudioFocus(): Int {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LLog.d(TAG,"requestAudioFocus if")
            return audioManager.requestAudioFocus(focusRequest)
        } else {
            LLog.d(TAG,"requestAudioFocus")
            return audioManager.requestAudioFocus(afChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
        }
    }

    fun play(checkMic:Boolean): Boolean {
        val res = requestAudioFocus()
        // A delayed grant counts as failure here, so it returns false just like a refusal.
        if (res == AudioManager.AUDIOFOCUS_REQUEST_FAILED||res == AudioManager.AUDIOFOCUS_REQUEST_DELAYED) {
            return false
        }
        LLog.d(TAG,"res $res")

        if (checkMic){
            // The result of opening the microphone is not checked; play returns true once focus is
            // granted.
            requestMicFocus()
        }
        return true
    }

    fun releaseMicFocus(){
        LLog.i(TAG, "releaseMicFocus")
        // Stops capture before closing the device, the reverse of the order in requestMicFocus.
        UsbMicManagerE245.getInstance().stop()
        UsbMicManagerE245.getInstance().closeDevice()
    }

    /**
     * Opens the device, then starts it; a nonzero code from either step is logged and gives false,
     * and start is not tried after a failed open.
     */
    fun requestMicFocus():Boolean {
        LLog.i(TAG, "requestMicFocus")
        val openRes = UsbMicManagerE245.getInstance().openDevice()
        if (openRes != 0) {
            LLog.e(TAG, "mic open error code: $openRes")
            return false
        } else {
            val startRes = UsbMicManagerE245.getInstance().start()
            if (startRes != 0) {
                LLog.e(TAG, "mic start error code: $startRes")
                return false
            }
        }
        return true
    }

    fun removeMuteAudio() {
    }

}
