/*
 * Shows a full-screen member-center dialog where the user picks one of three plan cards or
 * switches into activation mode to redeem a code. Outside activation mode, a Timer polls VIP info
 * every 3 seconds between onResume and onPause. The vipInfo observer keeps the first value it sees
 * and treats a later change of expire_time as a finished purchase: it goes home to page 2 and
 * dismisses. The shared flag vmMemberCenter.isActivation gates both the timer and that observer.
 * set() can replace errorCode, which picks the title, and the callback that runs on each pause.
 */
package com.tencent.karaokecar.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.activityViewModels
import androidx.navigation.Navigation
import com.le.log.LLog
import com.tencent.karaokecar.R
import com.tencent.karaokecar.databinding.FragmentMemberCenterE245Binding
import com.tencent.karaokecar.repository.bean.PlayError
import com.tencent.karaokecar.repository.bean.VipInfo
import com.tencent.karaokecar.utils.FragmentUtil
import com.tencent.karaokecar.utils.LeToast
import com.tencent.karaokecar.utils.ScreenUtils
import com.tencent.karaokecar.utils.initHideNavigationBarConfig
import com.tencent.karaokecar.viewmodel.SyncMessage
import com.tencent.karaokecar.viewmodel.VMMemberCenter
import com.tencent.karaokecar.viewmodel.VMMine
import com.tencent.karaokecar.viewmodel.VMSyncMessages
import java.util.Timer
import java.util.TimerTask

/**
 * errorCode is only compared against PlayError codes in showTitle. callback runs on every onPause,
 * not just when the dialog is dismissed.
 */
