/*
 * Shows the pending song queue of a PlayList<PendSong> as a popup panel, together with the current
 * song, a song count and a playing animation that follows the console's pause state. show()
 * registers a pause observer, syncs the animation, reloads the list and puts focus on the first
 * row. onShow() adds a playlist observer, and each change event it receives triggers refresh(),
 * which rereads the queue and rebinds the adapter. hide() drops only the pause observer, while
 * onDismiss() removes both observers. Row buttons delete a song, move it to the top or play it
 * next, through the IKGSongList service, the PlayList or the view model's current player.
 */
package com.lordaren.ktv.module.play.scene.console.playlist

import android.graphics.drawable.AnimationDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lordaren.ktv.log.Logger
import com.lordaren.ktv.buildaar.R
import com.lordaren.ktv.common.util.DensityUtil
import com.lordaren.ktv.common.util.KServiceManager
import com.lordaren.ktv.module.play.api.IPlayBaseInfoVM
import com.lordaren.ktv.module.play.scene.console.Pause
import com.lordaren.ktv.module.play.scene.console.PlayConsole
import com.lordaren.ktv.player.api.playlist.PlayList
import com.lordaren.ktv.player.api.playlist.PlayListObserver
import com.lordaren.ktv.player.playlist.PendSong
import com.lordaren.ktv.plugin.widget.SongItemLayout
import com.lordaren.ktv.popup.BasePopupView
import com.lordaren.ktv.room.IKGSongList

