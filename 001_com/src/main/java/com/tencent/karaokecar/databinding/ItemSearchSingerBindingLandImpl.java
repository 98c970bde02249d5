/*
 * Binds the landscape singer tile. The inflated tree is scanned into three slots, the image and
 * text views go to the base fields, and the root is held here. No expressions exist, so a rebind
 * pass does nothing except reset the dirty flag that the constructor's invalidateAll raised.
 */
package com.tencent.karaokecar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for the layout-land/item_search_singer_0 variant: the portrait and the name are found by id and filled in by
 * the adapters.
 */
public class ItemSearchSingerBindingLandImpl extends ItemSearchSingerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Uses the same slot layout as the portrait variant, so the base class sees identical
        // fields whichever variant was inflated.
        sViewsWithIds.put(com.tencent.karaokecar.R.id.iv, 1);
        sViewsWithIds.put(com.tencent.karaokecar.R.id.tv, 2);
    }
    @NonNull
    private final com.tencent.karaokecar.layout.PercentConstraintLayout mboundView0;

    public ItemSearchSingerBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemSearchSingerBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 0 gives the base class no observable-field listeners to keep, which
        // is why onFieldChange can return false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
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
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true from construction until the first executeBindings, and again after each
        // invalidateAll.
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Reset under the same lock that invalidateAll and hasPendingBindings use, so a
            // concurrent check never reads a half-written long.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
