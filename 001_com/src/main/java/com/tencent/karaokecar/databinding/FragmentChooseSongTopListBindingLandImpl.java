/*
 * Connects a layout holding an included load layout, a title text view and a RecyclerView to the
 * fields of its base binding class. A static table fixes where each view lands in the array that
 * mapBindings fills, and the private constructor casts those entries into the base class fields.
 * Invalidation, pending checks, the lifecycle owner and execution are all passed on to the
 * included loadLayout binding. One synchronized long, mDirtyFlags, records pending work:
 * invalidateAll sets 0x2, a reported loadLayout change ORs in 0x1, and executeBindings clears it
 * before running loadLayout's bindings.
 */
package com.tencent.karaokecar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentChooseSongTopListBindingLandImpl extends FragmentChooseSongTopListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots: index 0 is the root, 1 the included view_load_layout, and 2 and 3 the views
        // found by id, so the count passed to mapBindings below must also be 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"view_load_layout"},
            new int[] {1},
            new int[] {com.tencent.karaokecar.R.layout.view_load_layout});
        // Each id maps to its slot in the bindings array, so top_list_title_tv lands at 2 and
        // top_list_rv at 3, which match the TextView and RecyclerView casts in the private
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.tencent.karaokecar.R.id.top_list_title_tv, 2);
        sViewsWithIds.put(com.tencent.karaokecar.R.id.top_list_rv, 3);
    }

    public FragmentChooseSongTopListBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the filled array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentChooseSongTopListBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, and its only slot, id 0, is loadLayout, which is the
        // case onFieldChange switches on.
        super(bindingComponent, root, 1
            , (ViewLoadLayoutBinding) bindings[1]
            , (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        setContainedBinding(this.loadLayout);
        this.topListBg.setTag(null);
        // Associates this binding with the root view, then invalidateAll runs last so that the
        // first rebind is requested only after every field is assigned.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces every earlier bit, including the all-ones start value,
                // with just the invalidate bit.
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
        // Reached only when this binding's own flags are 0, so pending work can still come from
        // the included binding.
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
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
    private boolean onChangeLoadLayout(ViewLoadLayoutBinding ViewLoadLayout, int fieldId) {
        switch (fieldId) {
            // field id 0 stands for a change of any property
            case 0: {
                synchronized(this) {
                        // Example: after executeBindings leaves the flags at 0, this change makes
                        // them 0x1 and hasPendingBindings returns true; any other fieldId falls
                        // through to false and leaves the flags as they were.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared under the lock before loadLayout runs, so a change reported
            // during that run sets a fresh bit instead of being wiped out.
            mDirtyFlags = 0;
        }
        executeBindingsOn(loadLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loadLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
