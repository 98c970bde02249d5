/*
 * Implements the publish-dialog binding. The public constructor runs mapBindings over the view
 * tree to fill a seventeen-slot array, and the private constructor casts each slot into the
 * superclass fields. Dirty state lives in mDirtyFlags and is accessed while synchronized on this:
 * invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it. setSongNum
 * records its value without touching that state.
 */
package com.tencent.karaokecar.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.karaokecar.R;

/**
 * Concrete binding for dialog_privinix_publish. No layout expression reads songNum, so
 * executeBindings has no views to update.
 */
public class DialogPrivinixPublishBindingImpl extends DialogPrivinixPublishBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each resource ID to its slot in the bindings array. The slot numbers must match the
        // indices cast in the private constructor; for example, btn_publish goes to slot 16 and
        // becomes btnPublish.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon_back, 1);
        sViewsWithIds.put(R.id.adjustment_tv, 2);
        sViewsWithIds.put(R.id.iv_key_minus, 3);
        sViewsWithIds.put(R.id.tone_bg_iv, 4);
        sViewsWithIds.put(R.id.align_seekbar, 5);
        sViewsWithIds.put(R.id.iv_key_plus, 6);
        sViewsWithIds.put(R.id.high_align_tv, 7);
        sViewsWithIds.put(R.id.mic_tv, 8);
        sViewsWithIds.put(R.id.privinix_seekbar, 9);
        sViewsWithIds.put(R.id.low_mic, 10);
        sViewsWithIds.put(R.id.high_privinix_tv, 11);
        sViewsWithIds.put(R.id.accompaniment_tv, 12);
        sViewsWithIds.put(R.id.accompaniment_seekbar, 13);
        sViewsWithIds.put(R.id.low_accompaniment, 14);
        sViewsWithIds.put(R.id.high_accompaniment_tv, 15);
        sViewsWithIds.put(R.id.btn_publish, 16);
    }
    // views
    @NonNull
    private final com.tencent.karaokecar.layout.PercentConstraintLayout mboundView0;

    public DialogPrivinixPublishBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the array size: the root in slot 0 plus the sixteen mapped IDs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private DialogPrivinixPublishBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.SeekBar) bindings[13]
            , (com.tencent.karaokecar.view.FitHeightTextView) bindings[12]
            , (com.tencent.karaokecar.view.FitHeightTextView) bindings[2]
            , (com.tencent.karaokecar.view.LeSettingSeekBarE245) bindings[5]
            , (android.widget.Button) bindings[16]
            , (com.tencent.karaokecar.view.FitHeightTextView) bindings[15]
            , (com.tencent.karaokecar.view.FitHeightTextView) bindings[7]
            , (com.tencent.karaokecar.view.FitHeightTextView) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.SeekBar) bindings[9]
            , (com.tencent.karaokecar.view.FitHeightTextView) bindings[14]
            , (com.tencent.karaokecar.view.FitHeightTextView) bindings[10]
            , (com.tencent.karaokecar.view.FitHeightTextView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            );
        this.mboundView0 = (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[0];
        // Clears the root view's tag now that mapping has used it; setRootTag then links the root
        // back to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // As the last constructor step, this replaces the all-ones initial value of mDirtyFlags
        // with 0x2 and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value makes hasPendingBindings return true until executeBindings
                // clears it.
                mDirtyFlags = 0x2L;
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
        // Only variable ID 27 is accepted and routed to setSongNum. A non-Integer value there
        // throws ClassCastException, and any other ID returns false with nothing changed.
        if (27 == variableId) {
            setSongNum((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSongNum(@Nullable Integer SongNum) {
        // Stores the value only: no dirty flag, property notification or rebind follows, so
        // changing songNum does not by itself refresh the dialog.
        this.mSongNum = SongNum;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count passed up is 0), so there is
        // no change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass; the pending state set by invalidateAll ends
            // here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
