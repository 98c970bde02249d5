/*
 * Shows a swipeable banner of items loaded through VMChooseSong, plus a QR code built from the
 * view model's phone link, and turns taps into navigation messages on the activity-scoped
 * VMSyncMessages. The banner advances on its own: the BannerIndicatorView's progress callback
 * moves the ViewPager2 forward one page. The page-change callback stops that timer while the user
 * drags and restarts it when the pager is idle. onResume and onPause also start and stop the
 * timer. On view creation, a banner list already held by the view model is reused; otherwise
 * loadData runs, and its callbacks switch between a placeholder background and the pager.
 */
package com.tencent.karaokecar.fragment

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.le.log.LLog
import com.tencent.karaokecar.R
import com.tencent.karaokecar.adapter.ChooseSongBannerItemAdapter
import com.tencent.karaokecar.databinding.FragmentChooseSongBannerBinding
import com.tencent.karaokecar.loginimpl.SimpleLoginManger
import com.tencent.karaokecar.repository.bean.BannerItem
import com.tencent.karaokecar.repository.bean.MultiPlayList
import com.tencent.karaokecar.utils.GlideUtils
import com.tencent.karaokecar.view.BannerIndicatorView
import com.tencent.karaokecar.viewmodel.SyncMessage
import com.tencent.karaokecar.viewmodel.VMChooseSong
import com.tencent.karaokecar.viewmodel.VMSyncMessages

class ChooseSongBannerFragment: BaseLoadFragment(){
    companion object {

        private const val TAG = "ChooseSongBannerFragment"

        private const val bannerTime = 5000

        @JvmStatic
        fun newInstance() = ChooseSongBannerFragment()
    }

    lateinit var binding: FragmentChooseSongBannerBinding

    val viewModel: VMChooseSong by viewModels()

    /**
     * Scoped to the activity, so messages posted here reach every observer of that activity's
     * VMSyncMessages.
     */
    private val vmEvents: VMSyncMessages by activityViewModels()


    private var observerSelected: Observer<SyncMessage> = Observer { ins->
        ins is SyncMessage.ShowSongList
    }

