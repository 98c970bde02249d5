/*
 * Binds the landscape login dialog layout to its DialogLoginBinding superclass. The constructor
 * maps the inflated tree into a 13-slot array, passes the views to the superclass and calls
 * invalidateAll, which schedules the first executeBindings pass. The class declares no variables
 * of its own, so the single dirty bit set by invalidateAll is the only thing that drives
 * executeBindings. That pass applies one fixed paint-width value to qrcodeTitleTv. mDirtyFlags is
 * the only mutable state, and every method that reads or writes it locks on this instance.
 */
package com.tencent.karaokecar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tencent.karaokecar.R;
import com.tencent.karaokecar.adapter.DataBindingAdapter;
import com.tencent.karaokecar.layout.PercentConstraintLayout;
import com.tencent.karaokecar.layout.PercentLinearLayout;
import com.lordaren.ktv.qrcode.QRCodeView;

public class DialogLoginBindingLandImpl extends DialogLoginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final PercentConstraintLayout mboundView0;
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll narrows the flags to 0x1.
     */
    private long mDirtyFlags = -1L;
    static {
        sIncludes = null;
        // Maps view ids to their slots in the bindings array; slots 0 and 1 are not listed here,
        // so mapBindings fills them from views found by tag rather than by id.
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

    public DialogLoginBindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is one more than the highest slot index, 12, used in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private DialogLoginBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (View) bindings[2]
            , (PercentLinearLayout) bindings[10]
            , (ProgressBar) bindings[9]
            , (QRCodeView) bindings[8]
            , (Group) bindings[11]
            , (View) bindings[7]
            , (ImageView) bindings[5]
            , (View) bindings[12]
            , (ImageView) bindings[6]
            , (View) bindings[1]
            );
        this.mboundView0 = (PercentConstraintLayout) bindings[0];
        // Tags on the root container and the title view are cleared once mapping is done; the root
        // then gets its binding tag from setRootTag.
        this.mboundView0.setTag(null);
        this.qrcodeTitleTv.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so executeBindings runs once after
        // construction even though no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Every id is answered with true, because this binding has no variable to store.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to the superclass is 0, so there are no observable fields
        // whose change could require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and reset inside the lock, so a request made while binding runs
            // sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Only invalidateAll sets bit 0x1, so this call runs once after each invalidateAll and
            // at no other time.
            DataBindingAdapter.setPaintWidth((TextView) this.qrcodeTitleTv, 0.9f);
        }
    }
}
