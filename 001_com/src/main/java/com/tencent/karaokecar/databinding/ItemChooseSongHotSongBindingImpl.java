/*
 * Binds one song row of a hot-song list, a root layout with eight child views, to three variables:
 * a song, its list position and a click handler. Each setter stores its value and sets one bit in
 * mDirtyFlags. executeBindings takes those bits and refreshes only the views that depend on
 * changed values. It fills the name, singer line, album image and labels from the song, and the
 * rank icon from the position. Both click listeners call into _internalCallbackOnClick, which
 * reads mUserAction at click time and passes it the current song and position.
 */
package com.tencent.karaokecar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.karaokecar.R;

public class ItemChooseSongHotSongBindingImpl extends ItemChooseSongHotSongBinding implements com.tencent.karaokecar.generated.callback.OnClickListener.Listener {

    /**
     * Both tables are null: this layout has no included layouts and no views that are found only
     * by id, so mapBindings locates all nine views through their binding tags.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final com.tencent.karaokecar.layout.PercentConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    /**
     * Created once in the constructor with source ids 1 and 2. They route root-layout clicks and
     * play-button clicks back into _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback22;

    public ItemChooseSongHotSongBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a nine-slot array. Slot 0 is the root layout and slots 1 to 8 are the
        // child views handed to the base constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemChooseSongHotSongBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A field count of 0 means no observable fields are tracked. The casts must match the view
        // types at each slot, and the arguments must follow the base constructor's parameter
        // order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.Button) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[0];
        // Clears the tags mapBindings used to find each view, leaving the tags free once the views
        // are bound.
        this.mboundView0.setTag(null);
        this.mvLableTv.setTag(null);
        this.playBtn.setTag(null);
        this.rankIv.setTag(null);
        this.scoreLableTv.setTag(null);
        this.singerTv.setTag(null);
        this.singingTv.setTag(null);
        this.songIv.setTag(null);
        this.songTv.setTag(null);
        // Links the root view back to this binding so it can be found from the view later.
        setRootTag(root);
        // listeners
        mCallback22 = new com.tencent.karaokecar.generated.callback.OnClickListener(this, 2);
        // Both listeners must exist before the first binding pass, because that pass (flag 0x8)
        // attaches them to the views.
        mCallback21 = new com.tencent.karaokecar.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the field's all-ones initial value, since field initializers run after
                // super(). Bit 0x8 is part of every view-updating mask in executeBindings (0xa,
                // 0xc and 0x8), so one pass refreshes every view and attaches the listeners.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only bits set by the setters or invalidateAll live here; bits derived during a pass
            // stay in that pass's local copy.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes a variable id to its typed setter. Any other id returns false and changes
        // nothing.
        if (32 == variableId) {
            setUserAction((com.tencent.karaokecar.adapter.UserAction<com.tencent.karaokecar.repository.bean.SongInfo>) variable);
        }
        else if (26 == variableId) {
            setSongInfo((com.tencent.karaokecar.repository.bean.SongInfo) variable);
        }
        else if (20 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserAction(@Nullable com.tencent.karaokecar.adapter.UserAction<com.tencent.karaokecar.repository.bean.SongInfo> UserAction) {
        this.mUserAction = UserAction;
        synchronized(this) {
            // Bit 0x1 is in none of executeBindings' masks, so a new handler changes no view. It
            // takes effect because the click callbacks read mUserAction when a click happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Override
    public void setSongInfo(@Nullable com.tencent.karaokecar.repository.bean.SongInfo SongInfo) {
        this.mSongInfo = SongInfo;
        synchronized(this) {
            // Together with the full-rebind bit this forms mask 0xa, which guards every
            // song-driven view update.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            // Together with the full-rebind bit this forms mask 0xc, which guards the rank icon.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock. A setter that runs during the pass sets bits for
            // the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String songInfoSingerName = null;
        java.lang.String songInfoSongName = null;
        com.tencent.karaokecar.repository.bean.SongInfo songInfo = mSongInfo;
        java.lang.Integer position = mPosition;
        java.lang.String songInfoPlayCountString = null;
        int songInfoHasMvViewVisibleViewGone = 0;
        int playBtnAndroidViewVisibleViewInvisibleViewVisible = 0;
        int songInfoHasMidiViewVisibleViewGone = 0;
        com.tencent.karaokecar.repository.bean.ListState songInfoListState = null;
        int songInfoPlayCount = 0;
        java.lang.String songInfoAlbumImg = null;
        boolean songInfoHasMv = false;
        boolean songInfoHasMidi = false;
        int songInfoSingingViewVisibleViewGone1 = 0;
        boolean songInfoListStateSelected = false;
        java.lang.String songInfoHasMidiViewVisibleViewGoneSongInfoSingerNameJavaLangString = null;
        boolean songInfoListStateSinging = false;
        int PositionValue = 0;
        boolean PositionValue1 = false;
        boolean PositionValue0 = false;
        int PositionValue11 = 0;

        // With a null song all reads keep their defaults: the name and image are null, the MV and
        // score labels are GONE, and the singer text becomes "null | " plus getPlayCountString(0).
        // Java string concatenation renders a null String as "null".
        if ((dirtyFlags & 0xaL) != 0) {



                if (songInfo != null) {
                    // read songInfo.singer_name
                    songInfoSingerName = songInfo.getSinger_name();
                    // read songInfo.song_name
                    songInfoSongName = songInfo.getSong_name();
                    // read songInfo.has_mv
                    songInfoHasMv = songInfo.getHas_mv();
                    // read songInfo.has_midi
                    songInfoHasMidi = songInfo.getHas_midi();
                    // read songInfo.album_img
                    songInfoAlbumImg = songInfo.getAlbum_img();
                    // read songInfo.play_count
                    songInfoPlayCount = songInfo.getPlay_count();
                    // read songInfo.listState
                    songInfoListState = songInfo.getListState();
                }
            if((dirtyFlags & 0xaL) != 0) {
                if(songInfoHasMv) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0xaL) != 0) {
                if(songInfoHasMidi) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
                // read songInfo.has_mv ? View.VISIBLE : View.GONE
                songInfoHasMvViewVisibleViewGone = songInfoHasMv ? android.view.View.VISIBLE : android.view.View.GONE;
                // read songInfo.singer_name + " | "
                songInfoHasMidiViewVisibleViewGoneSongInfoSingerNameJavaLangString = (songInfoSingerName) + ( " | ");
                // read songInfo.has_midi ? View.VISIBLE : View.GONE
                songInfoHasMidiViewVisibleViewGone = songInfoHasMidi ? android.view.View.VISIBLE : android.view.View.GONE;
                // read com.tencent.karaokecar.adapter.DataBindingAdapter.getPlayCountString(songInfo.play_count)
                songInfoPlayCountString = com.tencent.karaokecar.adapter.DataBindingAdapter.getPlayCountString(songInfoPlayCount);
                // read songInfo.listState == ListState.Selected
                songInfoListStateSelected = (songInfoListState) == (com.tencent.karaokecar.repository.bean.ListState.Selected);
                // read songInfo.listState == ListState.Singing
                songInfoListStateSinging = (songInfoListState) == (com.tencent.karaokecar.repository.bean.ListState.Singing);
            // Singing state: a Singing song hides the play button with INVISIBLE, which keeps its
            // layout space, and shows the singing label. Any other listState, null included, shows
            // the button and sets the label GONE.
            if((dirtyFlags & 0xaL) != 0) {
                if(songInfoListStateSinging) {
                        dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x4000L;
                }
            }
                // read songInfo.singer_name + " | " + play count text
                songInfoHasMidiViewVisibleViewGoneSongInfoSingerNameJavaLangString = (songInfoHasMidiViewVisibleViewGoneSongInfoSingerNameJavaLangString) + (songInfoPlayCountString);
                // read songInfo.listState == ListState.Singing ? View.INVISIBLE : View.VISIBLE
                playBtnAndroidViewVisibleViewInvisibleViewVisible = songInfoListStateSinging ? android.view.View.INVISIBLE : android.view.View.VISIBLE;
                // read songInfo.listState == ListState.Singing ? View.VISIBLE : View.GONE
                songInfoSingingViewVisibleViewGone1 = songInfoListStateSinging ? android.view.View.VISIBLE : android.view.View.GONE;
        }

        // safeUnbox turns a null position into 0, so a missing position shows the first-rank icon.
        // A position other than 0 sets bit 0x1000, which the next block needs.
        if ((dirtyFlags & 0xcL) != 0) {


                // read safeUnbox(position)
                PositionValue11 = androidx.databinding.ViewDataBinding.safeUnbox(position);
                // read position == 0
                PositionValue0 = (PositionValue11) == (0);
            if((dirtyFlags & 0xcL) != 0) {
                if(PositionValue0) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
        }
        // Runs only when the position is not 0. Example: position 1 picks the second-rank icon,
        // while 2, 7 or -1 pick the third-rank icon.
        if ((dirtyFlags & 0x1000L) != 0) {

                // read position == 1
                PositionValue1 = (PositionValue11) == (1);
            if((dirtyFlags & 0x1000L) != 0) {
                if(PositionValue1) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
                // read (position == 1) ? R.mipmap.top_list_two_icon : R.mipmap.top_list_three_icon
                PositionValue = PositionValue1 ? (R.mipmap.top_list_two_icon) : (R.mipmap.top_list_three_icon);
        }
        // Final choice: position 0 gives the first-rank icon, otherwise the value picked above is
        // kept. Example: position 5 makes PositionValue0 false and PositionValue1 false, so the
        // result is the third-rank icon.
        if ((dirtyFlags & 0xcL) != 0) {
                // read (position == 0) ? R.mipmap.top_list_one_icon : the icon chosen above
                PositionValue = PositionValue0 ? (R.mipmap.top_list_one_icon) : (PositionValue);
        }

        if ((dirtyFlags & 0x8L) != 0) {

            // Listeners are attached only on a full rebind, since they never change after
            // construction.
            this.mboundView0.setOnClickListener(mCallback21);
            this.playBtn.setOnClickListener(mCallback22);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.mvLableTv.setVisibility(songInfoHasMvViewVisibleViewGone);
            this.playBtn.setVisibility(playBtnAndroidViewVisibleViewInvisibleViewVisible);
            // Hands the Selected comparison to the app's adapter for the play button. A null
            // listState passes false.
            com.tencent.karaokecar.adapter.DataBindingAdapter.set(this.playBtn, songInfoListStateSelected);
            this.scoreLableTv.setVisibility(songInfoHasMidiViewVisibleViewGone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.singerTv, songInfoHasMidiViewVisibleViewGoneSongInfoSingerNameJavaLangString);
            this.singingTv.setVisibility(songInfoSingingViewVisibleViewGone1);
            // Passes the album image URL and the number 12 to the app's image-loading adapter.
            com.tencent.karaokecar.adapter.DataBindingAdapter.loadRadiusImage(this.songIv, songInfoAlbumImg, 12);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.songTv, songInfoSongName);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The rank icon depends only on position, so a song-only change (bit 0x2) skips this
            // call.
            com.tencent.karaokecar.adapter.DataBindingAdapter.setImageMipmap(this.rankIv, PositionValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // songInfo
        com.tencent.karaokecar.repository.bean.SongInfo songInfo = mSongInfo;
        // position
        java.lang.Integer position = mPosition;
        // userAction
        com.tencent.karaokecar.adapter.UserAction<com.tencent.karaokecar.repository.bean.SongInfo> userAction = mUserAction;
        // userAction != null
        boolean userActionJavaLangObjectNull = false;



        // Both sources make the same call with the list action type. Clicking the whole row and
        // clicking the play button reach the handler identically, and the view argument tells them
        // apart.
        switch(sourceId) {
            case 1: {
                // userAction
                userActionJavaLangObjectNull = (userAction) != (null);
                // With no handler set, the click is ignored.
                if (userActionJavaLangObjectNull) {
                    // userAction.click(view, OnClickAction.getACTION_TYPE_LIST(), position, songInfo)
                    userAction.click(callbackArg_0, com.tencent.karaokecar.utils.OnClickAction.getACTION_TYPE_LIST(), position, songInfo);
                }
                break;
            }
            case 2: {
                // userAction
                userActionJavaLangObjectNull = (userAction) != (null);
                if (userActionJavaLangObjectNull) {
                    // userAction.click(view, OnClickAction.getACTION_TYPE_LIST(), position, songInfo)
                    userAction.click(callbackArg_0, com.tencent.karaokecar.utils.OnClickAction.getACTION_TYPE_LIST(), position, songInfo);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userAction
        flag 1 (0x2L): songInfo
        flag 2 (0x4L): position
        flag 3 (0x8L): null
        flag 4 (0x10L): songInfo.listState == ListState.Singing ? View.INVISIBLE : View.VISIBLE
        flag 5 (0x20L): songInfo.listState == ListState.Singing ? View.INVISIBLE : View.VISIBLE
        flag 6 (0x40L): songInfo.has_mv ? View.VISIBLE : View.GONE
        flag 7 (0x80L): songInfo.has_mv ? View.VISIBLE : View.GONE
        flag 8 (0x100L): (position == 1) ? R.mipmap.top_list_two_icon : R.mipmap.top_list_three_icon
        flag 9 (0x200L): (position == 1) ? R.mipmap.top_list_two_icon : R.mipmap.top_list_three_icon
        flag 10 (0x400L): songInfo.has_midi ? View.VISIBLE : View.GONE
        flag 11 (0x800L): songInfo.has_midi ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): (position == 0) ? R.mipmap.top_list_one_icon : ((position == 1) ? R.mipmap.top_list_two_icon : R.mipmap.top_list_three_icon)
        flag 13 (0x2000L): (position == 0) ? R.mipmap.top_list_one_icon : ((position == 1) ? R.mipmap.top_list_two_icon : R.mipmap.top_list_three_icon)
        flag 14 (0x4000L): songInfo.listState == ListState.Singing ? View.VISIBLE : View.GONE
        flag 15 (0x8000L): songInfo.listState == ListState.Singing ? View.VISIBLE : View.GONE
    flag mapping end*/
}
