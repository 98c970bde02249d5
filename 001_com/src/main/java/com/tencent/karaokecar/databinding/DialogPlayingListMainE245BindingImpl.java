/*
 * Binds the playing-list dialog layout: six setters and two observed view-model fields feed one
 * guarded bit set, mDirtyFlags, and executeBindings turns the dirty bits into view updates. Each
 * setter stores its value, sets its own bit and asks for a rebind. A change to the view model's
 * isEditMode or checkCount arrives through onFieldChange and sets bit 0x1 or 0x2. executeBindings
 * copies and clears the bits under the lock, works out the text and visibility values, and writes
 * only to the views whose input bits are set. invalidateAll sets 0x100, a bit that every update
 * mask includes, so the next pass refreshes every view.
 */
package com.tencent.karaokecar.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.karaokecar.R;

/**
 * Bits stored in mDirtyFlags: 0x1 isEditMode, 0x2 checkCount, 0x4 songPlaying, 0x8 isPlayingList,
 * 0x10 vmPlayList, 0x20 playingSongNum, 0x40 songNum, 0x80 playedSongNum, 0x100 full refresh.
 * Higher bits are only set on the local copy inside executeBindings, where they record which
 * branch a condition took.
 */
public class DialogPlayingListMainE245BindingImpl extends DialogPlayingListMainE245Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have only an id are placed in slots 7 to 11 of the bindings array. Slots 0 to
        // 6 are the views that the layout tags for binding.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_close, 7);
        sViewsWithIds.put(R.id.radiogroup, 8);
        sViewsWithIds.put(R.id.dialog_fragment_replace, 9);
        sViewsWithIds.put(R.id.empty_iv, 10);
        sViewsWithIds.put(R.id.btn_begin_to_select, 11);
    }
    @androidx.annotation.NonNull
    private final com.tencent.karaokecar.layout.PercentConstraintLayout mboundView0;

    public DialogPlayingListMainE245BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // The 12 is the size of the bindings array, which covers slots 0 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DialogPlayingListMainE245BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots. Slot 0 is isEditMode and slot 1 is checkCount,
        // matching the updateRegistration calls and the onFieldChange cases.
        super(bindingComponent, root, 2
            , (com.tencent.karaokecar.view.FitHeightTextView) bindings[11]
            , (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RadioButton) bindings[1]
            , (android.widget.RadioButton) bindings[2]
            , (com.tencent.karaokecar.layout.PercentRadioGroup) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the binding tags now that each view has been matched to its field.
        this.emptyView.setTag(null);
        this.ivSetting.setTag(null);
        this.mboundView0 = (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.radioSelected.setTag(null);
        this.radioSinged.setTag(null);
        this.tvDel.setTag(null);
        this.tvDone.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value with the full-refresh bit and schedules the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask tested in executeBindings contains 0x100, so this single bit makes
                // each view update on the next pass.
                mDirtyFlags = 0x100L;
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
        // Each known id goes to its typed setter, so the value must match that setter's type or
        // the cast fails. An unknown id changes nothing and returns false.
        boolean variableSet = true;
        if (28 == variableId) {
            setSongPlaying((com.tencent.karaokecar.repository.storage.entity.SongToPlay) variable);
        }
        else if (9 == variableId) {
            setIsPlayingList((java.lang.Boolean) variable);
        }
        else if (41 == variableId) {
            setVmPlayList((com.tencent.karaokecar.viewmodel.VMPlayList) variable);
        }
        else if (19 == variableId) {
            setPlayingSongNum((java.lang.Integer) variable);
        }
        else if (27 == variableId) {
            setSongNum((java.lang.Integer) variable);
        }
        else if (18 == variableId) {
            setPlayedSongNum((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSongPlaying(@Nullable com.tencent.karaokecar.repository.storage.entity.SongToPlay SongPlaying) {
        // Like the five setters below it: store the value, set this variable's dirty bit under the
        // lock, notify listeners of the id, then request a rebind.
        this.mSongPlaying = SongPlaying;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    public void setIsPlayingList(@Nullable java.lang.Boolean isPlayingList) {
        this.mIsPlayingList = isPlayingList;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public void setVmPlayList(@Nullable com.tencent.karaokecar.viewmodel.VMPlayList vmPlayList) {
        this.mVmPlayList = vmPlayList;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    public void setPlayingSongNum(@Nullable java.lang.Integer playingSongNum) {
        this.mPlayingSongNum = playingSongNum;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    public void setSongNum(@Nullable java.lang.Integer songNum) {
        this.mSongNum = songNum;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    public void setPlayedSongNum(@Nullable java.lang.Integer playedSongNum) {
        this.mPlayedSongNum = playedSongNum;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmPlayListIsEditMode((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeVmPlayListCheckCount((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmPlayListIsEditMode(androidx.databinding.ObservableBoolean VmPlayListIsEditMode, int fieldId) {
        // A field id of 0 means the whole observable changed. Any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmPlayListCheckCount(androidx.databinding.ObservableInt VmPlayListCheckCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock. A setter that runs while views are
        // updating therefore sets fresh bits, and those bits cause another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tencent.karaokecar.repository.storage.entity.SongToPlay songPlaying = mSongPlaying;
        java.lang.Boolean isPlayingList = mIsPlayingList;
        com.tencent.karaokecar.viewmodel.VMPlayList vmPlayList = mVmPlayList;
        java.lang.Integer playingSongNum = mPlayingSongNum;
        java.lang.Integer songNum = mSongNum;
        java.lang.Integer playedSongNum = mPlayedSongNum;
        androidx.databinding.ObservableBoolean vmPlayListIsEditMode = null;
        boolean vmPlayListIsEditModeGet = false;
        int vmPlayListIsEditModeVisibility = 0;
        androidx.databinding.ObservableInt vmPlayListCheckCount = null;
        int vmPlayListCheckCountGet = 0;
        boolean vmPlayListCheckCountPositive = false;
        int songNumSafeUnbox = 0;
        java.lang.String radioSelectedText = null;
        boolean songNumZero = false;
        boolean isPlayingListSafeUnbox = false;
        boolean playingSongNumLessThanOne = false;
        java.lang.String checkCountText = null;
        java.lang.String tvDelText = null;
        boolean songNumZeroAndIsPlayingList = false;
        boolean songPlayingNull = false;
        boolean emptyViewShown = false;
        int emptyViewVisibility = 0;
        boolean playingSongNumLessThanOneAndIsPlayingList = false;
        boolean editModeOrNoPlayingSong = false;
        boolean playedSongNumLessThanOne = false;
        boolean isPlayingListNot = false;
        boolean playedSongNumLessThanOneAndNotPlayingList = false;
        boolean ivSettingHidden = false;
        int ivSettingVisibility = 0;

        // 0x1bb is the union of 0x1b9 and 0x112, the two groups of inputs that need the view
        // model.
        if ((dirtyFlags & 0x1bbL) != 0) {
            if ((dirtyFlags & 0x1b9L) != 0) {
                // read vmPlayList.isEditMode
                if (vmPlayList != null) {
                    vmPlayListIsEditMode = vmPlayList.isEditMode();
                }
                // Moves the slot-0 listener to the current isEditMode object. A null view model
                // passes null here, and edit mode then reads as false.
                updateRegistration(0, vmPlayListIsEditMode);

                // read vmPlayList.isEditMode.get()
                if (vmPlayListIsEditMode != null) {
                    vmPlayListIsEditModeGet = vmPlayListIsEditMode.get();
                }
                // 0x400 means edit mode is on and 0x200 means it is off. Only the 0x200 path goes
                // on to read playingSongNum, which keeps the short-circuit of the or-condition
                // below.
                if((dirtyFlags & 0x1b9L) != 0) {
                    if(vmPlayListIsEditModeGet) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x111L) != 0) {
                    if(vmPlayListIsEditModeGet) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
                if((dirtyFlags & 0x111L) != 0) {
                    // read vmPlayList.isEditMode.get() ? View.VISIBLE : View.GONE
                    vmPlayListIsEditModeVisibility = vmPlayListIsEditModeGet ? 0 : 8;
                }
            }
            if ((dirtyFlags & 0x112L) != 0) {
                // read vmPlayList.checkCount
                vmPlayListCheckCount = vmPlayList != null ? vmPlayList.getCheckCount() : null;
                updateRegistration(1, vmPlayListCheckCount);

                // read vmPlayList.checkCount.get()
                vmPlayListCheckCountGet = vmPlayListCheckCount != null ? vmPlayListCheckCount.get() : 0;

                // read vmPlayList.checkCount.get() > 0
                vmPlayListCheckCountPositive = vmPlayListCheckCountGet > 0;
                // Bit 0x4000 gates the formatted count string, so that string is only built when
                // the count is above zero.
                if((dirtyFlags & 0x112L) != 0) {
                    if(vmPlayListCheckCountPositive) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
            }
        }
        // 0x14c covers songNum, isPlayingList, songPlaying and a full refresh, which are the
        // inputs of the empty-view visibility.
        if ((dirtyFlags & 0x14cL) != 0) {
            // read songNum.getSafeUnbox()
            songNumSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(songNum);
            if ((dirtyFlags & 0x140L) != 0) {
                // The radio label is built from the fixed label and the song count. safeUnbox
                // turns a null count into 0.
                radioSelectedText = com.tencent.karaokecar.adapter.DataBindingAdapter.concat("已点", songNumSafeUnbox, 0);
            }
            // read songNum.getSafeUnbox() == 0
            songNumZero = songNumSafeUnbox == 0;
            // Bit 0x4000000 means the count is zero. Only then is isPlayingList unboxed for the
            // and-condition.
            if((dirtyFlags & 0x14cL) != 0) {
                if(songNumZero) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
            }
        }
        if((dirtyFlags & 0x4000000L) != 0) {
                // read isPlayingList.getSafeUnbox()
                isPlayingListSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(isPlayingList);
        }
        // This step runs only when edit mode is off (bit 0x200). A null playingSongNum unboxes to
        // 0 and so counts as less than one.
        if ((dirtyFlags & 0x200L) != 0) {
            // read playingSongNum.getSafeUnbox() < 1
            playingSongNumLessThanOne = androidx.databinding.ViewDataBinding.safeUnbox(playingSongNum) < 1;
            if((dirtyFlags & 0x200L) != 0) {
                if(playingSongNumLessThanOne) {
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x8000000L;
                }
            }
        }
        if((dirtyFlags & 0x4000L) != 0) {
            // read @string/play_list_check_count with vmPlayList.checkCount.get()
            checkCountText = tvDel.getResources().getString(R.string.play_list_check_count, java.lang.Integer.valueOf(vmPlayListCheckCountGet));
        }
        if((dirtyFlags & 0x112L) != 0) {
            // read (vmPlayList.checkCount.get() > 0) ? (@string/play_list_check_count) : (@string/play_list_del_all)
            tvDelText = vmPlayListCheckCountPositive ? checkCountText : tvDel.getResources().getString(R.string.play_list_del_all);
        }
        if((dirtyFlags & 0x14cL) != 0) {
            // read (songNum.getSafeUnbox() == 0) ? (isPlayingList.getSafeUnbox()) : (false)
            songNumZeroAndIsPlayingList = songNumZero ? isPlayingListSafeUnbox : false;
            if((dirtyFlags & 0x14cL) != 0) {
                if(songNumZeroAndIsPlayingList) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
        }
        if((dirtyFlags & 0x400000L) != 0) {
                // read songPlaying == null
                songPlayingNull = songPlaying == null;
        }
        if((dirtyFlags & 0x10000000L) != 0) {
                // read isPlayingList.getSafeUnbox()
                isPlayingListSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(isPlayingList);
        }
        if((dirtyFlags & 0x14cL) != 0) {
            // read ((songNum.getSafeUnbox() == 0) ? (isPlayingList.getSafeUnbox()) : (false)) ? (songPlaying == null) : (false)
            emptyViewShown = songNumZeroAndIsPlayingList ? songPlayingNull : false;
            if((dirtyFlags & 0x14cL) != 0) {
                if(emptyViewShown) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            emptyViewVisibility = emptyViewShown ? 0 : 8;
        }
        if((dirtyFlags & 0x200L) != 0) {
            // read (playingSongNum.getSafeUnbox() < 1) ? (isPlayingList.getSafeUnbox()) : (false)
            playingSongNumLessThanOneAndIsPlayingList = playingSongNumLessThanOne ? isPlayingListSafeUnbox : false;
        }
        if ((dirtyFlags & 0x1b9L) != 0) {
            // read vmPlayList.isEditMode.get() ? (true) : ((playingSongNum.getSafeUnbox() < 1) ? (isPlayingList.getSafeUnbox()) : (false))
            editModeOrNoPlayingSong = vmPlayListIsEditModeGet ? true : playingSongNumLessThanOneAndIsPlayingList;
            if((dirtyFlags & 0x1b9L) != 0) {
                if(editModeOrNoPlayingSong) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
        }
        // Bit 0x8000 means the first condition was false, so playedSongNum is read only when it
        // can still decide the result.
        if ((dirtyFlags & 0x8000L) != 0) {
            // read playedSongNum.getSafeUnbox() < 1
            playedSongNumLessThanOne = androidx.databinding.ViewDataBinding.safeUnbox(playedSongNum) < 1;
            if((dirtyFlags & 0x8000L) != 0) {
                if(playedSongNumLessThanOne) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
        }
        if((dirtyFlags & 0x40000L) != 0) {
                // read !(isPlayingList.getSafeUnbox())
                isPlayingListNot = !(androidx.databinding.ViewDataBinding.safeUnbox(isPlayingList));
        }
        if((dirtyFlags & 0x8000L) != 0) {
            // read (playedSongNum.getSafeUnbox() < 1) ? (!(isPlayingList.getSafeUnbox())) : (false)
            playedSongNumLessThanOneAndNotPlayingList = playedSongNumLessThanOne ? isPlayingListNot : false;
        }
        if((dirtyFlags & 0x1b9L) != 0) {
            // Example: edit mode off, isPlayingList false and playedSongNum 0 give true, so the
            // icon is GONE. The same values with playedSongNum 4 make it VISIBLE.
            ivSettingHidden = editModeOrNoPlayingSong ? true : playedSongNumLessThanOneAndNotPlayingList;
            if((dirtyFlags & 0x1b9L) != 0) {
                if(ivSettingHidden) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
            ivSettingVisibility = ivSettingHidden ? 8 : 0;
        }

        // The apply phase tests the same masks used to compute each value, so a view is written
        // only when one of its inputs changed.
        if ((dirtyFlags & 0x14cL) != 0) {
            this.emptyView.setVisibility(emptyViewVisibility);
        }
        if ((dirtyFlags & 0x1b9L) != 0) {
            this.ivSetting.setVisibility(ivSettingVisibility);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.radioSelected, radioSelectedText);
        }
        // Only a full refresh (0x100) sets the paint width to 0 on the four text views. Ordinary
        // variable changes never reapply it.
        if ((dirtyFlags & 0x100L) != 0) {
            com.tencent.karaokecar.adapter.DataBindingAdapter.setPaintWidth(this.radioSelected, (float) 0.0);
            com.tencent.karaokecar.adapter.DataBindingAdapter.setPaintWidth(this.radioSinged, (float) 0.0);
            com.tencent.karaokecar.adapter.DataBindingAdapter.setPaintWidth(this.tvDel, (float) 0.0);
            com.tencent.karaokecar.adapter.DataBindingAdapter.setPaintWidth(this.tvDone, (float) 0.0);
        }
        if ((dirtyFlags & 0x112L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDel, tvDelText);
        }
        // Delete and done share one visibility: both are shown in edit mode and gone otherwise.
        if ((dirtyFlags & 0x111L) != 0) {
            this.tvDel.setVisibility(vmPlayListIsEditModeVisibility);
            this.tvDone.setVisibility(vmPlayListIsEditModeVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
