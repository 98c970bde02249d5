/*
 * Runs the account tab. It binds VMMine to the layout, lists the user's recordings in a horizontal
 * row, and turns buttons into messages on the activity-scoped VMSyncMessages. Observers keep the
 * latest user info and recordings, and viewModel.init() is called only after they are registered.
 * Clearing the cache trims the download cache and reads the folder size again a second later.
 * onDestroyView drops that pending read.
 */
package com.tencent.karaokecar.fragment

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.tencent.karaoke.download.cache.DownloadCacheManager
import com.tencent.karaokecar.R
import com.tencent.karaokecar.adapter.ProductListAdapter
import com.tencent.karaokecar.base.HostApp
import com.tencent.karaokecar.databinding.FragmentMineBinding
import com.tencent.karaokecar.dialog.CommonDialog
import com.tencent.karaokecar.loginimpl.SimpleLoginManger
import com.tencent.karaokecar.repository.bean.UserInfo
import com.tencent.karaokecar.utils.GlideCacheUtil
import com.tencent.karaokecar.viewmodel.SyncMessage
import com.tencent.karaokecar.viewmodel.VMMine
import com.tencent.karaokecar.viewmodel.VMSyncMessages
import java.io.File

/** The Mine tab of HomeFragment: account, products, cache and settings; the account card is bound by the layout. */
class MineFragment : BaseLoadFragment() {
    companion object {
        fun newInstance() = MineFragment()
    }

    val TAG = "MineFragment"
    /**
     * Activity-scoped, so it is the same VMMine that any other page of this activity asks for.
     */
    val viewModel by activityViewModels<VMMine>()
    lateinit var binding: FragmentMineBinding
    lateinit var productAdapter: ProductListAdapter
    private val vmEvents by activityViewModels<VMSyncMessages>()
    /**
     * Latest user info from the view model. It stays null until that arrives, and the member
     * button does nothing while it is null.
     */
    var userInfo: UserInfo? = null
    /**
     * The no-argument Handler uses the looper of the thread that builds the fragment, and the
     * delayed initCache runs there.
     */
    val handler = Handler()

    override fun onCreateSkinView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMineBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        productAdapter = ProductListAdapter(this, viewLifecycleOwner, true)
        binding.productRv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.productRv.adapter = productAdapter
        viewModel.userInfoData.observe(viewLifecycleOwner) {
            userInfo = it
        }
        viewModel.ugcList.observe(viewLifecycleOwner) {
            productAdapter.productList.clear()
            // A null list leaves the row empty, and null entries are dropped before adding.
            it?.filterNotNull()?.let { ugcs -> productAdapter.productList.addAll(ugcs) }
            productAdapter.notifyDataSetChanged()
        }

        binding.appSettingTv.setOnClickListener {
            vmEvents.messages.postValue(SyncMessage.NavigateSetting())
        }
        binding.accountLogoutBtn.setOnClickListener {
            CommonDialog.showDialog(childFragmentManager, "确定退出登录当前账号？", "确定", "取消") {
                // logout is called only from the lambda given to the confirm dialog, not directly
                // by the button.
                viewModel.logout()
            }
        }
        binding.mineProductTv.setOnClickListener {
            // Posts NavigateProductList only when login() returns true.
            if (SimpleLoginManger.login()) {
                vmEvents.messages.postValue(SyncMessage.NavigateProductList())
            }
        }
        binding.accountMemberBtn.setOnClickListener {
            if (SimpleLoginManger.login()) {
                // the member center shows the account's info, so it opens once that has arrived
                userInfo?.let { vmEvents.messages.postValue(SyncMessage.NavigateMemberCenter(it)) }
            }
        }
        binding.clearCacheBtn.setOnClickListener {
            DownloadCacheManager.getInstance().trimSpace()
            // The size is read again 1000 ms after trimming instead of straight away.
            handler.postDelayed({ initCache() }, 1000)
        }
        viewModel.init()
    }

    override fun onDestroyView() {
        // Removes a pending initCache so it cannot write to the binding of a destroyed view.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    fun initCache() {
        // The size shown is that of the "medias_caches" folder under the app cache directory,
        // formatted by GlideCacheUtil into the account_cache_content text.
        val file = File(HostApp.getApp.cacheDir, "medias_caches")
        val cacheSize = GlideCacheUtil.getFormatSize(GlideCacheUtil.getInstance().getFolderSize(file))
        binding.cacheContentTv.text = getString(R.string.account_cache_content, cacheSize)
    }

    override fun showNoneData(text: String) {
        // The recordings row is emptied before the base empty state shows, so old recordings are
        // not left behind it.
        productAdapter.productList.clear()
        productAdapter.notifyDataSetChanged()
        super.showNoneData(text)
    }

    override fun loadData() {
        // fetchProductData gets the loading-layer callbacks: loading, loaded, empty (titled with
        // the mine_product text) and error.
        viewModel.fetchProductData({ showLoading() }, { dismissLoading() }, { showNoneData(getString(R.string.mine_product)) }, { showLoadError() })
    }
}
