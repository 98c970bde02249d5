/*
 * Shows a login dialog whose QR code is revealed only after the user ticks the agreement checkbox.
 * The login flow drives it through setLoginUrl, showLoading and showError. Each of these records
 * its state in isError and isLoading, but changes views only while checked is true. Ticking the
 * box replays the recorded state onto the views. setLoginUrl schedules a QR refresh when the code
 * expires, and onDestroy cancels the login and any pending refresh. Protocol links post messages
 * to the activity-scoped view model, and skin updates are received between onViewCreated and
 * onDestroyView.
 */
package com.tencent.karaokecar.dialog

import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.le.log.LLog
import com.tencent.karaokecar.R
import com.tencent.karaokecar.databinding.DialogLoginBinding
import com.tencent.karaokecar.loginimpl.SimpleLoginManger
import com.tencent.karaokecar.utils.LeToast
import com.tencent.karaokecar.utils.ScreenUtils
import com.tencent.karaokecar.utils.ViewsUtil
import com.tencent.karaokecar.viewmodel.SyncMessage
import com.tencent.karaokecar.viewmodel.VMSyncMessages
import com.tencent.skin.listener.ISkinUpdate
import com.tencent.skin.loader.SkinManager

class LoginDialog : BaseDialogFragment(), ISkinUpdate {

    companion object {
        val TAG = "LoginDialog"
    }

    /**
     * setLoginUrl, showError and showLoading each write both flags, so at most one is true; with
     * both false the QR code is treated as ready.
     */
    private var isError = false
    private var isLoading = false
    /**
     * Mirrors the agreement checkbox; while false, the QR area, error layout and progress bar are
     * all kept hidden whatever the login state.
     */
    private var checked = false
    var url: String? = null
    var binding: DialogLoginBinding? = null
    /**
     * Created without a Looper argument, so it posts to the looper of the thread that constructs
     * the dialog.
     */
    private var handler = Handler()
    /**
     * Posted by setLoginUrl to fire when the current QR code expires, and removed in onDestroy.
     */
    private val refresh = Runnable {
        SimpleLoginManger.refreshQrCode()
    }

    /**
     * Scoped to the hosting activity, so the ShowProtocolDialog messages posted here reach
     * observers outside this dialog.
     */
    private val vmEvents: VMSyncMessages by activityViewModels()

    /**
     * clauseTv gets the prefix plus the VIP link, while the privacy link goes alone into
     * clausePrivacyTv. Each ClickableSpan posts a ShowProtocolDialog with its own address, and
     * recolours its text without an underline.
     */
    private fun createSpannableString() {
        val sb = SpannableStringBuilder(" 阅读并同意")
        val vipAgreementTitle = "《全民K歌车载版VIP服务协议》"
        val vipAgreementLink = SpannableString(vipAgreementTitle)
        vipAgreementLink.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                LLog.d("createSpannableString", "createSpannableString click 1")
                vmEvents.messages.postValue(
                    SyncMessage.ShowProtocolDialog(
                        true, "https://protocol.example/vip-protocol.html"
                    )
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = resources.getColor(R.color.login_protocol_color)
                ds.isUnderlineText = false
            }
        }, 0, vipAgreementLink.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        sb.append(vipAgreementLink)

