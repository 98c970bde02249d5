/*
 * A second concrete binding for the same loading-failure layout. It follows the same slot mapping,
 * dirty flag and single rebind step, but casts the title to a plain TextView before calling
 * setPaintWidth with 0.9. Construction invalidates and requests a rebind. executeBindings then
 * swaps the flags out under the lock and applies the width only when bit 0 was set.
 */
package com.tencent.karaokecar.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tencent.karaokecar.R;
import com.tencent.karaokecar.layout.PercentConstraintLayout;

public class DialogLoadingFailBindingLandImpl extends DialogLoadingFailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_close, 2);
        sViewsWithIds.put(R.id.detail_tv, 3);
        sViewsWithIds.put(R.id.net_iv, 4);
        sViewsWithIds.put(R.id.btn_check_net, 5);
        sViewsWithIds.put(R.id.btn_retry, 6);
    }
    @NonNull
    private final PercentConstraintLayout rootLayout;

    public DialogLoadingFailBindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates seven slots, which equals the two tagged views plus the five listed IDs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogLoadingFailBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot indices follow the parent constructor's order, not slot order. For example,
        // detailTv comes from slot 3 and netIv from slot 4.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[1]
            );
        this.rootLayout = (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Removes the binding tags once the views are mapped. setRootTag then records this binding
        // on the root.
        this.titleTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0 is the only flag, so the value is set outright.
            mDirtyFlags = 0x1L;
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
        // Reports true for any ID but keeps nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing inside one lock means an invalidateAll that arrives during the
            // rebind raises the bit again for the next pass, not being lost.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Unlike the other implementation, the title only has to be a TextView here, so this
            // layout variant can use any TextView subclass.
            com.tencent.karaokecar.adapter.DataBindingAdapter.setPaintWidth((android.widget.TextView)this.titleTv, 0.9f);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
