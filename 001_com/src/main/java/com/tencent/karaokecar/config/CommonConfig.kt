/*
 * Keeps app-wide settings and constants in one object. Each var is delegated to an extension on
 * the MMKV store and bound to its own key, so every read and write goes to that store, not to a
 * field. The constants cover agreement pages, song-count and song-name length limits, quality
 * codes and countdown timing.
 */
package com.tencent.karaokecar.config

import com.tencent.mmkv.MMKV

/**
 *  description : 使用mmkv保存的一些键值对
 */
object CommonConfig {
    /**
     * The delegates below read this while the object initialises, so the store is created on first
     * use of any non-constant member. MMKV must be initialised before that point.
     */
    private val mmkv by lazy { MMKV.defaultMMKV() }
    /**
     * These strings are the stored keys; changing one leaves values saved under the old key
     * unread.
     */
    private const val keyOpenId = "LeOpenID"
    private const val keyOverTimeMs = "LeOverTimeMs"
    private const val keyRefreshToken = "LeRefreshToken"
    private const val keyAppToken = "LeAppToken"
    private const val CoverBg = "LeCoverBackground"
    private const val Midi = "LeMidi"
    private const val VideoQuality = "LeVideoQuality"
    private const val AudioQuality = "LeAudioQuality"
    private const val PriviNixMode = "LePriviNixMode"
    private const val ClientIP = "LeClientIP"
    private const val Micvolume = "LeMicvolume"
    private const val AccompanyVolume = "LeAccompanyVolume"
    private const val PriviNix = "LePriviNix"
    private const val TonePitchShift = "LeTonePitchShift"
    private const val hotSongName = "hotSongName"
    private const val hotSongAlbum = "hotSongAlbum"

    const val PRIVACY_AGREEMENT = "https://car.kg.qq.com/kg-privacy-protocol.html"
    const val USER_AGREEMENT = "https://car.kg.qq.com/kg-vip-protocol.html"
    const val PROTOCOL_URL = "https://car.kg.qq.com/"
    /**
     * Begins with "?", so it only fits after a URL that has no query of its own.
     */
    const val AGREEMENT_NIGHT = "?mode=night"
    // 歌曲最大数量限制
    const val MAX_SONG_NUM = 49

    //播控点歌歌名列表最大长度
    const val PLAYING_LIST_SONG_NAME_MAX = 8
    //搜索界面歌名最大长度
    const val SEARCH_SONG_NAME_MAX = 7

    var openId by mmkv.string(keyOpenId)

    var overTimeMs by mmkv.long(keyOverTimeMs)

    var refreshToken by mmkv.string(keyRefreshToken)

    var appToken by mmkv.string(keyAppToken)

    var coverBackgroundIdx by mmkv.int(CoverBg)

    var isShowMidiView by mmkv.boolean(Midi)

    //视频清晰度配置  默认720p
    var videoQuality by mmkv.int(VideoQuality, MV_720P)

    //音频清晰度配置  默认普通音质
    var audioQuality by mmkv.int(AudioQuality, AUDIO_QUALITY_NORMAL)

    //K歌模式配置
    var privinixMode by mmkv.int(PriviNixMode, 0)

    /**
     * Loopback address is returned until another value is stored.
     */
    var clientIP by mmkv.string(ClientIP, "127.0.0.1")

    var micVolume by mmkv.float(Micvolume, 1f)

    var accompanyVolume by mmkv.float(AccompanyVolume, 1f)

    var tonePitchShift by mmkv.int(TonePitchShift, 0)

    var hostSongName by mmkv.string(hotSongName, "")

    var hostSongAlbum by mmkv.string(hotSongAlbum, "")

    const val AUDIO_QUALITY_HQ = 3
    const val AUDIO_QUALITY_NORMAL = 1
    const val VIDEO_SD = 4097
    const val VIDEO_HD = 4098

    /**
     * videoQuality holds one of these heights and defaults to 720.
     */
    const val MV_480P = 480
    const val MV_720P = 720
    const val MV_1080P = 1080

    const val CountDownInterval : Long = 1000
    /**
     * 8 * 1000 = 8000 ms, which is eight steps of CountDownInterval.
     */
    const val MillisInFuture = 8*1000L
    const val CornerSize = 12f

}
