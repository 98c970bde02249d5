/*
 * Drives a compact playback bar with play/pause, next, the queued-song list, a jump to the full
 * karaoke screen, and one shared area that shows either a title or a running lyric. Queue and
 * current-song data come from the activity-scoped VMKSongList. Display state goes into the
 * fragment's own VMMiniBar, which the layout binds to. Player events arrive through the
 * KaraokeCallbacks registered with PriviNixPlayer, and commands go out through IKSong from
 * ApiManager. Hardware button presses are posted as SyncMessage.PressMickey into VMSyncMessages
 * and handled by an observer. The isLyricTextUpdate flag decides whether the title or the lyric
 * owns the shared area.
 */
package com.tencent.karaokecar.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import com.le.log.LLog
import com.tencent.karaokecar.R
import com.tencent.karaokecar.base.HostApp
import com.tencent.karaokecar.databinding.LayoutMinibarBinding
import com.tencent.karaokecar.device.LeButtonEventListener
import com.tencent.karaokecar.device.LeButtonEventManager
import com.tencent.karaokecar.geely.CarBodyManagerE245
import com.tencent.karaokecar.geely.MediaControlListener
import com.tencent.karaokecar.interfaces.ApiCenter
import com.tencent.karaokecar.interfaces.ApiManager
import com.tencent.karaokecar.interfaces.IKSong
import com.tencent.karaokecar.interfaces.IMiniBar
import com.tencent.karaokecar.interfaces.MinibarBiz
import com.tencent.karaokecar.loginimpl.SimpleLoginManger
import com.tencent.karaokecar.player.PriviNixPlayer
import com.tencent.karaokecar.player.KaraokeCallbacks
import com.tencent.karaokecar.utils.AnimatorUtils
import com.tencent.karaokecar.utils.CommonUtils
import com.tencent.karaokecar.utils.LeToast
import com.tencent.karaokecar.utils.NetCheckUtil
import com.tencent.karaokecar.view.minibar.LoadCountDown
import com.tencent.karaokecar.viewmodel.SyncMessage
import com.tencent.karaokecar.viewmodel.VMKSongList
import com.tencent.karaokecar.viewmodel.VMMine
import com.tencent.karaokecar.viewmodel.VMMiniBar
import com.tencent.karaokecar.viewmodel.VMSyncMessages
import com.tencent.skin.base.SkinFragment
import com.lordaren.ktv.audio.model.SongInfoObject
import com.lordaren.ktv.lyric.widget.LyricView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import privinix.support.audio.score.SingCompetitor
import privinix.support.audio.score.multiscore.IMultiScoreResult

/**
 *  播放、暂停、点歌列表、按键控制
 */
