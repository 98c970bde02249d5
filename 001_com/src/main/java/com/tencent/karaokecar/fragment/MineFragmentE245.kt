/*
 * Builds the account screen. Taps on settings, logout, member, product, record and collection
 * entries become navigation messages posted to an activity-scoped VMSyncMessages, and several
 * activity-scoped view models supply cover images and VIP status. For the first item of each of
 * the three song lists, loadImg fetches a rounded bitmap with Glide, takes a dominant color from
 * Palette, and paints a gradient background behind the matching text entry. The bitmaps and
 * backgrounds are kept in fields that outlive the view, so onViewCreated can restore them, and a
 * logged-out state clears them. The binding lives only between onCreateSkinView and onDestroyView,
 * which also cancels any delayed cache refresh.
 */
package com.tencent.karaokecar.fragment

import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.palette.graphics.Palette
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.le.log.LLog
import com.tencent.karaoke.download.cache.DownloadCacheManager
import com.tencent.karaokecar.R
import com.tencent.karaokecar.adapter.ProductListAdapter
import com.tencent.karaokecar.base.HostApp
import com.tencent.karaokecar.databinding.FragmentMineE245Binding
import com.tencent.karaokecar.dialog.CommonDialog
import com.tencent.karaokecar.loginimpl.SimpleLoginManger
import com.tencent.karaokecar.repository.bean.UserInfo
import com.tencent.karaokecar.utils.DateUtils
import com.tencent.karaokecar.utils.GlideCacheUtil
import com.tencent.karaokecar.viewmodel.SyncMessage
import com.tencent.karaokecar.viewmodel.VMChooseSong
import com.tencent.karaokecar.viewmodel.VMCollection
import com.tencent.karaokecar.viewmodel.VMKSongRecord
import com.tencent.karaokecar.viewmodel.VMMine
import com.tencent.karaokecar.viewmodel.VMSyncMessages

import java.io.File

class MineFragmentE245 : BaseLoadFragment(){

    companion object {
        fun newInstance() =
            MineFragmentE245()
    }
    val TAG = "MineFragment"
    /**
     * Activity-scoped, so this fragment shares one VMMine instance with other fragments of the
     * host activity; it supplies the user, VIP, product and login LiveData observed in initData.
     */
    val viewModel by activityViewModels<VMMine>()
    /**
     * Assigned in onViewCreated; showNoneData reads it, and reading a lateinit before assignment
     * throws, so that hook must not run earlier.
     */
    lateinit var productAdapter: ProductListAdapter

    val vmChooseSong by activityViewModels<VMChooseSong>()
    val vmkSongRecord by activityViewModels<VMKSongRecord>()
    lateinit var downloadCacheManager: DownloadCacheManager
    private val vmEvents by activityViewModels<VMSyncMessages>()//activity上的
    private val vmCollection by activityViewModels<VMCollection>()

    /**
     * Last product cover and its Palette background, written by loadImg and reapplied in
     * onViewCreated after the view is recreated; the collect and record pairs below work the same
     * way.
     */
    var productImg : Bitmap? = null
    var productBg : GradientDrawable? = null

    var collectImg : Bitmap? = null
    var collectBg : GradientDrawable? = null

    var recordImg : Bitmap? = null
    var recordBg : GradientDrawable? = null

    /**
     * Latest value from viewModel.userInfoData; while it is null, the member button only logs.
     */
    var userInfo: UserInfo? = null

    /**
     * Used only for the delayed cache-size refresh, and cleared in onDestroyView.
     */
    val handler = Handler()

