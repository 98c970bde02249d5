/*
 * Builds a song-picking screen out of stacked sections: a rotating banner with four personal cards
 * (love, collect, record, QQ-music style), hot singers, languages, three top lists, age and genre
 * grids, hot themes and hot songs. onViewCreated first runs the *Create steps, which build
 * adapters and attach LiveData observers, then the *ViewCreate steps, which bind RecyclerViews and
 * click handlers and fetch data only when the matching view model holds none. The lower sections
 * are bound later from main-looper idle handlers. Each fetch drives one section's load layout
 * through showLoading, dismissLoading, showNoneData and showLoadError. Clicks do not navigate
 * here; they post SyncMessage values to vmEvents.messages for another observer to handle.
 */
package com.tencent.karaokecar.fragment

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Looper
import android.os.MessageQueue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.palette.graphics.Palette
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.le.log.LLog
import com.tencent.karaokecar.R
import com.tencent.karaokecar.adapter.ChooseSongBannerItemAdapter
import com.tencent.karaokecar.adapter.ChooseSongHotSingerAdapterE245
import com.tencent.karaokecar.adapter.ChooseSongHotThemeAdapterE245
import com.tencent.karaokecar.adapter.ChooseSongTopListAdapterE245
import com.tencent.karaokecar.base.HostApp
import com.tencent.karaokecar.config.CommonConfig
import com.tencent.karaokecar.databinding.FragmentChooseSongCategoryBinding
import com.tencent.karaokecar.databinding.FragmentChooseSongE245Binding
import com.tencent.karaokecar.databinding.FragmentChooseSongTopListBinding
import com.tencent.karaokecar.databinding.ViewLoadLayoutBinding
import com.tencent.karaokecar.interfaces.ILoadListener
import com.tencent.karaokecar.loginimpl.SimpleLoginManger
import com.tencent.karaokecar.repository.bean.BannerItem
import com.tencent.karaokecar.repository.bean.Category
import com.tencent.karaokecar.repository.bean.MultiPlayList
import com.tencent.karaokecar.repository.bean.SingerInfo
import com.tencent.karaokecar.repository.bean.SongInfo
import com.tencent.karaokecar.repository.bean.Theme
import com.tencent.karaokecar.utils.KGlide
import com.tencent.karaokecar.viewmodel.SyncMessage
import com.tencent.karaokecar.viewmodel.VMChooseSong
import com.tencent.karaokecar.viewmodel.VMHotRecommend
import com.tencent.karaokecar.viewmodel.VMKSongList
import com.tencent.karaokecar.viewmodel.VMKSongRecord
import com.tencent.karaokecar.viewmodel.VMQMusic
import com.tencent.karaokecar.viewmodel.VMThemeDetail
import com.tencent.karaokecar.widget.HotSongWidget
import com.tencent.skin.listener.ISkinUpdate
import com.tencent.skin.loader.SkinManager

class ChooseSongFragmentE245 : BaseSongListFragment(), ISkinUpdate {

    /**
     * Fragment-scoped, so its banner list, love song and phone-link data belong to this fragment;
     * the activityViewModels below come from the activity's store and are shared with anything
     * else using that store.
     */
    private val vmChooseSong: VMChooseSong by viewModels()


    private val vmqMusic: VMQMusic by activityViewModels()

    private val vmkSongRecord: VMKSongRecord by activityViewModels()

    /**
     * Created lazily through KViewModelFactory on first access, which happens in onViewCreated,
     * with a MultiPlayList entry as the key; vmFly, vmChild and vmHotSong follow the same pattern
     * with their own keys.
     */
    private val vmWeek: VMThemeDetail by lazy { KViewModelFactory().getViewModel<VMThemeDetail>(MultiPlayList.week) }

    private val vmFly: VMThemeDetail by lazy { KViewModelFactory().getViewModel<VMThemeDetail>(MultiPlayList.fly) }

    private val vmChild: VMThemeDetail by lazy { KViewModelFactory().getViewModel<VMThemeDetail>(MultiPlayList.child) }

    private val vmHotRecommend: VMHotRecommend by lazy { KViewModelFactory().getViewModel<VMHotRecommend>() }

    private val vmHotSong: VMThemeDetail by lazy { KViewModelFactory().getViewModel<VMThemeDetail>(MultiPlayList.hot) }

    private val vmSongList: VMKSongList by activityViewModels()

    /**
     * Kept as one instance so onDestroy can remove exactly the observer that onBannerCreate
     * registered with observeForever. UpdateSongList refreshes the song-list adapters;
     * refreshLoveSong only stores the song, which onBannerViewCreate later turns into an artwork
     * load. Any other message type is ignored.
     */
    private val observerSelected = Observer<SyncMessage> { message ->
        LLog.d("ChooseSongFragmentE245", "SyncMessage:${message}")
        if (message is SyncMessage.UpdateSongList) {
            LLog.d(TAG, "UpdateSongList")
            notifyDataSetChanged()
        } else if (message is SyncMessage.refreshLoveSong) {
            loveSong = message.song
            LLog.d("ChooseSongFragmentE245", "refreshLoveSong:${loveSong}")
        }
    }

    /**
     * Left empty; every section starts its own fetch from its *ViewCreate step or from
     * onReloadClick.
     */
    override fun loadData() {
    }


    /**
     * Fetches the banner list; the results reach the pager through the bannerList observer set in
     * onBannerCreate, not through these callbacks.
     */
    private fun loadBannerData() {
        LLog.i(TAG, "loadBannerData begin")
        // The four lambdas map onto the banner load layout in the order loading, done, empty,
        // error. The loading step also hides the pager with INVISIBLE, which keeps its space, and
        // shows the background placeholder until setBannerAdapterData swaps them back.
        vmChooseSong.fetchBannerData({
            showLoading(binding.bannerFl.loadLayout)
            binding.bannerFl.bannerVpLayout.visibility = View.INVISIBLE
            binding.bannerFl.bannerBgView.visibility = View.VISIBLE
        }, {
            dismissLoading(binding.bannerFl.loadLayout)
        }, {
            showNoneData(binding.bannerFl.loadLayout, "数据")
        }, {
            showLoadError(binding.bannerFl.loadLayout)
        })
    }

