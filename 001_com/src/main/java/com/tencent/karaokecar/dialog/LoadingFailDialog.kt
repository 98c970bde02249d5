/*
 * Shows a dialog that cannot be cancelled and reports the user's choice through a
 * CommonCallback<Int>: 0 for the check-network button and 1 for retry, each followed by dismiss,
 * while the close icon dismisses with no callback. The view binding is created in onCreateView, so
 * the listeners are wired in onViewCreated once it exists.
 */
package com.tencent.karaokecar.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.le.log.LLog
import com.tencent.karaokecar.databinding.DialogLoadingFailBinding
import com.tencent.karaokecar.utils.CommonCallback

class LoadingFailDialog (var callback: CommonCallback<Int>): BaseDialogFragment() {

    lateinit var binding:DialogLoadingFailBinding

    companion object{
        @JvmStatic
        val TAG = LoadingFailDialog::class.java.simpleName
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =  DialogLoadingFailBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setCancelable(false)
        isAllowInterrupt = false
        binding.btnCheckNet.setOnClickListener {
            callback.onCall(0);
            LLog.d("LoadingFailDialog", "btnCheckNet callback 0 ${TAG}");
            dismiss()
        }

        binding.btnRetry.setOnClickListener {
            callback.onCall(1);
            LLog.d(TAG, "btnCheckNet callback 1 ");
            dismiss()
        }

        binding.ivClose.setOnClickListener {
            dismiss()
        }
    }

    fun setButtonCallback(callback: CommonCallback<Int>) {
        // The click listeners read callback when clicked, so a replacement applies to every later
        // click.
        this.callback = callback
    }
}
