/*
 * A concrete binding for the loading-failure dialog. It collects the inflated views into numbered
 * slots, passes them to the abstract parent in its parameter order, and on each rebind calls the
 * adapter's setPaintWidth on the title with 0.9. Construction marks the binding dirty and requests
 * a rebind. executeBindings later takes and clears the flags under the object lock, then acts only
 * if bit 0 was set. The layout has no variables or observed fields, so after construction only
 * invalidateAll raises that bit again.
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

public class DialogLoadingFailBindingImpl extends DialogLoadingFailBinding  {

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

    public DialogLoadingFailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 is the slot count: the root, the title, and the five IDs in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogLoadingFailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indices reorder slots into the parent's parameter order. For example, btnCheckNet
        // comes from slot 5, titleTv from slot 1 and ivClose from slot 2.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[1]
            );
        this.rootLayout = (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[0];
        // Clears the tags that mapBindings used to find the root and title. setRootTag then links
        // this binding to the root view.
        this.rootLayout.setTag(null);
        this.titleTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 0 is the only flag this binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until executeBindings has cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports true for any variable ID.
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
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // The cast requires the title in this layout to be a FitHeightTextView, so any other
            // type fails here at rebind time, not at construction.
            com.tencent.karaokecar.adapter.DataBindingAdapter.setPaintWidth((com.tencent.karaokecar.view.FitHeightTextView)this.titleTv, 0.9f);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
