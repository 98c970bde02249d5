/*
 * A settings screen that lets the user toggle score display, pick a video quality code, log out,
 * open the agreement pages and clear the media cache. On view creation it hides the mini bar,
 * observes the shared sync messages and measures the cache folder so its size can be shown.
 * Clearing the cache works in steps: it saves the current size, asks DownloadCacheManager to trim,
 * then posts a delayed runnable that measures again and toasts the difference. The cache is also
 * measured again when certain playback messages arrive. onDestroyView removes the observer and any
 * pending runnable, and initCache returns early once the binding is gone.
 */
package com.tencent.karaokecar.fragment

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.le.log.LLog
import com.tencent.karaoke.download.cache.DownloadCacheManager
import com.tencent.karaokecar.R
import com.tencent.karaokecar.base.HostApp
import com.tencent.karaokecar.config.CommonConfig
import com.tencent.karaokecar.databinding.FragmentSettingE245Binding
import com.tencent.karaokecar.dialog.CommonDialog
import com.tencent.karaokecar.interfaces.ApiCenter
import com.tencent.karaokecar.interfaces.ApiManager
import com.tencent.karaokecar.interfaces.IKSong
import com.tencent.karaokecar.loginimpl.SimpleLoginManger
import com.tencent.karaokecar.repository.storage.SongListManager
import com.tencent.karaokecar.test.TestSettingActivity
import com.tencent.karaokecar.utils.FragmentUtil
import com.tencent.karaokecar.utils.GlideCacheUtil
import com.tencent.karaokecar.utils.LeToast
import com.tencent.karaokecar.viewmodel.SyncMessage
import com.tencent.karaokecar.viewmodel.VMKSongList
import com.tencent.karaokecar.viewmodel.VMSyncMessages
import com.tencent.skin.base.SkinFragment
import java.io.File
import kotlinx.coroutines.launch

class SettingFragmentE245 : SkinFragment() {
    val TAG = SettingFragmentE245::class.java.simpleName

    private var _binding: FragmentSettingE245Binding? = null
    /**
     * Throws if read before onCreateSkinView or after onDestroyView, because _binding is null
     * outside the view's lifetime.
     */
    private val binding get() = _binding!!

    private val vmEvents by activityViewModels<VMSyncMessages>()
    private val vmSongList by activityViewModels<VMKSongList>()

    lateinit var downloadCacheManager: DownloadCacheManager

    /**
     * Last size measured by initCache, in the units getFolderSize returns; it stays 0.0 until the
     * first measurement, and at 0.0 the clear button only reports that the cache is empty.
     */
    var cacheSize = 0.0

    /**
     * Measures the cache again only for RefreshPriviNixRecord and PriviNixPlayEnd; every other
     * message is ignored.
     */
    private val observerSelected =
        Observer<SyncMessage?> {
            when (it) {
                is SyncMessage.RefreshPriviNixRecord, is SyncMessage.PriviNixPlayEnd -> {
                    LLog.d(TAG, "initCache")
                    initCache()
                }
                else -> {}
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        downloadCacheManager = DownloadCacheManager.getInstance()
    }

    override fun onCreateSkinView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSettingE245Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()

        LLog.d(TAG, "onDestroy")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        vmEvents.messages.removeObserver(observerSelected)
        // Drops a pending measure-and-toast run so it cannot fire against a view that has been
        // torn down.
        handler.removeCallbacks(runnable)
        _binding = null
        LLog.d(TAG, "onDestroyView")
    }

    /**
     * State for the hidden logo tap gesture; it lives on the fragment, so it survives view
     * recreation.
     */
    private var clickCount = 0
    private var lastClickTime = 0L

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The mini bar is hidden while this screen is shown; the back button and logout show it
        // again.
        vmEvents.messages.postValue(SyncMessage.ShowMinibar(false))
        vmEvents.messages.observe(viewLifecycleOwner, observerSelected)

