/*
 * Fills FragmentCoverSingBinding's four fields from a single mapBindings pass, and routes all
 * binding activity to the included loadLayout. A synchronized long, mDirtyFlags, tracks pending
 * work: invalidateAll sets 0x2, a change reported by loadLayout ORs in 0x1, and executeBindings
 * zeroes it and then runs the child's bindings. hasPendingBindings reports true while either this
 * binding's flags or the child's pending state remain.
 */
package com.tencent.karaokecar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentCoverSingBindingImpl extends FragmentCoverSingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, 1 the included load layout, and 2 and 3 the id lookups, so four
        // slots in all, matching the size passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"view_load_layout"},
            new int[] {1},
            new int[] {com.tencent.karaokecar.R.layout.view_load_layout});
        // refresh_loading goes to slot 2 and product_rv to slot 3, and the casts below read them
        // back as RefreshLayout and RecyclerView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.tencent.karaokecar.R.id.refresh_loading, 2);
        sViewsWithIds.put(com.tencent.karaokecar.R.id.product_rv, 3);
    }

    public FragmentCoverSingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentCoverSingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the base constructor: layout from 0, loadLayout from 1, productRv from 3,
        // then refreshLoading from 2.
        super(bindingComponent, root, 1
            , (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[0]
            , (ViewLoadLayoutBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.tencent.karaokecar.layout.RefreshLayout) bindings[2]
            );
        // Clears the root layout's tag before setRootTag ties this binding to the root view.
        this.layout.setTag(null);
        setContainedBinding(this.loadLayout);
        setRootTag(root);
        // Called last, so that the first rebind request comes only after every field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites whatever was pending, including the all-ones initial value, with only
                // the invalidate bit.
                mDirtyFlags = 0x2L;
        }
        // The child is marked invalid too, so hasPendingBindings stays true until executeBindings
        // has run it.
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
        // Checked only when the own flags are 0, which lets a pending child still hold back a true
        // result.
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
        // The child follows the same lifecycle owner, including when it is null.
        loadLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only id 0 is registered, and it stands for loadLayout; any other id returns
                // false and is ignored.
                return onChangeLoadLayout((ViewLoadLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadLayout(ViewLoadLayoutBinding ViewLoadLayout, int fieldId) {
        switch (fieldId) {
            // field id 0 stands for a change of any property
            case 0: {
                synchronized(this) {
                        // Example: from 0 the flags become 0x1, and from 0x2 they become 0x3.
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
            // The flags are cleared before delegating, so a change arriving during the child's run
            // stays pending.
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