class MiniBarFragment : SkinFragment(), LoadCountDown.OnCountDownListener,
        LyricView.LyricListener, KaraokeCallbacks, MinibarBiz {

    /**
     * Set in onCreateSkinView; every view access goes through it, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: LayoutMinibarBinding
    private val TAG = "MiniBarFragment"
    private val DEFAULT_COUNT_MAX = 99
    /**
     * Indexed directly by the count from onCountDown, so that count must be 0, 1 or 2: 0 appends
     * "..." and 2 appends ".".
     */
    private val mPoints = arrayOf("...", "..", ".")
    /**
     * Assigned only when the fetchApi listener in onViewCreated succeeds; the key, media-control
     * and logged-out handlers dereference it directly, so they rely on that fetch having completed
     * first.
     */
    lateinit var ikSong: IKSong
    /**
     * Fragment-scoped and bound to the layout; the other three view models are activity-scoped and
     * shared with other fragments of the same activity.
     */
    private val vmMiniBar by viewModels<VMMiniBar>()
    private val vmSongs by activityViewModels<VMKSongList>()
    private val vmEvents by activityViewModels<VMSyncMessages>()
    private val vmMine by activityViewModels<VMMine>()
    private var animatorUtils: AnimatorUtils? = null
    /**
     * When true, list-size updates keep next enabled but keep play disabled, and onPlayEnd skips
     * restoring the default title.
     */
    private var isLoadingSong = false
    /**
     * While true, showTitle does nothing, so the lyric keeps the shared area; set by
     * OnLyricCountDown and cleared by showLoading and onPlayEnd.
     */
    private var isLyricTextUpdate = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickCallback()
        // Paired with unregisterPlayerCallback in onDestroyView, so player callbacks reach only a
        // fragment that has a view.
        PriviNixPlayer.registerPlayerCallback(this)
        // The API is delivered through a listener, so ikSong is not guaranteed to be set when this
        // call returns.
        ApiManager.getInstance().fetchApi(IKSong::class.java, object : ApiCenter.Listener<IKSong> {
            override fun onFetchSuccess(api: IKSong) {
                ikSong = api
            }
        })
        ApiManager.getInstance().fetchApi(IMiniBar::class.java, object : ApiCenter.Listener<IMiniBar> {
            override fun onFetchSuccess(api: IMiniBar) {
                // Registers the fragment as the MinibarBiz, so the IMiniBar side can call
                // onListSizeChange, setSongSizeBtnEnable and showAddSongAnim.
                api.registerListSizeChange(this@MiniBarFragment)
            }
        })

        vmSongs.songs.observe(viewLifecycleOwner) {  songs ->
            LLog.d(TAG, "list song to play ${songs.size}")
            // The shown count is the queue plus one when a song is current: three queued songs
            // with one playing gives 4.
            var songSize = songs.size
            vmSongs.curPlayingSong.value?.let {
                songSize++
            }
            onListSizeChange(songSize)
            if (SimpleLoginManger.isLogin()) {
                // The count field is written only when logged in; onListSizeChange already shows
                // the empty state for a logged-out user.
                vmMiniBar.playingListSize.set(songSize)
            }
        }

        vmSongs.curPlayingSong.observe(viewLifecycleOwner) {
            // Mirrors the queue observer from the current-song side, so whichever LiveData
            // changes, the same total is computed.
            var songSize = if (it == null) 0 else 1
            vmSongs.songs.value?.let {
                songSize += it.size
            }
            LLog.d(TAG, "curPlayingSong list song to play ${songSize}")
            onListSizeChange(songSize)
            if (SimpleLoginManger.isLogin()) {
                vmMiniBar.playingListSize.set(songSize)
            }
        }

        // Observes with viewLifecycleOwner, so it has to run from here or later, once the view
        // exists.
        setupKeyMapping()
        // Hands the observable fields to the layout's data binding, so later set calls on
        // vmMiniBar update the views.
        binding.vmMiniBar = vmMiniBar
        vmMiniBar.isLogin.set(SimpleLoginManger.isLogin())
        SimpleLoginManger.addLoginListener(loginListener)
        // Routes car-body media commands (next, pause, play, replay) to mediaControlListener.
        CarBodyManagerE245.getInstance().setMediaControlListener(mediaControlListener)
        vmMine.isLogin.observe(viewLifecycleOwner, loginObser)
    }

    override fun onCreateSkinView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = LayoutMinibarBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the button listener added in setupKeyMapping.
        LeButtonEventManager.getInstance().removeListener(keyMappingListener)
        LLog.d(TAG, "onDestroy")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        PriviNixPlayer.unregisterPlayerCallback(this)
        // Undoes the login listener added in onViewCreated.
        SimpleLoginManger.removeLoginListener(loginListener)
        LLog.d(TAG, "onDestroyView")
    }

    override fun onStart() {
        super.onStart()
        LLog.d(TAG, "onStart")
    }

    override fun onResume() {
        super.onResume()
        LLog.d(TAG, "onResume")
    }

    /**
     * Every handler first drops a fast repeat click, then sends a logged-out user to login and
     * stops there. Play/pause and next then require network. The two lyric/title handlers check
     * network before login, and the two list handlers skip the network check.
     */
    private fun setupClickCallback() {
        //播放暂停按钮点击
        binding.minibarPlayPlauseBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (CommonUtils.isFastClick()) {
                    LLog.e(TAG, "频繁点击")
                    return
                }
                if (!SimpleLoginManger.isLogin()) {
                    SimpleLoginManger.login()
                    return
                }
                if (!NetCheckUtil.checkNetAvailable()) {
                    LeToast.show(getString(R.string.net_error_tip))
                    return
                }
                LLog.d(TAG, "播放暂停点击")
                // The button's selected state is set by showPlayState to mean playing, so a
                // selected button turns a click into a pause.
                if (binding.minibarPlayPlauseBtn.isSelected) {
                    val privinix = ApiManager.getInstance().getApi(IKSong::class.java)
                    privinix?.clickPause()
                } else {
                    // Both the queue and the current song are checked, so the order-song tip
                    // shows only when neither exists.
                    if ((vmSongs.songs.value?.size ?: 0) == 0 && vmSongs.curPlayingSong.value == null) {
                        LeToast.show(HostApp.getApp.getString(R.string.minibar_tips_order_song))
                    } else {
                        val privinix = ApiManager.getInstance().getApi(IKSong::class.java)
                        privinix?.clickPlay()
                    }
                }
            }
        })

        //点击下一首，切歌
        binding.minibarNextBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (CommonUtils.isFastClick()) {
                    LLog.e(TAG, "频繁点击")
                    return
                }
                if (!SimpleLoginManger.isLogin()) {
                    SimpleLoginManger.login()
                    return
                }
                if (!NetCheckUtil.checkNetAvailable()) {
                    LeToast.show(getString(R.string.net_error_tip))
                    return
                }
                LLog.d(TAG, "下一首点击")
                // Only the queue is counted here, so with one song playing and nothing queued the
                // order-song tip shows instead of skipping.
                if ((vmSongs.songs.value?.size ?: 0) == 0) {
                    LeToast.show(HostApp.getApp.getString(R.string.minibar_tips_order_song))
                } else {
                    val privinix = ApiManager.getInstance().getApi(IKSong::class.java)
                    privinix?.clickPlayNext()
                }
            }
        })

        //打开唱歌列表
        binding.minibarItemList.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (CommonUtils.isFastClick()) {
                    LLog.e(TAG, "频繁点击")
                    return
                }
                if (!SimpleLoginManger.isLogin()) {
                    SimpleLoginManger.login()
                    return
                }
                LLog.d(TAG, "打开已点列表")
                // Opening the list is left to whoever observes vmEvents.messages; this fragment
                // only posts the request.
                vmEvents.messages.postValue(SyncMessage.ShowSongList(true))
            }
        })

        //打开唱歌列表
        binding.minibarItemListNum.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (CommonUtils.isFastClick()) {
                    LLog.e(TAG, "频繁点击")
                    return
                }
                if (!SimpleLoginManger.isLogin()) {
                    SimpleLoginManger.login()
                    return
                }
                LLog.d(TAG, "打开已点列表")
                vmEvents.messages.postValue(SyncMessage.ShowSongList(true))
            }
        })

        //打开K歌界面
        binding.minibarLyric.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (CommonUtils.isFastClick()) {
                    LLog.e(TAG, "频繁点击")
                    return
                }
                if (!NetCheckUtil.checkNetAvailable()) {
                    LeToast.show(CommonUtils.getString(R.string.net_error_tip))
                    return
                }
                if (!SimpleLoginManger.isLogin()) {
                    SimpleLoginManger.login()
                    return
                }
                LLog.d(TAG, "跳转到K歌界面")
                jumpPrivinix(true)
            }
        })

        binding.miniTitleTv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (CommonUtils.isFastClick()) {
                    LLog.e(TAG, "频繁点击")
                    return
                }
                if (!NetCheckUtil.checkNetAvailable()) {
                    LeToast.show(CommonUtils.getString(R.string.net_error_tip))
                    return
                }
                if (!SimpleLoginManger.isLogin()) {
                    SimpleLoginManger.login()
                    return
                }
                LLog.d(TAG, "跳转到K歌界面")
                jumpPrivinix(true)
            }
        })
    }

    private var loginListener = object : SimpleLoginManger.LoginListener {
        override fun onLoginSuccess() {
            // The work runs on the fragment's lifecycleScope, so it is tied to the fragment's
            // lifecycle.
            lifecycleScope.launch {
                vmMiniBar.isLogin.set(true)
                // Recounts queue plus current song after login and pushes the total both to the
                // bound count and to the button and title logic.
                val songSize = vmSongs.getPlayingListSize(true)
                vmMiniBar.playingListSize.set(songSize)
                onListSizeChange(songSize)
            }
        }

        // The logged-out reset is done in loginObser when vmMine.isLogin turns false.
        override fun onLogout() {
        }
    }

    fun setNextBtnEnable(enable: Boolean) {
        LLog.e(TAG, "MiniBarView.setNextBtnEnable:$enable")
        binding.minibarNextBtn.isEnabled = enable
    }

    fun setPlayBtnEnable(isEnable: Boolean) {
        // The enable change is applied inside a coroutine on lifecycleScope, not directly on this
        // call.
        lifecycleScope.launch {
            binding.minibarPlayPlauseBtn.isEnabled = isEnable
        }
        LLog.e(TAG, "setPlayBtnEnable:${binding.minibarPlayPlauseBtn.isEnabled}")
    }

    fun showLoading() {
        // Clears the lyric gate before writing the loading text, so a lyric from the previous song
        // no longer blocks titles.
        vmMiniBar.isShowTitle.set(true)
        isLyricTextUpdate = false
        cancelMiniBarLoading()
        startMiniBarLoading()
    }

    fun jumpPrivinix(needAnim: Boolean) {
        LLog.d(TAG, "MiniBarPresenter.jumpPrivinix:")
        // Same total as the observers: queued songs plus one if a song is current; zero only when
        // both are empty.
        val count = (vmSongs.songs.value?.size ?: 0) + ( if (vmSongs.curPlayingSong.value != null) 1 else 0 )
        if (count == 0) {
            LeToast.show(HostApp.getApp.getString(R.string.minibar_tips_order_song))
        } else {
            // In player state 0 or 4, playback is started before the full screen opens; in any
            // other state the full screen opens over the current playback.
            if (PriviNixPlayer.getPlayState() == 0 || PriviNixPlayer.getPlayState() == 4) {
                val privinix = ApiManager.getInstance().getApi(IKSong::class.java)
                privinix?.clickPlay()
            }

            val privinix = ApiManager.getInstance().getApi(IKSong::class.java)
            // Shows the full karaoke screen, with needAnim choosing whether that is animated.
            privinix?.showPriviNix(true, needAnim)
        }
    }

    /**
     * 根据待播列表重置歌词、按钮和标题
     */
    override fun stopUgcPlaying() {
        // A null queue leaves everything unchanged; only a loaded list, even an empty one, resets
        // the lyric and buttons.
        val songToPlays = vmSongs.songs.value
        if (songToPlays != null) {
            binding.minibarLyric.reset()
            val size = songToPlays.size
            if (size > 0) {
                if (!isLoadingSong) {
                    setNextBtnEnable(true)
                    setPlayBtnEnable(true)
                    val playerState = PriviNixPlayer.getPlayState()
                    LLog.d(TAG, "onListSizeChange playState :$playerState")
                    if (playerState == 0 || playerState == 4) {
                        // Uses the first queued song's name, or the default title when that name
                        // is empty; in states other than 0 or 4 the current title stays.
                        showTitle(
                            if (TextUtils.isEmpty(songToPlays.get(0).songName))
                                requireContext().getString(R.string.minibar_default_title)
                            else songToPlays.get(0).songName
                        )
                    }
                } else {
                    setNextBtnEnable(true)
                    setPlayBtnEnable(false)
                }
            } else {
                // An empty loaded queue always gets the no-song title, whatever the player state.
                showTitle(requireContext().getString(R.string.minibar_title_none_song))
            }
        }
    }

    fun showTitle(titleText: String) {
        LLog.d(TAG, "MiniBarView.showTitle:$titleText")
        // Example: once OnLyricCountDown has set the gate, onPlayPrepare's title for the next song
        // is dropped until showLoading or onPlayEnd clears it.
        if (isLyricTextUpdate) return
        cancelMiniBarLoading()
        vmMiniBar.isShowTitle.set(true)
        vmMiniBar.title.set(titleText)
    }

    private fun showDefaultTitle() {
        // Always clears the lyric, but replaces the title only for a logged-out user; a logged-in
        // user keeps the current title.
        resetLyric()
        vmMiniBar.isLogin.set(SimpleLoginManger.isLogin())
        if (!SimpleLoginManger.isLogin()) {
            showTitle(CommonUtils.getString(R.string.minibar_title_none_song))
        }
    }

    override fun setupLyricView(isShow: Boolean) {
        LLog.d(TAG, "setupLyricView $isShow")
        // Reloads lyrics from the bytes PriviNixPlayer holds, without resyncing player timing;
        // isShow decides whether the title is hidden.
        onPrepareLyricSource(PriviNixPlayer.lrcBytes, PriviNixPlayer.qrcBytes, false, isShow)
    }

    fun setupKeyMapping() {
        LeButtonEventManager.getInstance().addListener(keyMappingListener)
        vmEvents.messages.observe(viewLifecycleOwner, observerMicKeyPress)
    }

    private val keyMappingListener = object : LeButtonEventListener {
        override fun onEvent(keyCode: Int, params: ByteArray?) {
            // The raw params are ignored. posting to LiveData moves handling onto the main thread,
            // and several posts made before it runs are delivered as the last one only.
            vmEvents.messages.postValue(SyncMessage.PressMickey(keyCode))
        }
    }

    /**
     * 处理麦克风按键事件
     */
    private var observerMicKeyPress = Observer<SyncMessage> {
        // Other SyncMessage types and unlisted key codes are ignored.
        if (it is SyncMessage.PressMickey) {
            LLog.d(TAG, "observerMicKeyPress ..... ${it.keyCode}")
            when (it.keyCode) {
                1000 -> ikSong.clickReplay()
                1001 -> ikSong.clickPlayNext()
                // 1002 and 1003 step the accompaniment volume by one from its current value; any
                // limit is left to setAccomVolume.
                1002 -> ikSong.setAccomVolume(ikSong.getAccomVolume() + 1)
                1003 -> ikSong.setAccomVolume(ikSong.getAccomVolume() - 1)
                // 1005 and 1006 behave identically: pause when ikSong reports playing, otherwise
                // play.
                1005 -> {
                    when {
                        ikSong.isPlay() -> ikSong.clickPause()
                        else -> ikSong.clickPlay()
                    }
                }
                1006 -> {
                    when {
                        ikSong.isPlay() -> ikSong.clickPause()
                        else -> ikSong.clickPlay()
                    }
                }
                1007 -> {
                    when {
                        // 1007 toggles on player state 1 or 2. 1005 and 1006 toggle on
                        // ikSong.isPlay() instead.
                        PriviNixPlayer.getPlayState() == 2 || PriviNixPlayer.getPlayState() == 1 -> ikSong.clickPause()
                        else -> ikSong.clickPlay()
                    }
                }
            }
        }
    }

    fun resetLyric() {
        LLog.d(TAG, "resetLyric：释放Minibar歌词")
        binding.minibarLyric.reset()
    }

    fun showPlayState(isPlay: Boolean) {
        LLog.d(TAG, "MiniBarView.showPlayState:$isPlay")
        // Selected means playing; the play/pause click handler reads this to choose between pause
        // and play.
        binding.minibarPlayPlauseBtn.isSelected = isPlay
    }

    //region KaraokeCallbacks

    override fun onPlayPositionChange(currentMs: Int, durationMs: Int) {
        LLog.d(TAG, "KtvCallbackImpl.onPlayPositionChange:$currentMs $durationMs")
    }

    override fun onPrepareResourceBufferingChange(i: Int) {
        LLog.d(TAG, "KtvCallbackImpl.onPrepareResourceBufferingChange:$i")
    }

    override fun onBufferingStart() {
        LLog.d(TAG, "KtvCallbackImpl.onBufferingStart:")
    }

    override fun onBufferingEnd() {
        LLog.d(TAG, "KtvCallbackImpl.onBufferingEnd:")
    }

    override fun onVideoSizeChanged(view: View?, videoWidth: Int, videoHeight: Int) {
        LLog.d(TAG, "KtvCallbackImpl.onVideoSizeChanged")
    }

    override fun onError(errCode: Throwable?) {
        LLog.e(TAG, "KtvCallbackImpl.onError:", errCode)
        // Shows the play icon again after an error, so the next click requests play.
        showPlayState(false)
    }

    override fun onPlayPrepare(songInfoObject: SongInfoObject) {
        LLog.d(TAG, "KtvCallbackImpl.onPlayPrepare:$songInfoObject")
        //重置状态
        setPlayBtnEnable(false)
        showTitle(if (!TextUtils.isEmpty(songInfoObject.songName)) songInfoObject.songName else requireContext().getString(R.string.minibar_default_title))
        // Lyrics load into the bar only while the full screen is hidden, and with setPlayerTime
        // true, so the player takes its prelude end and line times from this lyric view.
        if (ikSong != null && !ikSong.isShow()) {
            onPrepareLyricSource(
                songInfoObject.mLrcBytes,
                songInfoObject.mQrcBytes,
                true,
                false
            )
        }
    }

    override fun onSeekComplete(msec: Long) {
        LLog.d(TAG, "KtvCallbackImpl.onSeekComplete")
    }

    override fun onPlayStart(song: SongInfoObject) {
        LLog.d(TAG, "KtvCallbackImpl.onPlayStart:$song")
        // A song starting while logged out is not shown as playing; the bar keeps the no-song
        // title.
        if (SimpleLoginManger.isLogin()) {
            vmMiniBar.isLogin.set(true)
            showPlayState(true)
        } else {
            vmMiniBar.isLogin.set(false)
            showTitle(HostApp.getApp.getString(R.string.minibar_title_none_song))
        }
    }

    override fun onPlayEnd(errCode: String?, songId: String?, isLast: Boolean) {
        LLog.d(TAG, "KtvCallbackImpl.onPlayEnd:${errCode} ${songId} $isLast")
        // The gate is cleared first so that showDefaultTitle's title can take effect.
        setLyricTextUpdate(false)
        if(!isLoadingSong){
            showDefaultTitle()
        }
        showPlayState(false)
    }

    override fun onPlayerResume() {
        LLog.d(TAG, "KtvCallbackImpl.onResume:")
        showPlayState(true)
    }

    override fun onPlayerPause() {
        LLog.d(TAG, "KtvCallbackImpl.onPause:")
        showPlayState(false)
    }

    override fun onVideoBufferPercentChange(bufferPercent: Int) {
        LLog.v(TAG, "KtvCallbackImpl.onBufferPercentChange:$bufferPercent")
    }

    override fun onGetMultiScoreResult(multiScoreResult: IMultiScoreResult?, whichItem: Int) {
    }

    override fun onShowPicture(path: String?, isVideoLyric: Boolean) {
        LLog.d(TAG, "KtvCallbackImpl.onShowPicture:$path $isVideoLyric")
    }

    override fun onPrepareScore(competitor: SingCompetitor?, preludeEndPosition: Int) {
    }

    override fun onDoingScore(scoreSum: Int, scoreSumStr: String?, vocalPosition: Int) {
    }

    override fun onFinishScore(scoreSum: Int, scoreSumStr: String) {
        // A finished score shows the play icon, the same as an ended song.
        showPlayState(false)
    }

    override fun onLyricResourceChanged(songInfo: SongInfoObject?) {
    }

    override fun showLoadingSong(isLoadingSong: Boolean) {
        LLog.d(TAG, "showLoadingSong:$isLoadingSong")
    }

    override fun onCountDown(count: Int) {
        LLog.e(TAG, "MiniBarView.onCountDown: count: $count")
        // Skipped when the fragment is detached or has no context, because the text needs
        // requireContext.
        if(!isDetached && context != null){
            //实时更新 Loading 状态
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                try {
                    // Example: count 1 gives the loading string followed by "..".
                    vmMiniBar.title.set(requireContext().getString(R.string.mini_bar_loading) + mPoints[count])
                } catch (e: Exception) {
                    // A literal text is used when reading the string resource throws.
                    vmMiniBar.title.set("加载中" + mPoints[count])
                }
            }
        } else {
            LLog.e(TAG, "minibar detach")
        }
    }
    //endregion

    //region MinibarBiz
    override fun onListSizeChange(size: Int) {
        LLog.d(TAG, "onListSizeChange:$size")
        // Zero songs and a logged-out user are treated the same: both buttons disabled and the
        // no-song title.
        if(size == 0 || !SimpleLoginManger.isLogin()){
            setNextBtnEnable(false)
            setPlayBtnEnable(false)
            showTitle(CommonUtils.getString(R.string.minibar_title_none_song))
        }else{
            // Example: size 3, logged in, not loading, state 4 enables both buttons and shows the
            // default title; in other states the current title stays.
            if (!isLoadingSong) {
                setNextBtnEnable(true)
                setPlayBtnEnable(true)
                val playerState = PriviNixPlayer.getPlayState()
                LLog.d(TAG, "onListSizeChange playState :$playerState")
                if (playerState == 0 || playerState == 4) {
                    showTitle(CommonUtils.getString(R.string.minibar_default_title))
                }
            } else {
                setNextBtnEnable(true)
                setPlayBtnEnable(false)
            }
        }

    }

    override fun setSongSizeBtnEnable(isEnable: Boolean) {
        // Covers only the list icon; the count view next to it keeps its own enabled state.
        binding.minibarItemList.isEnabled = isEnable
    }

    /**
     *  点歌列表添加歌曲动画
     *  @param primaryIcon 抛物线开始的View坐标
     *  @param width 抛物线开始的View宽，用于计算中心点
     */
    override fun showAddSongAnim(primaryIcon: IntArray?, width: Int) {
        LLog.d(TAG, "MiniBarView.showAddSongAnim:")
        // Created on first use and reused for later add-song animations.
        if (animatorUtils == null) {
            animatorUtils = AnimatorUtils()
        }
        // Passes the start position and width to AnimatorUtils, which uses them for the arc's
        // start point, with the list icon as the target and the window's decor view as the drawing
        // container.
        animatorUtils?.showAnimator(primaryIcon, width, binding.minibarItemList, requireActivity().window.decorView as ViewGroup, null)
    }
    //endregion

    private val mediaControlListener = object : MediaControlListener {
        // Each command is handed to the main dispatcher on lifecycleScope before it reaches
        // ikSong.
        override fun onNext() {
            lifecycleScope.launch(Dispatchers.Main) {
                ikSong.clickPlayNext()
            }
        }

        override fun onPause() {
            lifecycleScope.launch(Dispatchers.Main) {
                // Pause and play check isPlay first, so a repeated car command does not flip the
                // state back.
                if (ikSong.isPlay()) {
                    ikSong.clickPause()
                }
            }
        }

        override fun onPlay() {
            lifecycleScope.launch(Dispatchers.Main) {
                if (!ikSong.isPlay()) {
                    ikSong.clickPlay()
                }
            }
        }

        override fun onReplay() {
            lifecycleScope.launch(Dispatchers.Main) {
                ikSong.clickReplay()
            }
        }
    }

    private var loginObser = Observer<Boolean> {
        // Logging in recounts queue plus current song and updates the buttons, title and count.
        if (it) {
            LLog.d(TAG, "login is true")
            vmMiniBar.isLogin.set(true)
            onListSizeChange(vmSongs.getPlayingListSize(true))
            vmMiniBar.playingListSize.set(vmSongs.getPlayingListSize(true))
        } else {
            LLog.d(TAG, "login is false")
            vmMiniBar.isLogin.set(false)
            // Logging out stops playback and forces the empty state with a count of zero.
            ikSong.stopPlay()
            onListSizeChange(0)
            vmMiniBar.playingListSize.set(0)
        }
    }

    private fun startMiniBarLoading(){
        LLog.d(TAG, "MiniBarView.startMiniBarLoading:")
        // A literal text is used when reading the string resource throws.
        try {
            vmMiniBar.title.set(requireContext().getString(R.string.mini_bar_loading))
        } catch (e: Exception) {
            vmMiniBar.title.set("加载中")
        }
    }

    private fun cancelMiniBarLoading(){
    }

    fun onPrepareLyricSource(
        lrcBytes: ByteArray?,
        qycBytes: ByteArray?,
        setPlayerTime: Boolean,
        isLyricTextUpdate: Boolean
    ) {
        LLog.d(TAG, "onPrepareLyricSource")
        // The old lyric is cleared first, so it is gone even when both byte arrays are null and
        // the method returns early.
        binding.minibarLyric.reset()
        if (null == lrcBytes && null == qycBytes) {
            LLog.e(TAG, "歌词是空的")
            return
        }
        LLog.d(TAG, "设置Minibar歌词")
        // This parameter shadows the field of the same name: it only hides the title and does not
        // block later showTitle calls.
        if(isLyricTextUpdate){
            vmMiniBar.isShowTitle.set(false)
        }
        // PriviNixPlayer is a Kotlin object, so this is the same instance the callbacks are
        // registered with.
        val privinix: PriviNixPlayer = PriviNixPlayer
        privinix.setupLyricView(binding.minibarLyric, lrcBytes, qycBytes)
        binding.minibarLyric.setLyricViewListener(this)
        if (setPlayerTime) {
            //把歌词时间同步给播放器
            privinix.setPreludeFinishTime(binding.minibarLyric.getFirstLyricStartTime())
            privinix.setTimeArray(binding.minibarLyric.timeArray)
        }
    }
    override fun OnLyricCountDown(i: Int) {
        LLog.e(TAG, "OnLyricCountDown$i")
        // Example: 1500 changes nothing; 800 with the lyric view hidden sets the gate and hides
        // the title.
        if (i <= 1000 && binding.minibarLyric.visibility != View.VISIBLE) {
            cancelMiniBarLoading()
            //隐藏标题
            isLyricTextUpdate = true
            vmMiniBar.isShowTitle.set(false)
            LLog.e(TAG, "OnLyricCountDown:mLyricView 显示")
        }
    }

    override fun OnLyricTextUpdate(s: String) {
        LLog.e(TAG, "OnLyricTextUpdate：$s")
        // Hides the title without setting the gate, so a later showTitle can still bring the title
        // back.
        if (binding.minibarLyric.visibility != View.VISIBLE) {
            //隐藏标题
            vmMiniBar.isShowTitle.set(false)
            LLog.e(TAG, "OnLyricCountDown:mLyricView 显示")
        }
    }

    fun setLyricTextUpdate(b: Boolean) {
        // onPlayEnd uses this to clear the gate; passing true would make showTitle ignore every
        // call.
        isLyricTextUpdate = b
    }
}
