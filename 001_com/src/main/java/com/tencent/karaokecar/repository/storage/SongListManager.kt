/*
 * Keeps the karaoke play queue either in the local database (DBManager.repoSongToPlay) or, when
 * MQTT is connected with protocol V1, on the peer. In the peer case it publishes list-control JSON
 * commands and rebuilds the local queue from the list the peer sends back. Each mutating method
 * checks that condition first. On the V1 path it records the pending songAction, publishes a
 * command and returns 1. Otherwise it changes the database and republishes the whole list with an
 * OK or ListOverLoad code. Incoming messages arrive through the two callbacks that init registers
 * with MqttManager; curSongToPlay and songAction carry state from the outgoing calls to those
 * callbacks.
 */
package com.tencent.karaokecar.repository.storage

import com.le.log.LLog
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.tencent.karaokecar.repository.bean.LePlayListControlPre
import com.tencent.karaokecar.repository.bean.LePlayListControlSong
import com.tencent.karaokecar.repository.bean.LePlayListControlString
import com.tencent.karaokecar.repository.bean.SongAction
import com.tencent.karaokecar.repository.bean.SongInfo
import com.tencent.karaokecar.repository.bean.SyncSongInfo
import com.tencent.karaokecar.repository.bean.toJson
import com.tencent.karaokecar.repository.network.MqttManager
import com.tencent.karaokecar.repository.network.MqttProtocolsVersion
import com.tencent.karaokecar.repository.network.MqttResponseCode
import com.tencent.karaokecar.repository.network.PlayingListControl
import com.tencent.karaokecar.repository.storage.entity.PriviNixRecord
import com.tencent.karaokecar.repository.storage.entity.SongToPlay
import com.tencent.karaokecar.utils.CommonCallback
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.eclipse.paho.client.mqttv3.MqttMessage

object SongListManager {

    /**
     * Flag read through isSendShowAddAnim; init sets it to true, so it reads true until
     * setIsSendShowAnim(false) is called.
     */
    private var mIsSendShowAnim: AtomicBoolean

    fun setIsSendShowAnim(valueToSet: Boolean) {
        if (mIsSendShowAnim == null) {
            mIsSendShowAnim = AtomicBoolean()
        }
        mIsSendShowAnim.set(valueToSet)
    }

    fun isSendShowAddAnim(): Boolean {
        if (mIsSendShowAnim == null) {
            return false
        }

        return mIsSendShowAnim.get()
    }

    const val TAG = "SongListManager"

    /**
     * Shared Moshi instance; KotlinJsonAdapterFactory lets it decode the Kotlin bean classes by
     * reflection in both callbacks.
     */
    internal val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    /**
     * Song currently playing, set by playSong and cleared by playEndCurSongToPlay;
     * playlistCallback puts it at the head of the rebuilt queue.
     */
    var curSongToPlay : SongToPlay? = null
    /**
     * Last command sent to a V1 peer; playlistCallback reads it when the peer's list arrives, to
     * set showAnimation and to decide whether the current song stays at the head.
     */
    var songAction : SongAction? = null

    var lastSongID: String = ""

    /**
     * Only a V1 peer is asked. The empty id is wrapped in quotes, so the message carries "value":
     * "".
     */
    suspend fun publishGetPlayiingList() {
        if (MqttManager.protocols == MqttProtocolsVersion.V1) {
            publishActionOnSong(PlayingListControl.GetPlayList.str, "")
        }
    }

    /**
     * Sends the whole song as a JSON object under the Add command; addSong records songAction
     * before calling this, so the reply can be matched against it.
     */
    suspend fun publishAddSong(songInfo: SongToPlay) {
        val msg = toJson(songInfo)
        val msgcontrol = constructMsg(PlayingListControl.Add.str, msg)
        MqttManager.publishListControl(msgcontrol)
    }

    /**
     * Converts SongInfo and delegates to addSong(SongToPlay), so the V1-or-local branching applies
     * unchanged.
     */
    suspend fun addSong(bean: SongInfo): Long {
        val songToPlay = SongToPlay(
            bean.song_id,
            bean.song_name,
            bean.album_img,
            bean.singer_id,
            bean.singer_name,
            bean.has_mv,
            bean.has_midi,
            bean.need_vip,
            bean.qqmusic_id,
            0)

        return addSong(songToPlay)
    }

