/*
 * Shows the sing history held by the activity-scoped VMKSongRecord with a title, cover and count.
 * loadData makes no request; it redraws from the list the view model already holds. Later changes
 * arrive through privinixRecordLiveData and go to the same showRecords. Row taps go through
 * recordAction. It handles favourite actions first, then applies the VIP rule, then either queues
 * the record or starts singing through an IKSong fetched from ApiManager.
 */
package com.tencent.karaokecar.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.tencent.karaokecar.adapter.LoadMoreBaseAdapter
import com.tencent.karaokecar.adapter.RecordAdapter
import com.tencent.karaokecar.databinding.FragmentPrivinixRecordE245Binding
import com.tencent.karaokecar.interfaces.ApiCenter
import com.tencent.karaokecar.interfaces.ApiManager
import com.tencent.karaokecar.interfaces.IKSong
import com.tencent.karaokecar.repository.BeanUtils
import com.tencent.karaokecar.repository.bean.MultiPlayList
import com.tencent.karaokecar.repository.bean.PlayError
import com.tencent.karaokecar.repository.storage.entity.PriviNixRecord
import com.tencent.karaokecar.utils.CommonCallback
import com.tencent.karaokecar.utils.FragmentUtil
import com.tencent.karaokecar.utils.GlideUtils
import com.tencent.karaokecar.utils.OnClickAction
import com.tencent.karaokecar.viewmodel.SyncMessage
import com.tencent.karaokecar.viewmodel.VMKSongRecord

/**
 * 唱过的歌页：the signed-in user's sing history, newest first, with the song row actions.
 */
class PriviNixRecordFragmentE245 : BaseSongListFragment() {

    lateinit var binding: FragmentPrivinixRecordE245Binding
    lateinit var adapter: RecordAdapter
    /**
     * Activity-scoped, so the history shown here is the one other pages of this activity update.
     */
    private val vmkSongRecord: VMKSongRecord by activityViewModels()

    override fun onCreateSkinView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentPrivinixRecordE245Binding.inflate(inflater, container, false)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val type = MultiPlayList.record
        binding.topTitleTv.text = type.themeName
        binding.themeMiddleTitleTv.text = type.themeName
        GlideUtils.loadViewRound(this, binding.themeIv, type.coverResId, 12)
        // recordAction is a property set when the fragment object is built, so it is ready here
        // even though it is declared further down.
        adapter = RecordAdapter(this, viewLifecycleOwner, vmSongInfo, vmCollection, recordAction)
        // The whole history is already on hand, so the footer only marks the end.
        adapter.setLoadState(LoadMoreBaseAdapter.FootLoadingState.LOADING_END)
        binding.songRv.layoutManager = LinearLayoutManager(context)
        binding.songRv.adapter = adapter
        vmkSongRecord.privinixRecordLiveData.observe(viewLifecycleOwner) { showRecords(it) }
        binding.backIv.setOnClickListener { FragmentUtil.navigateUp(findNavController()) }
        loadData()
    }

    private fun showRecords(records: List<PriviNixRecord>) {
        // Copied into a new ArrayList, so the adapter does not hold the view model's list object.
        adapter.priviNixRecords = ArrayList(records)
        // With 5 records the count reads "官方伴奏5首".
        binding.numberTv.text = "官方伴奏" + records.size + "首"
        adapter.notifyDataSetChanged()
        // An empty history shows the empty state named after the record page. Otherwise the
        // loading layer is dismissed.
        if (records.isEmpty()) showNoneData(MultiPlayList.record.themeName) else dismissLoading()
    }

    override fun loadData() {
        // Reads the list VMKSongRecord holds right now instead of fetching it.
        showRecords(vmkSongRecord.priviNixRecordList)
    }

    /**
     * Row actions on a record: favourites for any signed-in user; singing and queueing a VIP song
     * only for a VIP, else the member centre opens.
     */
    private val recordAction = object : OnClickAction<PriviNixRecord> {
        // The favourite actions return before the VIP check, so a user without VIP can still
        // favourite or unfavourite a VIP song.
        override fun onAction(action: Int, postion: Int, bean: PriviNixRecord, callback: CommonCallback<Boolean>?) {
            if (action == OnClickAction.ACTION_ADD_COLLECTION) {
                addCollection(bean.songID)
                return
            } else if (action == OnClickAction.ACTION_DEL_COLLECTION) {
                delCollection(bean.songID, postion)
                return
            }
            // A VIP song is blocked when vipInfo is null or its status is anything but 1. The
            // member centre is then asked for with the NeedVip code.
            if (bean.needVip && vipInfo?.status != 1) {
                vmEvents.messages.postValue(SyncMessage.ShowMemberCenter(PlayError.NeedVip.code))
                return
            }
            when (action) {
                // addSong's result goes to the callback first, then UpdateSongList(true) is posted
                // so listeners refresh the song list.
                OnClickAction.ACTION_ADD -> vmSongInfo.addSong(bean) {
                    callback?.onCall(it)
                    vmEvents.messages.postValue(SyncMessage.UpdateSongList(true))
                }
                OnClickAction.ACTION_ONE_KEY_START, OnClickAction.ACTION_SHOW_PRIVINIX ->
                    ApiManager.getInstance().fetchApi(IKSong::class.java, object : ApiCenter.Listener<IKSong> {
                        override fun onFetchSuccess(t: IKSong) {
                            // ACTION_ONE_KEY_START always starts this record. ACTION_SHOW_PRIVINIX
                            // starts it only when isPlay() is false; while another song plays, the
                            // screen simply opens on that song.
                            if (action == OnClickAction.ACTION_ONE_KEY_START || !t.isPlay()) {
                                t.startSong(BeanUtils.toSongToPlay(bean))
                            }
                            // In both cases the singing screen is shown and the callback gets
                            // true. Any other action code matches no branch of the when and does
                            // nothing.
                            t.showPriviNix(true, true)
                            callback?.onCall(true)
                        }
                    })
            }
        }
    }

    override fun notifyDataSetChanged() {
        adapter.notifyDataSetChanged()
    }
}
