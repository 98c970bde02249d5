/*
 * Binds one landscape search-result song row: it fills the row's views from the song, edit-mode
 * and show-top values, and sends clicks from six views to one user-action callback. Each setter
 * stores its value, ORs a bit into mDirtyFlags and requests a rebind. executeBindings later takes
 * and clears those bits under the lock, then updates only the views whose inputs changed. Bit 0x80
 * means a full refresh and is the only bit that attaches click listeners, so the constructor's
 * invalidateAll must run before any click can work. Click handlers read the user action, position
 * and song at click time, not through the bit mask.
 */
package com.tencent.karaokecar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tencent.karaokecar.R;
import com.tencent.karaokecar.adapter.DataBindingAdapter;
import com.tencent.karaokecar.adapter.UserAction;
import com.tencent.karaokecar.generated.callback.OnClickListener;
import com.tencent.karaokecar.layout.PercentConstraintLayout;
import com.tencent.karaokecar.repository.bean.ListState;
import com.tencent.karaokecar.repository.bean.SongInfo;
import com.tencent.karaokecar.utils.OnClickAction;
import com.tencent.karaokecar.view.FitHeightTextView;

public class SearchSongItemBindingLandImpl extends SearchSongItemBinding implements OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings has nothing nested to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that have no binding expression to their slots in the bindings array
     * (12 and 13), so mapBindings fills those slots too.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Reports source id 5 (songCollection) back into _internalCallbackOnClick.
     */
    @Nullable
    private final View.OnClickListener mCallback47;
    /**
     * Reports source id 1 (songItemLayout), the whole row.
     */
    @Nullable
    private final View.OnClickListener mCallback43;
    /**
     * Reports source id 6 (songAddTop).
     */
    @Nullable
    private final View.OnClickListener mCallback48;
    /**
     * Reports source id 2 (songEditCheck).
     */
    @Nullable
    private final View.OnClickListener mCallback44;
    /**
     * Reports source id 3 (songSinging).
     */
    @Nullable
    private final View.OnClickListener mCallback45;
    /**
     * Reports source id 4 (songSingingStatus).
     */
    @Nullable
    private final View.OnClickListener mCallback46;
    /**
     * Pending-change bits, guarded by synchronizing on this: 0x2 user action, 0x4 show top, 0x10
     * edit mode, 0x20 position, 0x40 song, 0x80 full refresh. executeBindings ORs higher bits into
     * its local copy to record which branch it took. The field starts as all ones until the
     * constructor's invalidateAll sets it to 0x80.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_background, 12);
        sViewsWithIds.put(R.id.song_box, 13);
    }

    /**
     * mapBindings walks the inflated root and collects 14 views into an array by slot, and the
     * private constructor casts that array into the typed fields.
     */
    public SearchSongItemBindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private SearchSongItemBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots that have no view in this layout are passed as null, so those superclass fields
        // stay null for the landscape row.
        super(bindingComponent, root, 0
            , (View) bindings[12]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , null
            , (ImageView) bindings[11]
            , (PercentConstraintLayout) bindings[13]
            , (ImageView) bindings[10]
            , (ImageView) bindings[7]
            , (ImageView) bindings[1]
            , (PercentConstraintLayout) bindings[0]
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , (ImageView) bindings[8]
            , (ImageView) bindings[9]
            , (FitHeightTextView) bindings[2]
            , (ImageView) bindings[5]
            , (TextView) bindings[6]
            );
        // Resets the tags that mapBindings used to locate these views, leaving the tags free once
        // mapping is done.
        this.ivInList.setTag(null);
        this.ivVip.setTag(null);
        this.songAddTop.setTag(null);
        this.songCollection.setTag(null);
        this.songEditCheck.setTag(null);
        this.songItemHeadImg.setTag(null);
        this.songItemLayout.setTag(null);
        this.songSinging.setTag(null);
        this.songSingingStatus.setTag(null);
        this.tvSongName.setTag(null);
        this.tvSongScore.setTag(null);
        this.tvSongSingerName.setTag(null);
        // Links this binding to the root view so DataBindingUtil can look the binding up from the
        // view later.
        setRootTag(root);
        // listeners
        mCallback47 = new OnClickListener(this, 5);
        mCallback43 = new OnClickListener(this, 1);
        mCallback48 = new OnClickListener(this, 6);
        mCallback44 = new OnClickListener(this, 2);
        mCallback45 = new OnClickListener(this, 3);
        mCallback46 = new OnClickListener(this, 4);
        // Marks a full refresh, so the first executeBindings pass attaches the listeners and fills
        // every view.
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                SongInfo song = mSong;
                Integer position = mPosition;
                UserAction<SongInfo> userAction = mUserAction;
                boolean userActionJavaLangObjectNull = false;

                userActionJavaLangObjectNull = (userAction) != (null);
                if (userActionJavaLangObjectNull) {
                    // The song is passed even when null; only case 6 checks it.
                    userAction.click(callbackArg_0, OnClickAction.getACTION_ADD(), position, song);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                SongInfo song = mSong;
                Integer position = mPosition;
                UserAction<SongInfo> userAction = mUserAction;
                boolean userActionJavaLangObjectNull = false;

                userActionJavaLangObjectNull = (userAction) != (null);
                if (userActionJavaLangObjectNull) {
                    userAction.click(callbackArg_0, OnClickAction.getACTION_ONE_KEY_START(), position, song);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                SongInfo song = mSong;
                Integer position = mPosition;
                UserAction<SongInfo> userAction = mUserAction;
                boolean userActionJavaLangObjectNull = false;

                userActionJavaLangObjectNull = (userAction) != (null);
                if (userActionJavaLangObjectNull) {
                    userAction.click(callbackArg_0, OnClickAction.getACTION_ONE_KEY_START(), position, song);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                SongInfo song = mSong;
                Integer position = mPosition;
                UserAction<SongInfo> userAction = mUserAction;
                boolean userActionJavaLangObjectNull = false;

                userActionJavaLangObjectNull = (userAction) != (null);
                if (userActionJavaLangObjectNull) {
                    userAction.click(callbackArg_0, OnClickAction.getACTION_ONE_KEY_START(), position, song);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                SongInfo song = mSong;
                Integer position = mPosition;
                UserAction<SongInfo> userAction = mUserAction;
                boolean userActionJavaLangObjectNull = false;

                userActionJavaLangObjectNull = (userAction) != (null);
                if (userActionJavaLangObjectNull) {
                    userAction.click(callbackArg_0, OnClickAction.getACTION_TYPE_COLLECTION(), position, song);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                Integer position = mPosition;
                UserAction<SongInfo> userAction = mUserAction;
                SongInfo song = mSong;
                boolean userActionJavaLangObjectNull = false;
                boolean songJavaLangObjectNull = false;
                ListState songListState = null;
                boolean songListStateNotInList = false;

                userActionJavaLangObjectNull = (userAction) != (null);
                songJavaLangObjectNull = (song) != (null);
                // Both must be non-null here because the action chosen below depends on the song's
                // list state.
                if (userActionJavaLangObjectNull && songJavaLangObjectNull) {
                    songListState = song.getListState();
                    songListStateNotInList = (songListState) == (ListState.NotInList);
                    // songs not yet in the list are added on top, others are moved to the top
                    if (songListStateNotInList) {
                        userAction.click(callbackArg_0, OnClickAction.getACTION_ADD_TOP(), position, song);
                    } else {
                        userAction.click(callbackArg_0, OnClickAction.getACTION_TOP(), position, song);
                    }
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read once, so every view in this pass sees the same snapshot.
        Boolean showTop = mShowTop;
        Boolean isEditMode = mIsEditMode;
        SongInfo song = mSong;
        boolean safeUnboxIsEditMode = false;
        int isEditModeVisibleGone = 0;
        int isEditModeGoneVisible = 0;
        boolean songListStateSinging = false;
        boolean songListStateSelected = false;
        boolean songListStateInList = false;
        ListState songListState = null;
        String songAlbumImg = null;
        String songHasMvPrefix = null;
        String songNameLimitLength = null;
        String songSingerNameText = null;
        int songNeedVipVisibility = 0;
        int songHasMidiVisibility = 0;
        int songListStateSingingVisibility = 0;
        int songInListVisibility = 0;
        boolean notShowTop = false;
        boolean isEditModeOrSinging = false;
        int songSingingVisibility = 0;
        boolean isEditModeOrNotShowTop = true;
        int songAddTopVisibility = 0;

        // 0xd4 covers full refresh, song, edit mode and show top, which are all inputs that need
        // edit mode. For example, after only setIsEditMode the bits are 0x10: this block runs, and
        // the 0xc0 song block below is skipped.
        if ((dirtyFlags & 0xd4L) != 0) {
            // read isEditMode
            safeUnboxIsEditMode = ViewDataBinding.safeUnbox(isEditMode);
            // Records which side of isEditMode || singing is needed. 0x4000 (edit mode off) makes
            // the block further down read the song's list state itself.
            if ((dirtyFlags & 0xd0L) != 0) {
                if (safeUnboxIsEditMode) {
                    dirtyFlags |= 0x8000L;
                }
                else {
                    dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0x90L) != 0) {
                if (safeUnboxIsEditMode) {
                    dirtyFlags |= 0x800000L;
                    dirtyFlags |= 0x2000000L;
                }
                else {
                    dirtyFlags |= 0x400000L;
                    dirtyFlags |= 0x1000000L;
                }
            }
            // 0x4000000 (edit mode off) is the only case that later reads showTop, because edit
            // mode on already hides the add-top button.
            if ((dirtyFlags & 0x94L) != 0) {
                if (safeUnboxIsEditMode) {
                    dirtyFlags |= 0x8000000L;
                }
                else {
                    dirtyFlags |= 0x4000000L;
                }
            }
            if ((dirtyFlags & 0x90L) != 0) {
                // read isEditMode ? VISIBLE : GONE
                isEditModeVisibleGone = safeUnboxIsEditMode ? View.VISIBLE : View.GONE;
                // read isEditMode ? GONE : VISIBLE
                isEditModeGoneVisible = safeUnboxIsEditMode ? View.GONE : View.VISIBLE;
            }
        }
        // 0xc0 means a full refresh or a new song. With a null song every boolean stays false and
        // the strings stay null, so the VIP, score and singing badges are hidden.
        if ((dirtyFlags & 0xc0L) != 0) {
            boolean songHasMv = false;
            boolean songNeedVip = false;
            boolean songHasMidi = false;
            String songSingerName = null;
            String songSongName = null;
            if (song != null) {
                songAlbumImg = song.getAlbum_img();
                songListState = song.getListState();
                songHasMv = song.getHas_mv();
                songNeedVip = song.getNeed_vip();
                songHasMidi = song.getHas_midi();
                songSingerName = song.getSinger_name();
                songSongName = song.getSong_name();
            }
            if ((dirtyFlags & 0xc0L) != 0) {
                if (songHasMv) {
                    dirtyFlags |= 0x800L;
                }
                else {
                    dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0xc0L) != 0) {
                if (songNeedVip) {
                    dirtyFlags |= 0x2000L;
                }
                else {
                    dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0xc0L) != 0) {
                if (songHasMidi) {
                    dirtyFlags |= 0x80000L;
                }
                else {
                    dirtyFlags |= 0x40000L;
                }
            }
            // For example, a song in Singing state makes songSingingStatus VISIBLE. Selected
            // affects only tvSongName, through DataBindingAdapter.set.
            songListStateSinging = (songListState) == (ListState.Singing);
            songListStateSelected = (songListState) == (ListState.Selected);
            songListStateInList = (songListState) != (ListState.NotInList);
            // For example, has_mv true and singer name "Duo" give "MV | Duo"; without an MV the
            // singer name is shown with no prefix.
            songHasMvPrefix = songHasMv ? "MV | " : "";
            songNeedVipVisibility = songNeedVip ? View.VISIBLE : View.GONE;
            songHasMidiVisibility = songHasMidi ? View.VISIBLE : View.GONE;
            // song names are shortened to at most 7 characters
            songNameLimitLength = DataBindingAdapter.getNameLimitLength(songSongName, 7);
            if ((dirtyFlags & 0xc0L) != 0) {
                if (songListStateSinging) {
                    dirtyFlags |= 0x20000000L;
                }
                else {
                    dirtyFlags |= 0x10000000L;
                }
            }
            if ((dirtyFlags & 0xc0L) != 0) {
                if (songListStateInList) {
                    dirtyFlags |= 0x200000L;
                }
                else {
                    dirtyFlags |= 0x100000L;
                }
            }
            songListStateSingingVisibility = songListStateSinging ? View.VISIBLE : View.GONE;
            songInListVisibility = songListStateInList ? View.VISIBLE : View.GONE;
            songSingerNameText = songHasMvPrefix + songSingerName;
        }
        // Reached only when edit mode is off. A null showTop unboxes to false, so notShowTop
        // becomes true and the add-top button stays hidden.
        if ((dirtyFlags & 0x4000000L) != 0) {
            // read !showTop
            notShowTop = !ViewDataBinding.safeUnbox(showTop);
        }
        // Needed when edit mode is off but the song block did not run, for example after only
        // setIsEditMode(false). The singing state is then read straight from mSong, so the next
        // step does not use the default false.
        if ((dirtyFlags & 0x4000L) != 0) {
            // read song.listState == ListState.Singing
            songListStateSinging = ((song != null) ? song.getListState() : songListState) == ListState.Singing;
            if ((dirtyFlags & 0xc0L) != 0) {
                if (songListStateSinging) {
                    dirtyFlags |= 0x20000000L;
                }
                else {
                    dirtyFlags |= 0x10000000L;
                }
            }
        }
        // For example, edit mode off with a Singing song gives true and hides the singing button;
        // edit mode on hides it whatever the song's state.
        if ((dirtyFlags & 0xd0L) != 0) {
            // read isEditMode || song.listState == ListState.Singing
            isEditModeOrSinging = safeUnboxIsEditMode ? true : songListStateSinging;
            if ((dirtyFlags & 0xd0L) != 0) {
                if (isEditModeOrSinging) {
                    dirtyFlags |= 0x20000L;
                }
                else {
                    dirtyFlags |= 0x10000L;
                }
            }
            songSingingVisibility = isEditModeOrSinging ? View.GONE : View.VISIBLE;
        }
        // For example, edit mode off with showTop true gives false, so songAddTop is VISIBLE;
        // every other combination hides it.
        if ((dirtyFlags & 0x94L) != 0) {
            // read isEditMode || !showTop
            isEditModeOrNotShowTop = safeUnboxIsEditMode ? true : notShowTop;
            if ((dirtyFlags & 0x94L) != 0) {
                if (isEditModeOrNotShowTop) {
                    dirtyFlags |= 0x200L;
                }
                else {
                    dirtyFlags |= 0x100L;
                }
            }
            songAddTopVisibility = isEditModeOrNotShowTop ? View.GONE : View.VISIBLE;
        }
        // batch finished
        if ((dirtyFlags & 0xc0L) != 0) {
            // These song-driven views change only on a full refresh or a new song.
            this.ivInList.setVisibility(songInListVisibility);
            this.ivVip.setVisibility(songNeedVipVisibility);
            DataBindingAdapter.load(this.songItemHeadImg, songAlbumImg);
            this.songSingingStatus.setVisibility(songListStateSingingVisibility);
            TextViewBindingAdapter.setText(this.tvSongName, songNameLimitLength);
            DataBindingAdapter.set(this.tvSongName, songListStateSelected);
            this.tvSongScore.setVisibility(songHasMidiVisibility);
            TextViewBindingAdapter.setText(this.tvSongSingerName, songSingerNameText);
        }
        // Listeners and the 0.5f paint width depend on no variable, so they are applied only on a
        // full refresh.
        if ((dirtyFlags & 0x80L) != 0) {
            this.songAddTop.setOnClickListener(mCallback48);
            this.songCollection.setOnClickListener(mCallback47);
            this.songEditCheck.setOnClickListener(mCallback44);
            this.songItemLayout.setOnClickListener(mCallback43);
            this.songSinging.setOnClickListener(mCallback45);
            this.songSingingStatus.setOnClickListener(mCallback46);
            DataBindingAdapter.setPaintWidth(this.tvSongName, 0.5f);
        }
        if ((dirtyFlags & 0x94L) != 0) {
            this.songAddTop.setVisibility(songAddTopVisibility);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            // Edit mode swaps the collection button for the edit checkbox, so exactly one of the
            // two is visible.
            this.songCollection.setVisibility(isEditModeGoneVisible);
            this.songEditCheck.setVisibility(isEditModeVisibleGone);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            this.songSinging.setVisibility(songSingingVisibility);
        }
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (11 == variableId) {
            setIsShowCollection((Boolean) variable);
        }
        else if (32 == variableId) {
            setUserAction((UserAction<SongInfo>) variable);
        }
        else if (21 == variableId) {
            setShowTop((Boolean) variable);
        }
        else if (15 == variableId) {
            setLastItemShowBottomLine((Boolean) variable);
        }
        else if (8 == variableId) {
            setIsEditMode((Boolean) variable);
        }
        else if (20 == variableId) {
            setPosition((Integer) variable);
        }
        else if (25 == variableId) {
            setSong((SongInfo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setIsShowCollection(@Nullable Boolean IsShowCollection) {
        this.mIsShowCollection = IsShowCollection;
    }
    @Override
    public void setUserAction(@Nullable UserAction<SongInfo> UserAction) {
        // Bit 0x2 drives no view update; the next click uses the new action because the handlers
        // read this field at click time.
        this.mUserAction = UserAction;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Override
    public void setShowTop(@Nullable Boolean ShowTop) {
        // Bit 0x4 reaches only the add-top visibility, through the 0x94 mask.
        this.mShowTop = ShowTop;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setLastItemShowBottomLine(@Nullable Boolean LastItemShowBottomLine) {
        // Only stores the value, like setIsShowCollection; no view in this layout reads it.
        this.mLastItemShowBottomLine = LastItemShowBottomLine;
    }
    @Override
    public void setIsEditMode(@Nullable Boolean IsEditMode) {
        // Bit 0x10 is part of every edit-mode mask (0xd4, 0xd0, 0x90, 0x94), so it refreshes the
        // collection, edit-check, singing and add-top views, but not the song text.
        this.mIsEditMode = IsEditMode;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable Integer Position) {
        // Position reaches only the click callbacks, so bit 0x20 matches no mask in
        // executeBindings.
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setSong(@Nullable SongInfo Song) {
        // Bit 0x40 matches 0xd4, 0xd0 and 0xc0, so it refreshes the song-driven views and the
        // singing button, but not the add-top button.
        this.mSong = Song;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
