/*
 * Binds one song row of a theme list: it keeps a song, a row position and a click handler, and
 * pushes them into the row's views. Each setter stores its value, sets one bit in mDirtyFlags and
 * asks for a rebind. executeBindings later takes and clears those bits under the object lock and
 * updates only the view groups whose bits were set. Position feeds the index text, the song feeds
 * the image, texts and label visibilities, and the listeners are attached only on a full
 * invalidation. Clicks come back through _internalCallbackOnClick, which reads the current song,
 * position and handler at the moment of the click.
 */
package com.tencent.karaokecar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.karaokecar.generated.callback.OnClickListener;

/**
 * Concrete row binding that is also the target of its own three click listeners, so click handling
 * reads the same fields the views were bound from.
 */
public class ItemChooseSongThemeBindingImpl extends ItemChooseSongThemeBinding implements com.tencent.karaokecar.generated.callback.OnClickListener.Listener {

    /**
     * Both are null: the layout has no included layouts and no id-only views, so mapBindings
     * collects only the tagged views.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Root layout from slot 0, kept here so executeBindings can give it the row-wide click
     * listener.
     */
    @NonNull
    private final com.tencent.karaokecar.layout.PercentConstraintLayout mboundView0;
    /**
     * The three listeners are final and built once in the constructor, so they only need attaching
     * on a full pass.
     */
    @Nullable
    private final View.OnClickListener mCallback6;
    @Nullable
    private final View.OnClickListener mCallback8;
    @Nullable
    private final View.OnClickListener mCallback7;

    /**
     * mapBindings walks root and fills a 10-slot array; slot 0 holds the root layout and slots 1
     * to 9 the child views handed to the parent constructor.
     */
    public ItemChooseSongThemeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemChooseSongThemeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, which is why onFieldChange never has
        // anything to handle.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.Button) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            );
        // Resets the tags of the bound views to null once each slot is filled; setRootTag then
        // stores this binding on root so a later bind on the same view can find it.
        this.itemThemeIndexTv.setTag(null);
        this.itemThemeIv.setTag(null);
        this.itemThemePlayBtn.setTag(null);
        this.itemThemeSingerTv.setTag(null);
        this.itemThemeSongTv.setTag(null);
        this.itemThemeTopSongTv.setTag(null);
        this.mboundView0 = (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mvLableTv.setTag(null);
        this.scoreLableTv.setTag(null);
        this.singingTv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new OnClickListener(this, 1);
        // The ids given to the listeners (1 for mCallback6, 3 for mCallback8, 2 for mCallback7)
        // return as the switch cases of _internalCallbackOnClick; executeBindings puts 1 on the
        // root, 2 on the top-song text and 3 on the play button.
        mCallback8 = new OnClickListener(this, 3);
        mCallback7 = new OnClickListener(this, 2);
        // Must run last: it replaces the all-ones start value of mDirtyFlags with 0x8 alone and
        // requests a rebind, so the first executeBindings fills every view and attaches the
        // listeners.
        invalidateAll();
    }

