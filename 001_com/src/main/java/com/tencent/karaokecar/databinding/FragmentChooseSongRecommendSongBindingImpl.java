/*
 * Connects the recommended-song layout to its views and keeps the included loading layout in step
 * with it. The public constructor lets mapBindings fill a four-slot array from sIncludes and
 * sViewsWithIds, and the private constructor passes those slots to the parent's fields.
 * mDirtyFlags tracks pending work: a change in the included binding sets 0x1, invalidateAll sets
 * 0x2, and executeBindings clears both and rebinds the included layout.
 */
package com.tencent.karaokecar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.karaokecar.R;
import com.tencent.karaokecar.layout.PercentConstraintLayout;

public class FragmentChooseSongRecommendSongBindingImpl extends FragmentChooseSongRecommendSongBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * All bits are set at first, so work is pending from creation; the constructor's invalidateAll
     * narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    static {
        // The root in slot 0 holds an include named view_load_layout, whose binding goes into slot
        // 1; 4 is the slot count also given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes
                (0, new String[] {"view_load_layout"}, new int[] {1}, new int[] {R.layout.view_load_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_tv, 2);
        sViewsWithIds.put(R.id.recommend_rv, 3);
    }

    public FragmentChooseSongRecommendSongBindingImpl(@Nullable
                                                      DataBindingComponent bindingComponent, @NonNull
                                                      View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentChooseSongRecommendSongBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, here the included binding as field 0; slot
        // 3, for example, is cast to the RecyclerView.
        super(bindingComponent, root, 1
                , (ViewLoadLayoutBinding) bindings[1], (PercentConstraintLayout) bindings[0], (RecyclerView) bindings[3], (TextView) bindings[2]);
        // Registers the included binding as contained, so its rebind requests go through this
        // binding.
        setContainedBinding(this.loadLayout);
        this.recommendLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        loadLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Asked after the lock is released; pending work in the included binding makes this one
        // report pending too.
        if (loadLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        loadLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoadLayout((ViewLoadLayoutBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 of the included binding marks this one dirty; other ids leave the flags
     * unchanged and return false.
     */
    private boolean onChangeLoadLayout(ViewLoadLayoutBinding LoadLayout, int fieldId) {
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(loadLayout);
    }
    /* flag mapping
        flag 0 (0x1L): loadLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