    /**
     * Assigned in onHotSingerCreate; loadHotSingerData, the item decoration and onReloadClick all
     * require that to have run first, or the lateinit access throws.
     */
    lateinit var hotSingerAdapter: ChooseSongHotSingerAdapterE245
    private fun loadHotSingerData() {
        // Cleared before fetching because the singerList observer appends with addAll; without
        // this a reload would add the same singers a second time.
        hotSingerAdapter.singerInfoList.clear()
        hotSingerAdapter.notifyDataSetChanged()
        // Passes 10 as the first argument, where the hot-song fetch passes 6 and each top-list
        // section passes 3.
        vmHotRecommend.fetchHotSingerData(10, {
            showLoading(binding.hotSingerFl.loadLayout)
        }, {
            dismissLoading(binding.hotSingerFl.loadLayout)
        }, {
            showNoneData(
                binding.hotSingerFl.loadLayout,
                getString(R.string.choose_song_hot_singer_title)
            )
        }, {
            showLoadError(binding.hotSingerFl.loadLayout)
        })
    }

    /**
     * Built in onHotSongCreate with true as its first argument, while the three top-list adapters
     * from onThemeCreate pass false.
     */
    private lateinit var hotSongAdapter: ChooseSongTopListAdapterE245

    /**
     * Same clear-then-fetch pattern as loadHotSingerData, but the callbacks arrive through an
     * ILoadListener. The empty-state text always uses the hot list's theme name and ignores the
     * content string passed in.
     */
    private fun loadHotSongData() {
        hotSongAdapter.songInfoList.clear()
        hotSongAdapter.notifyDataSetChanged()
        vmHotSong.fetchMulitPlayList(6, object : ILoadListener {
            override fun showLoading() {
                this@ChooseSongFragmentE245.showLoading(binding.hotSongFl.loadLayout)
            }

            override fun dismissLoading() {
                this@ChooseSongFragmentE245.dismissLoading(binding.hotSongFl.loadLayout)
            }

            override fun showNoneData(content: String) {
                this@ChooseSongFragmentE245.showNoneData(
                    binding.hotSongFl.loadLayout,
                    MultiPlayList.hot.themeName
                )
            }

            override fun showLoadError() {
                this@ChooseSongFragmentE245.showLoadError(binding.hotSongFl.loadLayout)
            }
        })
    }

