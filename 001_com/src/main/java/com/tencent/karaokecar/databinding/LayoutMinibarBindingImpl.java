/*
 * Fills the minibar binding's fields from the inflated views and keeps one text current: the count
 * view shows a fixed prefix followed by the size of the model's playing list. Setting the model,
 * or a change in that observable size, sets bits in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears the flags under the lock and rewrites the text. The
 * ObservableInt is watched through local slot 0 and is re-registered on every pass that runs, so a
 * new model's counter replaces the old one.
 */
package com.tencent.karaokecar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.karaokecar.R;
import com.tencent.karaokecar.viewmodel.VMMiniBar;

public class LayoutMinibarBindingImpl extends LayoutMinibarBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to their slots in the bindings array that mapBindings fills. Slots 0 and 1
        // are absent here; they are the root and the count text, whose tags the constructor
        // clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.minibar_background, 2);
        sViewsWithIds.put(R.id.mini_title_tv, 3);
        sViewsWithIds.put(R.id.minibar_lyric, 4);
        sViewsWithIds.put(R.id.minibar_play_plause_btn, 5);
        sViewsWithIds.put(R.id.minibar_next_btn, 6);
        sViewsWithIds.put(R.id.minibar_item_list, 7);
    }
    // views
    @NonNull
    private final com.tencent.karaokecar.layout.PercentConstraintLayout mboundView0;

    public LayoutMinibarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the length of the bindings array, covering slots 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LayoutMinibarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the count of observable slots, matching the single playingListSize registration at
        // slot 0. Each cast takes the slot from the map above; for example, slot 3 becomes
        // miniTitleTv.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (com.lordaren.ktv.lyric.widget.LyricView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            );
        this.mboundView0 = (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[0];
        // Clears the tags on the root and count text, and setRootTag links the root view to this
        // binding.
        this.mboundView0.setTag(null);
        this.minibarItemListNum.setTag(null);
        setRootTag(root);
        // Sets the initial flag so that the first pass writes the text even before any model is
        // set, which shows the prefix with 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. Bit 0x4 belongs to no property and only forces a full
                // pass, because executeBindings tests the 0x7 mask.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than 40, so callers can tell whether this layout has that
        // variable; a value of the wrong type fails the cast.
        boolean variableSet = true;
        // 40: id of the vmMiniBar variable
        if (40 == variableId) {
            setVmMiniBar((VMMiniBar) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVmMiniBar(@Nullable VMMiniBar VmMiniBar) {
        this.mVmMiniBar = VmMiniBar;
        synchronized(this) {
            // Bit 0x2 marks the model itself. notifyPropertyChanged informs listeners on this
            // binding before the rebind is requested.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the only registered observable, so any other slot reports no change.
            case 0 :
                return onChangeVmMiniBarPlayingListSize((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmMiniBarPlayingListSize(androidx.databinding.ObservableInt VmMiniBarPlayingListSize, int fieldId) {
        // fieldId 0 is what an ObservableInt reports when its value is set; any other id is
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping the flags out under the lock means a change arriving during the pass sets
            // fresh bits and causes another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableInt vmMiniBarPlayingListSize = null;
        java.lang.String vmMiniBarPlayingListSizeInt = null;
        int vmMiniBarPlayingListSizeGet = 0;
        java.lang.String vmMiniBarPlayingListSizeJavaLangStringHyloJavaLangSt = null;
        // Read once into a local, so the whole pass works from a single model even if setVmMiniBar
        // runs meanwhile.
        com.tencent.karaokecar.viewmodel.VMMiniBar vmMiniBar = mVmMiniBar;

        if ((dirtyFlags & 0x7L) != 0) {

                    // read vmMiniBar.playingListSize
                    if (vmMiniBar != null) {
                        vmMiniBarPlayingListSize = vmMiniBar.getPlayingListSize();
                    }
                    // Registering null when there is no model drops the old listener, so a
                    // previous model's counter stops triggering rebinds.
                    updateRegistration(0, vmMiniBarPlayingListSize);
                    // read vmMiniBar.playingListSize.get()
                    vmMiniBarPlayingListSizeGet = (vmMiniBarPlayingListSize != null) ? vmMiniBarPlayingListSize.get() : 0;
                    vmMiniBarPlayingListSizeInt = java.lang.Integer.toString(vmMiniBarPlayingListSizeGet);


                    // read "已点" + (vmMiniBarPlayingListSizeInt)
                    vmMiniBarPlayingListSizeJavaLangStringHyloJavaLangSt = "\u5df2\u70b9" + (vmMiniBarPlayingListSizeInt);
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // The same mask guards the write, so the text is only touched when a relevant bit was
            // set.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.minibarItemListNum, vmMiniBarPlayingListSizeJavaLangStringHyloJavaLangSt);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vmMiniBar.playingListSize
        flag 1 (0x2L): vmMiniBar
        flag 2 (0x4L): null
    flag mapping end*/
}
