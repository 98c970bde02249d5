/*
 * Shows a dialog that lists VIP goods from the activity-scoped VMMemberCenter, which is bound
 * straight into the layout. Goods are fetched only when that list is empty. Tapping the "more
 * products" view closes the dialog and then runs the callback given by the caller. Navigation-bar
 * hiding is applied only when the IKSong API is found and reports isShow.
 */
package com.tencent.karaokecar.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.tencent.karaokecar.databinding.DialogLayoutBuyVipBinding
import com.tencent.karaokecar.interfaces.ApiManager
import com.tencent.karaokecar.interfaces.IKSong
import com.tencent.karaokecar.utils.initHideNavigationBarConfig
import com.tencent.karaokecar.viewmodel.VMMemberCenter

class PriviNixBuyVipDialog(val callback: ()->Unit) : CountDownDialog() {
    companion object {
        const val TAG = "PriviNixBuyVipDialog"
    }

    lateinit var binding: DialogLayoutBuyVipBinding

    /**
     * activityViewModels shares one instance with the host activity, so goods fetched once are
     * reused by later dialogs in the same activity.
     */
    private val vmMemberCenter: VMMemberCenter by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogLayoutBuyVipBinding.inflate(LayoutInflater.from(requireContext()), container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.ivClose.setOnClickListener { dismiss() }


        binding.vmMemberCenter = vmMemberCenter
        // Only an empty list triggers fetchData, and a non-empty list left from earlier is shown
        // without a refresh.
        if (vmMemberCenter.vipGoods.size == 0) {
            vmMemberCenter.fetchData()
        }

        binding.tvMoreVipProduct.setOnClickListener {
            // The dialog is dismissed before callback runs, so the caller acts after this dialog
            // has closed.
            dismiss()
            callback()
        }

        // When getApi returns null, the navigation-bar config is skipped.
        ApiManager.getInstance().getApi(IKSong::class.java)?.let {
            if (it.isShow()) {
                initHideNavigationBarConfig()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }
}
