/*
 * Binds the category-list fragment layout, whose only live content is an included load layout
 * binding; the back icon, title text, list and root layout are located once by index and handed to
 * the base class. A long of dirty flags records pending work: invalidateAll and changes reported
 * by the included binding set bits, and executeBindings clears them and then rebinds the included
 * binding. The view model is stored when set, but no binding expression here reads it, so setting
 * it schedules nothing.
 */
package com.tencent.karaokecar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.karaokecar.R;

public class FragmentCategoryListBindingImpl extends FragmentCategoryListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five binding slots in all; slot 0, the root, includes view_load_layout, whose binding
        // lands at index 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"view_load_layout"},
            new int[] {1},
            new int[] {R.layout.view_load_layout});
        // Views that have ids but no expressions get fixed indexes 2 to 4; the constructor casts
        // the same indexes, so both must change together.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.back_iv, 2);
        sViewsWithIds.put(R.id.top_title_tv, 3);
        sViewsWithIds.put(R.id.theme_rv, 4);
    }

    public FragmentCategoryListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentCategoryListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: slot 0, the included load layout.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[0]
            , (com.tencent.karaokecar.databinding.ViewLoadLayoutBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.layout.setTag(null);
        setContainedBinding(this.loadLayout);
        setRootTag(root);
        // Ends with a full invalidate so the first frame performs a bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 marks a full rebind and replaces any bits already
                // pending, such as 0x1 from the included layout.
                mDirtyFlags = 0x4L;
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
        // Pending work in the included binding counts as pending here too, since executeBindings
        // rebinds it.
        if (loadLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 34 is accepted and routed to setViewModel; any other id returns false, so the
        // caller knows the variable was not taken.
        if (34 == variableId) {
            setViewModel((com.tencent.karaokecar.viewmodel.VMThemeDetail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.tencent.karaokecar.viewmodel.VMThemeDetail ViewModel) {
        // Stores only: no dirty bit is set and no rebind is requested.
        this.mViewModel = ViewModel;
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
        // fieldId 0 reports a change to the whole included binding; it sets 0x1 and returns true
        // so a rebind is scheduled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same owner, so its LiveData observers follow the same
        // lifecycle.
        loadLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared without being read because nothing here depends on them; the only
            // work is binding the included layout.
            mDirtyFlags = 0;
        }
        executeBindingsOn(loadLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
