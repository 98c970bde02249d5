/*
 * Binds four nullable values to a playing-list dialog layout: two song counts become the labels of
 * two radio buttons, and the song count together with a playing-list flag decides whether
 * btnRandom and emptyView are shown. Each setter stores its value, ORs its own bit into
 * mDirtyFlags and asks for a rebind. executeBindings later takes and clears the flags under the
 * instance lock and updates only the views whose inputs changed. invalidateAll sets a bit that
 * every update block tests, so the constructor's call to it makes the first pass fill in every
 * view.
 */
package com.tencent.karaokecar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tencent.karaokecar.R;
import com.tencent.karaokecar.adapter.DataBindingAdapter;
import com.tencent.karaokecar.layout.PercentConstraintLayout;
import com.tencent.karaokecar.layout.PercentRadioGroup;
import com.tencent.karaokecar.repository.storage.entity.SongToPlay;
import com.tencent.karaokecar.view.FitHeightTextView;

public class DialogPlayingListMainBindingImpl extends DialogPlayingListMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings is given null for them.
        sIncludes = null;
        // Gives the views that carry no bound expression the slots 5 to 8 in the bindings array,
        // found by id; slots 0 to 4 hold the root and the views that do get bound values.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.radiogroup, 5);
        sViewsWithIds.put(R.id.dialog_fragment_replace, 6);
        sViewsWithIds.put(R.id.empty_iv, 7);
        sViewsWithIds.put(R.id.btn_begin_to_select, 8);
    }
    // views
    @NonNull
    private final PercentConstraintLayout mboundView0;

    public DialogPlayingListMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Scans the inflated tree into an array of 9 slots, indexed 0 to 8, which the private
        // constructor then casts to each view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DialogPlayingListMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order passed here must match the super constructor's parameter order; a slot
        // whose view has another type fails with a ClassCastException.
        super(bindingComponent, root, 0
            , (ImageView) bindings[8]
            , (FitHeightTextView) bindings[3]
            , (PercentConstraintLayout) bindings[6]
            , (ImageView) bindings[7]
            , (PercentConstraintLayout) bindings[4]
            , (RadioButton) bindings[1]
            , (RadioButton) bindings[2]
            , (PercentRadioGroup) bindings[5]
            );
        // Clears the tags on the bound views, because those tags are only needed to find the views
        // while mapBindings runs.
        this.btnRandom.setTag(null);
        this.emptyView.setTag(null);
        this.mboundView0 = (PercentConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.radioSelected.setTag(null);
        this.radioSinged.setTag(null);
        // Tags the root with this binding so the binding can be looked up again from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns instead of ORing: 0x10 alone is enough, because every update block
                // in executeBindings tests it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left here means a setter or invalidateAll has run since the last
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes a generic variable id to its typed setter; 9, 27 and 18 match the ids those
        // setters pass to notifyPropertyChanged. A value of the wrong type throws
        // ClassCastException on the cast, and an unknown id returns false.
        if (9 == variableId) {
            setIsPlayingList((Boolean) variable);
        }
        else if (27 == variableId) {
            setSongNum((Integer) variable);
        }
        else if (25 == variableId) {
            setSong((SongToPlay) variable);
        }
        else if (18 == variableId) {
            setPlayedSongNum((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsPlayingList(@Nullable Boolean IsPlayingList) {
        // The field is stored before the bit is raised, so the rebind it requests reads the new
        // value; bit 0x1 only feeds the two visibilities (mask 0x13).
        this.mIsPlayingList = IsPlayingList;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public void setSongNum(@Nullable Integer SongNum) {
        // Bit 0x2 feeds both visibilities (mask 0x13) and the radioSelected label (mask 0x12).
        this.mSongNum = SongNum;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    public void setSong(@Nullable SongToPlay Song) {
        this.mSong = Song;
    }
    public void setPlayedSongNum(@Nullable Integer PlayedSongNum) {
        // Bit 0x8 only refreshes the radioSinged label (mask 0x18).
        this.mPlayedSongNum = PlayedSongNum;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registers 0 observable fields, so there is no field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a setter that runs during this pass sets
        // a fresh bit and triggers another pass; its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The whole pass works from these one-time snapshots of the fields.
        java.lang.Boolean isPlayingList = mIsPlayingList;
        java.lang.Integer songNum = mSongNum;
        java.lang.Integer playedSongNum = mPlayedSongNum;
        String javaLangStringAConstantStringPlayedSongNum2 = null;
        boolean songNumInt2 = false;
        boolean songNumInt0 = false;
        int safeUnboxSongNum = 0;
        boolean safeUnboxIsPlayingList = false;
        java.lang.String javaLangStringAConstantStringSongNum2 = null;
        boolean songNumInt2RandomMEMPTY = false;
        boolean songNumInt0RandomMEMPTY = false;

        if ((dirtyFlags & 0x13L) != 0) {
                // safeUnbox turns a null songNum into 0, so a missing count is treated as an empty
                // list.
                safeUnboxSongNum = ViewDataBinding.safeUnbox(songNum);
                // more than two songs shows the random button, none shows the empty view
                songNumInt2 = safeUnboxSongNum > 2;
                songNumInt0 = safeUnboxSongNum == 0;
            if ((dirtyFlags & 0x13L) != 0) {
                if (songNumInt2) {
                    // Bits 0x20 to 0x1000 only record which branch was taken in this local copy;
                    // apart from the 0x1040 test below, no view update reads them.
                    dirtyFlags |= 0x40L;
                }
                else {
                    dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x13L) != 0) {
                if (songNumInt0) {
                    dirtyFlags |= 0x1000L;
                }
                else {
                    dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x12L) != 0) {
                // Builds the radioSelected label from a fixed prefix and the song count, with 2 as
                // the last argument to DataBindingAdapter.concat.
                javaLangStringAConstantStringSongNum2 = DataBindingAdapter.concat("\u5df2\u70b9", safeUnboxSongNum, 2);
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {
                // playedSongNum is unboxed inline because nothing else reads it; null becomes 0.
                javaLangStringAConstantStringPlayedSongNum2 = DataBindingAdapter.concat("\u5df2\u5531", ViewDataBinding.safeUnbox(playedSongNum), 2);
        }
        // isPlayingList is only read when one of the song count conditions holds
        if ((dirtyFlags & 0x1040L) != 0) {
                safeUnboxIsPlayingList = ViewDataBinding.safeUnbox(isPlayingList);
        }
        if ((dirtyFlags & 0x13L) != 0) {
                // Example: songNum 3 with isPlayingList true shows btnRandom and hides emptyView.
                // songNum 0 with isPlayingList null hides both, because null unboxes to false.
                songNumInt2RandomMEMPTY = songNumInt2 ? safeUnboxIsPlayingList : false;
                songNumInt0RandomMEMPTY = songNumInt0 ? safeUnboxIsPlayingList : false;
            if ((dirtyFlags & 0x13L) != 0) {
                if (songNumInt2RandomMEMPTY) {
                    dirtyFlags |= 0x400L;
                }
                else {
                    dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x13L) != 0) {
                if (songNumInt0RandomMEMPTY) {
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x80L;
                }
            }
        }

        if ((dirtyFlags & 0x13L) != 0) {
            // GONE is used instead of INVISIBLE, so a hidden view takes no space in the layout.
            this.btnRandom.setVisibility(songNumInt2RandomMEMPTY ? android.view.View.VISIBLE : android.view.View.GONE);
            this.emptyView.setVisibility(songNumInt0RandomMEMPTY ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // The label is always built when this mask matches, because 0x12 lies inside the 0x13
            // check that builds it.
            TextViewBindingAdapter.setText(this.radioSelected, javaLangStringAConstantStringSongNum2);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.radioSinged, javaLangStringAConstantStringPlayedSongNum2);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
