/*
 * Shows recommended songs in a ViewPager2 that loads more as the user nears the end, and lets the
 * user add a song to the play queue. Each emission from VMRecommendSong is appended to the
 * adapter's list, so results add up across fetches, and the page indicator is resized after each
 * append. A tap checks login and the stored queue before adding the song. It then posts an update
 * through the activity-scoped VMSyncMessages so that other screens sharing that view model can
 * react.
 */
package com.tencent.karaokecar.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2

import com.le.log.LLog
import com.tencent.karaokecar.adapter.RecommendSongVpAdapter
import com.tencent.karaokecar.databinding.FragmentRecommendSongBinding
import com.tencent.karaokecar.loginimpl.SimpleLoginManger
import com.tencent.karaokecar.repository.bean.SongInfo
import com.tencent.karaokecar.repository.storage.DBManager
import com.tencent.karaokecar.repository.storage.SongListManager
import com.tencent.karaokecar.utils.FragmentUtil
import com.tencent.karaokecar.utils.LeToast
import com.tencent.karaokecar.viewmodel.SyncMessage
import com.tencent.karaokecar.viewmodel.VMRecommendSong
import com.tencent.karaokecar.viewmodel.VMSyncMessages

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 猜你喜欢，
 *
 */
class RecommendSongFragment : Fragment() {
    lateinit var viewModel: VMRecommendSong
    lateinit var binding: FragmentRecommendSongBinding
    lateinit var adapter: RecommendSongVpAdapter
    internal val vmEvents: VMSyncMessages by activityViewModels()
    val TAG = RecommendSongFragment::class.java.simpleName

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?

    ): View {
        // Inflate the layout for this fragment.
        binding = FragmentRecommendSongBinding.inflate(inflater, container, false)
        // A new VMRecommendSong is created with each view, so loaded songs do not survive view
        // recreation.
        viewModel = VMRecommendSong()
        binding.lifecycleOwner = this

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = RecommendSongVpAdapter(this, this, viewModel.pageNumber)
        //加入切换歌单adapter
        binding.songVp.adapter = adapter
        viewModel.getSongInfos().observe(this.viewLifecycleOwner, {

            // Appends rather than replaces, so the results of repeated fetchData calls accumulate
            // in the adapter.
            adapter.songInfos.addAll(it)
            adapter.notifyDataSetChanged()


            // The indicator is hidden while the song count does not exceed pageNumber, the same
            // value the adapter was built with.
            if (adapter.songInfos.size <= viewModel.pageNumber) {
                binding.bannerIndicator.visibility = View.INVISIBLE
            } else {
                binding.bannerIndicator.visibility = View.VISIBLE
            }
            binding.bannerIndicator.setCellCount(adapter.itemCount)

        })
        viewModel.fetchData()

        //加入切换歌单滑动监听
        binding.songVp.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {

            override fun onPageSelected(position: Int) {
                LLog.d(TAG , "position:$position    itemCount:${adapter.itemCount}")
                // Fetches more when the selected page is one of the last two. For example, with
                // itemCount 5, reaching position 3 triggers fetchData.
                if (position >= adapter.itemCount - 2) {
                    viewModel.fetchData()
                }

                binding.bannerIndicator.setCurrentPosition(position)

            }
        })

        //点击back事件处理
        binding.backIv.setOnClickListener {
            FragmentUtil.navigateUp(this.findNavController())
        }
        adapter.setListener(object : RecommendSongVpAdapter.OnItemClickListener {
            override fun onItemClick(songInfo: SongInfo) {

                lifecycleScope.launch(Dispatchers.Main) {
                    // If login returns false, the coroutine ends silently and nothing is queued.
                    if (!SimpleLoginManger.login()) {
                        return@launch
                    }
                    //查询是否已添加
                    val repoSongToPlay = DBManager.repoSongToPlay
                    // A song already stored under this song_id is not added twice, and the user is
                    // told it was already added.
                    if (repoSongToPlay.getSongByID(songInfo.song_id) != null) {
                        LeToast.show("歌曲已添加了！")
                        LLog.d(TAG, "已经添加了")
                        return@launch
                    }
                    SongListManager.addSong(songInfo)
                    // After the song is stored, observers of the activity-scoped messages are told
                    // the song list changed.
                    vmEvents.messages.postValue(SyncMessage.UpdateSongList(true))
                }
            }
        })


    }


}
