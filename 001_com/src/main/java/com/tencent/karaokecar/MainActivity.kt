/*
 * Hosts the main karaoke screen: it sets up navigation, login dialogs, day/night skinning, a
 * hidden karaoke fragment, the mini bar and the dialogs triggered by sync messages. onCreate
 * applies the skin before super, builds the view and hooks the login manager's QR and error
 * callbacks. Through initListener it also registers the song and mini-bar APIs that later code
 * looks up via ApiManager. onStart connects MQTT when already logged in, attaches the LiveData
 * observers and handles the launch intent once, while onNewIntent handles later launches. Skin
 * changes arrive either as system configuration changes or as car body day/night callbacks, and
 * neither path touches the status bar text while the karaoke screen is showing.
 */
package com.tencent.karaokecar

import android.Manifest
import android.annotation.SuppressLint
import android.app.UiModeManager
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.Navigation
import com.le.log.LLog
import com.tencent.karaokecar.base.BaseActivity
import com.tencent.karaokecar.base.BaseFragment
import com.tencent.karaokecar.config.CommonConfig
import com.tencent.karaokecar.databinding.ActivityMainBinding
import com.tencent.karaokecar.device.MicVersionManager
import com.tencent.karaokecar.dialog.BaseDialogFragment
import com.tencent.karaokecar.dialog.LoadingFailDialog
import com.tencent.karaokecar.dialog.LoginDialog
import com.tencent.karaokecar.dialog.MemberCenterDialogE245
import com.tencent.karaokecar.dialog.PlayingListDialog
import com.tencent.karaokecar.dialog.PlayingListDialogE245
import com.tencent.karaokecar.dialog.ProtocolDialog
import com.tencent.karaokecar.fragment.PriviNixMainFragment
import com.tencent.karaokecar.fragment.PriviNixMainFragmentE245
import com.tencent.karaokecar.fragment.MiniBarFragment
import com.tencent.karaokecar.geely.CarBodyManagerE245
import com.tencent.karaokecar.geely.DayNightModeCallBack
import com.tencent.karaokecar.geely.UsbMicManagerE245
import com.tencent.karaokecar.interfaces.ApiCenter
import com.tencent.karaokecar.interfaces.ApiManager
import com.tencent.karaokecar.interfaces.IFragmentHideListener
import com.tencent.karaokecar.interfaces.IKSong
import com.tencent.karaokecar.interfaces.IMiniBar
import com.tencent.karaokecar.interfaces.KeyDownListener
import com.tencent.karaokecar.loginimpl.SimpleLoginManger
import com.tencent.karaokecar.player.PriviNixBiz
import com.tencent.karaokecar.player.PriviNixImpl
import com.tencent.karaokecar.repository.bean.QMusicBean
import com.tencent.karaokecar.repository.bean.SongInfo
import com.tencent.karaokecar.repository.network.MqttManager
import com.tencent.karaokecar.utils.AudioUtils
import com.tencent.karaokecar.utils.FragmentUtil
import com.tencent.karaokecar.utils.IPUtils
import com.tencent.karaokecar.utils.LeToast
import com.tencent.karaokecar.utils.SystemBarUtil
import com.tencent.karaokecar.utils.fileUploadDown.fileDownload.DownloadFileWorkManager
import com.tencent.karaokecar.utils.fileUploadDown.fileDownload.OnDownloadFileListener
import com.tencent.karaokecar.view.minibar.MiniBarImp
import com.tencent.karaokecar.viewmodel.LeRequestCallback
import com.tencent.karaokecar.viewmodel.SyncMessage
import com.tencent.karaokecar.viewmodel.VMCollection
import com.tencent.karaokecar.viewmodel.VMKSongRecord
import com.tencent.karaokecar.viewmodel.VMMine
import com.tencent.karaokecar.viewmodel.VMQMusic
import com.tencent.karaokecar.viewmodel.VMSyncMessages
import com.tencent.skin.loader.SkinManager
import com.lordaren.ktv.midi.ScoreBarView
import java.io.File
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Acts both as the QR-code receiver for SimpleLoginManger (showLoginDialog and onRefreshQrCode)
 * and as the day/night callback registered with CarBodyManagerE245 in onCreate.
 */