    suspend fun addSong(bean: PriviNixRecord): Long {
        return addSong(SongToPlay(bean.songID,
            bean.songName,
            bean.albumImg,
            bean.singerID,
            bean.singerName,
            bean.hasMV,
            bean.hasMidi,
            bean.needVip,
            bean.qqmusicID,
            0))

    }

    /**
     * SyncSongInfo has no singer id, so "" is used, and a null needVip becomes false. The uuid is
     * passed through to the list published on the local path.
     */
    suspend fun addSong(bean: SyncSongInfo, uuid: String): Long {

        val songToPlay = SongToPlay(
            bean.songId,
            bean.songName,
            bean.albumImg,
            "",
            bean.singerName,
            bean.hasMv,
            bean.hasMidi,
            bean.needVip ?: false,
            0,
            0)

        return addSong(songToPlay, uuid)
    }

    /**
     * Reads all rows on the IO dispatcher; if getAll returns null, nothing is published.
     */
    suspend fun publishPlayingList(uuid: String, needPublish: Int = 0) {
       return withContext(Dispatchers.IO) {
           val songList = DBManager.repoSongToPlay.getAll() ?: return@withContext
           publishPlayingList(songList, uuid, needPublish)
       }
    }

    /**
     * With a V1 peer it records TopSong and publishes only the id; otherwise it moves the row in
     * the database and republishes. A null bean does nothing on either path.
     */
    suspend fun top(bean: SongToPlay?) {
        if (MqttManager.isConnected && MqttManager.protocols == MqttProtocolsVersion.V1) {
            bean?.also {
                songAction = SongAction.TopSong(bean.songID)
                publishTopSong(bean.songID)
            }
        } else {
            if (bean == null) {
                return
            }
            val ret = DBManager.repoSongToPlay.top(bean)
            LLog.d(TAG, "SongInfo repoSongToPlay.add ret $ret")
            // A negative result from the repository is reported as ListOverLoad, anything else as
            // OK; for example, ret -1 publishes the ListOverLoad code with an empty uuid.
            publishPlayingList("", if (ret < 0) {
                MqttResponseCode.ListOverLoad.code
            } else {
                MqttResponseCode.OK.code
            })
        }
    }

    suspend fun publishTopSong(songID: String) {
        publishActionOnSong(PlayingListControl.Top.str, songID)
    }

    /**
     * On the V1 path the return value 1 only means the command was sent; the queue changes when
     * the peer's list comes back. songAction is set before publishing so that playlistCallback can
     * match the reply. On the local path the repository result is returned and also decides the
     * response code.
     */
    suspend fun addSong(bean: SongToPlay, uuid: String = ""): Long {
        if (MqttManager.isConnected && MqttManager.protocols == MqttProtocolsVersion.V1) {
            songAction = SongAction.AddSong(bean.songID)
            publishAddSong(bean)
            return 1
        }
        val ret = DBManager.repoSongToPlay.add(bean)
        LLog.d(TAG,"SongInfo repoSongToPlay.add ret $ret")
        publishPlayingList(uuid, if (ret < 0) {
            MqttResponseCode.ListOverLoad.code
        } else {
            MqttResponseCode.OK.code
        })
        return ret
    }

    /**
     * Same flow as addSong, but it uses TopAdd on the V1 path and the repository's addTop locally.
     */
    suspend fun addTop(bean: SongToPlay): Long {
        if (MqttManager.isConnected && MqttManager.protocols == MqttProtocolsVersion.V1) {
            songAction = SongAction.AddTopSong(bean.songID)
            publishTopAddSong(bean)
            return 1
        }
        val ret = DBManager.repoSongToPlay.addTop(bean)
        LLog.d(TAG,"SongInfo repoSongToPlay.add ret $ret")
        publishPlayingList("", if (ret < 0) {
            MqttResponseCode.ListOverLoad.code
        } else {
            MqttResponseCode.OK.code
        })
        return ret
    }

    suspend fun publishTopAddSong(songInfo: SongToPlay) {
        val msg = toJson(songInfo)
        val msgcontrol = constructMsg(PlayingListControl.TopAdd.str, msg)
        MqttManager.publishListControl(msgcontrol)
    }

