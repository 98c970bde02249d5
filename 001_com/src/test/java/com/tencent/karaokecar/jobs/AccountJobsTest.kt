package com.tencent.karaokecar.jobs

import com.tencent.karaokecar.config.CommonConfig
import com.tencent.karaokecar.loginimpl.SimpleLoginManger
import com.tencent.karaokecar.repository.bean.UploadInputInfo
import com.tencent.karaokecar.viewmodel.VMChooseSong
import com.tencent.karaokecar.viewmodel.VMCollection
import com.tencent.karaokecar.viewmodel.VMMemberCenter
import com.tencent.karaokecar.viewmodel.VMMine
import com.tencent.karaokecar.viewmodel.VMRecommendTopic
import com.tencent.karaokecar.viewmodel.VMUploader
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** A signed-in user's jobs: favourites, the Mine page (VIP unpaid), member goods, CD keys, uploads; and the refused tokens. */
class AccountJobsTest : AppJobTest() {

    @Test
    fun favouritesAddListAndRemoveThenGuessYouLike() {
        signIn()
        val favourites = VMCollection()
        until("the list shown") { favourites.collectionSongLiveData.value?.isEmpty() == true }
        assertEquals(0, onMain("add") { favourites.add("M003") })
        until("listed") { favourites.collectionSongLiveData.value?.map { it.song_id } == listOf("M003") }
        assertTrue(favourites.checkSongCollection("M003"))

        val home = VMChooseSong()
        home.fetchLoveSong()
        assertEquals("a song of the singer collected", "陈大海", await("guess you like") { home.loveSong.value }.singer_name)

        assertEquals(0, onMain("delete") { favourites.delete("M003") })
        assertFalse(favourites.checkSongCollection("M003"))
        favourites.requestCollection()
        until("empty") { favourites.collectionSongLiveData.value?.isEmpty() == true }
    }

    @Test
    fun minePageIsUnpaidShowsGoodsRefusesCdKeysAndListsAnUpload() {
        signIn()
        val mine = VMMine()
        mine.fetchUserInfo()
        assertEquals("Tester", await("user info") { mine.userInfoData.value }.user_nick)
        var vip: Boolean? = null
        mine.getVipInfo { vip = it }
        assertFalse(await("VIP state") { vip })

        val goods = VMMemberCenter()
        goods.fetchData()
        until("three goods") { goods.vipGoods.size == 3 }

        var refused: Int? = null
        mine.activateCDKey("ANY-KEY") { code, _ -> refused = code }
        assertEquals(-9002, await("the CD key answer") { refused })

        val recording = File.createTempFile("work", ".m4a").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        VMUploader().upload(UploadInputInfo("M007", 91, 2), recording.path)
        var looks = 0
        until("the work listed") {
            if (looks++ % 10 == 0) mine.fetchProductData()
            mine.ugcList.value?.any { it?.song_id == "M007" && it.score == 91 } == true
        }
    }

    @Test
    fun anOldAppTokenIsRenewedAfterHttp401AndSignInElsewhereDenies() {
        val topics = VMRecommendTopic()
        topics.fetchData()
        await("classes") { topics.classList.value }
        val before = CommonConfig.appToken
        server.expireTokens()
        var failed: String? = null
        topics.fetchData(error = { failed = it })
        assertTrue(await("the refused call") { failed }.contains("HTTP 401"))
        until("a new app token") { CommonConfig.appToken != before }

        signIn()
        server.signInElsewhere("U1001")
        VMMine().fetchUserInfo()
        until("signed out") { !SimpleLoginManger.isLogin() }
    }
}
