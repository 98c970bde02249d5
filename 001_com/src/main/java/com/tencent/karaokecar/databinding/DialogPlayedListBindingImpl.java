/*
 * Implements the played-list dialog binding on top of DialogPlayedListBinding. The constructor
 * maps a four-slot view array, clears the view tags and calls invalidateAll; setSongNum later
 * stores the count, sets dirty bit 0x1 and requests a rebind. executeBindings runs when bit 0x1 or
 * the invalidate bit 0x4 is set. It then shows the RecyclerView for a positive count and the
 * empty-state container otherwise. setSong only stores its value and sets no flag, so it does not
 * change the views. mDirtyFlags is the shared state, read and written under a lock on this
 * instance.
 */
package com.tencent.karaokecar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.karaokecar.R;
import com.tencent.karaokecar.layout.PercentConstraintLayout;
import com.tencent.karaokecar.repository.storage.entity.SongToPlay;

public class DialogPlayedListBindingImpl extends DialogPlayedListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final PercentConstraintLayout mboundView0;
    /**
     * Every bit is set at first, so the mask 0x5 in executeBindings matches even before
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the empty image is found by id; slots 0 to 2 come from tagged views, and the
        // constructor clears those tags afterwards.
        sViewsWithIds.put(R.id.empty_iv, 3);
    }

    public DialogPlayedListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root (0), the list (1), the empty container (2) and the empty image (3).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogPlayedListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (PercentConstraintLayout) bindings[2]
            , (RecyclerView) bindings[1]
            );
        this.emptyView.setTag(null);
        this.mboundView0 = (PercentConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.verticalRv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate bit; executeBindings tests the mask 0x5, so this bit
                // triggers a pass just as setSongNum's 0x1 does.
                mDirtyFlags = 0x4L;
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
        // 27 is the property id that setSongNum reports through notifyPropertyChanged; a value of
        // the wrong type for either id fails the cast with a ClassCastException.
        if (27 == variableId) {
            setSongNum((Integer) variable);
        }
        else if (25 == variableId) {
            setSong((SongToPlay) variable);
        }
        else {
            // Any other id leaves both fields untouched and returns false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSongNum(@Nullable Integer SongNum) {
        this.mSongNum = SongNum;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear of property 27 before the rebind that applies the new visibility is
        // scheduled.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setSong(@Nullable SongToPlay Song) {
        this.mSong = Song;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once, so both visibility values in this pass come from the same count.
        java.lang.Integer songNum = mSongNum;
        int songNumViewVISIBLEViewGONE = 0;
        boolean songNumIntTrue = false;
        int songNumViewGONEViewVISIBLE = 0;

        // Example: a null count unboxes to 0, and 0 > 0 is false, so emptyView becomes VISIBLE and
        // verticalRv GONE; a count of 3 gives the reverse. Zero and negative counts both show the
        // empty state.
        if ((dirtyFlags & 0x5L) != 0) {

                    // read songNum > 0
                    songNumIntTrue = ViewDataBinding.safeUnbox(songNum) > 0;
                if((dirtyFlags & 0x5L) != 0) {
                    if(songNumIntTrue) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                }

                    // read songNum > 0 ? View.VISIBLE : View.GONE
                    songNumViewVISIBLEViewGONE = ((songNumIntTrue) ? (View.VISIBLE) : (View.GONE));

                    // read songNum > 0 ? View.GONE : View.VISIBLE
                    songNumViewGONEViewVISIBLE = ((songNumIntTrue) ? (View.GONE) : (View.VISIBLE));
        }
        // Both visibilities are applied together and are always opposite, so exactly one of the
        // two views shows after each pass.
        if ((dirtyFlags & 0x5L) != 0) {
            this.emptyView.setVisibility(songNumViewGONEViewVISIBLE);
            this.verticalRv.setVisibility(songNumViewVISIBLEViewGONE);
        }
    }
}