    /**
     * Inserts straight into the database with no MQTT branch and no publish.
     */
    suspend fun addSongs(songs: List<SongToPlay>) {
        DBManager.repoSongToPlay.insert(songs)
    }

    suspend fun clear() {
        DBManager.repoSongToPlay.deleteAll()
    }

    /**
     * The condition is the negation of the one in addSong, so the database is used unless a V1
     * peer is connected; on the V1 path 1 is returned after publishing.
     */
    suspend fun deleteSongByID(songID: String): Int {
        return if (!MqttManager.isConnected || MqttManager.protocols != MqttProtocolsVersion.V1) {
            DBManager.repoSongToPlay.deleteBySongID(songID)
        } else {
            songAction = SongAction.DelSong(songID)
            publishDelSongs(listOf(songID))
            1
        }
    }

    suspend fun deleteSongs(songIDs : List<String>):Long {
        if (MqttManager.isConnected && MqttManager.protocols == MqttProtocolsVersion.V1) {
            // Only the first id is kept in songAction, so playlistCallback matches the animation
            // against that one song; the list must be non-empty.
            songAction = SongAction.DelSong(songIDs[0])
            publishDelSongs(songIDs)
            return 1
        }
        val ret = DBManager.repoSongToPlay.deleteSongs(songIDs)
        LLog.d(TAG,"SongInfo repoSongToPlay.add ret $ret")
        publishPlayingList("", if (ret < 0) {
            MqttResponseCode.ListOverLoad.code
        } else {
            MqttResponseCode.OK.code
        })
        return ret
    }

    fun playEndCurSongToPlay() {
        curSongToPlay = null
    }

    suspend fun playEndSongByID(songID: String): Int {
        // As in deleteSongByID: only a V1 peer owns the list; otherwise the car deletes it itself.
        return if (!MqttManager.isConnected || MqttManager.protocols != MqttProtocolsVersion.V1) {
            DBManager.repoSongToPlay.deleteBySongID(songID)
        } else {
            // EndSong makes playlistCallback leave curSongToPlay off the head of the rebuilt list.
            songAction = SongAction.EndSong(songID)
            publishDelSongs(listOf(songID))
            1
        }
    }

    /**
     * curSongToPlay is assigned first, so the V1 branch publishes its id and playlistCallback can
     * re-add it as the head.
     */
    suspend fun playSong(bean: SongToPlay) {
        curSongToPlay = bean
        if (MqttManager.isConnected && MqttManager.protocols == MqttProtocolsVersion.V1) {
            songAction = SongAction.PlaySong(bean.songID)
            publishDelSongs(listOf(curSongToPlay!!.songID))
            return
        }
        // On the local path the song leaves the queue as it starts playing, with the repository's
        // second argument set to false.
        DBManager.repoSongToPlay.deleteBySongID(bean.songID, false)
    }

    suspend fun topSongInlist(songID: String, uuid: String) {
        // Runs topSongInlistAndPublish on the IO dispatcher.
        return withContext(Dispatchers.IO) {

            topSongInlistAndPublish(songID, uuid)
        }
    }

    suspend fun shuffleSongOfOrderedList() {
        // Any MQTT connection, V1 or not, hands shuffling to the peer. Otherwise the rows are
        // shuffled in memory and written back with insert.
        if (MqttManager.isConnected) {
            publishRandomSong()

            return
        }

        DBManager.repoSongToPlay.run {
            val all = getAll()
            all?.also {
                Collections.shuffle(it)
                insert(it)
            }
        }
    }

    suspend fun publishRandomSong() {
        publishActionOnSong(PlayingListControl.Random.str, "")
    }

    suspend fun publishDelSongs(songIDs: List<String>) {
        publishActionOnSongs(PlayingListControl.Delete.str, songIDs)
    }

    /**
     * Switches to the IO dispatcher before building and sending the list through
     * publishPlayingListJson.
     */
    suspend fun publishPlayingList(songList: List<SongToPlay>, uuid: String, needPublish: Int = 0) = withContext(Dispatchers.IO) {
        publishPlayingListJson(songList, uuid, needPublish)
    }

    suspend fun publishActionOnSong(action :String, songID : String) {
        // Quotes the id so it becomes a JSON string; for example, songID 42 gives value "42".
        val value = "\"$songID\""
        val msg = constructMsg(action, value)
        MqttManager.publishListControl(msg)
    }


