/*
 * Shows the song queue and the list of already sung songs as two child fragments in one dialog. A
 * radio group switches between them, and an edit mode lets the user tick songs and delete the
 * ticked ones, or the whole list. The dialog and both fragments share vmPlayList's isEditMode and
 * checkCount, plus the checked field on items in vmSongs.songs and
 * vmkSongRecord.priviNixRecordList. binding.isPlayingList decides which list every action touches.
 * onViewCreated must create both fragments before clickDone or dismissInternal run, and logging
 * out closes the dialog.
 */
package com.tencent.karaokecar.dialog

import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.le.log.LLog
import com.tencent.karaokecar.R
import com.tencent.karaokecar.databinding.DialogPlayingListMainE245Binding
import com.tencent.karaokecar.fragment.PlayedListFragmentE245
import com.tencent.karaokecar.fragment.PlayingListFragmentE245
import com.tencent.karaokecar.interfaces.ApiManager
import com.tencent.karaokecar.interfaces.IKSong
import com.tencent.karaokecar.loginimpl.SimpleLoginManger
import com.tencent.karaokecar.utils.CommonUtils
import com.tencent.karaokecar.utils.FragmentUtil
import com.tencent.karaokecar.utils.ScreenUtils
import com.tencent.karaokecar.utils.SystemBarUtil
import com.tencent.karaokecar.utils.ViewsUtil
import com.tencent.karaokecar.utils.initHideNavigationBarConfig
import com.tencent.karaokecar.viewmodel.SyncMessage
import com.tencent.karaokecar.viewmodel.VMCollection
import com.tencent.karaokecar.viewmodel.VMKSongList
import com.tencent.karaokecar.viewmodel.VMKSongRecord
import com.tencent.karaokecar.viewmodel.VMMine
import com.tencent.karaokecar.viewmodel.VMPlayList
import com.tencent.karaokecar.viewmodel.VMSyncMessages
import kotlinx.coroutines.launch

/**
 *已点列表
 */

class  PlayingListDialogE245:BaseDialogFragment() {
    companion object{
        const val TAG="PlayingListDialogE245"
    }

    /**
     * Assigned in onViewCreated, so they must exist before clickDone, dismissInternal or the
     * delete confirmation read them.
     */
    internal lateinit var playingListFragment: PlayingListFragmentE245
    internal lateinit var playedListFragment: PlayedListFragmentE245
    private val TYPE_ORDER_LIST_SHOW_EMPTY_COUNT = 1

