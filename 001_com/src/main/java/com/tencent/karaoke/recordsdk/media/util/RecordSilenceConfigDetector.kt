/*
 * Decides whether an ongoing recording is being silenced by a call, or by another session
 * capturing call or communication audio, and reports it to a RecordSilenceListener on the main
 * thread. Evidence comes from an AudioRecordingCallback, a polling timer and a call-state
 * listener. When the phone-state permission is missing or the SDK is below Q, a mode-polling
 * AudioModeHelper adds more. A matching configuration or communication mode only moves IDLE to
 * SILENCE_CFG_DETECTED, and onAudioBuffer must then see silent audio before ON_SILENCED. Ringing,
 * off-hook, in-call and ringtone signals jump straight to ON_SILENCED.
 */
package com.tencent.karaoke.recordsdk.media.util

import android.Manifest
import android.content.Context
import android.media.AudioManager
import android.media.AudioRecordingConfiguration
import android.media.MediaRecorder
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import androidx.annotation.RequiresApi
import androidx.core.content.PermissionChecker
import androidx.core.content.PermissionChecker.PERMISSION_GRANTED
import com.lordaren.ktv.log.Logger as Logcat
import com.tencent.karaoke.recordsdk.base.AppContextHolder
import com.tencent.karaoke.recordsdk.common.mgr
import com.tencent.karaoke.recordsdk.common.modeName
import com.tencent.karaoke.recordsdk.media.audio.RecordSilenceListener

/**
 * 流程为：
 *  1. init
 *  2. startProbeSessionId
 *  3. onAudioBuffer
 *
 * init 做初始化配置 & 做回调注册。
 * startProbeSessionId 做录音参数监听。
 * onAudioBuffer 触发静音回调。
 */
@Suppress("unused")
class RecordSilenceConfigDetector {

    /**
     * 回调情况。
     */
    enum class State {

        /**
         * 无回调。
         */
        IDLE,

        /**
         * 探测到严丝合缝的录音回调。
         */
        SILENCE_CFG_DETECTED,

        /**
         * 静音回调。
         */
        ON_SILENCED,

        /**
         * 已经停止了。
         */
        STOP,

        ;
    }

    companion object {
        private const val TAG = "RecordSilenceConfigDetector"

        var silenceDurationMs = 130L
    }

    private var silenceListener: RecordSilenceListener? = null

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * This client's capture session. It stays -1 until setSessionId or startProbeSessionId assigns
     * one, and isExactlySilenceConfig uses it to tell this client's configuration from the others.
     */
    private var sessionId: Int = -1

    /**
     * 当前的回调情况。[silenceProbe] 的逻辑需要依赖此变量。
     */
    @Volatile
    private var state: State = State.IDLE

    /**
     * Registered with mainHandler, so configuration changes arrive on the main thread; a null list
     * is ignored.
     */
    private val recordingCallback by lazy {
        object : AudioManager.AudioRecordingCallback() {
            override fun onRecordingConfigChanged(configs: List<AudioRecordingConfiguration>?) {
                if (configs == null) return
                Logcat.i(TAG, "detect recording config: sessionId = $sessionId, size = ${configs.size}\r\n${AudioConfigFormatter.format(configs)}")
                checkSilenceConfigs(configs)
            }
        }
    }

    private val phoneStateListener by lazy {
        @Suppress("DEPRECATION")
        object : PhoneStateListener() {
            override fun onCallStateChanged(state: Int, phoneNumber: String?) {
                super.onCallStateChanged(state, phoneNumber)
                // Ringing or off-hook counts as silencing at once, with no buffer check. The
                // parameter state here is the call state and shadows the detector's field.
                if (state == TelephonyManager.CALL_STATE_RINGING || state == TelephonyManager.CALL_STATE_OFFHOOK) {
                    Logcat.d(TAG, "phone state changed: $state")
                    markSilenced()
                }
            }
        }
    }

    /**
     * 检测到不同音频模式的回调处理，`false` 代表停止检测。
     */
    private val audioModeCallback: (Int) -> Boolean = mode@{
        // Returning false makes AudioModeHelper end its polling thread, so any of the three
        // matching modes ends polling. MODE_IN_COMMUNICATION only marks the configuration as
        // detected and waits for onAudioBuffer, while in-call and ringtone mark silenced directly.
        when (it) {
            AudioManager.MODE_IN_COMMUNICATION -> {
                Logcat.d(TAG, "audio mode changed: ${it.modeName()}")
                setSilenceCfgDetected()
                return@mode false
            }
            AudioManager.MODE_IN_CALL -> {
                Logcat.d(TAG, "audio mode changed: ${it.modeName()}")
                markSilenced()
                return@mode false
            }
            AudioManager.MODE_RINGTONE -> {
                Logcat.d(TAG, "audio mode changed: ${it.modeName()}")
                markSilenced()
                return@mode false
            }
            else -> {
                /**
                 * 其他模式继续检测。
                 */
            }
        }
        return@mode true
    }

