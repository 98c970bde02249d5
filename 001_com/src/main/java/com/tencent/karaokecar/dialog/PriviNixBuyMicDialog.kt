/*
 * Shows a dialog that asks the repository for buy-mic info and binds the returned URL into its
 * layout. The request runs in the fragment's lifecycle scope, and a progress bar is shown while it
 * runs. When the request fails, the bound URL is cleared and a retry view is shown. Tapping the
 * retry view starts the request again and hides the view.
 */
package com.tencent.karaokecar.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.le.log.LLog
import com.tencent.karaokecar.databinding.DialogLayoutBuyMicBinding
import com.tencent.karaokecar.repository.RepositoyApp
import com.tencent.karaokecar.utils.initHideNavigationBarConfig
import kotlinx.coroutines.launch

class PriviNixBuyMicDialog : CountDownDialog() {
    companion object {
        const val TAG = "PriviNixBuyMicDialog"
    }

    lateinit var binding: DialogLayoutBuyMicBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding is lateinit, so it must be set here before onViewCreated or requestUrl reads it.
        binding = DialogLayoutBuyMicBinding.inflate(LayoutInflater.from(requireContext()), container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.ivClose.setOnClickListener { dismiss() }

        // The first request starts only once the view exists, because requestUrl writes to
        // binding.
        requestUrl()

        binding.tvFailReq.setOnClickListener {
            requestUrl()
            // The retry view is hidden right after the new request is launched, and a fresh
            // failure makes it visible again in the catch block.
            binding.tvFailReq.visibility = View.GONE
        }

        initHideNavigationBarConfig()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    fun requestUrl() {
        // The coroutine is tied to the fragment's lifecycle, so it is cancelled when the fragment
        // is destroyed.
        lifecycleScope.launch {
            try {
                binding.loadingPb.visibility = View.VISIBLE
                val info = RepositoyApp.getBuyMicInfo()
                val url = info.url
                LLog.d(TAG, "getBuyMicInfo $url")
                binding.url = url
            } catch (e: Exception) {
                // Setting url to null keeps an earlier successful URL from staying on screen after
                // a failed retry.
                binding.url = null
                LLog.e(TAG, e.message)
                binding.tvFailReq.visibility = View.VISIBLE
            } finally {
                // finally runs after success and after failure, so the spinner is hidden whichever
                // way the call ends.
                binding.loadingPb.visibility = View.GONE
            }
        }
    }
}