@SuppressLint("SetTextI18n")
class MemberCenterDialogE245(
    private var errorCode: Int,
    private var callback: () -> Unit
) : BaseDialogFragment() {
    val TAG = MemberCenterDialogE245::class.java.simpleName

    lateinit var binding: FragmentMemberCenterE245Binding
    private val vmMemberCenter by activityViewModels<VMMemberCenter>()

    /**
     * Baseline VIP info, taken from the first emission seen outside activation mode. Later
     * emissions are compared against it, and it is never cleared here.
     */
    private var currentVipInfo: VipInfo? = null
    /**
     * Non-null only while polling is running.
     */
    private var vipStateTimer: Timer? = null

    private val vmMine by activityViewModels<VMMine>()
    /**
     * Title saved on entering activation mode, so the back button can restore it.
     */
    private var oldText: String = ""

    /**
     * Uses etInput's window token, so binding must already be inflated.
     */
    private fun closeKeyboard(context: Context) {
        val systemService =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        systemService.hideSoftInputFromWindow(binding.etInput.windowToken, 0)
    }

    private val vmEvents by activityViewModels<VMSyncMessages>()

    // 刷新VIP信息，返回首页并切换到第 2 个页面
    fun goHomeMine() {
        vmMine.getVipInfo()
        // Passing false keeps homeFragmentE245 on the stack and pops only what lies above it. The
        // page switch is then posted through the shared VMSyncMessages LiveData.
        FragmentUtil.popBackStack(Navigation.findNavController(requireActivity(), R.id.fragmentContainerView), R.id.homeFragmentE245, false)
        vmEvents.messages.postValue(
            SyncMessage.SelectHomePage(
                2
            )
        )
    }

    /**
     * Cancelling first means repeated resumes never leave two timers running. In activation mode
     * no timer is created at all, so the VIP observer stays idle.
     */
    private fun startTimer() {
        vipStateTimer?.cancel()
        vipStateTimer = null
        if (vmMemberCenter.isActivation.get()) {
            return
        }
        LLog.d(TAG, "startTimer vip state")
        vipStateTimer = Timer()
        vipStateTimer?.schedule(object : TimerTask() {
            override fun run() {
                // 每 3 秒查询一次VIP状态
                LLog.d(TAG, "vip state Check")
                vmMine.getVipInfo()
            }
        }, 0L, 3000L)
    }

    private fun stopTimer() {
        LLog.d(TAG, "stopTimer vip state")
        vipStateTimer?.cancel()
        vipStateTimer = null
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMemberCenterE245Binding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LLog.d(TAG, "onDestroyView")
    }

    /**
     * Stopping here means no polling happens while the dialog is not resumed.
     */
    override fun onPause() {
        super.onPause()
        callback()
        LLog.d(TAG, "onPause")
        stopTimer()
    }

    override fun onResume() {
        super.onResume()
        LLog.d(TAG, "onResume")
        startTimer()
    }

    override fun onStart() {
        super.onStart()
        // Window sizing is done here because the dialog's window exists by onStart.
        showFullScreen()
        LLog.d(TAG, "onStart")
    }

    override fun onStop() {
        super.onStop()
        LLog.d(TAG, "onStop")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // In activation mode, back returns to plan selection: it restores the saved title, clears
        // the flag, restarts polling and hides the keyboard. Only outside that mode does it close
        // the dialog.
        binding.ivBack.setOnClickListener {
            if (vmMemberCenter.isActivation.get()) {
                binding.tvTitle.text = oldText
                vmMemberCenter.isActivation.set(false)
                startTimer()
                closeKeyboard(requireContext())
            } else {
                dismiss()
            }
        }
        // With no cached user info, it fetches and observes updates. Otherwise the cached value is
        // bound once and later changes are not observed.
        if (vmMine.userInfoData.value == null) {
            LLog.d(TAG, "value is null , fetchUserInfo()")
            vmMine.fetchUserInfo()
            vmMine.userInfoData.observe(viewLifecycleOwner) {
                binding.setUserInfo(it)
            }
        } else {
            LLog.d(TAG, "value is null , fetchUserInfo()")
            binding.setUserInfo(vmMine.userInfoData.value)
        }

        // Each card click selects exactly one card and stores its index: 0 for oneCard, 1 for
        // threeCard, 2 for twelveCard.
        binding.twelveCard.setOnClickListener {
            binding.oneCard.isSelected = false
            binding.threeCard.isSelected = false
            binding.twelveCard.isSelected = true
            vmMemberCenter.selectIdx.set(2)
        }
        binding.threeCard.setOnClickListener {
            binding.oneCard.isSelected = false
            binding.threeCard.isSelected = true
            binding.twelveCard.isSelected = false
            vmMemberCenter.selectIdx.set(1)
        }
        binding.oneCard.setOnClickListener {
            binding.oneCard.isSelected = true
            binding.threeCard.isSelected = false
            binding.twelveCard.isSelected = false
            vmMemberCenter.selectIdx.set(0)
        }
        // Default selection matches the selectIdx.set(0) a few lines below.
        binding.oneCard.isSelected = true
        showTitle()
        binding.tvExchangeActivationCode.setOnClickListener {
            // The title is saved before it is overwritten, for the back button to restore.
            oldText = binding.tvTitle.text.toString()
            binding.tvTitle.text = "欢迎开通全民K歌车载版VIP"
            vmMemberCenter.isActivation.set(true)
            stopTimer()
        }
        binding.vmMemberCenter = vmMemberCenter
        vmMemberCenter.selectIdx.set(0)
        vmMemberCenter.fetchData()
        binding.tvLoadingFailBtn.setOnClickListener {
            LLog.d(TAG, "retry ")
            vmMemberCenter.fetchData()
        }
        // 激活函数
        binding.tvActivate.setOnClickListener {
            val s = binding.etInput.text.toString()
            // Code 0 shows the remaining days, navigates home and dismisses. Each other listed
            // code only shows its own toast and leaves the dialog open for another try. Any
            // unlisted code is also logged.
            vmMine.activateCDKey(key = s) { code, expire_day ->
                when (code) {
                    0 -> {
                        // 成功激活
                        LeToast.show("激活成功，VIP剩余天数 $expire_day 天")
                        goHomeMine()
                        dismiss()
                    }
                    -9006 -> {
                        LeToast.show("服务繁忙, 请稍后重试")
                    }
                    -9002, -13 -> {
                        LeToast.show("兑换码不存在")
                    }
                    -9001 -> {
                        LeToast.show("cdk已被兑换")
                    }
                    50001 -> {
                        LeToast.show("cdk不正确")
                    }
                    -9999 -> {
                        LeToast.show("cdk错误")
                    }
                    else -> {
                        LLog.e(TAG, "服务器未知错误 $code")
                        LeToast.show("服务器未知错误")
                    }
                }
            }
        }
        initHideNavigationBarConfig()

        // Owned by the fragment rather than viewLifecycleOwner. Example: the first emission with
        // expire_time T1 becomes the baseline. A later emission with T1 does nothing, while one
        // with T2 triggers success. Emissions during activation mode are ignored and set no
        // baseline.
        vmMine.vipInfo.observe(this) {
            if (!vmMemberCenter.isActivation.get()) {
                if (currentVipInfo == null) {
                    currentVipInfo = it
                }
                if (currentVipInfo != null && currentVipInfo?.expire_time != it.expire_time) {
                    LeToast.show("VIP开通成功")
                    goHomeMine()
                    dismiss()
                }
            }
        }

    }

    /**
     * Lets an existing instance be reused with a new error and callback. It leaves activation mode
     * and redraws the title. Since showTitle reads the lateinit binding, the view must already be
     * created.
     */
    fun set(errorCode: Int, callback: () -> Unit) {
        this.errorCode = errorCode
        vmMemberCenter.isActivation.set(false)
        this.callback = callback
        showTitle()
    }

    /**
     * Anchored at the top-left, the window takes x and width from the activity's visible frame, y
     * = 0 and the full real screen height. Example: a visible frame of left 100, right 1920 gives
     * x = 100 and width 1820.
     */
    fun showFullScreen() {
        dialog?.window?.let { window ->
            val attr = window.attributes
            attr.gravity = Gravity.LEFT or Gravity.TOP
            val outRect = Rect()
            requireActivity().window.decorView.getWindowVisibleDisplayFrame(outRect)
            val h = ScreenUtils.getRealHeight(requireContext())
            val w = ScreenUtils.getRealWidth(requireContext())
            LLog.e(TAG, "outRect $outRect h $h w $w")
            attr.x = outRect.left
            attr.y = 0
            attr.width = outRect.width()
            attr.height = h
            window.attributes = attr
            window.setBackgroundDrawable(ColorDrawable(requireContext().resources.getColor(R.color.transparent)));
            window.setWindowAnimations(R.style.Animation_MaterialComponents_BottomSheetDialog)
        }
    }

    /**
     * A PlayCountLimit or NeedVip code gets its own title. Every other code, including the one
     * restored after activation mode, gets the default member-center title.
     */
    fun showTitle() {
        if (errorCode == PlayError.PlayCountLimit.code) {
            binding.tvTitle?.text = "今日5首免费试用额度已用完"
        } else if (errorCode == PlayError.NeedVip.code) {
            binding.tvTitle?.text = "开通VIP，唱享人生"
        } else {
            binding.tvTitle?.text = "会员中心"
        }
    }
}