    /**
     * Capture sources that count as call or communication audio when another session holds them,
     * checked in isExactlySilenceConfig.
     */
    private val silenceAudioSources = arrayOf(
        MediaRecorder.AudioSource.VOICE_UPLINK,
        MediaRecorder.AudioSource.VOICE_DOWNLINK,
        MediaRecorder.AudioSource.VOICE_CALL,
        MediaRecorder.AudioSource.VOICE_COMMUNICATION
    )

    /**
     * 当 buf 严丝合缝的时候，才回调 [silenceListener]。
     */
    private val silenceProbe = SilenceProbe()

    // ---------- timer ----------

    private val probeTimer = PollingTimer()

    // ---------- helper about audio mode ----------

    private val audioModeHelper = AudioModeHelper()

    /**
     * 配置符合要求。
     */
    @Synchronized
    private fun setSilenceCfgDetected() {
        // Only IDLE can advance, so a repeated detection cannot pull back ON_SILENCED or STOP. The
        // probe is reset so buffer analysis starts fresh for this detection.
        if (state != State.IDLE) return
        silenceProbe.reset()
        state = State.SILENCE_CFG_DETECTED
    }

    private var restartCount = 0

    /**
     * 静音提示监听。
     */
    @Synchronized
    private fun markSilenced() {
        // Once ON_SILENCED or STOP is reached, further signals are dropped until start or init
        // sets IDLE again.
        if (state != State.IDLE && state != State.SILENCE_CFG_DETECTED) return
        state = State.ON_SILENCED
        // The listener is called on the main thread; stop removes this posted message if it has
        // not run yet.
        mainHandler.post {
            notifySilenced()
        }
    }

    private fun startListening() {
        registerRecordingCallback()
        registerPhoneStateListenerAsync()
        registerAudioModeListener()
    }

    private fun registerAudioModeListener() {
        // Mode polling starts only when READ_PHONE_STATE is missing or the SDK is below Q. With
        // the permission granted on Q or above, this returns early and relies on the call-state
        // listener and the isClientSilenced check.
        val permissionProblem = PermissionChecker.checkSelfPermission(AppContextHolder.context, Manifest.permission.READ_PHONE_STATE) != PERMISSION_GRANTED
        val sdkProblem = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
        if (!permissionProblem && !sdkProblem) return
        audioModeHelper.setModeCallback(audioModeCallback)
        audioModeHelper.startThread()
    }

