/*
 * Attaches a theme grid page to its list view. The tree is scanned once into two slots:
 * themeListRv comes from slot 1, and the root from slot 0 is kept in a field. Nothing is bound by
 * expression, so each pass of executeBindings only clears the single dirty bit raised at
 * construction or by invalidateAll.
 */
package com.tencent.karaokecar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for layout/item_vp_theme_list_0: the page list is found by id; the pager adapter fills it.
 */
public class ItemVpThemeListBindingImpl extends ItemVpThemeListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(com.tencent.karaokecar.R.id.theme_list_rv, 1);
    }
    @NonNull
    private final com.tencent.karaokecar.layout.PercentConstraintLayout mboundView0;

    public ItemVpThemeListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: one for the root and one for theme_list_rv from the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemVpThemeListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The only dirty bit is the full rebind, because no variables exist.
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it right away.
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
        // Reports success for any id while storing nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false keeps a field change from requesting a rebind, and no fields are
        // observed anyway.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