    /**
     * Multiplier on the screen width used for the portrait window width; 1.0 gives the full width.
     */
    private val widthVerRate = 1.0f
    val vmSongs: VMKSongList by activityViewModels()
    val vmCollection: VMCollection by activityViewModels()
    lateinit var binding:DialogPlayingListMainE245Binding
    val vmMine:VMMine by activityViewModels()
    /**
     * Scoped to this dialog, unlike the activity-scoped models, and handed to both child fragments
     * so they share one edit mode and check count with it.
     */
    val vmPlayList:VMPlayList by viewModels()
    val vmkSongRecord:VMKSongRecord by activityViewModels()
    private val vmEvents: VMSyncMessages by activityViewModels()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DialogPlayingListMainE245Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        LLog.d(TAG,"onDestroy")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in onViewCreated, so a later logout no longer calls back
        // into a dialog whose view is gone.
        SimpleLoginManger.removeLoginListener(loginListener)
        LLog.d(TAG,"onDestroyView")
        // clickDone only clears the visible tab's list. The next two lines clear the checked flags
        // of both lists because their view models are activity-scoped and would keep ticks for the
        // next time the dialog opens.
        clickDone()
        vmSongs.songs.value?.forEach { it.checked=0 }
        vmkSongRecord.priviNixRecordList.forEach { it.checked=0 }
    }

    override fun onPause() {
        super.onPause()
        LLog.d(TAG,"onPause")
    }

    override fun onResume() {
        super.onResume()
        LLog.d(TAG,"onResume")
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart, so position and size are reapplied each time the
        // dialog starts.
        showFullScreen()
        LLog.d(TAG,"onStart")
    }

    override fun onStop() {
        super.onStop()
        LLog.d(TAG,"onStop")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bs = dialog
        bs?.setCanceledOnTouchOutside(true)
        isAllowInterrupt = false
        SimpleLoginManger.addLoginListener(loginListener)

        // Total count is the playing song (0 or 1) plus the queue. For example, one song playing
        // and 4 queued gives 5.
        vmSongs.curPlayingSong.observe(viewLifecycleOwner) {
            binding.songPlaying = it

            // 总歌数，加上当前正在播放的歌曲
            val songNum = (if (it == null) 0 else 1) + (vmSongs.songs.value?.size ?: 0)
            binding.songNum = songNum
        }

        // playingSongNum counts only the queue, while songNum adds the current song in the same
        // way as the observer above.
        vmSongs.songs.observe(viewLifecycleOwner) {
            binding.playingSongNum = it.size
            // 总歌数，加上当前正在播放的歌曲
            val songNum = (vmSongs.curPlayingSong.value?.let { 1 } ?: 0) + it.size
            binding.songNum = songNum
        }
         vmkSongRecord.privinixRecordLiveData.observe(viewLifecycleOwner){ list->
             binding.playedSongNum=list.size
         }

        // Asks the activity, through the shared message LiveData, to open the recommend page, then
        // closes the dialog.
        binding.btnBeginToSelect.setOnClickListener {
            vmEvents.messages.postValue(SyncMessage.GotoRecommendPage())
            dismiss()
        }

        binding.ivClose.setOnClickListener {
                dismiss()
        }
        setupClickListener()
        // Each child fragment gets a callback that closes this dialog.
        playingListFragment = PlayingListFragmentE245(vmSongs, vmCollection, vmPlayList) {
                dismiss()
        }

        playedListFragment = PlayedListFragmentE245(vmSongs, vmCollection, vmPlayList) {
                dismiss()
        }
        // Both fragments go into the same container in one transaction; the radio listener then
        // decides which one is visible.
        val ft = childFragmentManager.beginTransaction()
        FragmentUtil.addFragment(
            childFragmentManager,
            ft,
            R.id.dialog_fragment_replace,
            playedListFragment
        )
        FragmentUtil.addFragment(
            childFragmentManager,
            ft,
            R.id.dialog_fragment_replace,
            playingListFragment
        )
        ft.commit()
        // Switching tabs hides one fragment and shows the other. It copies that fragment's own
        // editMode into the shared flag and recomputes checkCount by summing its list's checked
        // values. For example, flags 1, 0, 1 give 2.
        binding.radiogroup.setOnCheckedChangeListener { _, checkedId ->
            val ftNew = childFragmentManager.beginTransaction()
            when (checkedId) {
                R.id.radio_selected -> {
                    ftNew.hide(playedListFragment)
                    ftNew.show(playingListFragment)
                    binding.isPlayingList=true
                    vmPlayList.isEditMode.set(playingListFragment.editMode)
                    vmSongs.songs.value?.let { songs ->
                        var count=0
                        songs.forEach {
                            count += it.checked
                        }
                        vmPlayList.checkCount.set(count)
                    }


                }

                R.id.radio_singed -> {
                    ftNew.hide(playingListFragment)
                    ftNew.show(playedListFragment)
                    binding.isPlayingList=false
                    vmPlayList.isEditMode.set(playedListFragment.editMode)
                    var count=0
                    vmkSongRecord.priviNixRecordList.forEach {
                        count+=it.checked
                    }
                    vmPlayList.checkCount.set(count)
                }
            }
            ftNew.commit()
        }
        binding.vmPlayList=vmPlayList
        binding.isPlayingList=true
        // Starting total, which the song observers overwrite when they deliver.
        binding.songNum=vmSongs.getPlayingListSize(true)
        // Set after the listener is attached, so that when the checked button changes, the
        // listener applies the queue tab's visibility and edit state.
        binding.radiogroup.check(R.id.radio_selected)
        // The navigation bar hiding is applied only when an IKSong API is registered and its
        // isShow returns true.
        val iPriviNix = ApiManager.getInstance().getApi(IKSong::class.java)
        if (iPriviNix != null) {
            if (iPriviNix.isShow()) {
                initHideNavigationBarConfig()
            }
        }
    }
    /**
     * lifecycleScope runs the dismiss on the main thread and drops it once the fragment is
     * destroyed; isShow avoids dismissing a dialog that is not showing.
     */
    private val loginListener = object : SimpleLoginManger.LoginListener {
        override fun onLoginSuccess() {
        }

        override fun onLogout() {
            lifecycleScope.launch {
                if (isShow()) {
                    dismiss()
                }
            }
        }
    }

    /**
     * Leaves edit mode and clears the ticks and count, but only the fragment and list of the tab
     * that is currently shown.
     */
    private fun clickDone(){
        vmPlayList.isEditMode.set(false)
        if (binding.isPlayingList==true){
            playingListFragment.editMode=false
            vmSongs.songs.value?.let {
                it.forEach {
                    it.checked=0
                }
                vmPlayList.checkCount.set(0)
            }
        }else{
            playedListFragment.editMode=false
            vmkSongRecord.priviNixRecordList.forEach {
                it.checked=0
            }
            vmPlayList.checkCount.set(0)
        }
    }

    private fun setupClickListener()
    {
        // Enters edit mode for the visible list only; the other fragment keeps its own editMode
        // value.
        binding.ivSetting.setOnClickListener {
            vmPlayList.isEditMode.set(true)
            if (binding.isPlayingList==true){
                playingListFragment.editMode=true
            }else{
                playedListFragment.editMode=true
            }

        }
        binding.tvDone.setOnClickListener {
            clickDone()
        }
        binding.tvDel.setOnClickListener clickDel@ {
            // Repeated taps within the fast-click window are ignored so only one confirmation
            // dialog opens.
            if (CommonUtils.isFastClick()) {
                LLog.d(TAG, "onClick: ignore FastClick")
                return@clickDel
            }
            // Read before the confirmation and captured by it. Zero means nothing is ticked, and
            // the action then deletes the whole list.
            val checkNumber=vmPlayList.checkCount.get()

            var message=if (checkNumber>0)"删除已选歌曲" else "删除全部歌曲"

            CommonDialog.showDialog(
                parentFragmentManager, message, "确定", "取消"
            ) {
                // With no ticks, every song ID is collected. Otherwise only ticked ones are
                // collected, and each flag is cleared along the way. For example, A(1), B(0), C(1)
                // yields [A, C].
                if (binding.isPlayingList==true){
                    var currentSongIds: MutableList<String> = mutableListOf()
                    vmSongs.songs.value?.let { songs ->
                        if (checkNumber==0){
                            songs.forEach {
                                currentSongIds.add(it.songID)
                            }
                        }else{
                            songs.forEach {
                                if (it.checked>0){
                                    currentSongIds.add(it.songID)
                                }
                                it.checked=0
                            }
                        }
                        // The count resets at once, while the fragment leaves edit mode only in
                        // the deletion callback.
                        vmPlayList.checkCount.set(0)
                        vmSongs.deleteSongsInPlayingList(currentSongIds){
                               playingListFragment.editMode=false
                        }
                    }
                }else{
                    var currentSongIds: MutableList<String> = mutableListOf()
                    // Same selection rule as the queue branch, applied to the sung-song records.
                    vmkSongRecord.priviNixRecordList.let { songs ->
                        if (checkNumber==0){
                            songs.forEach {
                                currentSongIds.add(it.songID)
                            }
                        }else{
                            songs.forEach {
                                if (it.checked>0){
                                    currentSongIds.add(it.songID)
                                }
                                it.checked=0
                            }
                        }
                        vmPlayList.checkCount.set(0)
                        vmkSongRecord.deletePriviNixRecordList(currentSongIds){
                            playedListFragment.editMode=false
                        }
                    }
                }
                // The shared edit flag turns off right after confirming, without waiting for
                // either deletion callback.
                vmPlayList.isEditMode.set(false)
            }

        }
    }

    /**
     * In landscape, the window is anchored top-left and sized from the real screen: width 1.3h,
     * height 0.75h. It sits 0.09375w from the right of the visible frame and 0.14625h above the
     * screen bottom. For example, w=1920, h=720 and a frame of (0,0,1920,720) give width 936,
     * height 540, x=1920-936-180=804 and y=720-105.3-540=74.
     */
    private fun showFullScreen() {
        dialog?.window?.let { dialogWindow ->
            val lp = dialogWindow.attributes
            lp.gravity = Gravity.TOP or Gravity.LEFT
            //获取显示窗体的矩形(不包括状态条)
            val outRect = Rect()
            requireActivity().window.decorView.getWindowVisibleDisplayFrame(outRect)
            val h = ScreenUtils.getRealHeight(requireContext())
            val w = ScreenUtils.getRealWidth(requireContext())
            LLog.e(TAG, "outRect $outRect h $h w $w")
            if (ViewsUtil.screenIsLandscape()) {
                val newW = h * 1.3
                val rightOffset = w * 0.09375
                val newH = h * 0.75
                val bottomOffset = h * 0.14625
                LLog.d(TAG,"h $h w $w")
                lp.x = (outRect.right - newW - rightOffset - outRect.left).toInt()
                lp.y = (h - bottomOffset - newH - outRect.top).toInt()
                lp.width = newW.toInt()
                lp.height = newH.toInt()
                LLog.e(TAG,"rightOffset $rightOffset newW $newW  bottomOffset $bottomOffset newH $newH")

            } else {
                // Portrait only changes the width; height and position keep the attributes'
                // existing values.
                context?.let {
                    val w2 = SystemBarUtil.getScreenWidth(requireContext()) * widthVerRate
                    lp.width = w2.toInt()

                }

            }
            // Writing the attributes back is what applies the changed position and size to the
            // window.
            dialogWindow.attributes = lp
            // The transparent background leaves only the inflated layout visible, not the default
            // dialog frame.
            dialogWindow.setBackgroundDrawable(
                ColorDrawable(
                    requireContext().resources.getColor(
                        android.R.color.transparent
                    )
                )
            )
            dialogWindow.setWindowAnimations(R.style.Animation_MaterialComponents_BottomSheetDialog)
        }
    }

    /**
     * Turns off edit mode in the shared flag and both fragments before any dismiss path completes.
     */
    override fun dismissInternal(allowStateLoss: Boolean, fromOnDismiss: Boolean) {
        vmPlayList.isEditMode.set(false)
        playingListFragment.editMode=false
        playedListFragment.editMode=false
        super.dismissInternal(allowStateLoss, fromOnDismiss)
    }
}
