package com.tencent.karaokecar.geely

import com.alnovia.auto.music.bussinesscenter.service.MusicDataService
import com.lordaren.ktv.api.KtvSdkInfoProvider
import com.lordaren.ktv.app.AppConfig
import com.lordaren.ktv.network.ServerHost
import com.tencent.karaokecar.base.SampleHostInfo
import com.tencent.karaokecar.config.CommonConfig
import com.tencent.karaokecar.viewmodel.VMQMusic
import com.tencent.mmkv.MMKV
import java.net.URL
import launch.CarHosts
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer

/** The driver's favourites from the car's music app (E245: bound service). */
@RunWith(RobolectricTestRunner::class)
class CarMusicFavouritesTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun hosts() = CarHosts.install(app)

    @Test
    fun e245_carFavouritesBecomeAKaraokeSongList() {
        val server = StubServer.start(0)
        System.setProperty(ServerHost.PROPERTY, server.url())
        try {
            MMKV.initialize(app)
            AppConfig.init(app)
            AppConfig.get().setHostInfo(SampleHostInfo()).setInfoProvider(KtvSdkInfoProvider())
            // the app token the app fetched at start (its token service may already be bound to another
            // server in this test run, so the test fetches it from this one)
            CommonConfig.appToken = JSONObject(URL(server.url() + "/api/v1/app_token?force=false").readText()).getString("app_token")
            MusicDataService.get().setCollected(listOf("Q002", "Q001")) // the driver's favourites in the car's music app
            QQMusicService.getInstance().connect(app) // as CarBodyManagerE245.init binds it
            CarHosts.runUntil { QQMusicService.getInstance().musicDataService != null }

            val favourites = VMQMusic()
            favourites.fetchQMusicList(null) // the "from your music favourites" list opens
            CarHosts.runUntil { favourites.qMusicSongList.value != null }
            assertEquals(listOf("M002", "M001"), favourites.qMusicSongList.value!!.map { it.song_id })
            assertEquals(false, favourites.hasMore)
        } finally {
            server.stop()
            System.clearProperty(ServerHost.PROPERTY)
        }
    }
}