        binding.apply {
            backIv.setOnClickListener {
                vmEvents.messages.postValue(SyncMessage.ShowMinibar(true))
                FragmentUtil.navigateUp(findNavController())
            }

            logoIv.setOnClickListener {
                val currentTime = System.currentTimeMillis()
                // Example: a tap more than 3000 ms after the previous one restarts the count at 1.
                // Ten taps, each within 3 s of the one before, open TestSettingActivity, and the
                // count resets so the next launch needs ten more taps.
                if (currentTime - lastClickTime > 3000) { // 超过3秒重置
                    clickCount = 0
                    LLog.d(TAG, "连续点击 超时")
                }
                clickCount++
                lastClickTime = currentTime

                if (clickCount >= 10) {
                    // 执行目标操作
                    clickCount = 0 // 重置计数器
                    LLog.d(TAG, "连续点击 命中")
                    startActivity(TestSettingActivity.create(requireContext()))
                }
            }

            // The checked state is set before the listener is attached, so the initial value
            // neither writes the config nor refreshes the score view.
            scoreCb.isChecked = CommonConfig.isShowMidiView
            scoreCb.setOnCheckedChangeListener { _, isChecked ->
                CommonConfig.isShowMidiView = isChecked
                // The IKSong API is fetched through ApiManager, and refreshScoreView runs only in
                // the success callback.
                ApiManager.getInstance()
                    .fetchApi(IKSong::class.java, object : ApiCenter.Listener<IKSong> {
                        override fun onFetchSuccess(api: IKSong) {
                            api.refreshScoreView()
                        }
                    })
            }

            // Only the exact stored value 4097 selects high definition; any other value shows
            // standard.
            if (CommonConfig.videoQuality == 4097) {
                imgQualitySwitchRg.check(R.id.high_definition_rbtn)
            } else {
                imgQualitySwitchRg.check(R.id.standard_definition_rbtn)
            }

            imgQualitySwitchRg.setOnCheckedChangeListener(object :
                    RadioGroup.OnCheckedChangeListener {
                    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                        // Any checked id other than the high-definition button stores 4098.
                        if (checkedId == R.id.high_definition_rbtn) {
                            CommonConfig.videoQuality = 4097
                        } else {
                            CommonConfig.videoQuality = 4098
                        }
                    }
                })

            val versionStr = "1.0.20250617.0115-release"
            versionTv.apply {
                text = versionStr
            }

            buildDateTv.apply {
                text = "更新日期：2025-06-17"
            }

            logoutBtn.setOnClickListener {
                // The lambda runs only when the user confirms in the dialog.
                CommonDialog.showDialog(
                    childFragmentManager, "退出当前登录账号？",
                    "退出", "取消"
                ) {
                    // Order: log out, clear the playing song, clear the song list in a coroutine
                    // that is not awaited, switch home to tab 0, leave this screen, show the mini
                    // bar, then start login again.
                    SimpleLoginManger.loginOut()
                    vmSongList.curPlayingSong.postValue(null)
                    lifecycleScope.launch {
                        SongListManager.clear()
                    }
                    vmEvents.messages.postValue(SyncMessage.SelectHomePage(0))
                    FragmentUtil.navigateUp(findNavController())
                    vmEvents.messages.postValue(SyncMessage.ShowMinibar(true))
                    SimpleLoginManger.login()
                }
            }
            clearCacheBtn.setOnClickListener {
                // cacheSize comes from the last initCache call, so it can be stale if the folder
                // changed since then.
                if (cacheSize == 0.0) {
                    LeToast.show("缓存数据已经空了")
                } else {
                    // The size is saved before trimming so the runnable can work out how much was
                    // freed.
                    runnable.nowCacheSize = cacheSize
                    downloadCacheManager.trimSpace()
                    // Removing the pending run first means repeated taps restart the 1 s wait and
                    // produce a single toast.
                    handler.removeCallbacks(runnable)
                    handler.postDelayed(runnable, 1000)
                }
            }

            userAgreementBtn.setOnClickListener {
                vmEvents.messages.postValue(
                    SyncMessage.ShowProtocolDialog(
                        true,
                        "https://protocol.example/vip-protocol.html"
                    )
                )
            }

            privacyAgreementBtn.setOnClickListener {
                vmEvents.messages.postValue(
                    SyncMessage.ShowProtocolDialog(
                        true,
                        "https://protocol.example/privacy-protocol.html"
                    )
                )
            }
        }

        initCache()
    }

    /**
     * The handler is created when the fragment is constructed, with no looper given, so it posts
     * to the looper of that thread.
     */
    val handler = Handler()
    private val runnable = object : Runnable {
        var nowCacheSize = 0.0
        override fun run() {
            initCache()

            // Example: 50.0 before and 20.0 after gives a toast for 30.0 freed. A result of zero
            // or less shows the message that the cache in use cannot be cleared.
            val clearSize = nowCacheSize - cacheSize
            if(clearSize > 0){
                LeToast.show("已清理" +  GlideCacheUtil.getFormatSize(clearSize))
            }else{
                LeToast.show("正在唱的缓存无法清理")
            }
        }
    }

    fun initCache() {
        // The delayed runnable may fire after the view is gone
        if (_binding == null || isDetached) {
            return
        }
        // The folder measured is medias_caches inside the app cache directory.
        val cacheDir = HostApp.getApp.getCacheDir()
        val dir = File(cacheDir, "medias_caches")
        LLog.d(TAG, "var3 absolutePath " + dir.absolutePath)
        cacheSize = GlideCacheUtil.getInstance()
            .getFolderSize(dir)
        val cacheSizeStr = GlideCacheUtil.getFormatSize(cacheSize)
        LLog.d(TAG, "SIZE:$cacheSizeStr")
        // The formatted size is put into the clear_cache_content string resource.
        binding.cacheModeContent.text = getString(R.string.clear_cache_content, cacheSizeStr);
    }
}
