/*
 * Shows the play queue. It observes the song list from the shared VMKSongList, binds the first
 * song as the one playing, and hands the rest to a PlayingListAdapter that is built on the first
 * non-null emission. The adapter and the working list are fields of the fragment, so they outlast
 * a destroyed view and are reattached when the view is recreated.
 */
package com.tencent.karaokecar.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.le.log.LLog
import com.tencent.karaokecar.adapter.PlayingListAdapter
import com.tencent.karaokecar.databinding.DialogPlayingListBinding
import com.tencent.karaokecar.repository.storage.entity.SongToPlay
import com.tencent.karaokecar.utils.CommonUtils
import com.tencent.karaokecar.viewmodel.VMKSongList

/**
 * 目录：播放、切歌，删除，歌曲列表页面。
 *
 */
class PlayingListFragment(
    val vmSongs: VMKSongList,
    val clickCallback: PlayingListAdapter.OnClickAction,
) : Fragment() {
    /**
     * Working copy that is refilled on every emission. refreshUI removes its head, and this same
     * list is what the adapter ends up holding.
     */
    var songList: MutableList<SongToPlay> = ArrayList()

    lateinit var binding: DialogPlayingListBinding

    /**
     * Stays null until the first song list arrives, then is kept across view recreation.
     */
    var adapter: PlayingListAdapter? = null

    companion object {
        const val TAG = "PlayingListFragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = DialogPlayingListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        LLog.d(TAG, "onDestroy")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LLog.d(TAG, "onDestroyView")
    }

    override fun onPause() {
        super.onPause()
        LLog.d(TAG, "onPause")
    }

    override fun onResume() {
        super.onResume()
        LLog.d(TAG, "onResume")
    }

    override fun onStart() {
        super.onStart()
        LLog.d(TAG, "onStart")
    }

    override fun onStop() {
        super.onStop()
        LLog.d(TAG, "onStop")
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.songNum = 0


        // Reattaches an adapter built for an earlier view, so the list shows before the observer
        // fires again.
        if (adapter != null) {
            binding.verticalRv.adapter = adapter
        }
        vmSongs.songs.observe(this.viewLifecycleOwner) {
            if (adapter == null && it != null) {
                adapter = PlayingListAdapter(this, it, clickCallback)
                binding.verticalRv.adapter = adapter
            }
            songList.clear()
            songList.addAll(it)
            refreshUI(songList)
        }


        binding.verticalRv.scrollToPosition(0)
    }


    /**
     * The count is taken before the head is removed, so it includes the playing song. Example:
     * with three songs, songNum becomes 3, the first song is bound as playing and the adapter
     * shows the other two.
     */
    fun refreshUI(songList: MutableList<SongToPlay>) {
        binding.songNum = songList.size
        //更新正在播放的歌曲
        if (songList.size > 0) {
            refreshSongPlaying(songList)
            //删除正在播放的歌曲
            songList.removeAt(0)
        }
        adapter?.list = songList
        adapter?.notifyDataSetChanged()
        LLog.i(TAG, "SongListPresenter,mView.refreshAdapter();")
    }


    private fun refreshSongPlaying(songList: List<SongToPlay>) {
        if (CommonUtils.isEmptyList(songList)) {
            return
        }
        binding.song = songList[0]
    }



}