    /**
     * Loads an album cover as a bitmap with rounded corners, shows it in iv, and tints bgIv with
     * the cover's dominant colour. When iv is one of the four banner card images, the bitmap and
     * tinted drawable are also cached in the matching fields so onBannerViewCreate can restore
     * them after the view is rebuilt without a new request.
     */
    private fun loadImg(url: String, iv: ImageView, bgIv: ImageView) {
        // Fragment-bound Glide request; RESOURCE disk caching stores the decoded, transformed
        // result rather than the source data.
        KGlide.with(this).asBitmap()
            .load(url)
            .error(R.drawable.icon_loading_default_round)
            .placeholder(R.drawable.icon_loading_default_round)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(6)))
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .into(object : CustomTarget<Bitmap>() {
                // The bitmap can arrive after the fragment has left its host, so the callback
                // returns early when there is no context or resources to read colours and
                // drawables from.
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    if (isDetached || context == null || resources == null) return
                    // Palette generation runs asynchronously, so the same lifecycle check is
                    // repeated inside the callback; the fragment may have detached between the
                    // two.
                    val builder = Palette.from(resource)
                    builder.generate { palette ->
                        if (isDetached || context == null || resources == null) {
                            LLog.i(TAG,"isDetached")
                            return@generate
                        }
                        // White is the fallback colour used when the palette finds no dominant
                        // swatch.
                        val color: Int? = palette?.getDominantColor(resources.getColor(R.color.white))
                        // mutate() gives this drawable its own state, so setting the colour does
                        // not recolour every other drawable loaded from palette_shape.
                        val drawable = resources.getDrawable(R.drawable.palette_shape).mutate()
                        (drawable as GradientDrawable).setColor(color!!)
                        bgIv.setImageDrawable(drawable)
                        // Caching is chosen by view id; any other ImageView gets the tint but
                        // nothing is stored.
                        when(iv.id){
                            R.id.love_song_iv ->{
                                loveImg = resource
                                loveBg = drawable
                            }
                            R.id.collect_song_iv ->{
                                collectImg = resource
                                collectBg = drawable
                            }
                            R.id.record_song_iv ->{
                                recordImg = resource
                                recordBg = drawable
                            }
                            R.id.qmusic_song_iv ->{
                                qMusicImg = resource
                                qMusicBg = drawable
                            }
                        }
                    }
                    // Runs straight away, before the asynchronous palette callback, so the cover
                    // appears before its background colour does.
                    iv.setImageBitmap(resource)
                }

                // Left empty, so the last image stays in place when Glide clears the target.
                override fun onLoadCleared(placeholder: Drawable?) {

                }
            })


    }

    /**
     * Shared loader for the week, fly and child lists: clears the adapter that the themeSongList
     * observer appends to, then fetches with 3 as the count argument and routes every state to
     * that section's own load layout.
     */
    private fun loadThemeData(adapter: ChooseSongTopListAdapterE245, vmThemeDetail: VMThemeDetail, theme: MultiPlayList, loadLayout: ViewLoadLayoutBinding) {
        adapter.songInfoList.clear()
        adapter.notifyDataSetChanged()
        vmThemeDetail.fetchMulitPlayList(3, object : ILoadListener {
            override fun showLoading() {
                this@ChooseSongFragmentE245.showLoading(loadLayout)
            }

            override fun dismissLoading() {
                this@ChooseSongFragmentE245.dismissLoading(loadLayout)
            }

            override fun showNoneData(content: String) {
                // The empty-state text uses the section's theme name rather than the content
                // string the view model passes.
                this@ChooseSongFragmentE245.showNoneData(loadLayout, theme.themeName)
            }

            override fun showLoadError() {
                this@ChooseSongFragmentE245.showLoadError(loadLayout)
            }
        })
    }

    /**
     * Creates a top-list adapter and binds it to the view model's themeSongList. It uses
     * viewLifecycleOwner, so it must be called from onViewCreated or later, and the observer is
     * dropped when the view is destroyed.
     */
    private fun onThemeCreate(vmThemeDetail: VMThemeDetail): ChooseSongTopListAdapterE245 {
        val adapter = ChooseSongTopListAdapterE245(false, this, vmSongInfo, this)
        // Appends without clearing; loadThemeData clears the list before each fetch. Because
        // LiveData hands its current value to a new observer, a recreated view refills from data
        // the view model already holds.
        vmThemeDetail.themeSongList.observe(viewLifecycleOwner) {
            adapter.songInfoList.addAll(it)
            adapter.notifyDataSetChanged()
        }
        return adapter
    }

    /**
     * Binds one top-list section: title, a non-scrolling vertical list with a fixed gap under each
     * row, a title click that opens the theme detail, and a fetch only when no songs are held yet.
     */
    private fun onThemeViewCreate(
        themeBinding: FragmentChooseSongTopListBinding,
        vmThemeDetail: VMThemeDetail,
        theme: MultiPlayList,
        adapter: ChooseSongTopListAdapterE245
    ) {
        themeBinding.topListTitleTv.text = theme.themeName
        // Vertical scrolling is switched off so the list lays out all its rows and the page as a
        // whole scrolls through chooseSongContentSv.
        val linearLayoutManager: LinearLayoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean = false
        }
        // Pixel gap worked out by the layout's helper from the percentage string, computed once
        // per section.
        val itemSpaceHeight = themeBinding.topListBg.mHelper.getPercentToPx("0.625%sw")
        themeBinding.topListRv.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Every row, the last included, gets the same bottom gap and no side offsets.
                outRect.set(0, 0, 0, itemSpaceHeight)
            }
        })
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        themeBinding.topListRv.apply {
            this.layoutManager = linearLayoutManager
            this.itemAnimator = null
            this.setHasFixedSize(true)
            this.adapter = adapter
        }
        themeBinding.topListTitleTv.setOnClickListener {
            vmEvents.messages.postValue(SyncMessage.NavigateThemeDetail(theme))
        }
        // Skips the request when rows are already held; the observer from onThemeCreate has
        // already filled the adapter in that case.
        if (vmThemeDetail.themeSongList.value == null || vmThemeDetail.themeSongList.value!!.isEmpty()) {
            loadThemeData(adapter, vmThemeDetail, theme, themeBinding.loadLayout)
        }
    }

    /**
     * Filled by onAgeCreate and onGenreCreate in onViewCreated, before the idle handler that
     * passes them to onCategoryViewCreate.
     */
    private lateinit var ageList: List<MultiPlayList>
    private lateinit var genreList: List<MultiPlayList>

    /**
     * Set by a refreshLoveSong message and cleared again by onBannerViewCreate after it starts
     * loading that song's artwork.
     */
    private var loveSong: SongInfo? = null
    /**
     * These bitmap and background fields belong to the fragment, not the view, so they outlive
     * onDestroyView; loadImg fills them and onBannerViewCreate puts them back on the new card
     * views.
     */
    private var loveImg: Bitmap? = null
    /**
     * Artwork URL of the last love-song load, compared with each new emission to decide whether to
     * reload.
     */
    private var loveImgUrl: String? = null
    private var loveBg: GradientDrawable? = null
    private var collectImg: Bitmap? = null
    private var collectBg: GradientDrawable? = null
    private var recordImg: Bitmap? = null
    private var recordBg: GradientDrawable? = null
    private var qMusicImg: Bitmap? = null
    private var qMusicBg: GradientDrawable? = null
    /**
     * Holds exactly six entries, because onCategoryViewCreate reads indexes 0 to 5.
     */
    private fun onAgeCreate() {
        ageList = arrayListOf(
            MultiPlayList.sixty,
            MultiPlayList.seventy,
            MultiPlayList.eighty,
            MultiPlayList.ninety,
            MultiPlayList.zero,
            MultiPlayList.ten
        )
    }

    private lateinit var bannerAdapter: ChooseSongBannerItemAdapter
    /**
     * Sets up the banner's data side: registers the event observer, creates the banner adapter,
     * and binds the four personal cards to their LiveData. Each card shows a default icon and card
     * background when its data is null or empty; otherwise its first item's album art goes through
     * loadImg.
     */
    private fun onBannerCreate() {
        // observeForever is not tied to the view, so this observer keeps running until onDestroy
        // removes it, even while the view is gone.
        vmEvents.messages.observeForever(observerSelected)
        // 绑定数据
        bannerAdapter = ChooseSongBannerItemAdapter(this)
        vmChooseSong.bannerList.observe(viewLifecycleOwner) { bannerList ->
            setBannerAdapterData(bannerList)
        }
        // Only the first record's albumImg is shown, and a new load starts on every non-empty
        // emission.
        vmkSongRecord.privinixRecordLiveData.observe(viewLifecycleOwner, Observer {
            if (it == null || it.size == 0) {
                binding.bannerFl.recordSongIv.setImageResource(R.mipmap.none_song_default_icon)
                binding.bannerFl.recordBgIv.setImageResource(R.drawable.record_card_bg)
            } else {
                loadImg(
                    it[0].albumImg,
                    binding.bannerFl.recordSongIv,
                    binding.bannerFl.recordBgIv
                )
            }
        })
        // A null song drops the cached love artwork. A non-null song loads only when nothing is
        // cached yet or its artwork differs, so repeated emissions do not reload the image.
        vmChooseSong.loveSong.observe(viewLifecycleOwner, Observer {
            if (it == null){
                binding.bannerFl.loveSongIv.setImageResource(R.mipmap.none_song_default_icon)
                binding.bannerFl.loveBgIv.setImageResource(R.drawable.love_card_bg)
                loveBg = null
                loveImg = null
                loveImgUrl = null
            }else if (loveImg == null || loveBg == null || loveImgUrl != it.album_img){
                loveImgUrl = it.album_img
                loadImg(
                    it.album_img,
                    binding.bannerFl.loveSongIv,
                    binding.bannerFl.loveBgIv
                )
            }
        })
        // Unlike the love card, this reloads the artwork on every non-null emission, even when the
        // song has not changed.
        vmqMusic.qMusicSong.observe(viewLifecycleOwner, Observer {
            LLog.d(TAG,"qMusicSong")
            if (it != null) {
                loadImg(
                    it.album_img,
                    binding.bannerFl.qmusicSongIv,
                    binding.bannerFl.qmusicBgIv
                )
            }else{
                binding.bannerFl.qmusicSongIv.setImageResource(R.mipmap.none_song_default_icon)
                binding.bannerFl.qmusicBgIv.setImageResource(R.drawable.q_music_card_bg)
            }
        })
        // Shows the cover of the first collected song, with the same empty fallback as the record
        // card.
        vmCollection.collectionSongLiveData.observe(viewLifecycleOwner, Observer {
            if (it == null || it.isEmpty()) {
                binding.bannerFl.collectSongIv.setImageResource(R.mipmap.none_song_default_icon)
                binding.bannerFl.collectBgIv.setImageResource(R.drawable.collect_card_bg)
            } else {
                loadImg(
                    it[0].album_img,
                    binding.bannerFl.collectSongIv,
                    binding.bannerFl.collectBgIv
                )
            }
        })

    }

    /**
     * Keeps the indicator in step with the pager and pauses auto-rotation while the user drags.
     */
    private val pageChangeCallback: OnPageChangeCallback = object : OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // The pager's position keeps growing because the indicator advances it by one each
            // time, so the modulo folds it onto the banner cells; with 5 banners, position 7
            // selects cell 2.
            binding.bannerFl.bannerIndicator?.setCurrentPosition(position % bannerAdapter.bannerList.size)
        }

        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            // Idle restarts the indicator's progress; dragging or settling stops it, so a manual
            // swipe is never cut short by an automatic advance.
            if (state == ViewPager2.SCROLL_STATE_IDLE) {
                binding.bannerFl.bannerIndicator.startBanner()
            } else {
                binding.bannerFl.bannerIndicator.stopBanner()
            }
        }
    }

    /**
     * Binds the banner views to the adapter and data set up in onBannerCreate, which must run
     * first because bannerAdapter is lateinit. It then either fetches or reuses the banner list
     * and puts the cached card images back onto the newly inflated views.
     */
    private fun onBannerViewCreate() {
        // 初始化
        binding.bannerFl.bannerVp.apply {
            adapter = bannerAdapter
        }
        // 设置事件
        binding.bannerFl.bannerVp.registerOnPageChangeCallback(pageChangeCallback)

        bannerAdapter.setOnItemClickListener(object : ChooseSongBannerItemAdapter.OnItemClickListener {
            override fun onItemClick(bannerItem: BannerItem) {
                // Only the type 3 / sub_type 3 combination leads anywhere; tapping any other
                // banner does nothing.
                if (bannerItem.type == 3 && bannerItem.sub_type == 3) {
                    // The shared themeSong entry is reused, with its id replaced by the banner's
                    // oneid before it is posted.
                    val multiPlayList = MultiPlayList.themeSong
                    multiPlayList.id = bannerItem.oneid
                    vmEvents.messages.postValue(
                        SyncMessage.NavigateThemeDetail(multiPlayList)
                    )
                }
            }
        })
        // Each completed indicator progress moves the pager forward by one page;
        // pageChangeCallback then maps the new position back onto the indicator.
        binding.bannerFl.bannerIndicator.setProgressChangeListen {
            val currentPos = binding.bannerFl.bannerVp.currentItem
            binding.bannerFl.bannerVp.currentItem = currentPos + 1
        }

        vmChooseSong.phoneLink.observe(viewLifecycleOwner) {
        }
        // Each card navigates only when SimpleLoginManger.login() returns true; otherwise the tap
        // posts nothing.
        binding.bannerFl.qmusicBgIv.setOnClickListener {
            if (SimpleLoginManger.login()) {
                vmEvents.messages.postValue(SyncMessage.NavigateQMusic())
            }
        }
        binding.bannerFl.collectBgIv.setOnClickListener {
            if (SimpleLoginManger.login()) {
                vmEvents.messages.postValue(SyncMessage.NavigateCollection())
            }
        }
        binding.bannerFl.loveBgIv.setOnClickListener {
            if (SimpleLoginManger.login()) {
                vmEvents.messages.postValue(SyncMessage.NavigateThemeDetail(MultiPlayList.recommendSongs))
            }
        }
        binding.bannerFl.recordBgIv.setOnClickListener {
            if (SimpleLoginManger.login()) {
                vmEvents.messages.postValue(SyncMessage.NavigatePriviNixRecord())
            }
        }
        // When the view model already holds banners, they are pushed straight into the new adapter
        // and no request is made.
        if (vmChooseSong.bannerList.value == null || vmChooseSong.bannerList.value!!.isEmpty()) {
            loadBannerData()
        } else {
            setBannerAdapterData(vmChooseSong.bannerList.value!!)
        }
        // Cached bitmaps are reused only if they have not been recycled; the tinted backgrounds
        // are restored whenever they exist.
        if (loveImg != null && !loveImg!!.isRecycled){
            binding.bannerFl.loveSongIv.setImageBitmap(loveImg)
        }
        loveBg?.let {
            binding.bannerFl.loveBgIv.setImageDrawable(loveBg)
        }

        // A love song delivered by refreshLoveSong while the view was gone is loaded here once and
        // then cleared so the next view creation does not load it again.
        if (loveSong != null){
            LLog.d("ChooseSongFragmentE245","loadLoveSong")
            loadImg(loveSong?.album_img!!,binding.bannerFl.loveSongIv,binding.bannerFl.loveBgIv)
            loveSong = null
        }

        if (collectImg != null && !collectImg!!.isRecycled){
            binding.bannerFl.collectSongIv.setImageBitmap(collectImg)
        }
        collectBg?.let {
            binding.bannerFl.collectBgIv.setImageDrawable(collectBg)
        }

        if (recordImg != null && !recordImg!!.isRecycled){
            binding.bannerFl.recordSongIv.setImageBitmap(recordImg)
        }
        recordBg?.let {
            binding.bannerFl.recordBgIv.setImageDrawable(recordBg)
        }
        if (qMusicImg != null && !qMusicImg!!.isRecycled){
            binding.bannerFl.qmusicSongIv.setImageBitmap(qMusicImg)
        }
        qMusicBg?.let {
            binding.bannerFl.qmusicBgIv.setImageDrawable(qMusicBg)
        }
    }

    /**
     * Replaces the banner list wholesale, resizes the indicator to the new count and resets it to
     * the first cell, then swaps the placeholder background for the pager.
     */
    private fun setBannerAdapterData(bannerList: List<BannerItem>) {
        bannerAdapter.bannerList.clear()
        bannerAdapter.bannerList.addAll(bannerList)
        bannerAdapter.notifyDataSetChanged()
        binding.bannerFl.bannerIndicator.setCellCount(bannerAdapter.bannerList.size)
        binding.bannerFl.bannerIndicator.setCurrentPosition(0)
        binding.bannerFl.bannerVpLayout.visibility = View.VISIBLE
        binding.bannerFl.bannerBgView.visibility = View.GONE
    }

    /**
     * Binds a six-cell category grid. categoryList must hold at least six entries because indexes
     * 0 to 5 are read directly; a shorter list throws IndexOutOfBoundsException. Each cell opens
     * its own entry's theme detail.
     */
    private fun onCategoryViewCreate(
        categoryBinding: FragmentChooseSongCategoryBinding,
        title: String,
        categoryList: List<MultiPlayList>
    ) {
        // 绑定数据
        categoryBinding.titleTv.text = title

        categoryList.apply {
            categoryBinding.categoryTv1.text = get(0).themeName
            categoryBinding.categoryTv2.text = get(1).themeName
            categoryBinding.categoryTv3.text = get(2).themeName

            categoryBinding.categoryTv4.text = get(3).themeName
            categoryBinding.categoryTv5.text = get(4).themeName
            categoryBinding.categoryTv6.text = get(5).themeName

            categoryBinding.categoryTv1.setBackgroundResource(get(0).smallImgResId)
            categoryBinding.categoryTv2.setBackgroundResource(get(1).smallImgResId)
            categoryBinding.categoryTv3.setBackgroundResource(get(2).smallImgResId)
            categoryBinding.categoryTv4.setBackgroundResource(get(3).smallImgResId)
            categoryBinding.categoryTv5.setBackgroundResource(get(4).smallImgResId)
            categoryBinding.categoryTv6.setBackgroundResource(get(5).smallImgResId)
        }

        // The title opens a category page holding the whole list under the same title.
        categoryBinding.titleTv.setOnClickListener {
            vmEvents.messages.postValue(
                SyncMessage.NavigateCategoryList(
                    Category(
                        title,
                        categoryList
                    )
                )
            )
        }
        categoryBinding.categoryTv1.setOnClickListener {
            vmEvents.messages.postValue(SyncMessage.NavigateThemeDetail(categoryList[0]))
        }
        categoryBinding.categoryTv2.setOnClickListener {
            vmEvents.messages.postValue(SyncMessage.NavigateThemeDetail(categoryList[1]))
        }
        categoryBinding.categoryTv3.setOnClickListener {
            vmEvents.messages.postValue(SyncMessage.NavigateThemeDetail(categoryList[2]))
        }

        categoryBinding.categoryTv4.setOnClickListener {
            vmEvents.messages.postValue(SyncMessage.NavigateThemeDetail(categoryList[3]))
        }
        categoryBinding.categoryTv5.setOnClickListener {
            vmEvents.messages.postValue(SyncMessage.NavigateThemeDetail(categoryList[4]))
        }
        categoryBinding.categoryTv6.setOnClickListener {
            vmEvents.messages.postValue(SyncMessage.NavigateThemeDetail(categoryList[5]))
        }
    }

    /**
     * Six entries, matching the six cells read by onCategoryViewCreate.
     */
    private fun onGenreCreate() {
        genreList = arrayListOf(
            MultiPlayList.popMusic,
            MultiPlayList.rockAndRoll,
            MultiPlayList.folkSong,
            MultiPlayList.RB,
            MultiPlayList.jazz,
            MultiPlayList.rap
        )
    }

    /**
     * Creates the hot-singer adapter, makes a singer tap post NavigateSingerDetail, and appends
     * each emitted singer list to the adapter.
     */
    private fun onHotSingerCreate() {
        this.hotSingerAdapter = ChooseSongHotSingerAdapterE245(this)
        hotSingerAdapter.setOnItemClickListener(object :
            ChooseSongHotSingerAdapterE245.OnItemClickListener {
            override fun onItemClick(singerInfo: SingerInfo) {
                vmEvents.messages.postValue(
                    SyncMessage.NavigateSingerDetail(singerInfo)
                )
            }
        })
        vmHotRecommend.singerList.observe(viewLifecycleOwner) { list ->
            LLog.d(TAG, "LIST SIZE:" + hotSingerAdapter.singerInfoList.size)
            // Appends; loadHotSingerData clears the list before fetching so a reload does not
            // duplicate entries.
            hotSingerAdapter.singerInfoList.addAll(list)
            hotSingerAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Binds the horizontal hot-singer row with edge and between-item gaps, makes the title open
     * the singer selection page, and fetches singers only when none are held.
     */
    private fun onHotSingerViewCreate() {
        // 数据绑定
        binding.hotSingerFl.hotSingerRv.apply {
            // Nested scrolling is off so horizontal flings on this row are not passed up to the
            // page's scroll view.
            setNestedScrollingEnabled(false)
            val itemSpaceWidth =
                binding.hotSingerFl.layout.mHelper.getPercentToPx("1.25%sw")
            val itemStartSpaceWidth =
                binding.hotSingerFl.layout.mHelper.getPercentToPx("3.125%sw")

            binding.hotSingerFl.hotSingerRv.addItemDecoration(
                object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: RecyclerView,
                        state: RecyclerView.State
                    ) {
                        // first item starts after the edge space, last item ends with it
                        when (parent.getChildAdapterPosition(view)) {
                            // With 10 singers, position 0 gets the edge gap on the left and the
                            // normal gap on the right, position 9 gets the edge gap on the right
                            // only, and positions 1 to 8 get the normal gap on the right. With a
                            // single singer only the first branch applies, because when picks the
                            // first match.
                            0 -> outRect.set(itemStartSpaceWidth, 0, itemSpaceWidth, 0)
                            hotSingerAdapter.itemCount - 1 -> outRect.set(0, 0, itemStartSpaceWidth, 0)
                            else -> outRect.set(0, 0, itemSpaceWidth, 0)
                        }
                    }
                }
            )
            val linearLayoutManager: LinearLayoutManager =
                object : LinearLayoutManager(this@ChooseSongFragmentE245.context) {
                    override fun canScrollVertically(): Boolean = false
                }
            linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            this.layoutManager = linearLayoutManager
            this.adapter = hotSingerAdapter
            this.setHasFixedSize(true)
        }
        binding.hotSingerFl.hotSingerTitleTv.setOnClickListener {
            vmEvents.messages.postValue(SyncMessage.GotoSingerSelectionPage())
        }
        if (vmHotRecommend.singerList.value == null || vmHotRecommend.singerList.value!!.isEmpty()){
            loadHotSingerData()
        }
    }

    /**
     * Creates the hot-song adapter and fills it from vmHotSong. A non-empty list also publishes
     * its first song's cover and name to CommonConfig and refreshes the home-screen widgets.
     */
    private fun onHotSongCreate() {
        hotSongAdapter = ChooseSongTopListAdapterE245(true, this, vmSongInfo, this)
        vmHotSong.themeSongList.observe(viewLifecycleOwner) {
            hotSongAdapter.songInfoList.addAll(it)
            hotSongAdapter.notifyDataSetChanged()
            if (it.isNotEmpty()) {
                CommonConfig.hostSongAlbum = it[0].album_img
                CommonConfig.hostSongName = it[0].song_name
                // Looks up every placed HotSongWidget instance and redraws them all with the
                // values just written to CommonConfig.
                val widgetManager = AppWidgetManager.getInstance(context)
                val appWidgetIds = widgetManager.getAppWidgetIds(
                    ComponentName(
                        requireContext(),
                        HotSongWidget::class.java
                    )
                )
                HotSongWidget.refreshRemoteView(appWidgetIds, requireContext(), widgetManager)
            }
        }

        // A change in the activity's song list redraws the hot-song rows without reloading them.
        vmSongList.songs.observe(viewLifecycleOwner) {
            hotSongAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Binds the hot-song list with a left indent and a bottom gap on every row, makes the title
     * open the full hot list, and fetches only when nothing is held.
     */
    private fun onHotSongViewCreate(){
        val layoutManager: LinearLayoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean = false
        }
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        val itemSpaceHeight = binding.hotSongFl.topListBg.mHelper.getPercentToPx("0.4296%sw")
        val itemStartSpaceWidth = binding.hotSongFl.topListBg.mHelper.getPercentToPx("3.125%sw")
        binding.hotSongFl.hotSongRv.addItemDecoration(
            object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    outRect.set(itemStartSpaceWidth, 0, 0, itemSpaceHeight)
                }
            }
        )
        binding.hotSongFl.hotSongRv.apply {
            this.setHasFixedSize(true)
            this.layoutManager = layoutManager
            this.adapter = hotSongAdapter
        }
        binding.hotSongFl.titleTv.setOnClickListener {
            vmEvents.messages.postValue(SyncMessage.NavigateThemeDetail(MultiPlayList.hot))
        }
        if (vmHotSong.themeSongList.value == null || vmHotSong.themeSongList.value!!.isEmpty()){
            loadHotSongData()
        }
    }

    private lateinit var hotThemeAdapter: ChooseSongHotThemeAdapterE245

    /**
     * Unlike the other observers, this one clears before adding, so each emission replaces the
     * theme list and loadHotThemeData does not need to clear it first.
     */
    private fun onHotThemeCreate() {
        hotThemeAdapter = ChooseSongHotThemeAdapterE245(this)
        vmHotRecommend.hotTheme.observe(viewLifecycleOwner) { list: List<Theme> ->
            hotThemeAdapter.themeList.clear()
            hotThemeAdapter.themeList.addAll(list)
            hotThemeAdapter.notifyDataSetChanged()
        }
        hotThemeAdapter.itemClickListener = (object :
            ChooseSongHotThemeAdapterE245.OnItemClickListener {
            override fun onItemClick(theme: Theme) {
                // Same shared themeSong entry as the banner click, with its id set to the tapped
                // theme's id as a string.
                val multiPlayList = MultiPlayList.themeSong
                multiPlayList.id = theme.theme_id.toString()
                vmEvents.messages.postValue(SyncMessage.NavigateThemeDetail(multiPlayList))
            }
        })
    }

    /**
     * Binds the vertical hot-theme list, makes the title post NavigateThemeList with a null
     * argument, and fetches themes only when none are held.
     */
    private fun onHotThemeViewCreate() {
        val layoutManager: LinearLayoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean = false
        }
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.hotThemeFl.hotThemeRv.apply {
            this.layoutManager = layoutManager
            this.itemAnimator = null
            this.setHasFixedSize(true)
            adapter = hotThemeAdapter
        }

        binding.hotThemeFl.hotThemeTitleTv.setOnClickListener {
            vmEvents.messages.postValue(SyncMessage.NavigateThemeList(null))
        }

        if (vmHotRecommend.hotTheme.value == null || vmHotRecommend.hotTheme.value!!.isEmpty()){
            loadHotThemeData()
        }
    }

    /**
     * Fetches hot themes into the hotTheme LiveData observed in onHotThemeCreate, routing each
     * state to the hot-theme load layout.
     */
    private fun loadHotThemeData(){
        vmHotRecommend.fetchHotThemeData({
            showLoading(binding.hotThemeFl.loadLayout)
        }, {
            dismissLoading(binding.hotThemeFl.loadLayout)
        }, {
            showNoneData(
                binding.hotThemeFl.loadLayout,
                getString(R.string.choose_song_hot_theme_title)
            )
        }, {
            showLoadError(binding.hotThemeFl.loadLayout)
        })
    }

    /**
     * This list only feeds the language title click; the five language cells are bound directly
     * from the same entries in onLanguageViewCreate, so the two must be kept in step.
     */
    private fun onLanguageCreate() {
        languageList = listOf<MultiPlayList>(
            MultiPlayList.cantonese,
            MultiPlayList.korean,
            MultiPlayList.english,
            MultiPlayList.japanese,
            MultiPlayList.fujian
        )

    }

    /**
     * Binds the five language cells from fixed MultiPlayList entries: names, background images,
     * and a theme-detail click on each; the title opens the full language category.
     */
    private fun onLanguageViewCreate() {
        binding.languageFl.languageTv1.setText(MultiPlayList.cantonese.themeName)
        binding.languageFl.languageTv2.setText(MultiPlayList.korean.themeName)
        binding.languageFl.languageTv3.setText(MultiPlayList.english.themeName)
        binding.languageFl.languageTv4.setText(MultiPlayList.japanese.themeName)
        binding.languageFl.languageTv5.setText(MultiPlayList.fujian.themeName)

        binding.languageFl.languageTv1.setBackgroundResource(MultiPlayList.cantonese.smallImgResId)
        binding.languageFl.languageTv2.setBackgroundResource(MultiPlayList.korean.smallImgResId)
        binding.languageFl.languageTv3.setBackgroundResource(MultiPlayList.english.smallImgResId)
        binding.languageFl.languageTv4.setBackgroundResource(MultiPlayList.japanese.smallImgResId)
        binding.languageFl.languageTv5.setBackgroundResource(MultiPlayList.fujian.smallImgResId)

        binding.languageFl.titleTv.setOnClickListener {
            vmEvents.messages.postValue(
                SyncMessage.NavigateCategoryList(
                    Category("语种", languageList)
                )
            )
        }
        binding.languageFl.languageTv1.setOnClickListener {
            vmEvents.messages.postValue(SyncMessage.NavigateThemeDetail(MultiPlayList.cantonese))
        }
        binding.languageFl.languageTv2.setOnClickListener {
            vmEvents.messages.postValue(SyncMessage.NavigateThemeDetail(MultiPlayList.korean))
        }
        binding.languageFl.languageTv3.setOnClickListener {
            vmEvents.messages.postValue(SyncMessage.NavigateThemeDetail(MultiPlayList.english))
        }
        binding.languageFl.languageTv4.setOnClickListener {
            vmEvents.messages.postValue(SyncMessage.NavigateThemeDetail(MultiPlayList.japanese))
        }
        binding.languageFl.languageTv5.setOnClickListener {
            vmEvents.messages.postValue(SyncMessage.NavigateThemeDetail(MultiPlayList.fujian))
        }
    }

    companion object {
        private const val TAG = "ChooseSongFragment"

        fun newInstance(): ChooseSongFragmentE245 {
            return ChooseSongFragmentE245()
        }
    }

    /**
     * Throws a NullPointerException if read before onCreateSkinView assigns _binding.
     */
    private val binding get() = _binding!!

    private var _binding: FragmentChooseSongE245Binding? = null

    private lateinit var languageList: List<MultiPlayList>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Inflates the layout and keeps the binding in _binding so every later step can reach the
     * sections through binding.
     */
    override fun onCreateSkinView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        LLog.d("BaseFragment", "onCreateSkinView() --> " + HostApp.timeConsum() + "ms")
        _binding = FragmentChooseSongE245Binding.inflate(inflater, container, false)
        LLog.d("BaseFragment", "onCreateSkinView() <--" + HostApp.timeConsum() + "ms")
        return binding.root
    }

    /**
     * Removes the observer that onBannerCreate added with observeForever; until this point it
     * keeps receiving messages.
     */
    override fun onDestroy() {
        super.onDestroy()
        vmEvents.messages.removeObserver(observerSelected)
    }

    /**
     * Detaches from SkinManager to match the attach in onViewCreated, so onThemeUpdate is no
     * longer called once the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        LLog.d(TAG,"onDestroyView")
        SkinManager.getInstance().detach(this)
        // Auto-rotation is started in onResume and stopped on pause and when the view is destroyed.
        binding.bannerFl.bannerIndicator.stopBanner()
    }

    /**
     * Stops banner auto-rotation while the fragment is not in the foreground; onResume restarts
     * it.
     */
    override fun onPause() {
        super.onPause()
        binding.bannerFl.bannerIndicator.stopBanner()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
        binding.bannerFl.bannerIndicator.startBanner()
    }

    /**
     * Assigned in onViewCreated from onThemeCreate; notifyDataSetChanged and onReloadClick require
     * them, so they must not be called earlier.
     */
    private lateinit var weekAdapter: ChooseSongTopListAdapterE245
    private lateinit var flyAdapter: ChooseSongTopListAdapterE245
    private lateinit var childAdapter: ChooseSongTopListAdapterE245

    /**
     * The *Create steps run before the *ViewCreate steps because the view steps attach adapters
     * that the create steps assign to lateinit fields. Banner, hot-singer and language sections
     * are bound immediately; the rest are bound from idle handlers.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SkinManager.getInstance().attach(this)
        onBannerCreate()
        onHotSingerCreate()
        onLanguageCreate()
        weekAdapter = onThemeCreate(vmWeek)
        flyAdapter = onThemeCreate(vmFly)
        childAdapter = onThemeCreate(vmChild)

        onAgeCreate()
        onGenreCreate()
        onHotThemeCreate()
        onHotSongCreate()
        // A change in the activity's song list also redraws the weekly top list.
        vmSongList.songs.observe(viewLifecycleOwner) {
            weekAdapter.notifyDataSetChanged()
        }
        // Scrolls the whole page back to its top.
        binding.backTopLayout.setOnClickListener {
            binding.chooseSongContentSv.scrollTo(0, 0)
        }
        onBannerViewCreate()
        onHotSingerViewCreate()

        onLanguageViewCreate()
        // Idle handlers on the main looper run only when its queue has no messages ready, so these
        // sections are bound after the pending work for the first screen is done. Each returns
        // false, which removes it after one run.
        val myQueue: MessageQueue = Looper.myQueue()
        // Sets the top lists, the age/genre row, and the hot theme and hot song sections visible
        // before their lists are bound by the later handlers.
        myQueue.addIdleHandler {
            binding.pllTop.isVisible = true
            binding.pllAgeGenre.isVisible = true
            binding.hotThemeFl.root.isVisible = true
            binding.hotSongFl.root.isVisible = true
            false }
        // Binds the three top lists; their adapters and observers already exist from
        // onThemeCreate.
        myQueue.addIdleHandler {
            onThemeViewCreate(
                binding.topWeekFl,
                vmWeek,
                vmWeek.multiPlayType,
                weekAdapter
            )
            onThemeViewCreate(
                binding.topFlyFl,
                vmFly,
                vmFly.multiPlayType,
                flyAdapter
            )
            onThemeViewCreate(
                binding.topChildFl,
                vmChild,
                vmChild.multiPlayType,
                childAdapter
            )
            false
        }
        // ageList and genreList were filled by onAgeCreate and onGenreCreate earlier in this
        // method, so the lateinit reads are valid here.
        myQueue.addIdleHandler {
            onCategoryViewCreate(binding.ageFl, "年代", ageList)
            onCategoryViewCreate(binding.genreFl, "流派", genreList)
            false
        }
        myQueue.addIdleHandler {
            onHotThemeViewCreate()
            false
        }
        myQueue.addIdleHandler {
            onHotSongViewCreate()
            false
        }


    }

    /**
     * Called by SkinManager while attached; re-reads the indicator's normal and selected colours
     * from the current skin.
     */
    override fun onThemeUpdate() {
        // 自定义view换肤, theme改变时可以刷新
        binding.bannerFl.bannerIndicator.setIndicatorColor(
            SkinManager.getInstance().getColor(R.color.banner_indicator_normal_color),
            SkinManager.getInstance().getColor(R.color.banner_indicator_selected_color)
        )
    }


    /**
     * One of four mutually exclusive states for a section's load layout: each helper makes exactly
     * one panel visible, or none for dismissLoading, and always hides chooseSongBtn, which is
     * nullable because it is not present in every layout variant.
     */
    fun showLoading(loadLayout: ViewLoadLayoutBinding) {
        loadLayout.loadingLayout.visibility = View.VISIBLE
        loadLayout.loadErrorLayout.visibility = View.GONE
        loadLayout.noneDataLayout.visibility = View.GONE
        loadLayout.chooseSongBtn?.visibility = View.GONE
    }

    fun dismissLoading(loadLayout: ViewLoadLayoutBinding) {
        loadLayout.loadingLayout.visibility = View.GONE
        loadLayout.loadErrorLayout.visibility = View.GONE
        loadLayout.noneDataLayout.visibility = View.GONE
        loadLayout.chooseSongBtn?.visibility = View.GONE
    }

    /**
     * Fills the none_data string resource with content, which callers pass as a section or theme
     * name.
     */
    fun showNoneData(loadLayout: ViewLoadLayoutBinding, content: String) {
        loadLayout.loadingLayout.visibility = View.GONE
        loadLayout.loadErrorLayout.visibility = View.GONE
        loadLayout.noneDataLayout.visibility = View.VISIBLE
        loadLayout.chooseSongBtn?.visibility = View.GONE
        loadLayout.noneDataTv.text = getString(R.string.none_data, content)
    }

    /**
     * Replaces the reload button's listener every time it is shown; a tap reloads every section
     * that is still empty, not only the one that failed.
     */
    fun showLoadError(loadLayout: ViewLoadLayoutBinding) {
        loadLayout.loadingLayout.visibility = View.GONE
        loadLayout.loadErrorLayout.visibility = View.VISIBLE
        loadLayout.noneDataLayout.visibility = View.GONE
        loadLayout.chooseSongBtn?.visibility = View.GONE
        loadLayout.reloadBtn.setOnClickListener {
            onReloadClick()
        }
    }

    /**
     * Redraws the four song-list adapters (week, fly, child, hot) without reloading data; reached
     * through the UpdateSongList message. It needs onViewCreated to have assigned all four
     * adapters.
     */
    override fun notifyDataSetChanged() {
        weekAdapter.notifyDataSetChanged()
        flyAdapter.notifyDataSetChanged()
        childAdapter.notifyDataSetChanged()
        hotSongAdapter.notifyDataSetChanged()
    }

    /**
     * Reloads only the sections whose adapter holds nothing, so sections that loaded successfully
     * keep their rows. The lists are never null, so the null half of isNullOrEmpty never applies.
     */
    private fun onReloadClick() {
        if (bannerAdapter.bannerList.isNullOrEmpty())
            loadBannerData()

        if (hotSingerAdapter.singerInfoList.isNullOrEmpty())
            loadHotSingerData()

        if (weekAdapter.songInfoList.isNullOrEmpty())
            loadThemeData(weekAdapter, vmWeek, MultiPlayList.week, binding.topWeekFl.loadLayout)

        if (flyAdapter.songInfoList.isNullOrEmpty())
            loadThemeData(flyAdapter, vmFly, MultiPlayList.fly, binding.topFlyFl.loadLayout)

        if (childAdapter.songInfoList.isNullOrEmpty())
            loadThemeData(childAdapter, vmChild, MultiPlayList.child, binding.topChildFl.loadLayout)


        if (hotThemeAdapter.themeList.isNullOrEmpty()) {
            loadHotThemeData()
        }

        if (hotSongAdapter.songInfoList.isNullOrEmpty()) {
            loadHotSongData()
        }
    }


}
