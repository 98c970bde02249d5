/*
 * Shows one singer's songs in a paged list under a header bound to the view model. The view model
 * is built for this fragment by a factory that gets the singer id from the navigation arguments
 * and loadingListener; the cover and name are then set on it for the header. loadData clears the
 * rows and requests the first page with the fragment as listener. Scrolling to the footer requests
 * the next page with pageListener, and each new page that searchSongs emits is appended.
 */
package com.tencent.karaokecar.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.tencent.karaokecar.adapter.LoadMoreBaseAdapter
import com.tencent.karaokecar.adapter.SongAdapter
import com.tencent.karaokecar.databinding.FragmentSingerDetailE245Binding
import com.tencent.karaokecar.interfaces.ILoadListener
import com.tencent.karaokecar.utils.FragmentUtil
import com.tencent.karaokecar.viewmodel.LoadingListener
import com.tencent.karaokecar.viewmodel.VMSingerSong
import com.tencent.karaokecar.viewmodel.VMSingerSongFactory

/**
 * 歌手详情页：the singer's cover and name from the arguments, and the singer's songs page by page.
 */
class SingerDetailFragmentE245 : BaseSongListFragment() {

    private val args: SingerDetailFragmentE245Args by navArgs()
    lateinit var binding: FragmentSingerDetailE245Binding
    lateinit var vmSingerSong: VMSingerSong
    lateinit var adapter: SongAdapter

    override fun onCreateSkinView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentSingerDetailE245Binding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The factory runs only when this fragment's store holds no VMSingerSong yet; otherwise
        // the existing one, with the songs it already holds, comes back. loadingListener exists
        // here already because property initializers run when the fragment is constructed.
        vmSingerSong = ViewModelProvider(
            viewModelStore,
            VMSingerSongFactory(args.singerID, loadingListener), defaultViewModelCreationExtras
        ).get(VMSingerSong::class.java)
        vmSingerSong.singerUrl.set(args.singerCover)
        vmSingerSong.singerName.set(args.singerName)
        binding.singerSong = vmSingerSong

        adapter = SongAdapter(this, viewLifecycleOwner, vmSongInfo, vmCollection, this)
        binding.songRv.layoutManager = LinearLayoutManager(context)
        binding.songRv.adapter = adapter
        adapter.setLoadMoreListener(LoadMoreBaseAdapter.OnLoadMoreListener {
            adapter.setLoadState(LoadMoreBaseAdapter.FootLoadingState.LOADING)
            vmSingerSong.addSingerSongs(pageListener)
        })
        // LiveData hands its current value to a new observer at once. If the view is recreated
        // while searchSongs still holds, say, page 3, that list is this same object and gets
        // skipped, because loadData has just cleared the rows and is fetching again.
        val retainedPage = vmSingerSong.searchSongs.value
        vmSingerSong.searchSongs.observe(viewLifecycleOwner) {
            // Empty or null pages add nothing and leave the footer as pageListener set it.
            if (it !== retainedPage && !it.isNullOrEmpty()) {
                // Appended: 20 rows plus a page of 20 give 40.
                adapter.songInfos = adapter.songInfos + it
                adapter.setLoadState(
                    if (vmSingerSong.hasMore) LoadMoreBaseAdapter.FootLoadingState.LOADING_COMPLETE
                    else LoadMoreBaseAdapter.FootLoadingState.LOADING_END
                )
            }
        }
        binding.backIv.setOnClickListener { FragmentUtil.navigateUp(findNavController()) }
        loadData()
    }

    /**
     * Loading state of the page-by-page requests.
     */
    private val loadingListener = object : LoadingListener {
        // Maps the view model's request callbacks onto the base loading, content and error views;
        // onFail's code and message are not used.
        override fun preLoading() = showLoading()
        override fun onSuccess() = dismissLoading()
        override fun onFail(error: Int, msg: String) = showLoadError()
    }

    /**
     * Later pages show their state in the list's footer.
     */
    private val pageListener = object : ILoadListener {
        // Empty because the footer already shows LOADING while a later page loads.
        override fun showLoading() {}
        override fun dismissLoading() {}
        override fun showNoneData(string: String) {
            adapter.setLoadState(LoadMoreBaseAdapter.FootLoadingState.LOADING_END)
        }

        override fun showLoadError() {
            adapter.setLoadState(LoadMoreBaseAdapter.FootLoadingState.LOADING_FAILED)
        }
    }

    override fun loadData() {
        // Cleared first, so the appends in the observer start from an empty list.
        adapter.songInfos = ArrayList()
        vmSingerSong.getSingerSongs(this)
    }

    override fun notifyDataSetChanged() {
        adapter.notifyDataSetChanged()
    }
}
