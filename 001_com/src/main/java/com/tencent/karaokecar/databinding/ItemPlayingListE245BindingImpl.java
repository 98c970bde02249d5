/*
 * Implements the E245 playing-list row. Six setters each store a value, set one dirty bit and
 * request a rebind. executeBindings then turns the stored song, singing, edit-mode and show-top
 * values into text, images and view visibilities. The dirty word is read and cleared under
 * synchronized(this) at the start of each pass. Higher bits are then set on the local copy to
 * record which branch a boolean took, so showTop and isSinging are read only when edit mode leaves
 * them able to matter. Six click listeners, created in the constructor with source ids 1 to 6, all
 * route to _internalCallbackOnClick. That method forwards the clicked view, an action constant,
 * the position and the song to the current UserAction.
 */
package com.tencent.karaokecar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.karaokecar.R;
import com.tencent.karaokecar.adapter.UserAction;
import com.tencent.karaokecar.repository.storage.entity.SongToPlay;

public class ItemPlayingListE245BindingImpl extends ItemPlayingListE245Binding implements com.tencent.karaokecar.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only these three views have no binding expression. They are found by id and placed in
        // slots 11 to 13, which leaves slots 0 to 10 for the tagged views and is why mapBindings
        // is asked for 14 entries.
        sViewsWithIds.put(R.id.item_background, 11);
        sViewsWithIds.put(R.id.song_box, 12);
        sViewsWithIds.put(R.id.iv_in_list, 13);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback39;
    @Nullable
    private final android.view.View.OnClickListener mCallback35;
    @Nullable
    private final android.view.View.OnClickListener mCallback36;
    @Nullable
    private final android.view.View.OnClickListener mCallback37;
    @Nullable
    private final android.view.View.OnClickListener mCallback38;
    @Nullable
    private final android.view.View.OnClickListener mCallback34;

    public ItemPlayingListE245BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ItemPlayingListE245BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 since no observable fields are registered. Each cast picks a
        // view out of its mapped slot; for example, slot 0 is the root songItemLayout and slot 12
        // is the id-mapped songBox.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[10]
            , (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[12]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags that let mapBindings find these eleven views, now that the references
        // are stored in the fields.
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
        setRootTag(root);
        // listeners
        mCallback39 = new com.tencent.karaokecar.generated.callback.OnClickListener(this, 6);
        // Each listener carries a source id that comes back to _internalCallbackOnClick when its
        // view is clicked. The listeners are only attached to views in executeBindings; for
        // example, mCallback34 with id 1 goes on songItemLayout and mCallback39 with id 6 goes on
        // songAddTop.
        mCallback35 = new com.tencent.karaokecar.generated.callback.OnClickListener(this, 2);
        mCallback36 = new com.tencent.karaokecar.generated.callback.OnClickListener(this, 3);
        mCallback37 = new com.tencent.karaokecar.generated.callback.OnClickListener(this, 4);
        mCallback38 = new com.tencent.karaokecar.generated.callback.OnClickListener(this, 5);
        mCallback34 = new com.tencent.karaokecar.generated.callback.OnClickListener(this, 1);
        // The listeners are built before this call because the full pass it schedules attaches
        // them to their views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x40 lies inside every mask executeBindings tests (0x40, 0x42, 0x48, 0x4a,
                // 0x4c, 0x4e, 0x60). This one bit therefore forces every block, including the
                // one-time listener and paint-width setup.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any bit left in mDirtyFlags, whether from a setter or from invalidateAll, means a
        // binding pass is still owed.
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
        // Routes each known variable id to its typed setter. The cast fails for an object of the
        // wrong class, and an unknown id returns false.
        if (32 == variableId) {
            setUserAction((UserAction<SongToPlay>) variable);
        }
        else if (12 == variableId) {
            setIsSinging((Boolean) variable);
        }
        else if (21 == variableId) {
            setShowTop((Boolean) variable);
        }
        else if (8 == variableId) {
            setIsEditMode((Boolean) variable);
        }
        else if (20 == variableId) {
            setPosition((Integer) variable);
        }
        else if (25 == variableId) {
            setSong((SongToPlay) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserAction(@Nullable UserAction<SongToPlay> UserAction) {
        // Every setter follows the same order: store the field, OR in that variable's bit under
        // the lock, notify, then request a rebind. Bit 0x1 appears in no mask in executeBindings;
        // clicks read mUserAction when they happen.
        this.mUserAction = UserAction;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Override
    public void setIsSinging(@Nullable Boolean IsSinging) {
        // Bit 0x2 feeds the masks 0x42 and 0x4a, which decide songSingingStatus and songSinging
        // visibility.
        this.mIsSinging = IsSinging;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setShowTop(@Nullable Boolean ShowTop) {
        // Bit 0x4 feeds masks 0x4c and 0x4e, which decide whether songAddTop is shown.
        this.mShowTop = ShowTop;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setIsEditMode(@Nullable Boolean IsEditMode) {
        // Bit 0x8 is in masks 0x48, 0x4a, 0x4c and 0x4e, because edit mode affects four of the
        // icons.
        this.mIsEditMode = IsEditMode;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable Integer Position) {
        // Like userAction, bit 0x10 is in no executeBindings mask. The position only reaches
        // UserAction.click, and it is read at click time.
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setSong(@Nullable SongToPlay Song) {
        // Bit 0x20 selects the song block and its view updates through mask 0x60.
        this.mSong = Song;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The dirty word is copied and cleared under the lock. A setter that runs after this point
        // sets a new bit for a later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local, so every block of this pass uses the same value
        // for each variable.
        java.lang.Boolean isSinging = mIsSinging;
        boolean isSingingSafeUnbox = false;
        java.lang.Boolean showTop = mShowTop;
        boolean showTopSafeUnboxNot = false;
        java.lang.Boolean isEditMode = mIsEditMode;
        boolean isEditModeSafeUnbox = false;
        com.tencent.karaokecar.repository.storage.entity.SongToPlay song = mSong;
        java.lang.String songAlbumImg = null;
        java.lang.String songSongName = null;
        java.lang.String songSingerName = null;
        boolean songHasMidi = false;
        boolean songHasMV = false;
        boolean songNeedVip = false;
        java.lang.String songHasMVMVSongSingerName = null;
        int isSingingViewVISIBLEViewGONE = 0;
        int isEditModeViewINVISIBLEViewVISIBLE = 0;
        int isEditModeViewVISIBLEViewGONE = 0;
        int songHasMidiViewVISIBLEViewGONE = 0;
        int songNeedVipViewVISIBLEViewGONE = 0;
        boolean isEditModeIsSinging = false;
        int isEditModeIsSingingViewGONEViewVISIBLE = 0;
        boolean isEditModeShowTopNot = false;
        int isEditModeShowTopNotViewINVISIBLEViewVISIBLE = 0;

        // Mask 0x42 means isSinging changed or a full pass is running. safeUnbox maps a null
        // Boolean to false, so an unset isSinging hides songSingingStatus.
        if ((dirtyFlags & 0x42L) != 0) {

                // read safeUnbox(isSinging)
                isSingingSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(isSinging);
            if ((dirtyFlags & 0x42L) != 0) {
                if(isSingingSafeUnbox) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }


                // read safeUnbox(isSinging) ? View.VISIBLE : View.GONE
                isSingingViewVISIBLEViewGONE = ((isSingingSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0x4e (isSinging, showTop, isEditMode or a full pass) unboxes isEditMode. Edit mode
        // decides whether the songSinging and songAddTop results depend on those other two
        // variables at all.
        if ((dirtyFlags & 0x4eL) != 0) {

                // read safeUnbox(isEditMode)
                isEditModeSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(isEditMode);
            if ((dirtyFlags & 0x48L) != 0) {
                if(isEditModeSafeUnbox) {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x200000L;
                }
            }
            // When edit mode is off and isEditMode or isSinging changed, bit 0x20000 asks the
            // later block to read isSinging. Example: only setIsEditMode(false) ran, so dirtyFlags
            // is 0x8. The 0x42 block was skipped, and this bit makes isSinging get read before
            // songSinging's visibility is worked out.
            if ((dirtyFlags & 0x4aL) != 0) {
                if(isEditModeSafeUnbox) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
            // Likewise, bit 0x2000000 is set only when edit mode is off, so showTop is unboxed
            // only when it can affect songAddTop.
            if ((dirtyFlags & 0x4cL) != 0) {
                if(isEditModeSafeUnbox) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
            }

            // Edit mode swaps the collection and edit-check views. True gives songCollection
            // INVISIBLE and songEditCheck VISIBLE; false gives VISIBLE and GONE.
            if ((dirtyFlags & 0x48L) != 0) {

                // read safeUnbox(isEditMode) ? View.INVISIBLE : View.VISIBLE
                isEditModeViewINVISIBLEViewVISIBLE = ((isEditModeSafeUnbox) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                // read safeUnbox(isEditMode) ? View.VISIBLE : View.GONE
                isEditModeViewVISIBLEViewGONE = ((isEditModeSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Mask 0x60 means the song changed or a full pass is running. With a null song every flag
        // stays false, so ivVip and tvSongScore end up GONE. With hasMV true and singer name A,
        // the singer text becomes MV | A; with hasMV false it is just A.
        if ((dirtyFlags & 0x60L) != 0) {


                if (song != null) {
                    // read song.albumImg
                    songAlbumImg = song.getAlbumImg();
                    // read song.songName
                    songSongName = song.getSongName();
                    // read song.hasMidi
                    songHasMidi = song.getHasMidi();
                    // read song.hasMV
                    songHasMV = song.getHasMV();
                    // read song.needVip
                    songNeedVip = song.getNeedVip();
                    // read song.singerName
                    songSingerName = song.getSingerName();
                }
            if ((dirtyFlags & 0x60L) != 0) {
                if(songHasMidi) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x60L) != 0) {
                if(songHasMV) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }
            if ((dirtyFlags & 0x60L) != 0) {
                if(songNeedVip) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }


                // read song.hasMidi ? View.VISIBLE : View.GONE
                songHasMidiViewVISIBLEViewGONE = ((songHasMidi) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read song.needVip ? View.VISIBLE : View.GONE
                songNeedVipViewVISIBLEViewGONE = ((songNeedVip) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read (song.hasMV ? "MV | " : "") + song.singerName
                songHasMVMVSongSingerName = ((songHasMV) ? ("MV | ") : ("")) + (songSingerName);
        }
        // Reads isSinging for the edit-mode-off case flagged at the 0x4a check. When the 0x42
        // block already ran, this repeats the same unbox.
        if ((dirtyFlags & 0x20000L) != 0) {

                // read safeUnbox(isSinging)
                isSingingSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(isSinging);
            if ((dirtyFlags & 0x42L) != 0) {
                if(isSingingSafeUnbox) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
        }
        // The value is negated because songAddTop is hidden when showTop is false.
        if ((dirtyFlags & 0x2000000L) != 0) {

                // read !safeUnbox(showTop)
                showTopSafeUnboxNot = !androidx.databinding.ViewDataBinding.safeUnbox(showTop);
        }
        // songSinging is GONE in edit mode regardless of isSinging. Outside edit mode it is GONE
        // while singing and VISIBLE when not. In edit mode bit 0x20000 was never set, so
        // isSingingSafeUnbox may still hold its default false here, which the true branch ignores.
        if ((dirtyFlags & 0x4aL) != 0) {

                // read safeUnbox(isEditMode) ? true : safeUnbox(isSinging)
                isEditModeIsSinging = ((isEditModeSafeUnbox) ? (true) : (isSingingSafeUnbox));
            if ((dirtyFlags & 0x4aL) != 0) {
                if(isEditModeIsSinging) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }


                // read (safeUnbox(isEditMode) ? true : safeUnbox(isSinging)) ? View.GONE : View.VISIBLE
                isEditModeIsSingingViewGONEViewVISIBLE = ((isEditModeIsSinging) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // songAddTop is INVISIBLE in edit mode or when showTop is false. For example, isEditMode
        // false with showTop true gives VISIBLE, while a null showTop unboxes to false and hides
        // it.
        if ((dirtyFlags & 0x4cL) != 0) {

                // read safeUnbox(isEditMode) ? true : !safeUnbox(showTop)
                isEditModeShowTopNot = ((isEditModeSafeUnbox) ? (true) : (showTopSafeUnboxNot));
            if ((dirtyFlags & 0x4cL) != 0) {
                if(isEditModeShowTopNot) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // read (safeUnbox(isEditMode) ? true : !safeUnbox(showTop)) ? View.INVISIBLE : View.VISIBLE
                isEditModeShowTopNotViewINVISIBLEViewVISIBLE = ((isEditModeShowTopNot) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        // Applies the song values computed in the 0x60 block. The album image string goes to
        // DataBindingAdapter.load for songItemHeadImg.
        if ((dirtyFlags & 0x60L) != 0) {

            this.ivVip.setVisibility(songNeedVipViewVISIBLEViewGONE);
            com.tencent.karaokecar.adapter.DataBindingAdapter.load(this.songItemHeadImg, songAlbumImg);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSongName, songSongName);
            this.tvSongScore.setVisibility(songHasMidiViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSongSingerName, songHasMVMVSongSingerName);
        }
        // Runs only on a full pass with bit 0x40, since the listeners and the 0.5f paint width on
        // tvSongName are set once and never change afterwards.
        if ((dirtyFlags & 0x40L) != 0) {

            this.songAddTop.setOnClickListener(mCallback39);
            this.songCollection.setOnClickListener(mCallback38);
            this.songEditCheck.setOnClickListener(mCallback35);
            this.songItemLayout.setOnClickListener(mCallback34);
            this.songSinging.setOnClickListener(mCallback36);
            this.songSingingStatus.setOnClickListener(mCallback37);
            com.tencent.karaokecar.adapter.DataBindingAdapter.setPaintWidth(this.tvSongName, 0.5f);
        }
        // Each visibility update uses the same mask as the block that computed its value, so a
        // view is only touched in a pass where its inputs were evaluated.
        if ((dirtyFlags & 0x4cL) != 0) {

            this.songAddTop.setVisibility(isEditModeShowTopNotViewINVISIBLEViewVISIBLE);
        }
        if ((dirtyFlags & 0x48L) != 0) {

            this.songCollection.setVisibility(isEditModeViewINVISIBLEViewVISIBLE);
            this.songEditCheck.setVisibility(isEditModeViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x4aL) != 0) {

            this.songSinging.setVisibility(isEditModeIsSingingViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x42L) != 0) {

            this.songSingingStatus.setVisibility(isSingingViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to the listener in the constructor, so it identifies the
        // clicked view: 1 songItemLayout, 2 songEditCheck, 3 songSinging, 4 songSingingStatus, 5
        // songCollection, 6 songAddTop. Each case copies the fields to locals and does nothing
        // when no UserAction is set. The position is passed on as stored, including null if
        // setPosition was never called.
        switch(sourceId) {
            // A row click depends on edit mode. With edit mode on, the row reports
            // ACTION_CHECK_SELECT like the check box; otherwise it reports ACTION_ONE_KEY_START. A
            // null isEditMode counts as off.
            case 1: {
                // localize variables for thread safety
                // userAction != null
                boolean androidxDatabindingViewDataBindingSafeUnboxUserActionJavaLangObjectNull = false;
                // userAction
                com.tencent.karaokecar.adapter.UserAction<SongToPlay> userAction = mUserAction;
                // song
                com.tencent.karaokecar.repository.storage.entity.SongToPlay song = mSong;
                // isEditMode
                java.lang.Boolean isEditMode = mIsEditMode;
                // position
                java.lang.Integer position = mPosition;



                androidxDatabindingViewDataBindingSafeUnboxUserActionJavaLangObjectNull = (userAction) != (null);
                if (androidxDatabindingViewDataBindingSafeUnboxUserActionJavaLangObjectNull) {

                    if (androidx.databinding.ViewDataBinding.safeUnbox(isEditMode)) {
                        userAction.click(callbackArg_0, com.tencent.karaokecar.utils.OnClickAction.getACTION_CHECK_SELECT(), position, song);
                    }
                    else {
                        userAction.click(callbackArg_0, com.tencent.karaokecar.utils.OnClickAction.getACTION_ONE_KEY_START(), position, song);
                    }
                }
                break;
            }
            // The singing-status icon reports ACTION_ONE_KEY_START, the same action as case 3.
            case 4: {
                // localize variables for thread safety
                // song
                com.tencent.karaokecar.repository.storage.entity.SongToPlay song = mSong;
                // position
                java.lang.Integer position = mPosition;
                // userAction != null
                boolean androidxDatabindingViewDataBindingSafeUnboxUserActionJavaLangObjectNull = false;
                // userAction
                com.tencent.karaokecar.adapter.UserAction<SongToPlay> userAction = mUserAction;



                androidxDatabindingViewDataBindingSafeUnboxUserActionJavaLangObjectNull = (userAction) != (null);
                if (androidxDatabindingViewDataBindingSafeUnboxUserActionJavaLangObjectNull) {

                    userAction.click(callbackArg_0, com.tencent.karaokecar.utils.OnClickAction.getACTION_ONE_KEY_START(), position, song);
                }
                break;
            }
            // The collection icon reports ACTION_TYPE_COLLECTION.
            case 5: {
                // localize variables for thread safety
                // position
                java.lang.Integer position = mPosition;
                // userAction != null
                boolean androidxDatabindingViewDataBindingSafeUnboxUserActionJavaLangObjectNull = false;
                // userAction
                com.tencent.karaokecar.adapter.UserAction<SongToPlay> userAction = mUserAction;
                // song
                com.tencent.karaokecar.repository.storage.entity.SongToPlay song = mSong;



                androidxDatabindingViewDataBindingSafeUnboxUserActionJavaLangObjectNull = (userAction) != (null);
                if (androidxDatabindingViewDataBindingSafeUnboxUserActionJavaLangObjectNull) {

                    userAction.click(callbackArg_0, com.tencent.karaokecar.utils.OnClickAction.getACTION_TYPE_COLLECTION(), position, song);
                }
                break;
            }
            // The top button reports ACTION_TOP.
            case 6: {
                // localize variables for thread safety
                // song
                com.tencent.karaokecar.repository.storage.entity.SongToPlay song = mSong;
                // position
                java.lang.Integer position = mPosition;
                // userAction != null
                boolean androidxDatabindingViewDataBindingSafeUnboxUserActionJavaLangObjectNull = false;
                // userAction
                com.tencent.karaokecar.adapter.UserAction<SongToPlay> userAction = mUserAction;



                androidxDatabindingViewDataBindingSafeUnboxUserActionJavaLangObjectNull = (userAction) != (null);
                if (androidxDatabindingViewDataBindingSafeUnboxUserActionJavaLangObjectNull) {

                    userAction.click(callbackArg_0, com.tencent.karaokecar.utils.OnClickAction.getACTION_TOP(), position, song);
                }
                break;
            }
            // A click on the edit check always reports ACTION_CHECK_SELECT, whatever the edit
            // mode.
            case 2: {
                // localize variables for thread safety
                // song
                com.tencent.karaokecar.repository.storage.entity.SongToPlay song = mSong;
                // position
                java.lang.Integer position = mPosition;
                // userAction != null
                boolean androidxDatabindingViewDataBindingSafeUnboxUserActionJavaLangObjectNull = false;
                // userAction
                com.tencent.karaokecar.adapter.UserAction<SongToPlay> userAction = mUserAction;



                androidxDatabindingViewDataBindingSafeUnboxUserActionJavaLangObjectNull = (userAction) != (null);
                if (androidxDatabindingViewDataBindingSafeUnboxUserActionJavaLangObjectNull) {

                    userAction.click(callbackArg_0, com.tencent.karaokecar.utils.OnClickAction.getACTION_CHECK_SELECT(), position, song);
                }
                break;
            }
            // songSinging reports ACTION_ONE_KEY_START.
            case 3: {
                // localize variables for thread safety
                // position
                java.lang.Integer position = mPosition;
                // userAction
                com.tencent.karaokecar.adapter.UserAction<SongToPlay> userAction = mUserAction;
                // song
                com.tencent.karaokecar.repository.storage.entity.SongToPlay song = mSong;
                // userAction != null
                boolean androidxDatabindingViewDataBindingSafeUnboxUserActionJavaLangObjectNull = false;



                androidxDatabindingViewDataBindingSafeUnboxUserActionJavaLangObjectNull = (userAction) != (null);
                if (androidxDatabindingViewDataBindingSafeUnboxUserActionJavaLangObjectNull) {

                    userAction.click(callbackArg_0, com.tencent.karaokecar.utils.OnClickAction.getACTION_ONE_KEY_START(), position, song);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userAction
        flag 1 (0x2L): isSinging
        flag 2 (0x4L): showTop
        flag 3 (0x8L): isEditMode
        flag 4 (0x10L): position
        flag 5 (0x20L): song
        flag 6 (0x40L): null
    flag mapping end*/
}