        val privacyPolicyTitle = "《全民K歌车载版隐私政策》"
        val privacyPolicyLink = SpannableString(privacyPolicyTitle)
        privacyPolicyLink.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                LLog.d("createSpannableString", "createSpannableString click 2")
                vmEvents.messages.postValue(
                    SyncMessage.ShowProtocolDialog(
                        true, "https://protocol.example/privacy-protocol.html"
                    )
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = resources.getColor(R.color.login_protocol_color)
                ds.isUnderlineText = false
            }
        }, 0, privacyPolicyLink.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        binding?.apply {
            // Without LinkMovementMethod the ClickableSpans receive no taps. The transparent
            // highlight hides the tap flash.
            clausePrivacyTv.movementMethod = LinkMovementMethod.getInstance()
            clausePrivacyTv.text = privacyPolicyLink
            clausePrivacyTv.highlightColor = Color.TRANSPARENT
            clauseTv.movementMethod = LinkMovementMethod.getInstance()
            clauseTv.text = sb
            clauseTv.highlightColor = Color.TRANSPARENT
            // The checkbox is the left compound drawable, and the selector picks its image from
            // isSelected, which is set below.
            clauseTv.setCompoundDrawablesWithIntrinsicBounds(
                SkinManager.getInstance().getDrawable(R.drawable.selector_login_checkbox),
                null,
                null,
                null
            )
            clauseTv.setOnClickListener {
                LLog.d(
                    TAG,
                    "clauseTv:${checked} isError:${isError} url:${url}"
                )
                var startSelection = clauseTv.selectionStart
                var endSelection = clauseTv.selectionEnd
                // A selection means a protocol link was tapped, not the checkbox
                if (startSelection == -1 && endSelection == -1) {
                    // Example: with isLoading true, ticking shows only the progress bar; unticking
                    // hides all three views regardless of state.
                    checked = !checked
                    if (checked) {
                        if (isError) {
                            loadErrorLayout?.visibility = View.VISIBLE
                            loadingPb?.visibility = View.GONE
                            loginQrcodeAll.visibility = View.INVISIBLE
                        } else if (isLoading) {
                            loadErrorLayout?.visibility = View.GONE
                            loadingPb?.visibility = View.VISIBLE
                            loginQrcodeAll.visibility = View.INVISIBLE
                        } else {
                            loadingPb?.visibility = View.GONE
                            loadErrorLayout?.visibility = View.GONE
                            loginQrcodeAll.visibility = View.VISIBLE
                        }
                    } else {
                        loginQrcodeAll.visibility = View.INVISIBLE
                        loadErrorLayout?.visibility = View.GONE
                        loadingPb?.visibility = View.GONE
                    }
                    // Keeps the selector drawable in step with checked.
                    clauseTv.isSelected = checked
                }
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        LLog.d(TAG, "onCreateView")
        // onDestroyView sets this binding to null, so every later view access goes through
        // binding? and becomes a no-op once the view is gone.
        binding = DialogLoginBinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // removeCallbacksAndMessages(null) drops every pending post, including refresh, so no QR
        // refresh is requested after the dialog is destroyed.
        SimpleLoginManger.cancelLogin()
        handler.removeCallbacksAndMessages(null)
        LLog.d(TAG, "onDestroy")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with attach in onViewCreated, so skin updates stop reaching a view that has been
        // released.
        SkinManager.getInstance().detach(this@LoginDialog)
        binding = null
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
        // Run in onStart because the dialog window exists by then, and the layout attributes must
        // be set on it before it is shown.
        showFullScreen()
        LLog.d(TAG, "onStart")
    }

    override fun onStop() {
        super.onStop()
        LLog.d(TAG, "onStop")
    }

    override fun onThemeUpdate() {
        // Reloads the loading drawables from the current skin; binding is null after
        // onDestroyView, so late calls do nothing.
        binding?.loadingPb?.indeterminateDrawable =
            SkinManager.getInstance().getDrawable(R.drawable.dialog_loading)
        binding?.loadingPb?.progressDrawable =
            SkinManager.getInstance().getDrawable(R.drawable.dialog_loading)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LLog.d(TAG, "onViewCreated")
        // A recreated view starts unticked, matching the hidden QR area set just below.
        checked = false
        binding?.clauseTv?.setCompoundDrawablesWithIntrinsicBounds(
            requireContext().resources.getDrawable(R.mipmap.login_ic_box),
            null,
            null,
            null
        )
        binding?.loadingPb?.indeterminateDrawable = SkinManager.getInstance().getDrawable(R.drawable.dialog_loading)
        binding?.loginQrcodeAll?.visibility = View.GONE
        // setLoginUrl may have stored a URL before the view existed, so it is applied here;
        // showError and showLoading clear it so a stale code is not reused.
        if (!TextUtils.isEmpty(url)) {
            binding?.loginQrcode?.url = url
        }
        isCancelable = true
        isAllowInterrupt = true
        createSpannableString()
        binding?.ivClose?.setOnClickListener {
            dismiss()
        }
        // Tapping the error layout restarts the login; the results come back through the public
        // setters.
        binding?.loadErrorLayout?.setOnClickListener {
            SimpleLoginManger.login()
        }
        SkinManager.getInstance().attach(this)
    }

    /**
     * expiresIn is treated as seconds: 120 schedules refresh after 120 * 1000L = 120000 ms, and
     * the Long multiplication avoids Int overflow. If expiresIn is zero or negative, the flags are
     * still cleared, but the URL, views and timer are left unchanged.
     */
    fun setLoginUrl(url: String?, expiresIn: Int) {
        LLog.e(TAG, "url $url expiresIn $expiresIn")
        isError = false
        isLoading = false
        if (expiresIn > 0) {
            this.url = url
            binding?.loginQrcode?.url = url
            if (checked) {
                binding?.loginQrcodeAll?.visibility = View.VISIBLE
                binding?.loadErrorLayout?.visibility = View.GONE
                binding?.loadingPb?.visibility = View.GONE
            }
            // Removing the old post first keeps at most one refresh pending.
            handler.removeCallbacks(refresh)
            handler.postDelayed(refresh, expiresIn * 1000L)
        }
    }

    fun showError() {
        LLog.e(TAG, "showError")
        isError = true
        isLoading = false
        url = null
        // State is recorded even when unticked, so ticking later shows the error layout; the toast
        // is shown in both cases.
        if (checked) {
            binding?.loginQrcodeAll?.visibility = View.INVISIBLE
            binding?.loadErrorLayout?.visibility = View.VISIBLE
            binding?.loadingPb?.visibility = View.GONE
        }
        LeToast.show("登录出错，请检查网络")
    }

    /**
     * Anchors the window top-left. In landscape it takes the visible frame's left edge and width,
     * and the full real screen height. Otherwise only the gravity, background and animation
     * change.
     */
    fun showFullScreen() {
        dialog?.window?.let { window ->
            val lp = window.attributes
            lp?.gravity = Gravity.TOP or Gravity.LEFT
            val outRect = Rect()
            requireActivity().window.decorView.getWindowVisibleDisplayFrame(outRect)
            val h = ScreenUtils.getRealHeight(requireContext())
            val w = ScreenUtils.getRealWidth(requireContext())
            LLog.e(TAG, "outRect $outRect h $h w $w")
            if (ViewsUtil.screenIsLandscape()) {
                LLog.d(TAG, "h $h w $w")
                lp?.x = outRect.left
                lp?.y = 0
                lp?.width = outRect.width()
                lp?.height = h
                // 右边偏移量
                val rightOffset = w * 0.03125
                val newW = 0.861111111111111 * h
                // 偏移量
                val bottomOffset = h * 0.137037037037037
                val newH = 0.692592592592593 * h
                LLog.e(
                    TAG,
                    "rightOffset $rightOffset newW $newW  bottomOffset $bottomOffset newH $newH"
                )
            }
            // Writing the attributes back is needed for the changes made to lp to take effect on
            // the window.
            window.attributes = lp
            window.setBackgroundDrawable(
                ColorDrawable(
                    resources.getColor(
                        android.R.color.transparent
                    )
                )
            )
            window.setWindowAnimations(R.style.Animation_MaterialComponents_BottomSheetDialog)
        }
    }

    /**
     * Mirrors showError: the state is recorded and the URL is cleared, but views change only while
     * checked.
     */
    fun showLoading() {
        isLoading = true
        isError = false
        url = null
        if (checked) {
            binding?.loginQrcodeAll?.visibility = View.INVISIBLE
            binding?.loadErrorLayout?.visibility = View.GONE
            binding?.loadingPb?.visibility = View.VISIBLE
        }
    }
}
