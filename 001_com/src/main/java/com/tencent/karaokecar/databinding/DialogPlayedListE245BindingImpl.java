/*
 * Implements the dialog_played_list_e245 binding in the same way DialogPlayedListBindingImpl
 * handles dialog_played_list. Construction maps four view slots, clears their tags and calls
 * invalidateAll (bit 0x4); setSongNum stores the count, sets bit 0x1 and requests a rebind. When
 * either bit is set, executeBindings switches between the list and the empty-state container
 * according to whether the count is positive. setSong stores its argument without setting a flag
 * or requesting a rebind. All reads and writes of mDirtyFlags lock on this instance.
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

public class DialogPlayedListE245BindingImpl extends DialogPlayedListE245Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final PercentConstraintLayout mboundView0;
    /**
     * All bits start set, so a binding pass is pending from the moment the object exists.
     */
    private long mDirtyFlags = -1L;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The empty image is the only view located by id; the root, list and empty container are
        // found by tag.
        sViewsWithIds.put(R.id.empty_iv, 3);
    }

    public DialogPlayedListE245BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot count 4 covers indices 0 to 3, the highest being the empty image's slot 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogPlayedListE245BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
                // Setting 0x4 alone replaces any earlier bits; it still satisfies the 0x5 mask
                // tested in executeBindings.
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
        // 27 routes to setSongNum and 25 to setSong; the casts fail with a ClassCastException if
        // the value has the wrong type.
        if (27 == variableId) {
            setSongNum((Integer) variable);
        }
        else if (25 == variableId) {
            setSong((SongToPlay) variable);
        }
        else {
            // Ids that are not recognised change nothing and return false.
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
        // Property 27 is announced to listeners first, then the rebind is requested.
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
        // A single read keeps both computed visibility values consistent within this pass.
        java.lang.Integer songNum = mSongNum;
        int songNumViewVISIBLEViewGONE = 0;
        boolean songNumIntTrue = false;
        int songNumViewGONEViewVISIBLE = 0;

        // Example: a count of 5 makes songNumIntTrue true, so verticalRv is VISIBLE and emptyView
        // GONE; null unboxes to 0, and 0 or a negative count shows the empty container instead.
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
        // The two views always receive opposite visibilities, so exactly one is shown after each
        // pass.
        if ((dirtyFlags & 0x5L) != 0) {
            this.emptyView.setVisibility(songNumViewGONEViewVISIBLE);
            this.verticalRv.setVisibility(songNumViewVISIBLEViewGONE);
        }
    }
}