    override fun onStart() {
        super.onStart()
        // Flushes pending data-binding expressions so the bound views reflect viewModel now rather
        // than on the next frame.
        binding.executePendingBindings()

        // This runs on every onStart with the same observer and owner; LiveData ignores a repeat
        // registration for the same owner.
        vmEvents.messages.observe(viewLifecycleOwner, observerSelected);
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are attached before the adapter exists; none of them touch productAdapter,
        // only binding and the cover fields.
        initData()
        productAdapter = ProductListAdapter(this, viewLifecycleOwner, true)
        binding.productRv.adapter = productAdapter
        var horizontalSpacing = binding.mineLayout.mHelper.getPercentToPx(getString(R.string.mine_product_rv_item_horizontal))//采用百分比的方式，设置代码自动转化为px。可以屏幕适配等保持比例
        var verticalSpacing = binding.mineLayout.mHelper.getPercentToPx(getString(R.string.mine_product_rv_item_vertical))
        binding.productRv.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Every item gets the same right and bottom gap, including the last column and
                // row.
                outRect.right = horizontalSpacing
                outRect.bottom = verticalSpacing
            }
        })

        binding.appSettingTv.setOnClickListener {
            vmEvents.messages.postValue(SyncMessage.NavigateSetting())
        }

        binding.accountLogoutBtn.setOnClickListener {
            // logout runs only from the dialog's confirm callback; if isLogin then turns false,
            // the observer in initData resets all three cover entries.
            CommonDialog.showDialog(childFragmentManager, "确定退出登录当前账号？", "确定", "取消"){
                viewModel.logout()
            }
        }

        binding.mineProductTv.setOnClickListener{
            // Each protected entry is gated by SimpleLoginManger.login(); the navigation message
            // is posted only when it returns true.
            if(SimpleLoginManger.login()){
                vmEvents.messages.postValue(SyncMessage.NavigateProductList())
            }
        }

        binding.accountMemberBtn.setOnClickListener {
            if(SimpleLoginManger.login()){
                // A tap before userInfoData has emitted is logged and otherwise ignored.
                if(userInfo==null){
                    LLog.d(TAG, "userInfo == null")
                    return@setOnClickListener
                }
                vmEvents.messages.postValue(SyncMessage.ShowMemberCenter(0))
            }
        }

        binding.privinixRecordTv.setOnClickListener {
            if(SimpleLoginManger.login()){
                vmEvents.messages.postValue(SyncMessage.NavigatePriviNixRecord())
            }
        }

        binding.collectSongTv.setOnClickListener {
            if(SimpleLoginManger.login()){
                vmEvents.messages.postValue(SyncMessage.NavigateCollection())
            }
        }

        downloadCacheManager = DownloadCacheManager.getInstance()
        binding.clearCacheBtn.setOnClickListener {
            downloadCacheManager.trimSpace()
            // The size is re-read a second later rather than right after trimSpace; posting
            // through handler lets onDestroyView cancel it.
            handler.postDelayed(Runnable { initCache() }, 1000)
        }

        // A recycled bitmap cannot be drawn, so only a live one is restored; otherwise the
        // layout's default image stays.
        if(productImg!=null && !productImg!!.isRecycled){
            binding.productSongIv.setImageBitmap(productImg)
        }
        if(productBg!=null){
            binding.mineProductTv.background=productBg
        }

        if(collectImg!=null && !collectImg!!.isRecycled){
            binding.collectSongIv.setImageBitmap(collectImg)
        }
        if(collectBg!=null){
            binding.collectSongTv.background=collectBg
        }

        if(recordImg!=null && !recordImg!!.isRecycled){
            binding.recordSongIv.setImageBitmap(recordImg)

        }
        if(recordBg!=null){
            binding.privinixRecordTv.background=recordBg
        }

        viewModel.init()
    }

    /**
     * Shows the size of the medias_caches folder under the app cache dir, formatted by
     * GlideCacheUtil; it reads binding, so it must run only while the view exists.
     */
    fun initCache() {
        val cacheBody = HostApp.getApp.cacheDir
        val file = File(cacheBody, "medias_caches")
        LLog.d(TAG, "var3 absolutePath ${file.absolutePath}")
        val cacheSize = GlideCacheUtil.getFormatSize(GlideCacheUtil.getInstance().getFolderSize(file))
        LLog.d(TAG, "SIZE:$cacheSize")
        binding.cacheContentTv.text = getString(R.string.account_cache_content, cacheSize)
    }

    private val observerSelected = Observer<SyncMessage> {
        when(it){
            is SyncMessage.RefreshPriviNixRecord, is SyncMessage.PriviNixPlayEnd->{
                LLog.d(TAG, "initCache")
            }
            else -> {}
        }
    }

    /**
     * Empties the adapter before the base class shows its empty state, so stale product cards are
     * not left on screen.
     */
    override fun showNoneData(text: String) {
        productAdapter.productList.clear()
        productAdapter.notifyDataSetChanged()
        super.showNoneData(text)
    }

    override fun loadData() {
        // The four callbacks route the fetch's progress to the loading, dismiss, empty and error
        // UI; the empty case shows the mine_product string.
        viewModel.fetchProductData({showLoading()}, {dismissLoading()}, {showNoneData(getString(R.string.mine_product))}, {showLoadError()})
    }

    fun initData() {
        viewModel.userInfoData.observe(viewLifecycleOwner) {
            userInfo = it
        }

        viewModel.ugcList.observe(viewLifecycleOwner){
            // Null and empty lists both fall back to the default icon and the static product
            // background shape instead of loading an image.
            if(it==null || it.isEmpty()){
                binding.productSongIv.setImageResource(R.mipmap.none_song_default_icon)
                binding.mineProductTv.setBackgroundResource(R.drawable.mine_product_bg_shape)
                return@observe
            }

            // Only the first entry's cover drives the image and the background color.
            val url = it[0]!!.cover_img as String
            val imgView = binding.productSongIv
            val textView = binding.mineProductTv

            loadImg(url, imgView, textView)
        }

        viewModel.vipInfo.observe(viewLifecycleOwner){
            // Status 1 counts as an active membership: it selects the VIP label, shows the expiry
            // line and offers renewal; any other status hides the date and offers purchase.
            binding.vipLableTv.isSelected = it.status == 1
            // expire_time is taken as seconds and times 1000 gives milliseconds, e.g. 1700000000
            // becomes 1700000000000 before formatting.
            val endTime = DateUtils.longToString(it.expire_time.toLong()*1000, "yyyy-MM-dd")
            binding.vipEndTimeTv.text = "${endTime}到期"

            if(it.status == 1){
                binding.vipEndTimeTv.visibility = View.VISIBLE
                binding.accountMemberBtn.setText(R.string.acccount_renew_member)
            }else{
                binding.vipEndTimeTv.visibility = View.GONE
                binding.accountMemberBtn.setText(R.string.acccount_buy_member)
            }
        }

        vmCollection.collectionSongLiveData.observe(viewLifecycleOwner){
            if(it==null || it.isEmpty()){
                binding.collectSongIv.setImageResource(R.mipmap.none_song_default_icon)
                binding.collectSongTv.setBackgroundResource(R.drawable.mine_collect_bg_shape)
                return@observe
            }

            val url = it[0].album_img as String
            val imgView = binding.collectSongIv
            val tvView = binding.collectSongTv

            loadImg(url, imgView, tvView)
        }

        viewModel.isLogin.observe(viewLifecycleOwner){
            // Only the logged-out case acts: the kept bitmaps and backgrounds are dropped so a
            // recreated view cannot restore the previous account's covers, and all three entries
            // return to their defaults.
            if(!it){
                productImg = null
                productBg = null

                collectImg = null
                collectBg = null

                recordImg = null
                recordBg = null

                binding.productSongIv.setImageResource(R.mipmap.none_song_default_icon)
                binding.mineProductTv.setBackgroundResource(R.drawable.mine_product_bg_shape)

                binding.collectSongIv.setImageResource(R.mipmap.none_song_default_icon)
                binding.collectSongTv.setBackgroundResource(R.drawable.mine_collect_bg_shape)

                binding.recordSongIv.setImageResource(R.mipmap.none_song_default_icon)
                binding.privinixRecordTv.setBackgroundResource(R.drawable.mine_record_bg_shape)
            }
        }

        vmkSongRecord.privinixRecordLiveData.observe(viewLifecycleOwner){
            if(it==null || it.isEmpty()){
                binding.recordSongIv.setImageResource(R.mipmap.none_song_default_icon)
                binding.privinixRecordTv.setBackgroundResource(R.drawable.mine_record_bg_shape)
                return@observe
            }

            val url = it[0].albumImg as String
            val imgView = binding.recordSongIv
            val tvView = binding.privinixRecordTv

            loadImg(url, imgView, tvView)
        }
    }

    /**
     * Loads url as a bitmap with 6-pixel rounded corners, caching the transformed result on disk;
     * the placeholder and error image share one drawable.
     */
    fun loadImg(url:String, iv: ImageView, bgTv: TextView){
        Glide.with(this)
            .asBitmap()
            .load(url)
            .error(R.drawable.icon_loading_default_round)
            .placeholder(R.drawable.icon_loading_default_round)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(6)))
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .into(object : CustomTarget<Bitmap>() {
                override fun onLoadCleared(placeholder: Drawable?) {

                }

                override fun onResourceReady(
                    bitmap: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    // Glide delivers later, so the fragment may have lost its context by now;
                    // resources needs an attached fragment.
                    if (isDetached || context == null || resources == null) {
                        LLog.i(TAG,"isDetached")
                        return
                    }

                    // Palette runs asynchronously, so attachment is checked again inside the
                    // callback, while iv.setImageBitmap below runs at once, before the color
                    // arrives.
                    Palette.from(bitmap).generate { palette: Palette? ->
                        if (isDetached || context == null || resources == null) {
                            LLog.i(TAG,"isDetached")
                            return@generate
                        }
                        var color: Int? = null
                        if (palette != null) {
                            // White is the fallback when Palette finds no dominant swatch.
                            color = palette.getDominantColor(resources.getColor(R.color.white))
                        }
                        val gradientDrawable =
                            resources.getDrawable(R.drawable.palette_shape).mutate() as GradientDrawable
                        gradientDrawable.setColor(color!!)
                        bgTv.background = gradientDrawable

                        // The ImageView id picks which field pair keeps the result; a view with
                        // any other id is painted but not remembered.
                        if(iv.id == R.id.product_song_iv){
                            productImg = bitmap
                            productBg = gradientDrawable
                        }else if(iv.id == R.id.collect_song_iv){
                            collectImg = bitmap
                            collectBg = gradientDrawable
                        }else if(iv.id == R.id.record_song_iv){
                            recordImg = bitmap
                            recordBg = gradientDrawable
                        }
                    }
                    iv.setImageBitmap(bitmap)
                }
            })
    }

    private var _binding: FragmentMineE245Binding? = null

    /**
     * Non-null only between onCreateSkinView and onDestroyView; outside that window the !! throws.
     */
    private val binding get() = _binding!!

    override fun onCreateSkinView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentMineE245Binding.inflate(inflater, container, false)
        // Layout expressions read viewModel, and the lifecycle owner lets LiveData used in the
        // layout update the views.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels a pending initCache before the binding is nulled, since it reads binding when it
        // runs.
        handler.removeCallbacksAndMessages(null)
        _binding = null
    }
}
