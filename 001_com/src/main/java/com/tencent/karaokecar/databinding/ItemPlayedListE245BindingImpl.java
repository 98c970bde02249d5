/*
 * Turns the six bindable values into the look of one played-song list row and sends taps on six of
 * its views back to the shared UserAction. Each setter stores a value, sets its bit in mDirtyFlags
 * and asks for a rebind. executeBindings later takes and clears those bits, recomputes only the
 * values whose masks are hit and writes them to the views. Construction maps the 14 views of the
 * layout, creates six click listeners with source ids 1 to 6 and calls invalidateAll, so the first
 * pass sets everything, listeners included. Clicks come back through _internalCallbackOnClick,
 * which reads the current fields at tap time.
 */
package com.tencent.karaokecar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tencent.karaokecar.R;
import com.tencent.karaokecar.adapter.DataBindingAdapter;
import com.tencent.karaokecar.adapter.UserAction;
import com.tencent.karaokecar.repository.bean.ListState;
import com.tencent.karaokecar.repository.storage.entity.PriviNixRecord;
import com.tencent.karaokecar.utils.OnClickAction;

public class ItemPlayedListE245BindingImpl extends ItemPlayedListE245Binding implements com.tencent.karaokecar.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lists views that have an id but no binding expression and the slot each takes in the
     * bindings array: item_background goes to 12 and song_box to 13, after the tagged views in
     * slots 0 to 11.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.item_background, 12);
        sViewsWithIds.put(R.id.song_box, 13);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback27;
    /**
     * Each listener is built once in the constructor and attached in executeBindings. 23 goes to
     * the row (source id 1), 24 to the edit check (2), 25 to songSinging (3), 26 to
     * songSingingStatus (4), 27 to the collection icon (5) and 28 to the add-top icon (6).
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback23;
    @Nullable
    private final android.view.View.OnClickListener mCallback28;
    @Nullable
    private final android.view.View.OnClickListener mCallback24;
    @Nullable
    private final android.view.View.OnClickListener mCallback25;
    @Nullable
    private final android.view.View.OnClickListener mCallback26;

    /**
     * mapBindings walks root and fills a 14-slot array from the tagged views and sViewsWithIds;
     * the private constructor then reads views from it by slot.
     */
    public ItemPlayedListE245BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ItemPlayedListE245BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot index must stay paired with the parameter it feeds. For example, slot 12
        // becomes itemBackground and slot 13 songBox, both from sViewsWithIds.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[12]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[11]
            , (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[13]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tags that mapBindings read to locate these views.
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
        // Stores this binding on the root view, so a later lookup on the same view finds it.
        setRootTag(root);
        // listeners
        mCallback27 = new com.tencent.karaokecar.generated.callback.OnClickListener(this, 5);
        mCallback23 = new com.tencent.karaokecar.generated.callback.OnClickListener(this, 1);
        mCallback28 = new com.tencent.karaokecar.generated.callback.OnClickListener(this, 6);
        mCallback24 = new com.tencent.karaokecar.generated.callback.OnClickListener(this, 2);
        mCallback25 = new com.tencent.karaokecar.generated.callback.OnClickListener(this, 3);
        mCallback26 = new com.tencent.karaokecar.generated.callback.OnClickListener(this, 4);
        // Requests the first full pass. Without it the listeners and the paint width would never
        // be applied, because only the 0x40 bit sets them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x40, the bit that every mask in executeBindings includes (0x40, 0x48,
                // 0x4a, 0x60, 0x68, 0x6a), so the next pass recomputes and applies all views. It
                // replaces the all-ones starting value of mDirtyFlags.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit waits for executeBindings, which zeroes the flags as it starts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches by the variable id the library assigns; for example, id 32 goes to
        // setUserAction. An unknown id leaves variableSet false, which tells the caller that this
        // layout has no such variable. A value of the wrong type throws ClassCastException at the
        // cast.
        if (32 == variableId) {
            setUserAction((com.tencent.karaokecar.adapter.UserAction<com.tencent.karaokecar.repository.storage.entity.PriviNixRecord>) variable);
        }
        else if (21 == variableId) {
            setShowTop((java.lang.Boolean) variable);
        }
        else if (15 == variableId) {
            setLastItemShowBottomLine((java.lang.Boolean) variable);
        }
        else if (8 == variableId) {
            setIsEditMode((java.lang.Boolean) variable);
        }
        else if (20 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (25 == variableId) {
            setSong((com.tencent.karaokecar.repository.storage.entity.PriviNixRecord) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserAction(@Nullable com.tencent.karaokecar.adapter.UserAction<com.tencent.karaokecar.repository.storage.entity.PriviNixRecord> UserAction) {
        this.mUserAction = UserAction;
        synchronized(this) {
            // Bit 0x1 is in no mask of executeBindings, so no view changes; the click cases read
            // mUserAction directly when tapped.
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged informs observers of this binding, and requestRebind then
        // schedules executeBindings.
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Override
    public void setShowTop(@Nullable java.lang.Boolean showTop) {
        this.mShowTop = showTop;
        synchronized(this) {
            // Bit 0x2 is only in masks 0x6a and 0x4a, so a showTop change recomputes only the
            // add-top icon.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setLastItemShowBottomLine(@Nullable java.lang.Boolean lastItemShowBottomLine) {
        this.mLastItemShowBottomLine = lastItemShowBottomLine;
    }
    @Override
    public void setIsEditMode(@Nullable java.lang.Boolean isEditMode) {
        this.mIsEditMode = isEditMode;
        synchronized(this) {
            // Bit 0x8 is in 0x6a, 0x68, 0x48 and 0x4a. It updates the check, collection, singing,
            // singing-status and add-top views, but not the song text or images.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable java.lang.Integer position) {
        this.mPosition = position;
        synchronized(this) {
            // Bit 0x10 is in no mask, so the position is used only by the click cases.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setSong(@Nullable com.tencent.karaokecar.repository.storage.entity.PriviNixRecord song) {
        this.mSong = song;
        synchronized(this) {
            // Bit 0x20 is in 0x6a, 0x68 and 0x60. It updates the text, album image, badges and
            // singing icons, but not the collection, check or add-top views.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because this binding observes no fields (local field count 0), so no field
        // change can make it dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the bits under the same lock the setters use. A setter running
        // during this pass therefore leaves its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read once into a local, so the whole pass works on one consistent set
        // of values.
        Boolean showTop = mShowTop;
        Boolean isEditMode = mIsEditMode;
        PriviNixRecord song = mSong;
        boolean isEditModeGetValue1 = false;
        int songCollectionVisibility = 0;
        int songEditCheckVisibility = 0;
        int songAddTopVisibility = 0;
        String songAlbumImg = null;
        String songSongName = null;
        String songSingerNameText = null;
        int tvSongScoreVisibility = 0;
        int ivVipVisibility = 0;
        int ivInListVisibility = 0;
        ListState songListState = null;
        boolean songListStateSinging = false;

        // For example, after setIsEditMode alone dirtyFlags is 0x8, and 0x8 & 0x6a is nonzero.
        // isEditMode is unboxed (null gives false), and the 0x68, 0x48 and 0x4a blocks also run.
        // After setSong alone (0x20) this block runs, but only its 0x68 step applies.
        if ((dirtyFlags & 0x6aL) != 0) {
            isEditModeGetValue1 = ViewDataBinding.safeUnbox(isEditMode);
            // The high bits ORed into the local dirtyFlags record which branch was taken and never
            // reach mDirtyFlags. Two of them gate later reads: 0x20000000 (a 0x4a change outside
            // edit mode) lets showTop be read, and 0x4000000 (song singing) lets notEditMode be
            // computed.
            if ((dirtyFlags & 0x68L) != 0) {
                if (isEditModeGetValue1) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x48L) != 0) {
                if (isEditModeGetValue1) {
                    dirtyFlags |= 0x400000L;
                    dirtyFlags |= 0x1000000L;
                } else {
                    dirtyFlags |= 0x200000L;
                    dirtyFlags |= 0x800000L;
                }
            }
            if ((dirtyFlags & 0x4aL) != 0) {
                if (isEditModeGetValue1) {
                    dirtyFlags |= 0x40000000L;
                } else {
                    dirtyFlags |= 0x20000000L;
                }
            }
            if ((dirtyFlags & 0x48L) != 0) {
                // in edit mode the collection icon gives its place to the check box
                songCollectionVisibility = isEditModeGetValue1 ? View.INVISIBLE : View.VISIBLE;
                // INVISIBLE keeps the collection icon's space so the row does not shift. GONE
                // removes the check box from layout outside edit mode.
                songEditCheckVisibility = isEditModeGetValue1 ? View.VISIBLE : View.GONE;
            }
        }

        // This block runs for any song or edit-mode change (0x68), but the text, album image and
        // badges need a song change or full pass (0x60). A null song leaves the name and image
        // null and all three badge flags false, so the score and VIP icons are GONE.
        if ((dirtyFlags & 0x68L) != 0) {
            if ((dirtyFlags & 0x60L) != 0) {
                boolean songHasMidi = false;
                boolean songHasMV = false;
                boolean songNeedVip = false;
                String songSingerName = null;
                if (song != null) {
                    songAlbumImg = song.getAlbumImg();
                    songSongName = song.getSongName();
                    songHasMidi = song.getHasMidi();
                    songHasMV = song.getHasMV();
                    songNeedVip = song.getNeedVip();
                    songSingerName = song.getSingerName();
                }
                if ((dirtyFlags & 0x60L) != 0) {
                    dirtyFlags |= songHasMidi ? 0x4000L : 0x2000L;
                }
                if ((dirtyFlags & 0x60L) != 0) {
                    dirtyFlags |= songHasMV ? 0x10000000L : 0x8000000L;
                }
                if ((dirtyFlags & 0x60L) != 0) {
                    dirtyFlags |= songNeedVip ? 0x100000L : 0x80000L;
                }
                tvSongScoreVisibility = songHasMidi ? View.VISIBLE : View.GONE;
                ivVipVisibility = songNeedVip ? View.VISIBLE : View.GONE;
                // For example, a song with an MV and singer name S gives "MV | S"; without an MV
                // the text is the singer name alone.
                songSingerNameText = (songHasMV ? "MV | " : "") + songSingerName;
            }
            // The list state is read on the 0x68 path because the singing icons depend on it
            // together with edit mode.
            songListState = (song != null) ? song.getListState() : null;
            songListStateSinging = songListState == ListState.Singing;
            if ((dirtyFlags & 0x68L) != 0) {
                dirtyFlags |= songListStateSinging ? 0x4000000L : 0x2000000L;
            }
            if ((dirtyFlags & 0x60L) != 0) {
                // Any state other than NotInList shows the in-list badge, so a Singing song shows
                // it too.
                boolean songInList = songListState != ListState.NotInList;
                dirtyFlags |= songInList ? 0x40000L : 0x20000L;
                ivInListVisibility = songInList ? View.VISIBLE : View.GONE;
            }
        }

        boolean showTopNotSet = false;
        if ((dirtyFlags & 0x20000000L) != 0) {
            // In edit mode the add-top icon is hidden anyway, so showTop is not read and
            // showTopNotSet stays false.
            showTopNotSet = !ViewDataBinding.safeUnbox(showTop);
        }

        int songSingingVisibility = 0;
        if ((dirtyFlags & 0x68L) != 0) {
            // For example, edit mode on or the song being sung hides the sing button; a song that
            // is neither shows it.
            boolean hideSinging = isEditModeGetValue1 || songListStateSinging;
            dirtyFlags |= hideSinging ? 0x1000L : 0x800L;
            songSingingVisibility = hideSinging ? View.GONE : View.VISIBLE;
        }

        boolean notEditMode = false;
        // notEditMode matters only when the song is singing. Otherwise showSingingStatus is false
        // whatever its value.
        if ((dirtyFlags & 0x4000000L) != 0) {
            notEditMode = !isEditModeGetValue1;
        }

        int songSingingStatusVisibility = 0;
        if ((dirtyFlags & 0x68L) != 0) {
            // the singing status shows only for the song being sung outside edit mode
            boolean showSingingStatus = songListStateSinging && notEditMode;
            dirtyFlags |= showSingingStatus ? 0x100L : 0x80L;
            songSingingStatusVisibility = showSingingStatus ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x4aL) != 0) {
            // songAddTopVisibility keeps its starting value 0, which is View.VISIBLE, unless
            // editing or showTop is null or false. A null showTop counts as false through
            // safeUnbox.
            boolean hideAddTop = isEditModeGetValue1 || showTopNotSet;
            dirtyFlags |= hideAddTop ? 0x10000L : 0x8000L;
            if (hideAddTop) {
                songAddTopVisibility = View.INVISIBLE;
            }
        }

        // Only a song change or a full pass rewrites these views. DataBindingAdapter.load receives
        // the album image string, which is null when there is no song.
        if ((dirtyFlags & 0x60L) != 0) {
            this.ivInList.setVisibility(ivInListVisibility);
            this.ivVip.setVisibility(ivVipVisibility);
            DataBindingAdapter.load(this.songItemHeadImg, songAlbumImg);
            TextViewBindingAdapter.setText(this.tvSongName, songSongName);
            this.tvSongScore.setVisibility(tvSongScoreVisibility);
            TextViewBindingAdapter.setText(this.tvSongSingerName, songSingerNameText);
        }
        // Listeners and the 0.5f paint width are applied only on the 0x40 pass from invalidateAll.
        // No setter sets 0x40, so these stay as first applied.
        if ((dirtyFlags & 0x40L) != 0) {
            this.songAddTop.setOnClickListener(mCallback28);
            this.songCollection.setOnClickListener(mCallback27);
            this.songEditCheck.setOnClickListener(mCallback24);
            this.songItemLayout.setOnClickListener(mCallback23);
            this.songSinging.setOnClickListener(mCallback25);
            this.songSingingStatus.setOnClickListener(mCallback26);
            DataBindingAdapter.setPaintWidth(this.tvSongName, 0.5f);
        }
        // Each view is written only under the same mask its value was computed under, so no view
        // is set from a value still at its default.
        if ((dirtyFlags & 0x4aL) != 0) {
            this.songAddTop.setVisibility(songAddTopVisibility);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            this.songCollection.setVisibility(songCollectionVisibility);
            this.songEditCheck.setVisibility(songEditCheckVisibility);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            this.songSinging.setVisibility(songSingingVisibility);
            this.songSingingStatus.setVisibility(songSingingStatusVisibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to the listener in the constructor. Every case copies the
        // fields to locals first and does nothing when userAction is null.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                java.lang.Boolean isEditMode = mIsEditMode;
                java.lang.Integer position = mPosition;
                com.tencent.karaokecar.adapter.UserAction<com.tencent.karaokecar.repository.storage.entity.PriviNixRecord> userAction = mUserAction;
                com.tencent.karaokecar.repository.storage.entity.PriviNixRecord song = mSong;
                // userAction != null
                boolean userActionClickNull = false;
                boolean userActionSongList = false;

                // This is a row tap. In edit mode it sends ACTION_CHECK_SELECT, even with a null
                // song. Otherwise a Singing song gets ACTION_ONE_KEY_START and any other state
                // gets ACTION_ADD, and a null song does nothing.
                userActionClickNull = (userAction != null);
                if(userActionClickNull) {
                    if (ViewDataBinding.safeUnbox(isEditMode)) {
                        userAction.click(callbackArg_0, OnClickAction.getACTION_CHECK_SELECT(), position, song);
                    }
                    else if (song != null) {
                        userActionSongList = song.getListState() == ListState.Singing;
                        if (userActionSongList) {
                            userAction.click(callbackArg_0, OnClickAction.getACTION_ONE_KEY_START(), position, song);
                        }
                        else {
                            userAction.click(callbackArg_0, OnClickAction.getACTION_ADD(), position, song);
                        }
                    }
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.tencent.karaokecar.repository.storage.entity.PriviNixRecord song = mSong;
                java.lang.Integer position = mPosition;
                com.tencent.karaokecar.adapter.UserAction<com.tencent.karaokecar.repository.storage.entity.PriviNixRecord> userAction = mUserAction;
                // userAction != null

                boolean userActionClickNull = (userAction != null);
                if(userActionClickNull) {
                    // The edit check always sends ACTION_CHECK_SELECT and passes the song even
                    // when it is null.
                    userAction.click(callbackArg_0, OnClickAction.getACTION_CHECK_SELECT(), position, song);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.tencent.karaokecar.repository.storage.entity.PriviNixRecord song = mSong;
                java.lang.Integer position = mPosition;
                com.tencent.karaokecar.adapter.UserAction<com.tencent.karaokecar.repository.storage.entity.PriviNixRecord> userAction = mUserAction;
                // userAction != null

                boolean userActionClickNull = (userAction != null);
                if(userActionClickNull) {
                    // songSinging and songSingingStatus both send ACTION_ONE_KEY_START. The
                    // visibility rules in executeBindings show at most one of them at a time, and
                    // neither in edit mode.
                    userAction.click(callbackArg_0, OnClickAction.getACTION_ONE_KEY_START(), position, song);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                com.tencent.karaokecar.repository.storage.entity.PriviNixRecord song = mSong;
                java.lang.Integer position = mPosition;
                com.tencent.karaokecar.adapter.UserAction<com.tencent.karaokecar.repository.storage.entity.PriviNixRecord> userAction = mUserAction;
                // userAction != null

                boolean userActionClickNull = (userAction != null);
                if(userActionClickNull) {
                    userAction.click(callbackArg_0, OnClickAction.getACTION_ONE_KEY_START(), position, song);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                com.tencent.karaokecar.repository.storage.entity.PriviNixRecord song = mSong;
                java.lang.Integer position = mPosition;
                com.tencent.karaokecar.adapter.UserAction<com.tencent.karaokecar.repository.storage.entity.PriviNixRecord> userAction = mUserAction;
                // userAction != null

                boolean userActionClickNull = (userAction != null);
                if(userActionClickNull) {
                    // The collection icon sends ACTION_TYPE_COLLECTION. It is INVISIBLE in edit
                    // mode, so it takes no taps then.
                    userAction.click(callbackArg_0, OnClickAction.getACTION_TYPE_COLLECTION(), position, song);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                java.lang.Integer position = mPosition;
                com.tencent.karaokecar.adapter.UserAction<com.tencent.karaokecar.repository.storage.entity.PriviNixRecord> userAction = mUserAction;
                com.tencent.karaokecar.repository.storage.entity.PriviNixRecord song = mSong;
                // userAction != null && song != null
                boolean userActionClickNull = false;
                boolean songListStateEnumComKaraoke = false;

                // This case needs both a listener and a song. A song in any state but NotInList
                // gets ACTION_TOP, and a song not in the list gets ACTION_ADD_TOP.
                userActionClickNull = (userAction != null) && (song != null);
                if(userActionClickNull) {
                    songListStateEnumComKaraoke = song.getListState() != ListState.NotInList;
                    if (songListStateEnumComKaraoke) {
                        userAction.click(callbackArg_0, OnClickAction.getACTION_TOP(), position, song);
                    }
                    else {
                        userAction.click(callbackArg_0, OnClickAction.getACTION_ADD_TOP(), position, song);
                    }
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userAction
        flag 1 (0x2L): showTop
        flag 2 (0x4L): lastItemShowBottomLine
        flag 3 (0x8L): isEditMode
        flag 4 (0x10L): position
        flag 5 (0x20L): song
        flag 6 (0x40L): null
    flag mapping end*/
}