    override fun onCreateSkinView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The root is not attached here because the fragment manager adds it to the container
        // itself.
        binding = FragmentChooseSongBannerBinding.inflate(inflater, container, false)
        // Without a lifecycle owner, LiveData expressions in the layout binding would not update.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        return binding.root
    }



    override fun onDestroy() {
        super.onDestroy()
        binding.bannerVp.unregisterOnPageChangeCallback(pageChangeCallback)
    }

    override fun onPause() {
        super.onPause()
        // The indicator timer runs from onResume to onPause.
        binding.bannerIndicator.stopBanner()
    }

    override fun onResume() {
        super.onResume()
        binding.bannerIndicator.startBanner()
    }


    private val handler = Handler()
    private val runnable = Runnable {
        binding.bannerVp
    }

    lateinit var adapter: ChooseSongBannerItemAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // LiveData delivers only once the view lifecycle is started, so this observer cannot run
        // before adapter is assigned further down.
        viewModel.bannerList.observe(viewLifecycleOwner) {
            setAdapterData(it)
        }

        GlideUtils.loadViewRound(
            this,
            binding.micStateBgIv,
            R.mipmap.mic_state_bg,
            24
        )
        GlideUtils.loadViewRound(
            this,
            binding.scanCodeBgIv,
            R.mipmap.scan_code_bg,
            24
        )

        // Passing the fragment ties the adapter to this fragment.
        adapter = ChooseSongBannerItemAdapter(this)

        binding.bannerVp.adapter = adapter



        binding.bannerVp.registerOnPageChangeCallback(pageChangeCallback)
        // Only items whose type and sub_type are both 3 navigate; taps on other items are ignored.
        adapter.setOnItemClickListener(object : ChooseSongBannerItemAdapter.OnItemClickListener {
            override fun onItemClick(item: BannerItem) {
                if (item.type == 3 && item.sub_type == 3) {
                    val multiPlayList = MultiPlayList.themeSong
                    // The play list's id is set to the item's oneid before the list is posted.
                    multiPlayList.id = item.oneid
                    vmEvents.messages.postValue(SyncMessage.NavigateThemeDetail(multiPlayList))
                }
            }
        })
        binding.scanCodeBgIv.setOnClickListener {
            // Navigation is posted only when SimpleLoginManger.login() returns true.
            if (SimpleLoginManger.login()){
                vmEvents.messages.postValue(SyncMessage.NavigateProductList())
            }
        }

        binding.bannerIndicator.setProgressChangeListen(object :
            BannerIndicatorView.ProgressChangeListen {
            override fun onProgressChange(progress: Float) {
                // Each progress event moves one page forward; the indicator then follows through
                // onPageSelected.
                binding.bannerVp.setCurrentItem(binding.bannerVp.currentItem + 1)
            }
        })

        viewModel.phoneLink.observe(viewLifecycleOwner){
            // A null or empty link shows the default image on the white rounded background instead
            // of encoding a code.
            if (TextUtils.isEmpty(it)){
                binding.qrCodeIv.setImageResource(R.mipmap.login_qrcode_default)
                binding.qrCodeIv.setBackgroundResource(R.drawable.white_radius_shape)
                return@observe
            }


            LLog.d(TAG, "qrcode:${it}")
            val qrCodeWriter = QRCodeWriter()
            // Encodes the link as a 600 by 600 module matrix; set modules become black pixels and
            // the rest white.
            val qrCodeBitMatrix = qrCodeWriter.encode(it, BarcodeFormat.QR_CODE, 600, 600)
            val width = qrCodeBitMatrix.width
            val height = qrCodeBitMatrix.height
            // RGB_565 has no alpha channel, which is enough for a two-colour image.
            val qrCodeBitMap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
            for (x in 0 until width) {
                for (y in 0 until height) {
                    qrCodeBitMap.setPixel(
                        x, y, if (qrCodeBitMatrix[x,y]) Color.BLACK else Color.WHITE
                    )
                }
            }
            // Clears the white shape that the empty-link branch may have set, so it does not show
            // behind the rounded bitmap.
            binding.qrCodeIv.setBackgroundResource(0)
            GlideUtils.loadViewRound(
                binding.qrCodeIv,
                qrCodeBitMap,
                48
            )


        }

        binding.qrCodeIv.setOnClickListener {
            // Tapping the code starts a login only when no user is logged in yet.
            if (!SimpleLoginManger.isLogin()){
                SimpleLoginManger.login()
            }
        }



        // Reuses a list the view model already holds, for example when the view is recreated,
        // instead of fetching again.
        if (!viewModel.bannerList.value.isNullOrEmpty()) {
            setAdapterData(viewModel.bannerList.value!!)
        } else {
            loadData()
        }
    }

    /**
     * Replaces the adapter's contents, resets the indicator to its first cell and swaps the
     * placeholder for the pager.
     */
    fun setAdapterData(bannerList: List<BannerItem>) {
        adapter.bannerList.clear()
        adapter.bannerList.addAll(bannerList)
        adapter.notifyDataSetChanged()
        binding.bannerIndicator.setCellCount(adapter.bannerList.size)
        binding.bannerIndicator.setCurrentPosition(0)
        binding.bannerVpLayout.visibility = View.VISIBLE
        binding.bannerBgView.visibility = View.GONE
    }

    override fun showLoadError() {
        super.showLoadError()
        // INVISIBLE keeps the pager's layout space while the placeholder is shown.
        binding.bannerVpLayout.visibility = View.INVISIBLE
        binding.bannerBgView.visibility = View.VISIBLE
    }

    override fun showLoading() {
        super.showLoading()
        binding.bannerVpLayout.visibility = View.INVISIBLE
        binding.bannerBgView.visibility = View.VISIBLE
    }

    override fun showNoneData(text: String) {
        super.showNoneData(text)
        binding.bannerVpLayout.visibility = View.INVISIBLE
        binding.bannerBgView.visibility = View.VISIBLE
    }

    fun startBanner() {
        Log.d(TAG, "startBanner")
        // Removing the pending runnable first keeps repeated calls from queuing it twice.
        handler.removeCallbacks(runnable)
        // A single banner is never scheduled, since there is nothing to move to.
        if (adapter != null && adapter.bannerList.size > 1) {
            handler.postDelayed(runnable, 1000L)
        }
    }

    fun stopBanner() {
        Log.d(TAG, "stopBanner")
        handler.removeCallbacks(runnable)
    }

    override fun loadData() {
        // The four callbacks are, in order, loading started, loading finished, no data and load
        // error.
        viewModel.fetchBannerData(
            { showLoading() },
            { dismissLoading() },
            {
                showNoneData("数据")
            },
            {
                showLoadError()
            })
    }

    private val pageChangeCallback: ViewPager2.OnPageChangeCallback = object :
        ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)

            when (state) {
                // The timer runs only while the pager is idle; dragging or settling stops it, so
                // auto-advance does not compete with a user swipe.
                ViewPager2.SCROLL_STATE_IDLE -> {
                    binding.bannerIndicator.startBanner()
                }
                else -> {
                    binding.bannerIndicator.stopBanner()
                }
            }
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            if (binding.bannerIndicator != null)
                // Maps the pager position onto an indicator cell, for example position 7 with 3
                // banners gives cell 1.
                binding.bannerIndicator.setCurrentPosition(position % adapter.bannerList.size)
        }
    }

}
