/*
 * Connects an inflated hot-singer layout to its views and its included loading layout, and keeps
 * that child in step with this binding. mapBindings fills a 4-slot array with the root container
 * (slot 0), the loading binding (1), the title (2) and the list (3). The loading binding is the
 * only observed local field: its changes set bit 0x1, invalidateAll sets 0x2, and executeBindings
 * only runs the child's pending bindings.
 */
package com.tencent.karaokecar.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.karaokecar.R;
import com.tencent.karaokecar.layout.PercentConstraintLayout;

public class FragmentChooseSongHotSingerBindingImpl extends FragmentChooseSongHotSingerBinding {

    /**
     * Root slot 0 includes the loading layout, whose binding is placed in slot 1.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"view_load_layout"},
            new int[] {1},
            new int[] {R.layout.view_load_layout});
        // Title and list are found by resource id and put in slots 2 and 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.hot_singer_title_tv, 2);
        sViewsWithIds.put(R.id.hot_singer_rv, 3);
    }
    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragmentChooseSongHotSingerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentChooseSongHotSingerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: only the loading binding is observed, matching the
        // single case in onFieldChange.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (PercentConstraintLayout) bindings[0]
            , (com.tencent.karaokecar.databinding.ViewLoadLayoutBinding) bindings[1]
            );
        this.layout.setTag(null);
        setContainedBinding(this.loadLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies above the child's 0x1 bit, so a full invalidation is kept apart from a
                // child change.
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
                return onChangeLoadLayout((com.tencent.karaokecar.databinding.ViewLoadLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadLayout(com.tencent.karaokecar.databinding.ViewLoadLayoutBinding LoadLayout, int fieldId) {
        // Only field id 0 marks the child dirty; for example flags at 0 become 0x1 and
        // hasPendingBindings then reports true.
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
        // Clearing before the child runs means a change raised during its execution leaves a new
        // bit set for the next pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(loadLayout);
    }
}
