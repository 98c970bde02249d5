/*
 * A concrete binding for the login dialog. It gathers thirteen views into slots, passes twelve of
 * them to the parent in its parameter order, and keeps the root privately. On each rebind it calls
 * the adapter's setPaintWidth on the QR code title with 0.9. Construction marks bit 0 dirty and
 * requests a rebind. executeBindings then takes and clears the flags under the object lock and
 * acts only when bit 0 was set. The layout has no variables or observed fields, so after
 * construction only invalidateAll raises the bit again.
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

public class DialogLoginBindingImpl extends DialogLoginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_close, 2);
        sViewsWithIds.put(R.id.clause_tv, 3);
        sViewsWithIds.put(R.id.clause_privacy_tv, 4);
        sViewsWithIds.put(R.id.qrcode_bg_iv, 5);
        sViewsWithIds.put(R.id.qrcode_default_iv, 6);
        sViewsWithIds.put(R.id.qrcode_bg, 7);
        sViewsWithIds.put(R.id.login_qrcode, 8);
        sViewsWithIds.put(R.id.loading_pb, 9);
        sViewsWithIds.put(R.id.load_error_layout, 10);
        sViewsWithIds.put(R.id.login_qrcode_all, 11);
        sViewsWithIds.put(R.id.qrcode_bottom_tv, 12);
    }
    @NonNull
    private final PercentConstraintLayout rootLayout;

    public DialogLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the slot count: the root, the title, and the eleven listed IDs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private DialogLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the parent's parameters. For example, clausePrivacyTv comes
        // from slot 4, loadErrorLayout from slot 10 and qrcodeTitleTv from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[2]
            , (com.tencent.karaokecar.layout.PercentLinearLayout) bindings[10]
            , (android.widget.ProgressBar) bindings[9]
            , (com.lordaren.ktv.qrcode.QRCodeView) bindings[8]
            , (androidx.constraintlayout.widget.Group) bindings[11]
            , (android.view.View) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.view.View) bindings[12]
            , (android.widget.ImageView) bindings[6]
            , (android.view.View) bindings[1]
            );
        this.rootLayout = (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[0];
        // Clears the binding tags of the root and title after mapping. setRootTag then ties this
        // binding to the root view.
        this.rootLayout.setTag(null);
        this.qrcodeTitleTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets rather than ORs, since bit 0 is the only dirty flag.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings has swapped the flags to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Keeps nothing and returns true for any variable ID.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so no change can mark the binding dirty and the result is
        // always false.
        switch (localFieldId) {
            default:
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step means an invalidateAll that arrives
            // mid-rebind is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Requires the title in this layout to be a FitHeightTextView, and a different type
            // fails with ClassCastException on the first rebind.
            com.tencent.karaokecar.adapter.DataBindingAdapter.setPaintWidth((com.tencent.karaokecar.view.FitHeightTextView)this.qrcodeTitleTv, 0.9f);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
