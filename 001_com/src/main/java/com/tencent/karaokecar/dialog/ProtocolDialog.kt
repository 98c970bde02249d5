package com.tencent.karaokecar.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import com.tencent.karaokecar.config.CommonConfig
import com.tencent.karaokecar.databinding.DialogProtocolBinding
import com.tencent.karaokecar.utils.initHideNavigationBarConfig
import com.tencent.skin.loader.SkinManager

/**
 * 协议弹窗：shows an agreement page in a WebView (the night variant under the night skin); the close
 * button dismisses it.
 */
class ProtocolDialog(private var url: String) : BaseDialogFragment() {

    private var binding: DialogProtocolBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogProtocolBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            ivClose.setOnClickListener { dismiss() }
            // Links of the agreement open in this view, not in a browser.
            webView.webViewClient = WebViewClient()
        }
        loadUrl(url)
        initHideNavigationBarConfig()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Shows this page; before the view exists the address is kept for it.
     */
    fun loadUrl(url: String) {
        this.url = url
        val page = if (SkinManager.getInstance().isDefaultSkin) url else url + CommonConfig.AGREEMENT_NIGHT
        binding?.webView?.loadUrl(page)
    }
}
