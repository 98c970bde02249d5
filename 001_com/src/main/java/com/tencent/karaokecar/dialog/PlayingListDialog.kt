/*
 * Shows a dialog with two tabs, the queue of songs to play and the play history, as two child
 * fragments stacked in one container and switched by a radio group. onViewCreated binds song
 * counts from activity-scoped view models, adds both fragments, wires the buttons and selects the
 * queue tab; onStart then sizes and places the window. Row actions from the queue come back
 * through onAction, which checks the network, then edits the queue or drives the player through
 * the IKSong API and closes the dialog. A login listener added in onViewCreated and removed in
 * onDestroyView closes the dialog on logout.
 */
package com.tencent.karaokecar.dialog

import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.le.log.LLog
import com.tencent.karaokecar.R
import com.tencent.karaokecar.adapter.PlayingListAdapter
import com.tencent.karaokecar.databinding.DialogPlayingListMainBinding
import com.tencent.karaokecar.fragment.PlayedListFragment
import com.tencent.karaokecar.fragment.PlayingListFragment
import com.tencent.karaokecar.interfaces.ApiManager
import com.tencent.karaokecar.interfaces.IKSong
import com.tencent.karaokecar.loginimpl.SimpleLoginManger
import com.tencent.karaokecar.player.PriviNixPlayer
import com.tencent.karaokecar.repository.network.MqttManager
import com.tencent.karaokecar.repository.storage.entity.SongToPlay
import com.tencent.karaokecar.utils.FragmentUtil
import com.tencent.karaokecar.utils.LeToast
import com.tencent.karaokecar.utils.NetCheckUtil
import com.tencent.karaokecar.utils.ScreenUtils
import com.tencent.karaokecar.utils.SystemBarUtil
import com.tencent.karaokecar.utils.ViewsUtil
import com.tencent.karaokecar.viewmodel.SyncMessage
import com.tencent.karaokecar.viewmodel.VMKSongList
import com.tencent.karaokecar.viewmodel.VMKSongRecord
import com.tencent.karaokecar.viewmodel.VMMine
import com.tencent.karaokecar.viewmodel.VMSyncMessages
import kotlinx.coroutines.launch

class PlayingListDialog : BaseDialogFragment(),  PlayingListAdapter.OnClickAction {

    companion object {
        const val TAG = "PlayingListDialog"
    }

    /**
     * Assigned in onCreateView; because it is lateinit, reading it before then throws.
     */
    lateinit var binding: DialogPlayingListMainBinding
    private val TYPE_ORDER_LIST_SHOW_EMPTY_COUNT = 1
    /**
     * Both fragments are assigned in onViewCreated before the radio listener that reads them is
     * attached, so that listener never sees them unset.
     */
    private lateinit var playingListFragment: PlayingListFragment
    private lateinit var playedListFragment: PlayedListFragment
    /**
     * Portrait width factor; with 1.0 the dialog takes the full screen width.
     */
    private val widthVerRate: Float = 1.0f

    /** 点播列表数据和动作触发 */
    val vmSongs : VMKSongList by activityViewModels()

    /** 播放记录列表数据 */
    val vmPriviNixRecord: VMKSongRecord by activityViewModels()

    /** 我的点播的列表数据和业务逻辑 */
    val vmMine: VMMine by activityViewModels()

    /** 页面间同步消息 */
    private val vmEvents: VMSyncMessages by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing false for attachToRoot leaves adding the view to the fragment framework, which
        // places the returned root itself.
        binding = DialogPlayingListMainBinding.inflate(LayoutInflater.from(requireContext()), container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        LLog.d(TAG, "onDestroy")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        SimpleLoginManger.removeLoginListener(loginListener)
        LLog.d(TAG, "onDestroyView")
    }

    override fun onPause() {
        super.onPause()
        LLog.d(TAG, "onPause")
    }

    override fun onResume() {
        super.onResume()
        LLog.d(TAG, "onResume")
    }

    override fun onStart() {
        super.onStart()
        /** 调用调整dialog高宽的方法 **/
        showFullScreen()
        MqttManager.getIsConnected()
        LLog.d(TAG, "onStart")
    }

    override fun onStop() {
        super.onStop()
        LLog.d(TAG, "onStop")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.dialog?.setCanceledOnTouchOutside(true)
        SimpleLoginManger.addLoginListener(loginListener)
        isAllowInterrupt = false
        // The observers are bound to viewLifecycleOwner, so they stop with the view and are not
        // stacked up when the view is recreated. LiveData delivers only once that owner is
        // started, so the counts update from onStart onward.
        vmSongs.songs.observe(viewLifecycleOwner) { songs ->
            binding.songNum = songs.size
        }
        vmPriviNixRecord.privinixRecordLiveData.observe(viewLifecycleOwner) { records ->
            binding.playedSongNum = records.size
        }
        // The message is posted to the activity-scoped model, so other screens can still act on it
        // after this dialog is dismissed.
        binding.btnBeginToSelect.setOnClickListener {
            vmEvents.messages.postValue(SyncMessage.GotoRecommendPage())
            dismiss()
        }
        setupClickListener()
        playingListFragment = PlayingListFragment(vmSongs,this)
        playedListFragment = PlayedListFragment(vmSongs)
        // Both fragments go into the same container in one transaction. Which one is visible is
        // left to the radio listener below.
        val beginTransaction = childFragmentManager.beginTransaction()
        FragmentUtil.addFragment(childFragmentManager, beginTransaction, R.id.dialog_fragment_replace, playedListFragment)
        FragmentUtil.addFragment(childFragmentManager, beginTransaction, R.id.dialog_fragment_replace, playingListFragment)
        beginTransaction.commit()
        //切换fragment
        binding.radiogroup.setOnCheckedChangeListener { group, checkedId ->
            val beginTransaction = childFragmentManager.beginTransaction()
            when (checkedId) {
                R.id.radio_selected -> {
                    //已经点好,展示播放列表
                    beginTransaction.hide(playedListFragment)
                    beginTransaction.show(playingListFragment)
                    binding.isPlayingList = true
                }

                R.id.radio_singed -> {
                    //展示播放记录
                    beginTransaction.hide(playingListFragment)
                    beginTransaction.show(playedListFragment)
                    binding.isPlayingList = false
                }
                else -> { }
            }
            beginTransaction.commit()
        }

        binding.isPlayingList = true
        // Placeholder count shown until the songs observer first delivers.
        binding.songNum = 0
        // When radio_selected is not already checked, this fires the listener above, which hides
        // the history fragment and shows the queue.
        binding.radiogroup.check(R.id.radio_selected)
    }