    suspend fun publishActionOnSongs(action : String, songIDs : List<String>) {
        val msg = constructMsg(action, songIDs)
        MqttManager.publishListControl(msg)
    }

    /**
     * content is inserted as is, so the caller must pass valid JSON: a quoted string from
     * publishActionOnSong or an object from toJson.
     */
    fun constructMsg(action: String, content:String): String {
        return "{\"name\": \"" + action + "\", \"value\": " + content + "}"
    }

    /**
     * Builds a JSON array of quoted ids, such as ["a","b"] for two ids, which becomes the value of
     * the message. A single id skips the loop. The list must hold at least one id.
     */
    fun constructMsg(action: String, contents: List<String>): String {
        // 拼接json数组
        var content: String = "\"" + contents[0] + "\""
        if (contents.size > 1) {
            for (i in 1 until contents.size) {
                content += ",\"" + contents[i] + "\""
            }
        }
        return "{\"name\": \"" + action + "\", \"value\": [" + content + "]}"
    }

    /**
     * Handles a full playlist pushed by the peer. It decodes the list, puts the current song first
     * when the rules below allow it, appends every peer entry, updates songAction.showAnimation,
     * and hands the result to resetPlayList.
     */
    val playlistCallback: CommonCallback<MqttMessage?> = object : CommonCallback<MqttMessage?> {
        override fun onCall(message: MqttMessage?) {
            try {

                LLog.d(TAG, "playlistCallback begin ")
                // A parameterized type is needed because List<SyncSongInfo> loses its element type
                // at runtime.
                val listType = Types.newParameterizedType(
                    List::class.java, SyncSongInfo::class.java
                )
                val adapter: JsonAdapter<List<SyncSongInfo>> = moshi.adapter<List<SyncSongInfo>>(listType)

                LLog.d(TAG, "fromJson t = $message")
                // Paho's MqttMessage.toString returns the payload as a string, which is what is
                // parsed here.
                val fromJson = adapter.fromJson(message.toString())
                LLog.d(TAG, "fromJson = $fromJson")
                fromJson?.forEach {
                    LLog.d(TAG, "it.age = " + it.songName)
                }

                // DelSong starts as true; the loop below sets it back to false if the deleted id
                // still appears in the peer's list.
                songAction?.also {
                    when (it) {
                        is SongAction.DelSong -> {
                            it.showAnimation = true
                        }
                        else -> {}
                    }
                }

                val songPlayRequest: MutableList<SongToPlay> = ArrayList()

                fromJson?.also {
                    // the song being played stays at the head of the list
                    curSongToPlay?.also { cur ->
                        if (songAction != null) {
                            // When songAction exists, the current song is kept unless the last
                            // action was EndSong. When there is no action, addCurSongToList adds
                            // it only if the database queue does not already hold it.
                            when (songAction) {
                                is SongAction.EndSong -> {
                                    // ignore
                                }
                                else -> {
                                    songPlayRequest.add(cur)
                                }
                            }
                        } else {
                            // runBlocking makes the callback thread wait for the database read, so
                            // the head is settled before the peer's entries are appended.
                            runBlocking{
                                addCurSongToList(songPlayRequest, cur)
                            }
                        }
                    }

                    LLog.d(TAG, "list size ${songPlayRequest.size } curSongToPlay $curSongToPlay songAction $songAction")
                    // Each peer entry becomes a SongToPlay with an empty singer id and needVip
                    // false, in the order the peer sent it.
                    for (songInfo in it) {
                        songPlayRequest.add(SongToPlay(songInfo.songId,
                            songInfo.songName,
                            songInfo.albumImg,
                            "",
                            songInfo.singerName,
                            songInfo.hasMv,
                            songInfo.hasMidi,
                            false,
                            0,
                            0))
                        // Add, AddTop and Top animate only when their song is present in the
                        // returned list. DelSong stops animating if its song is still there; for
                        // example, DelSong("7") with 7 in the reply ends with false.
                        songAction?.also {sa->
                            when (sa) {
                                is SongAction.AddSong -> {
                                    if (sa.songId == songInfo.songId) {
                                        sa.showAnimation = true
                                    }
                                }
                                is SongAction.AddTopSong -> {
                                    if (sa.songId == songInfo.songId) {
                                        sa.showAnimation = true
                                    }
                                }
                                is SongAction.TopSong -> {
                                    if (sa.songId == songInfo.songId) {
                                        sa.showAnimation = true
                                    }
                                }
                                is SongAction.DelSong -> {
                                    if (sa.songId == songInfo.songId) {
                                        sa.showAnimation = false
                                    }
                                }
                                else -> {}
                            }
                        }
                    }

                    // resetPlayList runs later on the main dispatcher; this callback returns
                    // before the queue is replaced.
                    MainScope().launch {
                        resetPlayList(songPlayRequest)
                    }
                }
            } catch (e: Exception) {
                // Any parse or processing error is only logged, and the local queue is left
                // unchanged.
                LLog.e(TAG, "playlistCallback" + e.message)
            }
        }
    }