class MainActivity : BaseActivity(), SimpleLoginManger.LoginQrCodeListener, DayNightModeCallBack {
    /**
     * Assigned in onCreate before setContentView; reading it earlier throws because it is
     * lateinit.
     */
    lateinit var binding: ActivityMainBinding
    /**
     * Activity-scoped view models created on first use; vmMine drives VIP info, the MQTT
     * connection and the isLogin LiveData observed in onStart.
     */
    private val vmMine: VMMine by lazy {
        ViewModelProvider(this).get(VMMine::class.java)
    }
    /**
     * Internal visibility lets code in the same module reach the messages LiveData that
     * syncProcess observes and that loginErrorCallback posts to.
     */
    internal val vmEvents: VMSyncMessages by lazy {
        ViewModelProvider(this).get(VMSyncMessages::class.java)
    }
    private val vmQQMusic: VMQMusic by lazy {
        ViewModelProvider(this).get(VMQMusic::class.java)
    }
    private val vmCollection: VMCollection by lazy {
        ViewModelProvider(this).get(VMCollection::class.java)
    }
    private val vmkSongRecord: VMKSongRecord by lazy {
        ViewModelProvider(this).get(VMKSongRecord::class.java)
    }

    private var loadingFailDialog: LoadingFailDialog? = null
    /**
     * Created on first use by showLoginDialog or onRefreshQrCode and then reused, so each new QR
     * code updates the same dialog instance.
     */
    internal var loginDialog: LoginDialog? = null
    private var memberDialog: MemberCenterDialogE245? = null
    private var protocolDialog: ProtocolDialog? = null
    /**
     * Bound to the fragmentContainerView host in onCreate; loginErrorCallback pops back to the
     * home destination through it.
     */
    internal lateinit var navController: NavController
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread, so loginListener's posts run on the UI thread.
     */
    private var handler = Handler()
    /**
     * True only when onCreate received no saved state; onStart uses it to process the launch
     * intent a single time and then clears it.
     */
    private var isFirstLaunch = true
    /**
     * Gets first look at key events in onKeyDown; set to the karaoke fragment created in
     * onCreatePriviNixMainFragmentDelay.
     */
    var keyDownListener: KeyDownListener? = null
    private var uiModeManager: UiModeManager? = null
    /**
     * Used both to look up an existing karaoke fragment and to add a new one, which keeps at most
     * one under privinix_fl.
     */
    private val tagPriviNixView = "PriviNixMain"
    /**
     * Added in initListener and removed in onDestroy; only login success does work, posted to the
     * main looper so the dialog dismissal happens on the UI thread whatever thread delivers the
     * callback.
     */
    private var loginListener = object : SimpleLoginManger.LoginListener {
        override fun onLoginSuccess() {
            handler.post {
                loginDialog?.let {
                    if (it.isShow()) {
                        it.dismiss()
                    }
                }
                setupMqttEnv()
                vmMine.getVipInfo()
            }
        }

        override fun onLogout() {
        }

    }

    /**
     * Only logs; the super call is skipped, as the suppress annotation acknowledges, so nothing
     * from the base class is written into outState.
     */
    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
        LLog.d(TAG, "onSaveInstanceState")

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the skin and window background match the night bit from
        // the start; lifecycleScope uses Main.immediate, so on the main thread the block starts at
        // once.
        updateResource(resources.configuration.uiMode)
        super.onCreate(savedInstanceState)
        isFirstLaunch = savedInstanceState == null
        // From here on, car body day/night changes reach onDayNightChanged.
        CarBodyManagerE245.getInstance().addDayNightModeCallBack(this)
        binding = ActivityMainBinding.inflate(layoutInflater)
        transparentStatusBar(window)
        setContentView(binding.root)