    @Suppress("DEPRECATION")
    private fun registerPhoneStateListenerAsync() {
        val context = AppContextHolder.context
        if (PermissionChecker.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PERMISSION_GRANTED) return
        // Registration is posted to the main thread; a failure is only logged and leaves the
        // detector without call-state input.
        mainHandler.post {
            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            try {
                telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE)
            } catch (t: Throwable) {
                Logcat.i(TAG, "register phone state listener fail. ${t.message}")
            }
        }
    }

    private fun registerRecordingCallback() {
        mgr.registerAudioRecordingCallback(recordingCallback, mainHandler)
    }

    private fun stopListening() {
        unregisterRecordingCallback()
        unregisterPhoneStateListener()
        releaseAudioModeHelper()
    }

    @Suppress("DEPRECATION")
    private fun unregisterPhoneStateListener() {
        val context = AppContextHolder.context
        if (PermissionChecker.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PERMISSION_GRANTED) return
        try {
            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE)
        } catch (t: Throwable) {
            Logcat.i(TAG, "unregister phone state listener fail. ${t.message}")
        }
    }

    private fun unregisterRecordingCallback() {
        mgr.unregisterAudioRecordingCallback(recordingCallback)
    }

    private fun releaseAudioModeHelper() {
        audioModeHelper.setModeCallback(null)
        audioModeHelper.stop()
    }

    /**
     * 回调 [silenceListener]。
     */
    private fun notifySilenced() {
        Logcat.d(TAG, "notify silenced")
        silenceListener?.onSilenced()
    }

    fun start() {
        Logcat.i(TAG, "start")
        // Resets to IDLE and polls for up to 2000 ms. The runnable keeps polling only while the
        // state is still IDLE, so any detection by checkSilenceConfigs ends it.
        state = State.IDLE
        probeTimer.start(durationMs = 2000L, runnable = { configs: List<AudioRecordingConfiguration> ->
            checkSilenceConfigs(configs)
            state == State.IDLE
        })
        // Restarts mode polling only if registerAudioModeListener installed the callback and stop
        // has not cleared it.
        audioModeHelper.startIfCallbackSet()
    }

    fun stop() {
        Logcat.i(TAG, "stop detect silence config")
        state = State.STOP
        stopListening()
        probeTimer.stop()
        // Removes pending notifySilenced posts and any queued call-state registration, so neither
        // runs after stop.
        mainHandler.removeCallbacksAndMessages(null)
    }

    fun setSessionId(sessionId: Int) {
        this.sessionId = sessionId
    }

    /**
     * 探测 [durationMs] 毫秒，直至探测到新的 session id 才停止。
     */
    @JvmOverloads
    fun startProbeSessionId(audioSource: Int, durationMs: Long = 3000L) {
        // Snapshot of the session ids already recording from this source, so that only ids
        // appearing later count as new.
        val before = mgr.activeRecordingConfigurations.filter { it.clientAudioSource == audioSource }.map { it.clientAudioSessionId }.toSet()
        probeTimer.start(durationMs = durationMs, runnable = { configs: List<AudioRecordingConfiguration> ->
            val after = configs.filter { it.clientAudioSource == audioSource }.map { it.clientAudioSessionId }
            val diff = after - before
            when {
                // Example: before is {10} and a tick sees sessions 10 and 23, so diff is [23] and
                // 23 becomes sessionId. Because diff is a list, a new id seen in two
                // configurations gives size 2 and falls into the several-ids branch.
                diff.size == 1 -> {
                    val sessionId = diff.first()
                    setSessionId(sessionId)
                    Logcat.i(TAG, "after probe sessionId: sessionId = $sessionId, size = ${configs.size}\r\n${AudioConfigFormatter.format(configs)}")
                    // Checked after the new sessionId is set, so the first rule excludes this
                    // client's own session.
                    checkSilenceConfigs(configs)
                    false // 追上要探测的 id 之后，就不需要继续轮询了。
                }
                diff.isEmpty() -> {
                    true // 追不上要探测的 id 之前，就需要继续轮询。
                }
                else -> {
                    // 出现多个新的 session id，无需继续轮询。
                    false
                }
            }
        })
    }

    private fun checkSilenceConfigs(configs: List<AudioRecordingConfiguration>) {
        val isExactlySilenceConfig = isExactlySilenceConfig(configs)
        if (!isExactlySilenceConfig) return
        Logcat.d(TAG, "exactly silence config")
        setSilenceCfgDetected()
    }

    /**
     * 静音提示监听。
     */
    fun setSilenceListener(listener: RecordSilenceListener?) {
        silenceListener = listener
    }

    fun init() {
        Logcat.i(TAG, "init detect silence config")
        state = State.IDLE
        startListening()
    }

    /**
     * 安卓 Q 及以上才检查 [AudioRecordingConfiguration.isClientSilenced]。
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    fun isExactlySilenceConfig(configs: List<AudioRecordingConfiguration>): Boolean {
        // First rule: a session other than sessionId, capturing from a call or communication
        // source on a device with a non-zero type, means silencing. A missing device counts as
        // type 0 and is rejected.
        val focalConfig = configs.firstOrNull { configuration ->
            val type = configuration.audioDevice?.type ?: 0
            return@firstOrNull type != 0 &&
                    configuration.clientAudioSessionId != sessionId &&
                    silenceAudioSources.contains(configuration.clientAudioSource)
        }
        if (focalConfig != null) {
            Logcat.d(TAG, "exactly priority config: ${AudioConfigFormatter.format(focalConfig)}")
            return true
        }
        // Second rule, Q and above only: this session's own configuration must be client silenced
        // and have a non-zero device type. Below Q, only the first rule applies.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val siblingConfig = configs.firstOrNull { it.clientAudioSessionId == sessionId }
            if (siblingConfig == null) {
                // 没有本 session 的录音配置。
                return false
            }
            val type = siblingConfig.audioDevice?.type ?: 0
            if (siblingConfig.isClientSilenced && type != 0) {
                Logcat.d(TAG, "exactly silence config: ${AudioConfigFormatter.format(siblingConfig)}")
                return true
            }
            if (siblingConfig.isClientSilenced) {
                Logcat.d(TAG, "${siblingConfig.clientAudioSessionId} is client silenced. but type = $type")
                return false
            }
        }
        return false
    }

    /**
     * 检测到静音配置后，分析录音 buf 是否静音。
     */
    fun onAudioBuffer(buf: ByteArray, length: Int) {
        val restart = synchronized(this) {
        // Buffers are analysed only in SILENCE_CFG_DETECTED and ignored otherwise. The check and
        // the result handling run under the same lock as the state setters.
        if (state != State.SILENCE_CFG_DETECTED) return
        // A result of 1 leads to the silenced notification and 2 is logged as non-mute audio. Any
        // other value keeps waiting for more buffers.
        when (silenceProbe.analyze(buf, length)) {
            1 -> {
                restartCount = 0
                markSilenced()
                false
            }
            2 -> {
                Logcat.i(TAG, "buf is not mute. change state from ${state.name} to idle")
                // Counts 0 to 4 each restart detection, so five non-mute results restart it and
                // the sixth falls back to IDLE. restartCount is cleared only on a silent result,
                // so after giving up, later non-mute results go straight to IDLE.
                if (restartCount < 5) {
                    restartCount += 1
                    true
                } else {
                    state = State.IDLE
                    Logcat.d(TAG, "ignore restart detect.")
                    false
                }
            }
            else -> false
        }
        }
        // start runs after the lock is released. It resets state to IDLE, and polling must detect
        // the configuration again before buffers are analysed.
        if (restart) start()
    }
}
