/*
 * Shows the songs of one theme playlist in a vertical list and lets the user queue every song not
 * already queued. Song data can arrive through setSongInfoList before or after the view exists; it
 * is always stored in songInfoList and handed to the adapter once the adapter is built in
 * onViewCreated. The header gets a theme-specific background and title for the KTV and TikTok
 * playlists only. Taps on the title post a theme-detail message, and the add-all button writes the
 * missing songs through SongListManager in a coroutine.
 */
package com.tencent.karaokecar.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.karaokecar.R
import com.tencent.karaokecar.adapter.ChooseSongThemeAdapter
import com.tencent.karaokecar.layout.PercentConstraintLayout
import com.tencent.karaokecar.repository.bean.ListState
import com.tencent.karaokecar.repository.bean.MultiPlayList
import com.tencent.karaokecar.repository.bean.SongInfo
import com.tencent.karaokecar.repository.storage.SongListManager
import com.tencent.karaokecar.repository.storage.entity.SongToPlay
import com.tencent.karaokecar.utils.LeToast
import com.tencent.karaokecar.viewmodel.SyncMessage
import java.util.ArrayList
import kotlinx.coroutines.launch

/**
 * A simple [Fragment] subclass.
 * Use the [ChooseSongThemeFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class ChooseSongThemeFragment(var theme: MultiPlayList) : BaseSongListFragment() {
    /**
     * Created only in onViewCreated; until then any use other than the isInitialized check throws.
     */
    lateinit var adapter: ChooseSongThemeAdapter

    lateinit var themeLayout: PercentConstraintLayout
    lateinit var themeRv: RecyclerView
    lateinit var titleTv: TextView
    lateinit var collectIv: ImageView
    lateinit var allAddBtn: Button


    /**
     * Latest song data, kept even while no view exists so onViewCreated can replay it.
     */
    private var songInfoList: List<SongInfo> = ArrayList()


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The non-null assertions make a layout without one of these ids fail immediately here
        // rather than later on use.
        themeLayout = view.findViewById<PercentConstraintLayout>(R.id.theme_layout)!!
        themeRv = view.findViewById<RecyclerView>(R.id.theme_rv)!!
        titleTv = view.findViewById<TextView>(R.id.theme_title_tv)!!
        collectIv = view.findViewById<ImageView>(R.id.theme_collect_iv)!!
        allAddBtn = view.findViewById<Button>(R.id.all_add_btn)!!

        // Any other theme keeps the layout's default background and title text.
        if (theme == MultiPlayList.ktv) {
            themeLayout.setBackgroundResource(R.drawable.choose_song_theme_ktv_bg_shape)
            titleTv.setText(R.string.choose_song_theme_ktv_title)
        } else if (theme == MultiPlayList.tikTok) {
            themeLayout.setBackgroundResource(R.drawable.choose_song_theme_tiktok_bg_shape)
            titleTv.setText(R.string.choose_song_theme_tiktok_title)
        }
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL

        themeRv.layoutManager = linearLayoutManager

        adapter = ChooseSongThemeAdapter(this, this, vmSongInfo, this)
        themeRv.adapter = adapter

        // Replays data set through setSongInfoList before the view was created.
        adapter.setSongInfoList(songInfoList)

        titleTv.setOnClickListener {
            //打开主题歌单
            vmEvents.messages.postValue(SyncMessage.NavigateThemeDetail(theme))
        }

        allAddBtn.setOnClickListener {
            //把还不在列表中的歌曲全部添加进去
            val songListToAdd: MutableList<SongToPlay> = mutableListOf()
            // Uses each song's listState as it stands at click time; songs in any state other than
            // NotInList are skipped.
            for (item in songInfoList) {
                if (item.listState == ListState.NotInList) {
                    val song = SongToPlay(
                        item.song_id,
                        item.song_name,
                        item.album_img,
                        item.singer_id,
                        item.singer_name,
                        item.has_mv,
                        item.has_midi,
                        item.need_vip,
                        item.qqmusic_id,
                        0
                    )
                    songListToAdd.add(song)
                }
            }
            // When nothing is left to add, a toast saying all songs are already added is shown and
            // no write is started.
            if (songListToAdd.size == 0) {
                LeToast.makeText(context, "已经全部添加了", 0)
                return@setOnClickListener
            }
            // Runs in the fragment's lifecycleScope, so the write is cancelled if the fragment is
            // destroyed first.
            lifecycleScope.launch {
                SongListManager.addSongs(songListToAdd)
            }
        }
    }

    /**
     * Safe to call at any point in the lifecycle; the adapter is updated only once it exists.
     */
    fun setSongInfoList(songInfoList: List<SongInfo>) {
        this.songInfoList = songInfoList
        // 视图创建前 adapter 还未初始化，只保存数据
        if (::adapter.isInitialized) {
            adapter.setSongInfoList(songInfoList)
        }

    }

    override fun loadData() {

    }

    override fun notifyDataSetChanged() {
        // Requires onViewCreated to have run, since adapter is lateinit and throws if
        // uninitialized.
        adapter.notifyDataSetChanged()
    }

    override fun onCreateSkinView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false so the caller decides where the returned view is attached.
        return inflater.inflate(R.layout.fragment_choose_song_theme, container, false)
    }

    companion object {
        @JvmStatic
        fun newInstance(theme: MultiPlayList) =
            ChooseSongThemeFragment(theme)
    }

}