        val manger = SimpleLoginManger
        // A QR code fetched before this activity existed is shown at once; otherwise the dialog
        // waits for the listener registered below.
        if (!manger.loginQrCode.isNullOrEmpty()) {
            showLoginDialog(manger.loginQrCode, manger.expiresIn)
        }
        manger.setLoginQrCodeListener(this)
        // Needs the NavHost from the layout set just above, so it must come after setContentView.
        navController = Navigation.findNavController(this, R.id.fragmentContainerView)
        // The mini bar is added only once a destination whose label contains HomeFragment is
        // reached; `this` here is the anonymous listener, so unregistering it stops later home
        // visits from adding another MiniBarFragment.
        navController.addOnDestinationChangedListener(object : NavController.OnDestinationChangedListener {
            override fun onDestinationChanged(
                controller: NavController,
                destination: NavDestination,
                arguments: Bundle?
            ) {
                LLog.d(TAG, "onDestinationChanged-label:" + destination.label)
                val label = destination.label.toString()
                if (label.contains("HomeFragment")) {
                    onCreateMiniBar()
                    // 迷你播放条只创建一次
                    navController.removeOnDestinationChangedListener(this)
                }
            }
        })
        Log.d(TAG, binding.mainView.toString())
        // Codes 1 and 2 are handled by loginErrorCallback; other codes do nothing.
        manger.setLoginErrorCallback(loginErrorCallback)
        initView()
        initListener()

