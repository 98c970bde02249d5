/*
 * Play-scene view model that holds the current karaoke player and the LiveData channels for song
 * info, picture URL and preload progress. The player starts null and is created only by
 * setVideoLayout; currPlayer stays null until that succeeds. Each getter returns the same live
 * instance on every call, so observers and writers share one stream.
 */
package com.lordaren.ktv.module.play.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lordaren.ktv.log.Logger
import com.lordaren.ktv.audio.model.SongInfoObject
import com.lordaren.ktv.common.util.BetterLiveData
import com.lordaren.ktv.module.play.api.IPlayBaseInfoVM
import com.lordaren.ktv.player.api.KaraokePlayer
import privinix.support.player.KaraokePlayerIml
import privinix.support.video.ktv.KtvVideoLayout

class PlayBaseInfoVM : ViewModel(), IPlayBaseInfoVM {

    private val TAG = "PlayerVM"

    private var player: KaraokePlayer? = null
    private val mWaitQuerySongInfo = BetterLiveData<SongInfoObject>()
    private val mCurrSongInfo = BetterLiveData<SongInfoObject>()
    private val mShouldShowPicUrl = BetterLiveData<String>()
    /**
     * Public as a field and also returned by preloadProgress(), so both reach the same object.
     */
    val mPreLoadProgress = BetterLiveData<Int>()

    override fun setVideoLayout(videoLayout: KtvVideoLayout) {
        // The player is built by reflection through the implementation's single KtvVideoLayout
        // constructor. Any failure is logged and leaves player unchanged, so it stays null if it
        // was never set.
        try {
            val constructor =
                KaraokePlayerIml::class.java.getConstructor(KtvVideoLayout::class.java)
            player = constructor.newInstance(videoLayout) as KaraokePlayer
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.error(TAG, "setVideoLayout error: $e")
        }
    }

    override fun currPlayer(): KaraokePlayer? {
        return player
    }

    override fun currSongInfo(): BetterLiveData<SongInfoObject> {
        return mCurrSongInfo
    }

    /**
     * Exposed as MutableLiveData, so callers can post new URLs as well as observe.
     */
    override val shouldShowPicUrl: MutableLiveData<String>
        get() = mShouldShowPicUrl

    override fun preloadProgress(): BetterLiveData<Int> {
        return mPreLoadProgress
    }

    override fun waitQuerySongInfo(): BetterLiveData<SongInfoObject> {
        return mWaitQuerySongInfo
    }
}
