package com.tencent.karaokecar.geely

import androidx.appcompat.app.AppCompatActivity
import com.alnovia.auto.music.bussinesscenter.protocol.bean.CollectedMusicBean
import com.alnovia.auto.music.bussinesscenter.protocol.callback.ICollectedMusicResponse
import com.alnovia.auto.music.bussinesscenter.service.MusicDataService
import com.volvocars.qqmusic.china.provider.MediaContentProvider
import kotlinx.coroutines.runBlocking
import launch.CarHosts
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The driver's favourites from the car's music app, by page (E245: bound service; v446k: provider). */
@RunWith(RobolectricTestRunner::class)
class CarMusicFavouritesTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun hosts() = CarHosts.install(app)

    @Test
    fun e245_collectedSongsComeByPage() {
        MusicDataService.get().setCollected(listOf("s1", "s2", "s3"))
        QQMusicService.getInstance().connect(app)
        CarHosts.runUntil { QQMusicService.getInstance().musicDataService != null }
        var page: CollectedMusicBean? = null
        QQMusicService.getInstance().musicDataService.requestCollectedMusic(1, 2, object : ICollectedMusicResponse.Stub() {
            override fun onResponse(collectedMusicBean: CollectedMusicBean?) {
                page = collectedMusicBean
            }
        })
        assertEquals(listOf(true, false, 3, listOf("s3")), page!!.run { listOf(isSuccess, isHasMore, total, data) })
    }

    @Test
    fun v446k_favouritesComeFromTheMusicProvider() {
        MediaContentProvider.setFavorites(listOf("a", "b", "c"))
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).get()
        assertEquals(listOf("a", "b"), runBlocking { V446KQMusic(activity).favorite(activity, 0, 2, {}) })
    }
}
