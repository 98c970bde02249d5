/*
 * Keeps one Paho MQTT Android client for the app, connects it with credentials from an MqttInfo,
 * subscribes to per-device topics, hands incoming messages to callbacks chosen by topic, and
 * publishes playback state. The public connect(context, id, mqttInfo) stores the settings and
 * builds the topic names, then the private connect(context) announces CONNECTING, creates the
 * client once and installs its callback, and the no-argument connect() opens the session. A
 * successful connect sets the state, subscribes and then runs initCloudDataOnConnect. Publish,
 * subscribe and unsubscribe do nothing until isConnected is true. A lost connection reconnects by
 * itself unless disconnect() was called.
 */
package com.tencent.karaokecar.repository.network

import android.content.Context
import com.le.log.LLog
import com.tencent.karaokecar.repository.bean.MqttInfo
import com.tencent.karaokecar.repository.bean.toJson
import com.tencent.karaokecar.repository.storage.entity.SongToPlay
import com.tencent.karaokecar.utils.CommonCallback
import java.util.UUID
import org.eclipse.paho.android.service.MqttAndroidClient
import org.eclipse.paho.client.mqttv3.IMqttActionListener
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken
import org.eclipse.paho.client.mqttv3.IMqttToken
import org.eclipse.paho.client.mqttv3.MqttCallback
import org.eclipse.paho.client.mqttv3.MqttConnectOptions
import org.eclipse.paho.client.mqttv3.MqttException
import org.eclipse.paho.client.mqttv3.MqttMessage

object MqttManager {
    /**
     * Values of connectState. Every change is passed to each registered listener through onCall.
     */
    const val DISCONNECT = 0
    const val CONNECTING = 1
    const val CONNECTED = 2
    const val CONNECT_FAIL = 3

    private const val TAG = "MqttManager"

    /**
     * Created only when null in connect(context), so later connects reuse the same client and the
     * serverUrl it was built with.
     */
    private var mqttClient: MqttAndroidClient? = null
    /**
     * disconnecting stops a second disconnect request while one is pending. disconnectByUser tells
     * connectionLost not to reconnect.
     */
    private var disconnecting = false
    private var disconnectByUser = false
    private var deviceId: String = ""

    /**
     * isConnected becomes true only in the connect success listener. It becomes false on a lost
     * connection or a finished disconnect. CONNECT_FAIL leaves it unchanged.
     */
    var connectState = DISCONNECT
        private set
    var isConnected = false
        private set

    private var serverUrl = ""

    /**
     * The JVM name keeps this getter's signature apart from the explicit getProtocols() below. The
     * value picks the topic suffixes, the subscribed topics and the link base.
     */
    @get:JvmName("protocolsValue")
    var protocols = MqttProtocolsVersion.V2
        private set
    /**
     * Empty until connect(context, id, mqttInfo) stores the real one. connect() reads the username
     * and password from it on every attempt, including reconnects.
     */
    private var mqttInfo = MqttInfo("", "", "", "", "")
    private val baseUrl = "https://car.karaoke.example/p?id="
    private val baseUrlV2 = "https://car.karaoke.example/p/v2?id="

    private var playControlCallback: CommonCallback<MqttMessage?>? = null
    private var playlistControlCallback: CommonCallback<MqttMessage?>? = null
    private var playlistCallback: CommonCallback<MqttMessage?>? = null
    /**
     * Read and changed only inside synchronized(lock), so adding a listener cannot overlap a
     * notification loop.
     */
    private val mqttConnectStateCallback = mutableListOf<CommonCallback<Int>>()
    /**
     * Runs after every successful connect, so automatic reconnects run it again too.
     */
    private var initCloudDataOnConnect: () -> Unit = {}

    /**
     * Each topic is deviceId followed by a suffix, set in setupTopics. They stay empty until then,
     * and messageArrived compares incoming topics against them.
     */
    private var topicPlayControl = ""
    private var topicPlaylist = ""
    private var topicState = ""
    private var topicListControl = ""

    private val lock = Object()