        LLog.d(TAG, "openid ${CommonConfig.openId}")
        // Starts both config downloads on a background coroutine, so onCreate does not wait for
        // them.
        configFileDown()
        vmQQMusic.init(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d(TAG, "onDestroy")
        // Balances the addLoginListener in initListener so the manager stops calling into this
        // activity.
        SimpleLoginManger.removeLoginListener(loginListener)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // With no listener the expression is null, not true, so super handles the key; a listener
        // result of true also falls through to super. Example: the listener returns false, not()
        // gives true, and the activity returns false without calling super.
        if (keyDownListener?.onKeyDown(keyCode, event)?.not() == true) {
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Handles a relaunch while the activity already exists; the first launch intent is processed
     * in onStart instead.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        LLog.d(TAG, "onNewIntent $intent")
        privinixFromQQMusic(intent!!)
    }

    /**
     * Paired with onResume: media control and mic focus are given up when the activity leaves the
     * foreground and taken back on return.
     */
    override fun onPause() {
        super.onPause()
        LLog.d(TAG, "onPause")
        CarBodyManagerE245.getInstance().setMediaControl(false)
        AudioUtils.releaseMicFocus()
    }

    override fun onResume() {
        super.onResume()
        LLog.d(TAG, "onResume")
        CarBodyManagerE245.getInstance().setMediaControl(true)
        AudioUtils.requestMicFocus()
    }

    override fun onStart() {
        super.onStart()
        LLog.d(TAG, "onStart ..... 123456789")
        // Reconnects MQTT on every start while logged in; a fresh login connects through
        // loginListener instead.
        if (SimpleLoginManger.isLogin())
            setupMqttEnv()
        // This repeats on every start, but LiveData ignores an observer already attached with the
        // same owner, so callbacks are not duplicated; both observers stay until the activity is
        // destroyed.
        vmEvents.messages.observe(this, syncProcess)
        vmMine.isLogin.observe(this, mqttLoginListener)
        if (isFirstLaunch) {
            val intent = getIntent()
            privinixFromQQMusic(intent)
            isFirstLaunch = false
        }
    }

    override fun onStop() {
        super.onStop()
        LLog.d(TAG, "onStop")
    }

    // 从QQ音乐跳转进入时，按 qmid 获取伴奏并开始演唱
    private fun privinixFromQQMusic(intent: Intent) {
        // Intents without extras or without a qmid key are ignored, so ordinary launches do
        // nothing here.
        val extras = intent.extras ?: return
        if (!extras.containsKey("qmid")) {
            return
        }
        LLog.i(TAG, "intent $intent")
        LLog.i(TAG, "extras $extras")
        val manger = SimpleLoginManger
        // Without a login the song cannot be fetched: a toast is shown, login is started and the
        // method returns, dropping this request.
        if (!manger.isLogin()) {
            LeToast.show("\u8bf7\u767b\u5f55\u540e\uff0c\u8fd4\u56deQQ\u97f3\u4e50\u91cd\u8bd5")
            manger.login()
            return
        }
        // If the karaoke screen is already up, its pending actions are cancelled and it is hidden
        // before the new song is requested.
        val api = ApiManager.getInstance().getApi(IKSong::class.java) as PriviNixBiz?
        if (api != null && api.isShow()) {
            api.cancelActions()
            api.showPriviNix(false, false)
        }
        if (extras.containsKey("qmid")) {
            val qmid = extras.getString("qmid")
            LLog.i(TAG, "qmid $qmid start from qmusic")
            if (qmid != null) {
                // The accompaniment is fetched asynchronously by qmid; a failure only logs and
                // shows a toast.
                vmQQMusic.getAccompany(qmid, object : LeRequestCallback<QMusicBean> {
                    override fun onFail(errorCode: Int, msg: String) {
                        LLog.e(TAG, "errorCode $errorCode msg $msg")
                        LeToast.show("\u83b7\u53d6\u4f34\u594f\u51fa\u9519\uff0c\u8bf7\u6362\u4e00\u9996\u6b4c")
                    }

                    override fun onSuccess(data: QMusicBean) {
                        // Only the first entry of song_info_list is started and the karaoke screen
                        // shown; an empty list shows an error toast instead. The song API is
                        // looked up again at callback time.
                        if (data.song_info_list.size > 0) {
                            val info: SongInfo = data.song_info_list[0]
                            val songApi = ApiManager.getInstance().getApi(IKSong::class.java) as PriviNixBiz?
                            if (songApi != null) {
                                LLog.d(TAG, "cwzsongid ${info.song_id} song name ${info.song_name}")
                                songApi.startSong(info)
                                songApi.showPriviNix(true, true)
                            }
                        } else {
                            LLog.e(TAG, "qmid \u8fd4\u56de\u7684\u6b4c\u66f2\u4e3a0")
                            LeToast.show("\u8fd4\u56de\u7684\u4f34\u594f\u6570\u91cf\u4e3a0")
                        }
                    }
                })
            }
        } else {
            LLog.i(TAG, "no qmid start from user")
        }
    }

    /**
     * Creates the dialog on first use and puts it in its loading state; both checks must be false
     * before show() runs, which stops the same dialog fragment from being added twice.
     */
    override fun showLoginDialog() {
        lifecycleScope.launch {
            if (loginDialog == null) {
                loginDialog = LoginDialog()
            }
            loginDialog?.run {
                showLoading()
                if (!isShow() && !mShownByMe) {
                    show(supportFragmentManager, "loginDialog")
                }
            }
        }
    }

    /**
     * Lets content draw under a transparent status bar; used at startup and whenever the karaoke
     * fragment is hidden again.
     */
    fun transparentStatusBar(window: Window) {
        // The layout flags extend content behind the status bar while keeping insets stable.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        // Kotlin infix and/or evaluate left to right: translucent and fullscreen are cleared
        // first, then FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, which statusBarColor needs to take
        // effect.
        window.attributes = window.attributes.also { attr ->
            attr.flags = attr.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS.inv() and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv() or WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        }
        window.statusBarColor = Color.TRANSPARENT
    }

    /**
     * Used for a QR code already known at startup; a null or empty code shows the loading state
     * until onRefreshQrCode supplies one.
     */
    override fun showLoginDialog(qrcode: String?, expiresIn: Int) {
        lifecycleScope.launch {
            if (loginDialog == null) {
                loginDialog = LoginDialog()
            }
            loginDialog?.run {
                if (qrcode.isNullOrEmpty()) {
                    showLoading()
                } else {
                    setLoginUrl(qrcode, expiresIn)
                }
                if (!isShow() && !mShownByMe) {
                    show(supportFragmentManager, "loginDialog")
                }
            }
        }
    }


    /**
     * Both downloads run one after the other on the IO dispatcher; each returns a listener that is
     * passed to removeDownloadFileListener on the main thread together with the activity
     * lifecycle.
     */
    private fun configFileDown() {
        lifecycleScope.launch(Dispatchers.IO) {
            val loadingDialogOnDownLadFileListener = DownloadFileWorkManager.downModeVersionFile(
                this@MainActivity,
                "mic_config_e245.json",
                object : OnDownloadFileListener() {
                    // Applies the downloaded mic configuration by its absolute path.
                    override fun onEnd(file: File, old: Boolean) {
                        MicVersionManager.getInstance()
                            .updateRemoteMicConfig(file.absolutePath)
                    }
                })
            runOnUiThread {
                DownloadFileWorkManager.removeDownloadFileListener(
                    loadingDialogOnDownLadFileListener,
                    lifecycle
                )
            }

            //检查线控版本
            val onDownloadFileListener = DownloadFileWorkManager.downModeVersionFile(
                this@MainActivity,
                "loopback.config",
                object : OnDownloadFileListener() {
                    override fun onEnd(file: File, old: Boolean) {
                        // Acts only when old is false; when old is true the USB mic config is not
                        // updated.
                        if (!old)
                            UsbMicManagerE245.getInstance().updateConfig(this@MainActivity)
                    }
                })
            runOnUiThread {
                DownloadFileWorkManager.removeDownloadFileListener(
                    onDownloadFileListener,
                    lifecycle
                )
            }
        }
    }

    /**
     * Builds the karaoke fragment once, adds it hidden and makes it the key listener; its hide
     * listener switches the window between normal and full-screen immersive modes.
     */
    private fun onCreatePriviNixMainFragmentDelay() {
        Log.d(TAG, "onCreateDelay before commit")
        ScoreBarView.setLayoutResId(R.layout.layout_karaoke_score_level_relative)
        // Skipped when a fragment with this tag is already in the manager, so repeated calls do
        // not stack fragments.
        if (supportFragmentManager.findFragmentByTag(tagPriviNixView) == null) {
            val fragment: BaseFragment
            // 车型判断，当前构建车型为 E245
            if ("E245" == "E245" || "E245" == "v446k") {
                fragment = PriviNixMainFragmentE245().also {
                    keyDownListener = it
                }
            } else {
                fragment = PriviNixMainFragment().also {
                    keyDownListener = it
                }
            }
            // The transaction waits until the main message queue is idle; returning false removes
            // the idle handler after its first run, so the commit happens once.
            Looper.myQueue().addIdleHandler {
                (supportFragmentManager.beginTransaction().let {
                    it.setCustomAnimations(
                        R.anim.enter_anim,
                        R.anim.exit_anim
                    )
                    it.replace(R.id.privinix_fl, fragment, tagPriviNixView)
                    // Hidden in the same transaction that adds it, so it is created without being
                    // visible.
                    it.hide(fragment)
                    it.commit()
                })
                false
            }
            // Attached immediately, before the deferred commit runs, so the fragment's first
            // visibility change already reaches it.
            fragment.setHideListener(object : IFragmentHideListener {
                override fun onHiddenChanged(hidden: Boolean) {
                    LLog.d(TAG, "onHiddenChanged(hidden:$hidden)")
                    // Hidden: restore the transparent status bar and pick text colour from night
                    // mode. Example: night sets light to true, and setStatusBarTextColor(true)
                    // passes false to setStatusBarDarkTheme.
                    if (hidden) {
                        window.apply {
                            transparentStatusBar(this)
                            val mode = resources.configuration.uiMode
                            val light = (mode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
                            setStatusBarTextColor(light)
                        }
                    } else {
                        // Shown: full-screen immersive mode hides both system bars;
                        // IMMERSIVE_STICKY lets bars that are swiped in hide again by themselves.
                        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                        window.decorView.systemUiVisibility =
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or // hide nav bar
                                    View.SYSTEM_UI_FLAG_FULLSCREEN or // hide status bar
                                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        setStatusBarTextColor(true)
                    }
                }
            })
            Log.d(TAG, "onCreateDelay create new privinix fragment")
        }
        Log.d(TAG, "onCreateDelay after commit")
    }

    /**
     * Adds a new MiniBarFragment to layout_mini with no tag and no duplicate check, so it must run
     * once, as the destination listener in onCreate arranges.
     */
    private fun onCreateMiniBar() {
        Log.d(TAG, "onCreateMiniBar before commit")
        (supportFragmentManager.beginTransaction().let {
            it.add(R.id.layout_mini, MiniBarFragment())
            it.commit()
        })
        Log.d(TAG, "onCreateMiniBar after commit")
    }

    private fun initListener() {
        requestPermission()
        val controlExecutor = SimpleLoginManger
        LLog.d(TAG, "KtvLoginService.isLogin() ${controlExecutor.isLogin()}")
        // Listener removed again in onDestroy.
        controlExecutor.addLoginListener(loginListener)
        onCreatePriviNixMainFragmentDelay()
        // Registration has to come before any getApi lookup; privinixFromQQMusic and
        // updateResource get null and stop early if the song API is absent.
        ApiManager.getInstance().registerApi(IKSong::class.java, PriviNixImpl())
        ApiManager.getInstance().registerApi(IMiniBar::class.java, MiniBarImp())
        // The fetch callback only logs the returned instance.
        ApiManager.getInstance()
            .fetchApi(IKSong::class.java, object : ApiCenter.Listener<IKSong> {
                override fun onFetchSuccess(t: IKSong) {
                    LLog.d(TAG, "get api $t")
                }

            })
        // 获取外网IP
        lifecycleScope.launch(Dispatchers.IO) {
            // Network lookup on the IO dispatcher; CommonConfig.clientIP is overwritten only when
            // an address comes back.
            val wifiOutIP = IPUtils.getWifiOutIP()
            if (wifiOutIP != null) {
                LLog.i(TAG, "extra ip is $wifiOutIP")
                CommonConfig.clientIP = wifiOutIP
            }
        }

    }

    // 检查录音及存储权限
    private fun requestPermission(): Boolean {
        // initListener does not use the return value; it only reports whether every permission was
        // already granted.
        val permissions = arrayOf(
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        var permissionGranted = true
        val permissionsNeeded = ArrayList<String>()

        for (permission in permissions) {
            val checkPermission = checkSelfPermission(permission)
            if (checkPermission != PackageManager.PERMISSION_GRANTED) {
                permissionsNeeded.add(permission)
            }
        }

        // Example: only RECORD_AUDIO missing gives a list of size 1, so all three permissions are
        // requested with request code 0 and false is returned.
        if (permissionsNeeded.size > 0) {
            // 有未授予的权限时重新申请全部权限
            requestPermissions(permissions, 0)
            permissionGranted = false
        }
        return permissionGranted
    }

    /**
     * Called with a full uiMode from onCreate and with an already-masked value from
     * onConfigurationChanged; masking again yields the same night bit either way.
     */
    private fun updateResource(uiMode: Int) {
        LLog.d(TAG, "updateResource")
        lifecycleScope.launch {
            if ((uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                SkinManager.getInstance().loadAssetSkin()
                window.also {
                    it.setBackgroundDrawable(getDrawable(R.drawable.window_bg_night))
                }
                LLog.i(TAG, "UI_MODE_NIGHT_YES")
            } else {
                SkinManager.getInstance().restoreDefaultTheme()
                window.also {
                    it.setBackgroundDrawable(getDrawable(R.drawable.window_bg))
                }
                LLog.i(TAG, "UI_MODE_NIGHT_NO")
            }
            // Without a registered song API the coroutine stops after the skin change; while the
            // karaoke screen is showing, status bar text is left to the fragment's hide listener.
            val api =
                ApiManager.getInstance().getApi(IKSong::class.java) as PriviNixBiz? ?: return@launch
            if (!api.isShow()) {
                if ((uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                    setStatusBarTextColor(true)
                    LLog.i(TAG, "SetStatusBarText UI_MODE_NIGHT_YES ")
                } else {
                    setStatusBarTextColor(false)
                    LLog.i(TAG, "SetStatusBarText UI_MODE_NIGHT_NO")
                }
            }
        }
    }

    /**
     * Reloads only when the night bit and the loaded skin disagree, so changes to other
     * configuration fields do nothing. Example: uiMode 0x23 (car type, night) masks to 0x20,
     * UI_MODE_NIGHT_YES; if the default skin is still loaded, updateResource loads the asset skin.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val mode = newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK
        LLog.d(TAG, "onConfigurationChanged mode $mode isDefaultSkin ${SkinManager.getInstance().isDefaultSkin}")
        if (mode == Configuration.UI_MODE_NIGHT_YES && SkinManager.getInstance().isDefaultSkin) {
            updateResource(mode)
        }
        if (mode == Configuration.UI_MODE_NIGHT_NO && !SkinManager.getInstance().isDefaultSkin) {
            updateResource(mode)
        }
    }

    /**
     * Turns each SyncMessage from vmEvents into UI work on the main thread; LoginError does
     * nothing in this observer.
     */
    private var syncProcess = Observer<SyncMessage> { event: SyncMessage ->
        if (event is SyncMessage.ShowSongList) {
            LLog.d(TAG, "songListDialog ..... 123456789")
            val transact = supportFragmentManager.beginTransaction()
            transact.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            // 车型判断，当前构建车型为 E245
            val songListDialog: BaseDialogFragment =
                if ("E245" == "E245" || "E245" == "v446k") {
                    PlayingListDialogE245()
                } else {
                    PlayingListDialog()
                }
            // A new list dialog is created for every event and shown in a fade transaction under
            // the tag SongListDialog.
            songListDialog.show(supportFragmentManager, transact, "SongListDialog")
        } else if (event is SyncMessage.ShowLoadingFailDialog) {
            LLog.d(TAG, "ShowLoadingFailDialog ..... 123456789")
            val transact = supportFragmentManager.beginTransaction()
            transact.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            // The event's callback is handed to the dialog.
            val failDialog = LoadingFailDialog(event.callback)
            failDialog.show(supportFragmentManager, transact, "loadingFailDialog")
        } else if (event is SyncMessage.LoginError) {
        } else if (event is SyncMessage.ShowMinibar) {
            LLog.d(TAG, "ShowMinibar isShow ${event.isShow}")
            if (event.isShow)
                // GONE removes the mini bar container from layout rather than only hiding it.
                binding.layoutMini.visibility = View.VISIBLE
            else binding.layoutMini.visibility = View.GONE
        } else if (event is SyncMessage.ShowProtocolDialog) {
            if (event.isShow) {
                ProtocolDialog(event.url).also {
                    it.loadUrl(event.url)
                    if (!it.isShow()) {
                        val trans = supportFragmentManager.beginTransaction()
                        it.show(supportFragmentManager, trans, "ProtocolDialog")
                    }
                }
            }
        } else if (event is SyncMessage.ShowMemberCenter) {
            LLog.d(TAG, "ShowMemberCenter ..... 123456789")
            // Looked up by tag: an existing dialog is updated with the new error code and callback
            // instead of a second one being stacked.
            val memberCenterDialog = supportFragmentManager.findFragmentByTag("memberDialog")
            if (memberCenterDialog == null) {
                val membermemberDialog = MemberCenterDialogE245(
                    event.errorCode, event.callback
                )
                val transact = supportFragmentManager.beginTransaction()
                transact.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                membermemberDialog.show(
                    supportFragmentManager, transact, "memberDialog"
                )
            } else {
                (memberCenterDialog as MemberCenterDialogE245).set(
                    event.errorCode, event.callback
                )
            }
        }
    }

    /**
     * Code 1 puts a visible login dialog into its error state. Code 2 pops back to
     * homeFragmentE245 (kept on the stack), posts LoginError, shows a toast and starts login
     * again. Any other code is ignored. Running in lifecycleScope keeps this UI work on the main
     * thread.
     */
    private val loginErrorCallback: (Int) -> Unit = {
        lifecycleScope.launch {
            if (it == 1) {
                loginDialog?.also {
                    if (it.isShow()) {
                        it.showError()
                    }
                }
            } else if (it == 2) {
                FragmentUtil.popBackStack(navController, R.id.homeFragmentE245, false)
                vmEvents.messages.postValue(SyncMessage.LoginError())
                LeToast.show(R.string.login_denied)
                SimpleLoginManger.login()
            }
        }
    }

    private fun initView() {
        binding.layoutMini.visibility = View.VISIBLE
    }

    /**
     * Acts only on an explicit false: it disconnects MQTT if connected, while true and null are
     * ignored.
     */
    private val mqttLoginListener = Observer<Boolean> {
        if (it == false) {
            LLog.d(TAG, "login out ? $it")
            if (MqttManager.getIsConnected()) {
                MqttManager.disconnect()
            }
        }
    }

    /**
     * Called from onStart when already logged in and from loginListener after a fresh login.
     */
    private fun setupMqttEnv() {
        vmMine.connectMqtt()
    }

    /**
     * Same skin logic as updateResource, but driven by the car body value: 0 leaves everything
     * unchanged, 2 loads the night skin and any other value restores the default.
     */
    private fun updateResourceMode() {
        lifecycleScope.launch {
            val dayNight = CarBodyManagerE245.getInstance().dayNight
            // 0 时不处理，2 为夜间模式
            if (dayNight == 0) {
                return@launch
            }
            if (dayNight == 2) {
                SkinManager.getInstance().loadAssetSkin()
                window.also {
                    it.setBackgroundDrawable(getDrawable(R.drawable.window_bg_night))
                }
                LLog.i(TAG, "load Asset skin UI_MODE_NIGHT_YES")
            } else {
                SkinManager.getInstance().restoreDefaultTheme()
                window.also {
                    it.setBackgroundDrawable(getDrawable(R.drawable.window_bg))
                }
                LLog.i(TAG, "restore default UI_MODE_NIGHT_NO")
            }
            val api =
                ApiManager.getInstance().getApi(IKSong::class.java) as PriviNixBiz? ?: return@launch
            if (!api.isShow()) {
                if (dayNight == 2) {
                    setStatusBarTextColor(true)
                    LLog.i(TAG, "SetStatusBarText UI_MODE_NIGHT_YES ")
                } else {
                    setStatusBarTextColor(false)
                    LLog.i(TAG, "SetStatusBarText UI_MODE_NIGHT_NO")
                }
            }
        }
    }

    private var songListDialog: BaseDialogFragment? = null

    /**
     * The mode argument is only logged; updateResourceMode reads the current value from
     * CarBodyManagerE245 itself.
     */
    override fun onDayNightChanged(mode: Int) {
        LLog.i(TAG, "onDayNightChanged $mode")
        updateResourceMode()
    }

    /**
     * Like showLoginDialog(qrcode, expiresIn), but the refreshed code is non-null, so the URL is
     * always set.
     */
    override fun onRefreshQrCode(qrcode: String, expiresIn: Int) {
        lifecycleScope.launch {
            if (loginDialog == null) {
                loginDialog = LoginDialog()
            }
            loginDialog?.run {
                setLoginUrl(qrcode, expiresIn)
                if (!isShow() && !mShownByMe) {
                    show(supportFragmentManager, "loginDialog")
                }
            }
        }
    }

    companion object {
        val TAG = "MainActivity"
    }

    /**
     * Inverts the flag: true passes false to setStatusBarDarkTheme. Callers pass true for night
     * mode and for the full-screen karaoke screen.
     */
    fun setStatusBarTextColor(light: Boolean) {
        SystemBarUtil.setStatusBarDarkTheme(this, !light)
    }
}