    /**
     * Adds the song when the database queue is null, empty, or lacks an equal SongToPlay, as
     * judged by its equals.
     */
    private suspend fun addCurSongToList(songPlayRequest: MutableList<SongToPlay>, needToAdd: SongToPlay): Unit {
        val curList = DBManager.repoSongToPlay.getAll()
        if (curList.isNullOrEmpty() || !curList.contains(needToAdd)) {
            songPlayRequest.add(needToAdd)
        }
    }

    /**
     * Handles single commands from the peer. The payload is decoded once as LePlayListControlPre
     * to read the name, then decoded again with the bean type that the command's value needs. Each
     * handler is launched on MainScope.
     */
    val playlistControlCallback : CommonCallback<MqttMessage?> = object :
        CommonCallback<MqttMessage?> {
        override fun onCall(message: MqttMessage?) {
            try {
                LLog.d(TAG, "playlistCallback begin ")
                val adapter: JsonAdapter<LePlayListControlPre> = moshi.adapter<LePlayListControlPre>(LePlayListControlPre::class.java)
                LLog.d(TAG, "fromJson t = $message")
                val fromJson = adapter.fromJson(message.toString())
                LLog.d(TAG, "playlistControl = $fromJson")

                fromJson?.also {
                    when (it.name) {
                        PlayingListControl.Add.str -> {
                            // Add and TopAdd carry a song object, so LePlayListControlSong is
                            // used; Top and Delete carry strings and use LePlayListControlString.
                            val value = moshi.adapter<LePlayListControlSong>(LePlayListControlSong::class.java).fromJson(message.toString())
                            value?.also { lControlSong ->
                                MainScope().launch {
                                    playlistControlSyncSongOnIo(value, lControlSong)
                                }
                            }
                        }
                        PlayingListControl.TopAdd.str -> {
                            val value = moshi.adapter<LePlayListControlSong>(LePlayListControlSong::class.java).fromJson(message.toString())
                            value?.also { lControlSong ->
                                MainScope().launch {
                                    playlistControlAddTopSong(value, lControlSong)
                                }
                            }
                        }
                        PlayingListControl.Top.str -> {
                            val value = moshi.adapter<LePlayListControlString>(LePlayListControlString::class.java).fromJson(message.toString())
                            value?.also {
                                MainScope().launch {
                                    playlistControlTopSongInList(it)
                                }
                            }
                        }
                        PlayingListControl.Delete.str -> {
                            val value = moshi.adapter<LePlayListControlString>(LePlayListControlString::class.java).fromJson(message.toString())
                            value?.also {
                                MainScope().launch {
                                    playlistControlDelSongInList(it)
                                }
                            }
                        }
                        // A Random command is received but nothing is done with it.
                        PlayingListControl.Random.str -> {
                            
                        }
                        PlayingListControl.GetPlayList.str -> {
                            MainScope().launch {
                                playlistControlGetPlayingList(it)
                            }
                        }
                        else -> {
                            LLog.e(TAG, "unknown command ${it.name}")
                        }
                    }
                }
            } catch (e: Exception) {
                LLog.e(TAG, "playlistControlCallback " + e.message)
            }
        }
    }

    /**
     * Runs on first access to the object, after the properties above are initialised, so both
     * callbacks exist when they are registered with MqttManager.
     */
    init {
        MqttManager.setPlayListCallback(playlistCallback)
        MqttManager.setPlayListControlCallback(playlistControlCallback)

        mIsSendShowAnim = AtomicBoolean(true)
    }
}