class PlayListView(private val viewModel: IPlayBaseInfoVM, val songList: PlayList<PendSong>) :
    BasePopupView() {


    init {
        // 15 * 1000L gives a show time of 15000 ms.
        popupInfo.showRemainTime = 15 * 1000L
        popupInfo.isOutsideTouchable = false
    }

    companion object {
        private const val TAG = "PlayListView"
    }

    private lateinit var songCount: TextView
    private lateinit var playingAnimImage: View
    private var playingAnim: AnimationDrawable? = null
    private lateinit var playingSongName: TextView
    private lateinit var playingSingerName: TextView
    private lateinit var playListView: RecyclerView
    private lateinit var emptyView: TextView
    private lateinit var layoutManager: LinearLayoutManager

    private var curSong: PendSong? = null

    private val adapter = Adapter()
    private val songListObserver = SongListChangeObserver()
    /**
     * This is only the snapshot taken at construction; refresh() replaces it on every show and
     * every playlist change.
     */
    private var playingSongList: List<PendSong>? = songList.getPendSongList()
    /**
     * The animation is changed only while the root view is on screen; a value whose isPause is
     * false starts it.
     */
    private val pauseObserver = Observer<Pause> {
        if (it != null && mRootView?.isShown!!) {
            setPlaying(!it.isPause)
        }
    }

    /**
     * This must run before refresh(), setPlaying() or scrollTop(), since they read the lateinit
     * views assigned here.
     */
    private fun createContentView(container: ViewGroup): View {
        val view = LayoutInflater.from(mContext).inflate(R.layout.view_play_list, container, false)
        songCount = view.findViewById(R.id.song_count)
        playingAnimImage = view.findViewById(R.id.playing_anim_image)
        playingSongName = view.findViewById(R.id.playing_song_name)
        playingSingerName = view.findViewById(R.id.playing_singer_name)
        playListView = view.findViewById(R.id.list_view)
        emptyView = view.findViewById(R.id.empty_view)
        layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        playListView.layoutManager = layoutManager
        // FOCUS_AFTER_DESCENDANTS lets a row take focus first; the list itself takes focus only
        // when no row does.
        playListView.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
        playListView.isFocusable = true
        playListView.isFocusableInTouchMode = true
        playListView.adapter = adapter
        playListView.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                scrollTop()
            }
        }
        // The drawable is kept in playingAnim so setPlaying(true) can put it back after the static
        // frame has replaced it.
        playingAnimImage.setBackgroundResource(R.drawable.kg_playing_song_anim)
        playingAnim = playingAnimImage.background as AnimationDrawable?
        return view
    }

    /**
     * This runs after a delete click and uses the item count at that moment. If the deleted row
     * was the last of at least two, focus moves up one row; with 5 items, deleting index 4 focuses
     * row 3.
     */
    private fun focusCurrent(position: Int) {
        if (position == layoutManager.itemCount - 1 && position >= 1) {
            layoutManager.findViewByPosition(position - 1)?.requestFocus()
        }
    }

    /**
     * Focus moves to the following row, or to the previous row when position is the last one; with
     * 3 items, position 2 focuses row 1.
     */
    private fun focusNext(position: Int) {
        if (position + 1 < layoutManager.itemCount) {
            layoutManager.findViewByPosition(position + 1)?.requestFocus()
        } else {
            layoutManager.findViewByPosition(position - 1)?.requestFocus()
        }
    }

    class VH(val view: SongItemLayout) : RecyclerView.ViewHolder(view)

    inner class Adapter : RecyclerView.Adapter<VH>() {
        /**
         * Each row hides the singer name, caps the song name at 120dp and gets 4dp top and bottom
         * margins.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val layout = SongItemLayout(parent.context)
            layout.singerNameTextView.visibility = View.GONE
            layout.songNameTextView.maxWidth = DensityUtil.dpToPx(120f)

            layout.layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            ).apply {
                topMargin = DensityUtil.dpToPx(4f)
                bottomMargin = DensityUtil.dpToPx(4f)
            }
            return VH(layout)
        }

        override fun onBindViewHolder(holder: VH, position: Int) {
            val view = holder.view
            // When playingSongList is null nothing is bound, and getItemCount() reports 0.
            val song = playingSongList?.get(position)
            song?.apply {
                view.setData(this, position)
                view.setFocusMoveOutInListener(object : SongItemLayout.FocusMoveListener {
                    override fun onFocusMoveIn() {
                        // A row that gains focus is scrolled to the middle of the list.
                        playListView.scrollToVerticalCenter(view)
                    }

                    override fun onFocusMoveOut() {

                    }
                })
            }
        }

        override fun getItemCount(): Int {
            return playingSongList?.size ?: 0
        }

        /**
         * The shown index is 1-based, so position 0 displays 1. Delete and top go through the
         * IKGSongList service looked up on each bind, and nothing happens if that service is
         * absent.
         */
        fun SongItemLayout.setData(song: PendSong, index: Int) {
            val service = KServiceManager.getService(IKGSongList::class.java)
            this.setIndex(index + 1)
            this.setSongName(song.songName)
            this.setSingerName(song.singerName)
            this.setVip(song.isVip)
            this.setDeleteClickListener(true) {
                service?.remove(song)
                Logger.info(TAG, "configDeleteIcon $service  ${song.mid}")
                focusCurrent(index)
            }
            this.setTopClickListener(true) {
                service?.top(song)
            }
            this.setMicClickListener(true) {
                Logger.info(TAG, "configMicIcon onClick")
                // The song is moved to the front of this PlayList, then playNext() is called on
                // the view model's current player, if there is one.
                songList.top(song)
                viewModel.currPlayer()?.playNext()
            }
        }

        init {
            // Ids equal positions, so an id follows the row slot rather than the song.
            setHasStableIds(true)
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }
    }

    /**
     * The header is updated first, then the queue is reread and fully rebound. The count text gets
     * the 首 suffix, and an empty queue shows emptyView in place of the list.
     */
    private fun refresh() {
        refreshPlayingSong()
        playingSongList = songList.getPendSongList()
        Logger.info(TAG, "refresh playingSongList ${playingSongList?.size}")
        adapter.notifyDataSetChanged()
        val size = playingSongList?.size ?: 0
        songCount.text = "${size}首"
        if (size <= 0) {
            emptyView.visibility = View.VISIBLE
            playListView.visibility = View.GONE
        } else {
            emptyView.visibility = View.GONE
            playListView.visibility = View.VISIBLE
        }
    }

    private fun refreshPlayingSong() {
        curSong = songList.current()
        Logger.info(TAG, "curSong $curSong")
        curSong?.apply {
            playingSongName.text = songName
            playingSingerName.text = singerName
        } ?: apply {
            playingSongName.text = "未知歌曲"
            playingSingerName.text = "未知歌手"
        }

    }

    /**
     * Focus can be requested only if row 0 is already laid out; otherwise findViewByPosition
     * returns null and nothing gets focus.
     */
    private fun scrollTop() {
        if (layoutManager.itemCount > 0) {
            playListView.scrollToPosition(0)
            layoutManager.findViewByPosition(0)?.requestFocus()
            Logger.info(TAG, "scrollTop: ")
        } else {
            Logger.warn(TAG, "scrollTop: on item, no focus")
        }

    }

    /**
     * Playing puts the captured animation back and starts it. Otherwise it is stopped and replaced
     * by the static kg_playing_anim0 frame.
     */
    private fun setPlaying(playing: Boolean) {
        if (playing) {
            playingAnimImage.setBackgroundDrawable(playingAnim)
            playingAnim?.start()
        } else {
            playingAnim?.stop()
            playingAnimImage.setBackgroundResource(R.drawable.kg_playing_anim0)
        }
    }

    override fun initListener() {
    }

    override fun initView() {
        val rootView = createContentView(mContainerView)
        // The panel fills the full height, takes only the width it needs and sits at the end edge.
        val layoutParams =
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            ).apply {
                gravity = Gravity.END
            }

        setRootView(rootView, layoutParams)
        mRootView?.setBackgroundResource(R.drawable.kg_grident_black_bg)
    }

    override fun onShow() {
        super.onShow()
        songList.addSongListObserver(songListObserver)
    }

    override fun show() {
        super.show()
        Logger.info(TAG, "show")
        PlayConsole.get().pause.observeForever(pauseObserver)
        // A missing pause value is treated as playing.
        setPlaying(PlayConsole.get().pause.value?.let { !it.isPause } ?: true)
        refresh()
        // Requesting focus on the list fires its focus listener, which already calls scrollTop();
        // the explicit call below repeats it after the request.
        playListView.requestFocus()
        scrollTop()
    }

    override fun hide() {
        // The playlist observer stays registered here, so the queue keeps refreshing while hidden
        // until onDismiss().
        PlayConsole.get().pause.removeObserver(pauseObserver)
        setPlaying(false)
        super.hide()
    }

    override fun onDismiss() {
        PlayConsole.get().pause.removeObserver(pauseObserver)
        songList.removeSongObserver(songListObserver)
        super.onDismiss()
    }

    /**
     * Scrolls this list so that [view] ends up vertically centered in it.
     */
    fun RecyclerView.scrollToVerticalCenter(view: View, duration: Long = 0L) {
        val scrollViewLeft = paddingLeft
        val scrollViewTop = paddingTop
        val scrollViewRight = this.width - this.paddingRight
        val scrollViewBottom = this.height - this.paddingBottom
        val viewLeft = view.left - view.scrollX
        val viewTop = view.top - view.scrollY
        // Example: a list 600 high with no padding and a row 100 high at top 450 gives 450 - 0 -
        // (600 - 100) / 2 = 200, which moves the row top to 250 and centers it at 300.
        val deltaY = viewTop - scrollViewTop -
                (scrollViewBottom - view.height) / 2
        // The duration value only chooses between an instant scroll and a smooth scroll.
        if (duration <= 0) {
            this.scrollBy(0, deltaY)
        } else {
            this.smoothScrollBy(0, deltaY)
        }
    }

    inner class SongListChangeObserver : PlayListObserver() {
        /**
         * The event type is only logged; every event leads to the same full refresh().
         */
        override fun onPlayListChange(event: PlayList.Event?, data: PlayList.EventData<*>?) {
            Logger.info(
                TAG,
                "onPlayListChange event" +
                        event +
                        " data" +
                        data
            )
            refresh()
        }
    }

}
