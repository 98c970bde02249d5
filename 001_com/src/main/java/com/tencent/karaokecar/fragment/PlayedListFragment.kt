/*
 * Lists the played records from the activity-scoped VMKSongRecord in a RecyclerView and shows
 * their count. The adapter is built on the first non-null emission and kept on the fragment, so it
 * is reused across view recreations. Tapping an item passes the record to the VMKSongList given to
 * the constructor. The other lifecycle overrides only log.
 */
package com.tencent.karaokecar.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.le.log.LLog
import com.tencent.karaokecar.adapter.PlayedListAdapter
import com.tencent.karaokecar.databinding.DialogPlayedListBinding
import com.tencent.karaokecar.viewmodel.VMKSongList
import com.tencent.karaokecar.viewmodel.VMKSongRecord

/**
 * vmSongs is supplied by whoever constructs the fragment, not looked up as a view model.
 */
class PlayedListFragment(val vmSongs: VMKSongList) : Fragment() {

    lateinit var binding: DialogPlayedListBinding

    /**
     * Scoped to the activity, so this instance is shared with the activity and its other
     * fragments.
     */
    val vmPriviNixRecord: VMKSongRecord by activityViewModels()

    var adapter: PlayedListAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogPlayedListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        LLog.d("PlayedListFragment", "onDestroy")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LLog.d("PlayedListFragment", "onDestroyView")
    }

    override fun onPause() {
        super.onPause()
        LLog.d("PlayedListFragment", "onPause")
    }

    override fun onResume() {
        super.onResume()
        LLog.d("PlayedListFragment", "onResume")
    }

    override fun onStart() {
        super.onStart()
        LLog.d("PlayedListFragment", "onStart")
    }

    override fun onStop() {
        super.onStop()
        LLog.d("PlayedListFragment", "onStop")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shows 0 until the first list arrives.
        binding.songNum = 0
        adapter?.let {
            binding.verticalRv.setAdapter(adapter)
        }
        // Tied to the view lifecycle, so the observer is removed in onDestroyView. A new view
        // observes again and receives the latest value.
        vmPriviNixRecord.privinixRecordLiveData.observe(viewLifecycleOwner) { songRecordList ->
            if (null == adapter && songRecordList != null) {
                adapter = PlayedListAdapter(this, songRecordList) { privinixRecord ->
                    vmSongs.insertRecordSontToPlayinglist(privinixRecord)
                }
                binding.verticalRv.setAdapter(adapter)
            }
            // Every emission replaces the list and fully refreshes the adapter, so an emission
            // with 5 records shows 5 rows and sets songNum to 5.
            adapter?.list = songRecordList
            adapter?.notifyDataSetChanged()
            binding.songNum = songRecordList.size
        }
        // Runs once when the view is created, which may be before the observer delivers any data.
        binding.verticalRv.scrollToPosition(0)
    }

    companion object {
        const val TAG = "PlayedListFragment"
    }

}
