/*
 * Binds one row of a top-ranked song list: a rank badge driven by position, song details driven by
 * SongInfo, and two click targets that report to a UserAction handler. Setters set bits in
 * mDirtyFlags and request a rebind; executeBindings swaps the bits out under the lock, derives
 * display values for the dirty groups and applies them. Position decides both whether the badge
 * shows and which icon it gets, with a helper bit that lives only inside one pass. Clicks on the
 * row and on the play button both report ACTION_TYPE_LIST with the values current at click time.
 */
package com.tencent.karaokecar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.karaokecar.R;
import com.tencent.karaokecar.generated.callback.OnClickListener;

/**
 * Concrete binding for the top-list row, and the listener target its two click callbacks report
 * back to.
 */
public class ItemChooseSongTopListBindingImpl extends ItemChooseSongTopListBinding implements com.tencent.karaokecar.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Root layout from slot 0; it receives the row-wide click listener.
     */
    @NonNull
    private final com.tencent.karaokecar.layout.PercentConstraintLayout mboundView0;
    /**
     * Listener with source id 2, attached to playBtn in executeBindings.
     */
    @Nullable
    private final View.OnClickListener mCallback15;
    /**
     * Listener with source id 1, attached to the root layout.
     */
    @Nullable
    private final View.OnClickListener mCallback14;

    /**
     * mapBindings fills a 9-slot array: slot 0 the root layout, slots 1 to 8 the child views.
     */
    public ItemChooseSongTopListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemChooseSongTopListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // By the parent constructor's parameter order: songIv 1, rankIv 2, songTv 3, singerTv 4,
        // scoreLableTv 5, mvLableTv 6, playBtn 7, singingTv 8. The 0 means no observable fields
        // are tracked.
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
        // Stores the root layout, then resets every bound view's tag to null; setRootTag stores
        // this binding on root so a later bind on the view can find it.
        this.mboundView0 = (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mvLableTv.setTag(null);
        this.playBtn.setTag(null);
        this.rankIv.setTag(null);
        this.scoreLableTv.setTag(null);
        this.singerTv.setTag(null);
        this.singingTv.setTag(null);
        this.songIv.setTag(null);
        this.songTv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback15 = new OnClickListener(this, 2);
        // Ids 1 and 2 return as the switch cases in _internalCallbackOnClick.
        mCallback14 = new OnClickListener(this, 1);
        // Runs last so the first pass, with only 0x8 set, derives everything and attaches both
        // listeners.
        invalidateAll();
    }

    /**
     * 0x8 alone is enough: it is part of every mask tested in executeBindings, so it triggers
     * position and song derivation as well as listener setup.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * True while any stored bit, including 0x1 from setUserAction, awaits the next
     * executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ids match the setters' notifyPropertyChanged calls (32, 26, 20); an unknown id changes
     * nothing and returns false, and a wrongly typed value fails at the cast.
     */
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
            setPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 is in no mask tested in executeBindings, so no view changes; the new handler is used
     * because clicks read mUserAction when they happen.
     */
    @Override
    public void setUserAction(@Nullable com.tencent.karaokecar.adapter.UserAction<com.tencent.karaokecar.repository.bean.SongInfo> UserAction) {
        this.mUserAction = UserAction;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    /**
     * Bit 0x2 selects the 0xa checks for the song views; null is accepted.
     */
    @Override
    public void setSongInfo(@Nullable com.tencent.karaokecar.repository.bean.SongInfo SongInfo) {
        this.mSongInfo = SongInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    /**
     * Bit 0x4 selects the 0xc checks, which recompute only the rank badge.
     */
    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    /**
     * Nothing observable is registered, so there is no field change to handle.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and zeroes mDirtyFlags inside the lock, so a setter running mid-pass marks its bit
     * for the next pass. Bits above 0x8 set below go only into the local copy and never back into
     * the field.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tencent.karaokecar.repository.bean.SongInfo songInfo = mSongInfo;
        java.lang.Integer position = mPosition;

        boolean positionJavaLangIntegerUnboxPositionALessThan3 = false;
        int songInfoListStateTemplateIsSingingViewINVISIBLEViewVISIBLE = 0;
        boolean songInfoHasMv = false;
        java.lang.String songInfoSingerNameJavaLangStringSongInfoPlayCountJavaLangIntegerString = null;
        int songInfoMidViewVISIBLEViewGONE = 0;
        java.lang.String songInfoSingerName = null;
        boolean songInfoListStateTemplateIsSelected = false;
        int songInfoListStateTemplateIsSingingViewVISIBLEViewGONE = 0;
        boolean positionJavaLangIntegerUnboxPositionAEquals0 = false;
        java.lang.String songInfoSongName = null;
        boolean songInfoHasMidi = false;
        com.tencent.karaokecar.repository.bean.ListState songInfoListState = null;
        java.lang.String songInfoAlbumImg = null;
        boolean songInfoListStateTemplateIsSingingViewVISIBLEViewGONE1 = false;
        int songInfoListStateTemplateIsSelectedViewGONEViewGONE = 0;
        int songInfoPlayCount = 0;
        java.lang.String songInfoPlayCountStringSongInfoPlayCount = null;
        java.lang.String songInfoSingerNameJavaLangStringPipe = null;
        int positionJavaLangIntegerUnboxPosition = 0;
        boolean positionJavaLangIntegerUnboxPositionAEquals1 = false;
        int positionJavaLangIntegerUnboxPositionALessThan3ViewVISIBLEViewGONE = 0;
        int rankIvMipmapId = 0;

        // 0xc means position changed or a full pass. Position is unboxed once, null becoming 0,
        // and that value is reused by the position == 1 test further down.
        long dirtyFlagsAndPosition = dirtyFlags & 0xcL;
        if (dirtyFlagsAndPosition != 0) {


                // read position
                positionJavaLangIntegerUnboxPosition = androidx.databinding.ViewDataBinding.safeUnbox(position);
                // read position < 3
                positionJavaLangIntegerUnboxPositionALessThan3 = (positionJavaLangIntegerUnboxPosition) < (3);
                // read position == 0
                positionJavaLangIntegerUnboxPositionAEquals0 = (positionJavaLangIntegerUnboxPosition) == (0);
            if((dirtyFlagsAndPosition) != 0) {
                if(positionJavaLangIntegerUnboxPositionALessThan3) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            // A non-zero position sets the local bit 0x4000, which is what enables the position ==
            // 1 block later in this same pass.
            if((dirtyFlagsAndPosition) != 0) {
                if(positionJavaLangIntegerUnboxPositionAEquals0) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }


                // read position < 3 ? View.VISIBLE : View.GONE
                positionJavaLangIntegerUnboxPositionALessThan3ViewVISIBLEViewGONE = ((positionJavaLangIntegerUnboxPositionALessThan3) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0xa means song changed or a full pass.
        long dirtyFlagsAndSongInfo = dirtyFlags & 0xaL;
        if (dirtyFlagsAndSongInfo != 0) {



                // With a null song the defaults stay: both feature flags false, so the MV and
                // score labels are GONE, and listState null is neither Selected nor Singing, so
                // playBtn stays VISIBLE and singingTv GONE.
                if (songInfo != null) {
                    // read songInfo.hasMv
                    songInfoHasMv = songInfo.getHas_mv();
                    // read songInfo.singerName
                    songInfoSingerName = songInfo.getSinger_name();
                    // read songInfo.hasMidi
                    songInfoHasMidi = songInfo.getHas_midi();
                    // read songInfo.songName
                    songInfoSongName = songInfo.getSong_name();
                    // read songInfo.albumImg
                    songInfoAlbumImg = songInfo.getAlbum_img();
                    // read songInfo.playCount
                    songInfoPlayCount = songInfo.getPlay_count();
                    // read songInfo.listState
                    songInfoListState = songInfo.getListState();
                }
            if((dirtyFlagsAndSongInfo) != 0) {
                if(songInfoHasMv) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read songInfo.hasMv ? View.VISIBLE : View.GONE
                songInfoMidViewVISIBLEViewGONE = ((songInfoHasMv) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                // read songInfo.singerName + " | "
                songInfoSingerNameJavaLangStringPipe = songInfoSingerName + " | ";
            if((dirtyFlagsAndSongInfo) != 0) {
                if(songInfoHasMidi) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }


                // read songInfo.hasMidi ? View.VISIBLE : View.GONE
                songInfoListStateTemplateIsSelectedViewGONEViewGONE = ((songInfoHasMidi) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                // read com.tencent.karaokecar.adapter.DataBindingAdapter.getPlayCountString(songInfo.playCount)
                songInfoPlayCountStringSongInfoPlayCount = com.tencent.karaokecar.adapter.DataBindingAdapter.getPlayCountString(songInfoPlayCount);
                // read songInfo.listState == com.tencent.karaokecar.repository.bean.ListState.Selected
                songInfoListStateTemplateIsSelected = (songInfoListState) == (com.tencent.karaokecar.repository.bean.ListState.Selected);
                // read songInfo.listState == com.tencent.karaokecar.repository.bean.ListState.Singing
                songInfoListStateTemplateIsSingingViewVISIBLEViewGONE1 = (songInfoListState) == (com.tencent.karaokecar.repository.bean.ListState.Singing);
            if((dirtyFlagsAndSongInfo) != 0) {
                if(songInfoListStateTemplateIsSingingViewVISIBLEViewGONE1) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x10000L;
                }
            }


                // read songInfo.listState == com.tencent.karaokecar.repository.bean.ListState.Singing ? View.INVISIBLE : View.VISIBLE
                songInfoListStateTemplateIsSingingViewINVISIBLEViewVISIBLE = ((songInfoListStateTemplateIsSingingViewVISIBLEViewGONE1) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                // read songInfo.listState == com.tencent.karaokecar.repository.bean.ListState.Singing ? View.VISIBLE : View.GONE
                songInfoListStateTemplateIsSingingViewVISIBLEViewGONE = ((songInfoListStateTemplateIsSingingViewVISIBLEViewGONE1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                // read (songInfo.singerName + " | ") + (com.tencent.karaokecar.adapter.DataBindingAdapter.getPlayCountString(songInfo.playCount))
                songInfoSingerNameJavaLangStringSongInfoPlayCountJavaLangIntegerString = (songInfoSingerNameJavaLangStringPipe) + (songInfoPlayCountStringSongInfoPlayCount);
        }
        // only evaluated when position != 0
        if ((dirtyFlags & 0x4000L) != 0) {

                // read position == 1
                positionJavaLangIntegerUnboxPositionAEquals1 = (positionJavaLangIntegerUnboxPosition) == (1);
            if((dirtyFlags & 0x4000L) != 0) {
                if(positionJavaLangIntegerUnboxPositionAEquals1) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read position == 1 ? R.mipmap.top_list_two_icon : R.mipmap.top_list_three_icon
                rankIvMipmapId = ((positionJavaLangIntegerUnboxPositionAEquals1) ? (R.mipmap.top_list_two_icon) : (R.mipmap.top_list_three_icon));
        }
        // Finishes the icon choice: position 0 takes top_list_one_icon here, otherwise the 0x4000
        // block's value stands. Example: 0 gives the first icon, 1 the second, 2 or any larger or
        // negative value the third. When only the song changed neither block runs and
        // rankIvMipmapId stays 0, but the apply step below is skipped as well.
        if (dirtyFlagsAndPosition != 0) {

                // read position == 0 ? R.mipmap.top_list_one_icon : (position == 1 ? R.mipmap.top_list_two_icon : R.mipmap.top_list_three_icon)
                if (positionJavaLangIntegerUnboxPositionAEquals0) {
                    rankIvMipmapId = R.mipmap.top_list_one_icon;
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Badge shows for position below 3: 2 gives VISIBLE, 3 gives GONE, and a null position
            // counts as 0 and shows. Position 5 still gets the third icon, hidden.
            this.rankIv.setVisibility(positionJavaLangIntegerUnboxPositionALessThan3ViewVISIBLEViewGONE);
            com.tencent.karaokecar.adapter.DataBindingAdapter.setImageMipmap(this.rankIv, rankIvMipmapId);
        }
        // Listeners are final and set once per full pass; other passes leave them in place.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView0.setOnClickListener(mCallback14);
            this.playBtn.setOnClickListener(mCallback15);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.mvLableTv.setVisibility(songInfoMidViewVISIBLEViewGONE);
            // Singing hides playBtn with INVISIBLE, keeping its space, and shows singingTv; any
            // other state gives playBtn VISIBLE and singingTv GONE.
            this.playBtn.setVisibility(songInfoListStateTemplateIsSingingViewINVISIBLEViewVISIBLE);
            // Receives whether the state is Selected; a Singing song passes false because the two
            // tests are separate.
            com.tencent.karaokecar.adapter.DataBindingAdapter.set(this.playBtn, songInfoListStateTemplateIsSelected);
            this.scoreLableTv.setVisibility(songInfoListStateTemplateIsSelectedViewGONEViewGONE);
            // Text is singerName + " | " + getPlayCountString(playCount), joined above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.singerTv, songInfoSingerNameJavaLangStringSongInfoPlayCountJavaLangIntegerString);
            this.singingTv.setVisibility(songInfoListStateTemplateIsSingingViewVISIBLEViewGONE);
            com.tencent.karaokecar.adapter.DataBindingAdapter.loadRadiusImage(this.songIv, songInfoAlbumImg, 12);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.songTv, songInfoSongName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // Both cases read song, position and handler at click time and skip the call while no
        // handler is set.
        switch(sourceId) {
            // Row click reports ACTION_TYPE_LIST with the current position and song.
            case 1: {
                com.tencent.karaokecar.repository.bean.SongInfo songInfo = mSongInfo;
                java.lang.Integer position = mPosition;
                com.tencent.karaokecar.adapter.UserAction<com.tencent.karaokecar.repository.bean.SongInfo> userAction = mUserAction;
                boolean userActionJavaLangObjectNull = false;


                userActionJavaLangObjectNull = (userAction) != (null);
                if (userActionJavaLangObjectNull) {




                    userAction.click(callbackArg_0, com.tencent.karaokecar.utils.OnClickAction.getACTION_TYPE_LIST(), position, songInfo);
                }
                break;
            }
            // The play button reports the same ACTION_TYPE_LIST as a row click, so the handler can
            // tell them apart only by the view it receives.
            case 2: {
                com.tencent.karaokecar.repository.bean.SongInfo songInfo = mSongInfo;
                java.lang.Integer position = mPosition;
                com.tencent.karaokecar.adapter.UserAction<com.tencent.karaokecar.repository.bean.SongInfo> userAction = mUserAction;
                boolean userActionJavaLangObjectNull = false;


                userActionJavaLangObjectNull = (userAction) != (null);
                if (userActionJavaLangObjectNull) {




                    userAction.click(callbackArg_0, com.tencent.karaokecar.utils.OnClickAction.getACTION_TYPE_LIST(), position, songInfo);
                }
                break;
            }
        }
    }
    // dirty flag
    // 0x1 userAction, 0x2 songInfo, 0x4 position, 0x8 everything (invalidateAll)
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
