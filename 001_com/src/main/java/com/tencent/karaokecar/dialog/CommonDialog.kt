/*
 * Shows a message dialog whose confirm button dismisses it and passes the clicked view to a
 * callback, with an optional cancel button that only dismisses. The constructor decides which of
 * three layouts is inflated: a plain tip, a message with cancel, or a titled variant. onCreateView
 * inflates that layout, binds the buttons and fills in whichever texts are non-empty. The
 * companion helpers build an instance and commit it through the base show, using a fade
 * transition. The shared fullScreenShow flag switches every instance to immersive mode when it
 * starts.
 */
package com.tencent.karaokecar.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.tencent.karaokecar.R
import com.tencent.karaokecar.utils.CommonCallback
import com.tencent.karaokecar.utils.CommonUtils

/**
 * 通用Dialog，点击确定，回调给别人
 */
class CommonDialog : BaseDialogFragment {

    /**
     * View references are bound in onCreateView; they are null before then or when the layout has
     * no view with that id.
     */
    var tvContent: TextView? = null
    var btnConfirm: Button? = null
    var btnCancel: Button? = null

    var title: String? = null
    var tvTitle: TextView? = null

    /**
     * Optional labels; a null or empty value keeps the text defined in the layout.
     */
    var confirmTxt: String? = null
    var cancelTxt: String? = null

    /**
     * Layout resource; the secondary constructors overwrite the value the primary one picked.
     */
    private var id: Int

    val msg: String // 消息
    val callback: CommonCallback<Any> // 回调


    /**
     * Picks the layout in the primary constructor and sets cancel button visibility in
     * onCreateView.
     */
    val showCancelBtn: Boolean // 显示警告或普通UI

    constructor(msg: String, callback: CommonCallback<Any>, showCancelBtn: Boolean) : super() {
        this.msg = msg
        this.callback = callback
        this.showCancelBtn = showCancelBtn
        // For example, showCancelBtn false selects dialog_common_tip, the layout without a cancel
        // button.
        this.id = if (showCancelBtn) R.layout.dialog_common else R.layout.dialog_common_tip
    }

    constructor(msg: String, confirmTxt: String?, cancelTxt: String?, callback: CommonCallback<Any>) : this(msg, callback, true) {
        this.confirmTxt = confirmTxt
        this.cancelTxt = cancelTxt
        this.id = R.layout.dialog_common
    }

    /**
     * The content becomes msg; the titled layout is always used, so showCancelBtn here only hides
     * or shows the cancel button.
     */
    constructor(title: String, content: String, confirmTxt: String?, cancelTxt: String?, showCancelBtn: Boolean, callback: CommonCallback<Any>) : this(content, callback, showCancelBtn) {
        this.title = title
        this.confirmTxt = confirmTxt
        this.cancelTxt = cancelTxt
        this.id = R.layout.dialog_common_title
    }

    companion object {
        /**
         * Held in the companion, so it applies to every instance until it is changed again.
         */
        var fullScreenShow = false

        fun showDialog(fragmentManager: FragmentManager, content: String?, confirmTxt: String?, cancelTxt: String?, callback: CommonCallback<Any>) {
            // content must be non-null, because the !! throws before anything is shown.
            val commonDialog = CommonDialog(content!!, confirmTxt, cancelTxt, callback)
            val transaction = fragmentManager.beginTransaction()
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            // Commits with state loss allowed under the tag "CommonDialog".
            commonDialog.show(fragmentManager, transaction, "CommonDialog")
        }

        fun showDialog(fragmentManager: FragmentManager, content: String?, callback: CommonCallback<Any>) {
            // Tip variant: a single confirm button and no cancel button.
            val commonDialog = CommonDialog(content!!, callback, false)
            val transaction = fragmentManager.beginTransaction()
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
            commonDialog.show(fragmentManager, transaction, "CommonDialog")
        }
    }

    private fun onConfirmClick(v: View) {
        // The dialog closes first; if CommonUtils.isFastClick reports a fast click, the callback
        // is skipped but the dialog still closes.
        dismiss()
        if (callback != null && !CommonUtils.isFastClick()) {
            callback.onCall(v)
        }
    }

    private fun setData() {
        // An empty message leaves the layout's own text in place.
        if (!TextUtils.isEmpty(msg)) {
            tvContent?.setText(msg)
        }
        if (!TextUtils.isEmpty(confirmTxt)) {
            btnConfirm?.setText(confirmTxt)
        }

        if (!TextUtils.isEmpty(cancelTxt) && cancelTxt != null) {
            btnCancel?.setText(cancelTxt)
        }
        // Only the titled constructor sets title, so the other variants leave tvTitle untouched.
        if (!TextUtils.isEmpty(title) && tvTitle != null) {
            tvTitle?.setText(title)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layout = inflater.inflate(id, container, false)
        tvTitle = layout.findViewById(R.id.title_tv)

        tvContent = layout.findViewById(R.id.tvContent)

        // btnLeft serves as confirm and btnRight as cancel.
        btnConfirm = layout.findViewById(R.id.btnLeft)

        btnConfirm?.let { v ->
            v.setOnClickListener {
                onConfirmClick(it)
            }
        }

        btnCancel = layout.findViewById(R.id.btnRight)
        btnCancel?.let { v ->
            v.setOnClickListener {
                dismiss()
            }
            // GONE rather than INVISIBLE, so the hidden button takes no space.
            v.visibility = if (showCancelBtn) View.VISIBLE else View.GONE
        }



        // Runs after all views are looked up, because it writes into them.
        setData()

        return layout
    }

    override fun onStart() {
        super.onStart()
        // Runs after the base onStart has already set the transparent window background.
        if (fullScreenShow) {
            setFullScreenImmersive()
        }
    }
}