    fun addMqttConnectStateCallback(mqttConnectStateCallback: CommonCallback<Int>) {
        synchronized(lock) {
            // A listener that is already registered is not added again, so it gets each state only
            // once.
            if (!MqttManager.mqttConnectStateCallback.contains(mqttConnectStateCallback)) {
                MqttManager.mqttConnectStateCallback.add(mqttConnectStateCallback)
            }
        }
    }

    /**
     * Only starts when the state is DISCONNECT or CONNECT_FAIL. While CONNECTING or CONNECTED the
     * call is ignored, and its id, info and hook are not stored.
     */
    fun connect(context: Context, id: String, mqttInfo: MqttInfo, initCloudDataOnConnect: () -> Unit = {}) {
        if (connectState == DISCONNECT || connectState == CONNECT_FAIL) {
            LLog.d(TAG, "connecting new")
            disconnectByUser = false
            this.mqttInfo = mqttInfo
            // Topics and serverUrl must be set before connect(context), because the client is
            // built from serverUrl and messages are routed by these topics.
            setupTopics(id)
            serverUrl = mqttInfo.url
            this.initCloudDataOnConnect = initCloudDataOnConnect
            connect(context)
        } else {
            LLog.d(TAG, "connecting or connected")
        }
    }

    fun disconnect() {
        try {
            LLog.d(TAG, "disconnect begin")
            // Set before the disconnect starts, so a connectionLost fired during it does not start
            // a reconnect.
            disconnectByUser = true
            if (!disconnecting) {
                disconnecting = true
                mqttClient?.disconnect(null, object : IMqttActionListener {
                    override fun onSuccess(asyncActionToken: IMqttToken?) {
                        LLog.d(TAG, "Disconnected")
                        isConnected = false
                        connectState = DISCONNECT

                        synchronized(lock) {
                            mqttConnectStateCallback.forEach {
                                it.onCall(connectState)
                            }
                        }

                        disconnecting = false
                        disconnectByUser = true
                    }

                    override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                        LLog.d(TAG, "Failed to disconnect")
                        disconnecting = false
                        // Cleared on failure, so a later connection loss will reconnect again.
                        disconnectByUser = false
                    }
                })
            }

            LLog.d(TAG, "disconnect end")
        } catch (e: MqttException) {
            e.printStackTrace()
            disconnectByUser = false
        }
    }

    fun getDeviceId(): String {
        return deviceId
    }

    @get:JvmName("phoneLinkValue")
    val phoneLink: String?
        get() = getPhoneLink()

    /**
     * Returns null while disconnected. For example, deviceId "d1" under V2 gives baseUrlV2
     * followed by "d1".
     */
    fun getPhoneLink(): String? {
        if (!isConnected) {
            return null
        }
        if (protocols == MqttProtocolsVersion.V1) {
            return baseUrl + deviceId
        } else {
            LLog.d(TAG, "url:" + baseUrlV2 + deviceId)
            return baseUrlV2 + deviceId
        }
    }

    /**
     * The publish helpers differ only in the topic they use. Each defaults to QoS 1 and not
     * retained.
     */
    fun publishListControl(msg: String, qos: Int = 1, retained: Boolean = false) {
        publish(topicListControl, msg, qos, retained)
    }

    fun publishPlayList(msg: String, qos: Int = 1, retained: Boolean = false) {
        publish(topicPlaylist, msg, qos, retained)
    }

    fun publishStateControl(msg: String, qos: Int = 1, retained: Boolean = false) {
        publish(topicState, msg, qos, retained)
    }

    /**
     * Sends the Null state with an empty quoted song string at QoS 2.
     */
    fun publishNull() {
        publishStateControl(
            "{\"state\":${PlayState.Null.state},\"song\":\"\"}",
            2, false
        )
    }

    fun publishPlaySong(song: SongToPlay) {
        publishControl(PlayState.Play.state, song)
    }

    fun publishPauseSong(song: SongToPlay) {
        publishControl(PlayState.Pause.state, song)
    }

    /**
     * song.toJson() is inserted as-is as the JSON value of "song", so it is a nested object and
     * not a quoted string.
     */
    private fun publishControl(state: Int, song: SongToPlay) {
        publishStateControl(
            "{\"state\":${state},\"song\":${song.toJson()}}",
            2, false
        )
    }

    /**
     * A message published while disconnected is dropped without any error, and nothing queues it
     * for later.
     */
    fun publish(topic: String, msg: String, qos: Int = 1, retained: Boolean = false) {
        if (!isConnected) {
            return
        }

        try {
            val message = MqttMessage()
            // Kotlin's toByteArray() encodes in UTF-8 by default.
            message.payload = msg.toByteArray()
            message.qos = qos // 设置消息质量
            message.isRetained = retained // 设置为保留消息
            mqttClient?.publish(topic, message, null, object : IMqttActionListener {
                override fun onSuccess(asyncActionToken: IMqttToken?) {
                    LLog.d(TAG, "$msg published to $topic")
                    // The payload is cleared once the broker call finishes, whether it succeeded
                    // or failed.
                    message.clearPayload()
                }

                override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                    // 发布失败
                    LLog.d(TAG, "Failed to publish $msg to $topic")
                    message.clearPayload()
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
            LLog.e(TAG, e.stackTraceToString())
        }
    }

    /**
     * Also sets deviceId, which getPhoneLink uses. For example, id "d1" under V2 makes topicState
     * "d1" followed by MqttActionsV2.State.str.
     */
    fun setupTopics(id: String) {
        deviceId = id
        if (protocols == MqttProtocolsVersion.V1) {
            topicPlayControl = "$id${MqttActions.PlayControl.str}"
            topicListControl = "$id${MqttActions.PlayListControl.str}"
            topicPlaylist = "$id${MqttActions.PlayList.str}"
            topicState = "$id${MqttActions.State.str}"
        } else {
            topicPlayControl = "$id${MqttActionsV2.PlayControl.str}"
            topicListControl = "$id${MqttActionsV2.PlayListControl.str}"
            topicPlaylist = "$id${MqttActionsV2.PlayList.str}"
            topicState = "$id${MqttActionsV2.State.str}"
        }
    }

    private fun connect(context: Context) {
        // Listeners hear CONNECTING before the client exists or the network attempt starts.
        connectState = CONNECTING
        synchronized(lock) {
            mqttConnectStateCallback.forEach {
                it.onCall(connectState)
            }
        }

        if (mqttClient == null) {
            val clientId = UUID.randomUUID().toString()
            LLog.i(TAG, "MqttAndroidClient deviceID ${deviceId} clientID $clientId serverUrl $serverUrl")
            mqttClient = MqttAndroidClient(context, serverUrl, clientId)
        }

        // Installed on every call, so it replaces any earlier callback on the reused client.
        mqttClient?.setCallback(object : MqttCallback {
            override fun connectionLost(cause: Throwable?) {
                LLog.e(TAG, "Connection lost ${cause?.message}")
                LLog.e(TAG, "cause Connection lost ${cause?.stackTraceToString()}")
                // 处理连接丢失的情况
                isConnected = false
                connectState = DISCONNECT

                synchronized(lock) {
                    mqttConnectStateCallback.forEach {
                        it.onCall(connectState)
                    }
                }

                if (!disconnectByUser) {
                    // Calls the no-argument connect() right away with the same client and stored
                    // credentials. There is no delay, and listeners get no CONNECTING notice.
                    connect()
                }
            }

            override fun messageArrived(topic: String?, message: MqttMessage?) {
                LLog.d(TAG, "Receive message: $message from topic: $topic mqttClient ${mqttClient.toString()}")
                // Topics must match exactly. Messages on topicState or any other topic are
                // ignored, and a null topic matches none.
                if (topic == topicPlaylist) {
                    playlistCallback?.onCall(message)
                } else if (topic == topicPlayControl) {
                    playControlCallback?.onCall(message)
                } else if (topic == topicListControl) {
                    playlistControlCallback?.onCall(message)
                }
            }

            override fun deliveryComplete(token: IMqttDeliveryToken?) {
                LLog.d(TAG, "deliveryComplete  $token")
                // 处理交付完成事件
            }
        })

        connect()
    }

    fun connect() {
        // Builds new options on each attempt. The keep-alive interval is 30 seconds. If mqttClient
        // is null, the safe call makes the attempt do nothing.
        val options = MqttConnectOptions()
        options.setUserName(mqttInfo.username)    //userName
        val passwordChars = mqttInfo.password.toCharArray()
        options.password = passwordChars    //passwd

        options.keepAliveInterval = 30
        try {
            // 连接到服务器
            mqttClient?.connect(options, null, object : IMqttActionListener {
                override fun onSuccess(asyncActionToken: IMqttToken?) {
                    // 连接成功
                    LLog.d(TAG, "Connection success mqttClient ${mqttClient.toString()}")

                    // The state is set before subscribing, because subscribe returns early while
                    // isConnected is false.
                    connectState = CONNECTED
                    isConnected = true

                    synchronized(lock) {
                        mqttConnectStateCallback.forEach {
                            LLog.d(TAG, "callback $it")
                            it.onCall(connectState)
                        }
                    }

                    // V1 listens on the playlist and play-control topics. V2 listens on
                    // list-control and play-control. topicState is only ever published to.
                    if (protocols == MqttProtocolsVersion.V1) {
                        subscribe(topicPlaylist, 1)
                        subscribe(topicPlayControl, 1)
                    } else {
                        subscribe(topicListControl, 1)
                        subscribe(topicPlayControl, 1)
                    }

                    initCloudDataOnConnect.invoke()
                }

                override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                    // 连接失败
                    LLog.e(TAG, "Connection failure")
                    LLog.e(TAG, "Connection failure ${exception?.stackTraceToString()}")
                    LLog.e(TAG, "Connection failure ${exception?.message}")

                    // 处理连接失败的情况
                    connectState = CONNECT_FAIL

                    synchronized(lock) {
                        mqttConnectStateCallback.forEach {
                            it.onCall(connectState)
                        }
                    }
                }
            })

        } catch (e: MqttException) {
            e.printStackTrace()
        }
    }

    /**
     * Does nothing while disconnected. The outcome is only logged.
     */
    fun subscribe(topic: String, qos: Int = 1) {
        if (!isConnected) {
            return
        }
        try {
            mqttClient?.subscribe(topic, qos, null, object : IMqttActionListener {
                override fun onSuccess(asyncActionToken: IMqttToken?) {
                    // 订阅成功
                    LLog.d(TAG, "Subscribed to $topic")
                }

                override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                    // 订阅失败
                    LLog.d(TAG, "Failed to subscribe $topic")
                }
            })
        } catch (e: MqttException) {
            e.printStackTrace()
        }
    }

    /**
     * Like subscribe, this does nothing when disconnected and only logs the result.
     */
    fun unsubscribe(topic: String) {
        if (!isConnected) {
            return
        }
        try {
            mqttClient?.unsubscribe(topic, null, object : IMqttActionListener {
                override fun onSuccess(asyncActionToken: IMqttToken?) {
                    // 取消订阅成功
                    LLog.d(TAG, "Unsubscribed to $topic")
                }

                override fun onFailure(asyncActionToken: IMqttToken?, exception: Throwable?) {
                    // 取消订阅失败
                    LLog.d(TAG, "Failed to unsubscribe $topic")
                }
            })
        } catch (e: MqttException) {
            e.printStackTrace()
        }
    }

    /**
     * Each setter fills one slot and replaces the previous callback. messageArrived reads the slot
     * when a message arrives.
     */
    fun setPlayControlCallback(playControlCallback: CommonCallback<MqttMessage?>) {
        this.playControlCallback = playControlCallback
    }

    fun setPlayListControlCallback(playlistControlCallback: CommonCallback<MqttMessage?>) {
        this.playlistControlCallback = playlistControlCallback
    }

    fun setPlayListCallback(playlistCallback: CommonCallback<MqttMessage?>) {
        this.playlistCallback = playlistCallback
    }

    /**
     * Plain accessors for Java callers, alongside the properties with renamed JVM getters.
     */
    fun getIsConnected(): Boolean {
        return isConnected
    }

    fun getProtocols(): MqttProtocolsVersion {
        return protocols
    }
}
