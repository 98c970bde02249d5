/*
 * Shows sung records in a horizontal row without loading them itself. The list is handed in
 * through setPriviNixRecordList, kept in recordList, and copied into the adapter whenever one
 * exists. Calls may therefore come before or after the view is built. A tapped record is inserted
 * into the playing list of the activity-scoped VMKSongList.
 */
package com.tencent.karaokecar.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.tencent.karaokecar.adapter.ChooseSongRecordAdapter
import com.tencent.karaokecar.base.BaseFragment
import com.tencent.karaokecar.databinding.FragmentChooseSongRecordBinding
import com.tencent.karaokecar.repository.storage.entity.PriviNixRecord
import com.tencent.karaokecar.viewmodel.VMKSongList

/**
 * The sung-records strip of the choose-song page; its list comes from ChooseSongFragment through
 * setPriviNixRecordList, and a tapped record is queued again.
 */
class ChooseSongRecordFragment : BaseFragment() {
    companion object {
        @JvmStatic
        fun newInstance() = ChooseSongRecordFragment()
    }

    lateinit var binding: FragmentChooseSongRecordBinding
    /**
     * Null until onViewCreated, so a call to setPriviNixRecordList before then only stores the
     * list.
     */
    private var adapter: ChooseSongRecordAdapter? = null
    /**
     * Activity-scoped, so the insert reaches the same song list that other pages of this activity
     * observe.
     */
    private val vmSongList: VMKSongList by activityViewModels()

    /** Kept for a list that arrives before the view exists. */
    private var recordList: List<PriviNixRecord> = ArrayList()

    override fun onCreateSkinView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentChooseSongRecordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = ChooseSongRecordAdapter(this, object : ChooseSongRecordAdapter.OnItemClickListener {
            override fun onItemClick(songRecord: PriviNixRecord) {
                vmSongList.insertRecordSontToPlayinglist(songRecord)
            }
        })
        binding.recordRv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.recordRv.adapter = adapter
        // Replays the stored list into the new adapter. This covers a list given before the view
        // existed as well as a rebuilt view.
        setPriviNixRecordList(recordList)
    }

    fun setPriviNixRecordList(list: List<PriviNixRecord>) {
        recordList = list
        adapter?.apply {
            // The adapter's list is cleared and refilled with the items, so it never holds the
            // caller's list object itself.
            songRecordList.clear()
            songRecordList.addAll(list)
            notifyDataSetChanged()
        }
    }
}
