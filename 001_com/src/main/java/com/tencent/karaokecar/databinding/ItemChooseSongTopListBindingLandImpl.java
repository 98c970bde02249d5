/*
 * Binds one ranked song row in a landscape list to its views. The setters store a song, its list
 * position and a click handler, set a dirty bit and request a rebind; executeBindings later copies
 * the song fields and a rank icon into the views. Bit 0x1 is the handler, 0x2 the song, 0x4 the
 * position and 0x8 a full refresh, which the constructor sets so the first pass fills every view
 * and installs the click listeners. Clicks on the row and on the play button go through
 * _internalCallbackOnClick, which reads the current song, position and handler when the click
 * arrives and passes them to the handler.
 */
package com.tencent.karaokecar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tencent.karaokecar.R;
import com.tencent.karaokecar.adapter.DataBindingAdapter;
import com.tencent.karaokecar.generated.callback.OnClickListener;
import com.tencent.karaokecar.repository.bean.ListState;
import com.tencent.karaokecar.repository.bean.SongInfo;

/**
 * 横屏榜单歌曲Item
 */
public class ItemChooseSongTopListBindingLandImpl extends ItemChooseSongTopListBinding implements OnClickListener.Listener {

    /**
     * There are no included sub-layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lists views that mapBindings finds by id rather than by tag, each with its slot in the
     * bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Holds the pending-change bits and is read and written only inside synchronized(this). The
     * starting value -1 marks everything dirty until the constructor's invalidateAll narrows it to
     * 0x8.
     */
    private long mDirtyFlags = -1L;
    /**
     * The row's root layout, which receives the whole-row click listener.
     */
    @NonNull
    private final com.tencent.karaokecar.layout.PercentConstraintLayout mboundView0;
    /**
     * This listener is the row click and reports source id 1; mCallback13 is the play button and
     * reports source id 2.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;

    static {
        sIncludes = null;
        // song_iv goes to slot 8, the last of the nine slots passed to mapBindings below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.song_iv, 8);
    }

    public ItemChooseSongTopListBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots are collected: slot 0 becomes the root layout, slot 8 the song image, and the
        // rest fill the superclass's view fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ItemChooseSongTopListBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type at that slot of the layout, or construction fails
        // with a ClassCastException.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[5]
                , (android.widget.Button) bindings[6]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[7]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.TextView) bindings[2]
        );
        this.mboundView0 = (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[0];
        // The tags were needed only to locate these views during mapBindings, so each view's tag
        // is reset to null.
        this.mboundView0.setTag(null);
        this.mvLableTv.setTag(null);
        this.playBtn.setTag(null);
        this.rankIv.setTag(null);
        this.scoreLableTv.setTag(null);
        this.singerTv.setTag(null);
        this.singingTv.setTag(null);
        this.songTv.setTag(null);
        // Links this binding to the root so that DataBindingUtil.getBinding(root) can return it
        // later.
        setRootTag(root);
        // listeners
        mCallback12 = new com.tencent.karaokecar.generated.callback.OnClickListener(this, 1);
        mCallback13 = new com.tencent.karaokecar.generated.callback.OnClickListener(this, 2);
        // Forces the first executeBindings to fill every view and attach the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Override
    public void setSongInfo(@Nullable com.tencent.karaokecar.repository.bean.SongInfo SongInfo) {
        this.mSongInfo = SongInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SongInfo songInfo = mSongInfo;
        Integer position = mPosition;
        int androidxDatabindingViewDataBindingSafeUnboxPosition = 0;
        boolean songInfoHasMv = false;
        String songInfoSingerName = null;
        boolean songInfoHasMidi = false;
        int songInfoPlayCount = 0;
        ListState songInfoListState = null;
        String songInfoSongName = null;
        String songInfoPlayCountString = null;
        String singerText = null;
        boolean songInfoListStateSelected = false;
        boolean songInfoListStateSinging = false;
        boolean positionInt0 = false;
        boolean positionInt1 = false;
        int songInfoHasMvViewVISIBLEViewGONE = 0;
        int songInfoHasMidiViewVISIBLEViewGONE = 0;
        int songInfoListStateSingingViewINVISIBLEViewVISIBLE = 0;
        int songInfoListStateSingingViewVISIBLEViewGONE = 0;
        int positionInt1TwoIconThreeIcon = 0;
        int rankIcon = 0;

        // Mask 0xa is the song bit 0x2 plus the full-refresh bit 0x8. When songInfo is null the
        // locals keep their defaults: both flags false, play count 0 and state null, which matches
        // neither Selected nor Singing.
        if ((dirtyFlags & 0xaL) != 0) {

                if (songInfo != null) {
                    // read songInfo.hasMv
                    songInfoHasMv = songInfo.getHas_mv();
                    // read songInfo.singerName
                    songInfoSingerName = songInfo.getSinger_name();
                    // read songInfo.hasMidi
                    songInfoHasMidi = songInfo.getHas_midi();
                    // read songInfo.songName
                    songInfoSongName = songInfo.getSong_name();
                    // read songInfo.playCount
                    songInfoPlayCount = songInfo.getPlay_count();
                    // read songInfo.listState
                    songInfoListState = songInfo.getListState();
                }
            // These higher bits record which branch each condition took. They stay in the local
            // copy and are never written back to mDirtyFlags.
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

                // read (songInfo.hasMv) ? (View.VISIBLE) : (View.GONE)
                songInfoHasMvViewVISIBLEViewGONE = ((songInfoHasMv) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read (songInfo.hasMidi) ? (View.VISIBLE) : (View.GONE)
                songInfoHasMidiViewVISIBLEViewGONE = ((songInfoHasMidi) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read getPlayCountString(songInfo.playCount)
                songInfoPlayCountString = DataBindingAdapter.getPlayCountString(songInfoPlayCount);
                // read songInfo.listState == ListState.Selected
                songInfoListStateSelected = (songInfoListState == ListState.Selected);
                // read songInfo.listState == ListState.Singing
                songInfoListStateSinging = (songInfoListState == ListState.Singing);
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

                // Joins the singer name and the formatted play count with " | ", so name A and
                // count text C show as "A | C".
                singerText = ((songInfoSingerName) + (" | ")) + (songInfoPlayCountString);

                // read (songInfo.listState == ListState.Singing) ? (View.INVISIBLE) : (View.VISIBLE)
                songInfoListStateSingingViewINVISIBLEViewVISIBLE = ((songInfoListStateSinging) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                // read (songInfo.listState == ListState.Singing) ? (View.VISIBLE) : (View.GONE)
                songInfoListStateSingingViewVISIBLEViewGONE = ((songInfoListStateSinging) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0xc is the position bit 0x4 plus 0x8. safeUnbox turns a null position into 0, so a
        // row without a position gets the first-rank icon.
        if ((dirtyFlags & 0xcL) != 0) {

                // read safeUnbox(position)
                androidxDatabindingViewDataBindingSafeUnboxPosition = ViewDataBinding.safeUnbox(position);
                // read safeUnbox(position) == 0
                positionInt0 = (androidxDatabindingViewDataBindingSafeUnboxPosition == 0);
            if((dirtyFlags & 0xcL) != 0) {
                if(positionInt0) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
        }
        // Bit 0x1000 is set only when the position is not 0, so the test for position 1 runs only
        // then. For example, position 2 sets 0x1000 and fails the test, so it gets the three icon.
        if ((dirtyFlags & 0x1000L) != 0) {

                // read safeUnbox(position) == 1
                positionInt1 = (androidxDatabindingViewDataBindingSafeUnboxPosition == 1);
            if((dirtyFlags & 0x1000L) != 0) {
                if(positionInt1) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

                // read (position == 1) ? (R.mipmap.top_list_two_icon) : (R.mipmap.top_list_three_icon)
                positionInt1TwoIconThreeIcon = ((positionInt1) ? (R.mipmap.top_list_two_icon) : (R.mipmap.top_list_three_icon));
        }
        if ((dirtyFlags & 0xcL) != 0) {

                // the first position gets the "one" icon, the second "two", all others "three"
                rankIcon = ((positionInt0) ? (R.mipmap.top_list_one_icon) : (positionInt1TwoIconThreeIcon));
        }
        // The listeners are attached only on a full refresh because the callback objects never
        // change.
        if ((dirtyFlags & 0x8L) != 0) {

                this.mboundView0.setOnClickListener(mCallback12);
                this.playBtn.setOnClickListener(mCallback13);
        }
        if ((dirtyFlags & 0xaL) != 0) {

                this.mvLableTv.setVisibility(songInfoHasMvViewVISIBLEViewGONE);

                this.playBtn.setVisibility(songInfoListStateSingingViewINVISIBLEViewVISIBLE);

                // Passes the Selected state of the song to the play button; what that does depends
                // on DataBindingAdapter.set.
                DataBindingAdapter.set(this.playBtn, songInfoListStateSelected);

                this.scoreLableTv.setVisibility(songInfoHasMidiViewVISIBLEViewGONE);

                TextViewBindingAdapter.setText(this.singerTv, singerText);

                this.singingTv.setVisibility(songInfoListStateSingingViewVISIBLEViewGONE);

                TextViewBindingAdapter.setText(this.songTv, songInfoSongName);
        }
        if ((dirtyFlags & 0xcL) != 0) {

                // Sets the rank icon resource chosen above: one for position 0, two for 1, three
                // otherwise.
                DataBindingAdapter.setImageMipmap(this.rankIv, rankIcon);

        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Chooses the action by the sourceId given to each listener. Both ids send
        // ACTION_TYPE_LIST with the position and song as they are at click time, even if
        // executeBindings has not yet run for them.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // songInfo
                com.tencent.karaokecar.repository.bean.SongInfo songInfo = mSongInfo;
                // position
                java.lang.Integer position = mPosition;
                // userAction
                com.tencent.karaokecar.adapter.UserAction<com.tencent.karaokecar.repository.bean.SongInfo> userAction = mUserAction;
                // userAction != null
                boolean userActionJavaLangObjectNull = (userAction != null);



                // With no handler set, the click is ignored.
                if (userActionJavaLangObjectNull) {

                    // userAction.click
                    userAction.click(callbackArg_0, com.tencent.karaokecar.utils.OnClickAction.getACTION_TYPE_LIST(), position, songInfo);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // songInfo
                com.tencent.karaokecar.repository.bean.SongInfo songInfo = mSongInfo;
                // position
                java.lang.Integer position = mPosition;
                // userAction
                com.tencent.karaokecar.adapter.UserAction<com.tencent.karaokecar.repository.bean.SongInfo> userAction = mUserAction;
                // userAction != null
                boolean userActionJavaLangObjectNull = (userAction != null);



                if (userActionJavaLangObjectNull) {

                    // userAction.click
                    userAction.click(callbackArg_0, com.tencent.karaokecar.utils.OnClickAction.getACTION_TYPE_LIST(), position, songInfo);
                }
                break;
            }
        }
    }
}