    /**
     * Assigns instead of OR-ing, because 0x8 alone is enough: every apply check in executeBindings
     * (0xc, 0xa, 0x8) includes that bit.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * True while any bit, including 0x1 from setUserAction, is still waiting for executeBindings
     * to clear it; the read happens under the same lock the setters use.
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
     * Routes a variable id to its setter; each id equals the one that setter passes to
     * notifyPropertyChanged (32 user action, 26 song, 20 position). An unknown id changes nothing
     * and returns false, and a value of the wrong type fails at the cast with ClassCastException.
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
     * Bit 0x1 is in none of the masks tested in executeBindings, so a new handler updates no view;
     * it still takes effect because the click callbacks read mUserAction when the click happens.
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
     * Bit 0x2 selects the 0xa checks, which refresh the image, the song and singer texts, the
     * labels and the play button; null is accepted.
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
     * Bit 0x4 selects the 0xc checks, which only rewrite the index text.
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
     * No observable fields are registered, so there is never a field change to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and zeroes mDirtyFlags inside the lock, so a setter running during this pass marks
     * its bit for the next pass instead of losing it. Fields are read once into locals after the
     * swap.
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

        boolean songInfoHasMv = false;
        java.lang.String songInfoSingerName = null;
        int songInfoSingingViewGONEViewVISIBLE = 0;
        java.lang.String songInfoSingerNameJavaLangStringSongInfoPlayCountJavaLangIntegerString = null;
        int songInfoSelectedViewGONEViewGONE = 0;
        boolean songInfoListStateTemplateIsSelected = false;
        int songInfoMidTemplateViewVISIBLEViewGONE = 0;
        boolean songInfoListStateTemplateIsSinging = false;
        java.lang.String songInfoSongName = null;
        boolean songInfoHasMidi = false;
        com.tencent.karaokecar.repository.bean.ListState songInfoListState = null;
        java.lang.String songInfoAlbumImg = null;
        int songInfoPlayCount = 0;
        java.lang.String songInfoPlayCountStringSongInfoPlayCount = null;
        java.lang.String songInfoSingerNameJavaLangStringPipe = null;
        int songInfoListStateTemplateIsSingingViewINVISIBLEViewVISIBLE = 0;
        java.lang.String positionJavaLangString01 = null;
        int positionJavaLangIntegerUnboxPositionA1 = 0;

        // 0xc means position changed or a full pass. safeUnbox turns a null position into 0, so
        // null or 0 gives "0" + 1 = "01", while position 9 gives "010" and 12 gives "013".
        long dirtyFlagsAndPosition = dirtyFlags & 0xcL;
        if (dirtyFlagsAndPosition != 0) {

                // read position + 1
                positionJavaLangIntegerUnboxPositionA1 = androidx.databinding.ViewDataBinding.safeUnbox(position) + 1;


                // read ("0") + (position + 1)
                positionJavaLangString01 = "0" + positionJavaLangIntegerUnboxPositionA1;
        }
        // 0xa means song changed or a full pass.
        long dirtyFlagsAndSongInfo = dirtyFlags & 0xaL;
        if (dirtyFlagsAndSongInfo != 0) {



                // Reads each song field once. With a null song the defaults above stay: both
                // feature flags false, so the MV and score labels are GONE, and listState null
                // equals neither Selected nor Singing, so the play button stays VISIBLE and the
                // singing label GONE.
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
            if((dirtyFlagsAndSongInfo) != 0) {
                if(songInfoHasMidi) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read com.tencent.karaokecar.adapter.DataBindingAdapter.getPlayCountString(songInfo.playCount)
                songInfoPlayCountStringSongInfoPlayCount = com.tencent.karaokecar.adapter.DataBindingAdapter.getPlayCountString(songInfoPlayCount);


                // read songInfo.singerName + " | "
                songInfoSingerNameJavaLangStringPipe = songInfoSingerName + " | ";


                // read songInfo.hasMv ? View.VISIBLE : View.GONE
                songInfoMidTemplateViewVISIBLEViewGONE = ((songInfoHasMv) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read songInfo.hasMidi ? View.VISIBLE : View.GONE
                songInfoSelectedViewGONEViewGONE = ((songInfoHasMidi) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read songInfo.listState == com.tencent.karaokecar.repository.bean.ListState.Selected
                songInfoListStateTemplateIsSelected = (songInfoListState) == (com.tencent.karaokecar.repository.bean.ListState.Selected);
                // read songInfo.listState == com.tencent.karaokecar.repository.bean.ListState.Singing
                songInfoListStateTemplateIsSinging = (songInfoListState) == (com.tencent.karaokecar.repository.bean.ListState.Singing);
            if((dirtyFlagsAndSongInfo) != 0) {
                if(songInfoListStateTemplateIsSinging) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x400L;
                }
            }


                // read songInfo.listState == com.tencent.karaokecar.repository.bean.ListState.Singing ? View.INVISIBLE : View.VISIBLE
                songInfoListStateTemplateIsSingingViewINVISIBLEViewVISIBLE = ((songInfoListStateTemplateIsSinging) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                // read songInfo.listState == com.tencent.karaokecar.repository.bean.ListState.Singing ? View.VISIBLE : View.GONE
                songInfoSingingViewGONEViewVISIBLE = ((songInfoListStateTemplateIsSinging) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                // read (songInfo.singerName + " | ") + (com.tencent.karaokecar.adapter.DataBindingAdapter.getPlayCountString(songInfo.playCount))
                songInfoSingerNameJavaLangStringSongInfoPlayCountJavaLangIntegerString = (songInfoSingerNameJavaLangStringPipe) + (songInfoPlayCountStringSongInfoPlayCount);
        }

        // Runs only for position or a full pass, so a song change alone keeps the shown index.
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemThemeIndexTv, positionJavaLangString01);
        }
        // Song-derived views are applied together. Singing hides the play button with INVISIBLE,
        // which keeps its space, and shows the singing label; Selected or any other state gives
        // button VISIBLE and label GONE.
        if ((dirtyFlags & 0xaL) != 0) {

            com.tencent.karaokecar.adapter.DataBindingAdapter.loadRadiusImage(this.itemThemeIv, songInfoAlbumImg, 12);
            this.itemThemePlayBtn.setVisibility(songInfoListStateTemplateIsSingingViewINVISIBLEViewVISIBLE);
            // Receives whether the state is Selected; Selected and Singing are separate tests, so
            // a Singing song passes false here.
            com.tencent.karaokecar.adapter.DataBindingAdapter.set(this.itemThemePlayBtn, songInfoListStateTemplateIsSelected);
            // Text is singerName + " | " + getPlayCountString(playCount), joined above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemThemeSingerTv, songInfoSingerNameJavaLangStringSongInfoPlayCountJavaLangIntegerString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemThemeSongTv, songInfoSongName);
            // mvLableTv follows hasMv and scoreLableTv follows hasMidi, each VISIBLE or GONE.
            this.mvLableTv.setVisibility(songInfoMidTemplateViewVISIBLEViewGONE);
            this.scoreLableTv.setVisibility(songInfoSelectedViewGONEViewGONE);
            this.singingTv.setVisibility(songInfoSingingViewGONEViewVISIBLE);
        }
        // Listeners never change after construction, so only a full pass attaches them.
        if ((dirtyFlags & 0x8L) != 0) {

            this.itemThemePlayBtn.setOnClickListener(mCallback8);
            this.itemThemeTopSongTv.setOnClickListener(mCallback7);
            this.mboundView0.setOnClickListener(mCallback6);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // Each case reads song, position and handler at click time, not as of the last bind, and
        // does nothing while no handler is set.
        switch(sourceId) {
            case 1: {
                com.tencent.karaokecar.repository.bean.SongInfo songInfo = mSongInfo;
                java.lang.Integer position = mPosition;
                com.tencent.karaokecar.adapter.UserAction<com.tencent.karaokecar.repository.bean.SongInfo> userAction = mUserAction;
                boolean userActionJavaLangObjectNull = false;


                userActionJavaLangObjectNull = (userAction) != (null);
                if (userActionJavaLangObjectNull) {




                    // Row click reports ACTION_ADD_TOP with the current position and song, plus
                    // the clicked view.
                    userAction.click(callbackArg_0, com.tencent.karaokecar.utils.OnClickAction.getACTION_ADD_TOP(), position, songInfo);
                }
                break;
            }
            // The top-song text reports the same ACTION_ADD_TOP as a row click; only the view
            // argument tells them apart.
            case 2: {
                com.tencent.karaokecar.repository.bean.SongInfo songInfo = mSongInfo;
                java.lang.Integer position = mPosition;
                com.tencent.karaokecar.adapter.UserAction<com.tencent.karaokecar.repository.bean.SongInfo> userAction = mUserAction;
                boolean userActionJavaLangObjectNull = false;


                userActionJavaLangObjectNull = (userAction) != (null);
                if (userActionJavaLangObjectNull) {




                    userAction.click(callbackArg_0, com.tencent.karaokecar.utils.OnClickAction.getACTION_ADD_TOP(), position, songInfo);
                }
                break;
            }
            case 3: {
                com.tencent.karaokecar.repository.bean.SongInfo songInfo = mSongInfo;
                java.lang.Integer position = mPosition;
                com.tencent.karaokecar.adapter.UserAction<com.tencent.karaokecar.repository.bean.SongInfo> userAction = mUserAction;
                boolean userActionJavaLangObjectNull = false;


                userActionJavaLangObjectNull = (userAction) != (null);
                if (userActionJavaLangObjectNull) {




                    // The play button is the one target here that reports ACTION_TYPE_LIST.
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