    /** 设置dialog位置和高宽 */
    fun showFullScreen() {
        // Does nothing while the dialog or its window does not exist; onStart calls it once the
        // window is there.
        dialog?.window?.let { window ->
            val lp: WindowManager.LayoutParams = window.getAttributes()
            // With LEFT or TOP gravity, lp.x and lp.y are offsets from the top-left corner.
            lp.gravity = Gravity.LEFT or Gravity.TOP
            val outRect = Rect()
            requireActivity().window.decorView.getWindowVisibleDisplayFrame(outRect)
            val h = ScreenUtils.getRealHeight(requireContext())
            val w = ScreenUtils.getRealWidth(requireContext())
            LLog.e(TAG, "outRect $outRect h $h w $w")
            // Example with h 1080, w 1920 and a visible frame from 0,0 to 1920,1080: newW is about
            // 930, rightOffset 60, newH about 748 and bottomOffset about 148. That puts the window
            // near x 930, y 184. toInt truncates, so a product just under a whole number loses one
            // pixel.
            if (ViewsUtil.screenIsLandscape()) {
                val newW = 0.861111111111111 * h
                val rightOffset = w * 0.03125
                val newH = 0.692592592592593 * h
                val bottomOffset = h * 0.137037037037037
                LLog.d(TAG, "h $h w $w")
                // x is counted back from the right edge of the visible frame and y up from the
                // real screen height. The frame's left or top is subtracted from each.
                lp.x = (outRect.right - newW - rightOffset - outRect.left).toInt()
                lp.y = (h - bottomOffset - newH - outRect.top).toInt()
                lp.width = newW.toInt()
                lp.height = newH.toInt()
                LLog.e(TAG, "rightOffset $rightOffset newW $newW  bottomOffset $bottomOffset newH $newH")
            } else {
                // In portrait only the width is set; height, x and y keep the values the window
                // already had.
                context?.let {
                    lp.width = (SystemBarUtil.getScreenWidth(it) * widthVerRate).toInt()
                }
            }

            window.attributes = lp
            // A transparent background means only the inflated layout is drawn, not the default
            // dialog frame.
            window.setBackgroundDrawable(ColorDrawable(requireContext().resources.getColor(android.R.color.transparent)))
            window.setWindowAnimations(R.style.Animation_MaterialComponents_BottomSheetDialog)
        }
    }

    private var loginListener = object : SimpleLoginManger.LoginListener {
        override fun onLoginSuccess() {
        }

        override fun onLogout() {
            // The fragment's lifecycleScope runs dismiss on the main thread and drops it if the
            // fragment is already destroyed. isShow skips a dialog that is not on screen.
            lifecycleScope.launch {
                if (isShow()) {
                    dismiss()
                }
            }
        }
    }

    fun setupClickListener() {
        binding.btnRandom.setOnClickListener {
            // When offline, shuffling is refused with a toast.
            if (!NetCheckUtil.checkNetAvailable()) {
                LeToast.show(getString(R.string.net_error_tip))
                return@setOnClickListener
            }
            vmSongs.shufflePlayingList()
        }
    }

    /**
     * Every action, play control included, is refused with a toast when the network is down. Codes
     * not handled below pass the check and then do nothing.
     */
    override fun onAction(action: Int, postion: Int, bean: SongToPlay?, vararg obj: Any) {
        if (!NetCheckUtil.checkNetAvailable()) {
            LeToast.show(getString(R.string.net_error_tip))
            return
        }
        when (action) {
            0 -> {
                // A null bean skips deletion. Once the song is removed by songID, the callback
                // tells other screens to refresh their song lists.
                bean?.run {
                    vmSongs.deleteSongInPlayingList(songID) {
                        vmEvents.messages.postValue(SyncMessage.UpdateSongList(true))
                    }
                }
            }
            1 -> {
                // bean is passed on as it is, null included.
                vmSongs.top(bean)
            }
            // 播放状态切换
            2 -> {
                // clickPlay is called only for playState 3, 4 or 0. showPriviNix and dismiss run in
                // every state.
                if (PriviNixPlayer.getPlayState() == 3) {
                    ApiManager.getInstance().getApi(IKSong::class.java)?.clickPlay()
                } else if (PriviNixPlayer.getPlayState() == 4 || PriviNixPlayer.getPlayState() == 0) {
                    ApiManager.getInstance().getApi(IKSong::class.java)?.clickPlay()
                }
                ApiManager.getInstance().getApi(IKSong::class.java)?.showPriviNix(true, true)
                dismiss()
            }

            // 点击立即切歌
            6 -> {
                // Shows the player before asking it to skip to the next song, then closes this
                // dialog.
                ApiManager.getInstance().getApi(IKSong::class.java)?.showPriviNix(true,true)
                ApiManager.getInstance().getApi(IKSong::class.java)?.clickPlayNext()
                dismiss()
            }
        }
    }
}
