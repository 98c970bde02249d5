/*
 * Implements the loading-state overlay's data binding: three variables drive the visibility of a
 * loading group, a retry button and a status container, and the text of a message view. Each
 * setter stores its value, sets its bit in mDirtyFlags under the object lock and requests a
 * rebind. executeBindings later snapshots and clears the flags, recomputes only the outputs whose
 * inputs changed, and pushes them to the views. Bits 0x1, 0x2 and 0x4 mark pageKey, loadingState
 * and initLoading; 0x8, set by invalidateAll, marks everything.
 */
package com.tencent.karaokecar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tencent.karaokecar.R;
import com.tencent.karaokecar.layout.PercentConstraintLayout;
import com.tencent.karaokecar.view.FitHeightTextView;
import com.tencent.karaokecar.viewmodel.VMLoadingState;

public class CommonLoadingStateBindingImpl extends CommonLoadingStateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.loading_pb, 5);
        sViewsWithIds.put(R.id.loading_tv, 6);
        sViewsWithIds.put(R.id.btn_check_net, 7);
    }
    // views
    @NonNull
    private final PercentConstraintLayout mboundView0;
    @NonNull
    private final FitHeightTextView mboundView3;

    /**
     * Starts with every bit set; the constructor's call to invalidateAll immediately replaces this
     * with 0x8.
     */
    private long mDirtyFlags = -1L;

    public CommonLoadingStateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree into an 8-slot array, one slot per view that this binding
        // references.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private CommonLoadingStateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[7]
            , (Button) bindings[4]
            , (Group) bindings[1]
            , (ProgressBar) bindings[5]
            , (TextView) bindings[6]
            , (PercentConstraintLayout) bindings[2]
            );
        // Clears the tag each bound view carried from the layout, then tags the root with this
        // binding and schedules the first full evaluation.
        this.btnRetry.setTag(null);
        this.loadingLayout.setTag(null);
        this.mboundView0 = (PercentConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (FitHeightTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.statusContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone satisfies every mask tested in executeBindings (0xa, 0xb, 0xc), which
                // forces all outputs to be recomputed.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any setter or invalidateAll has run since executeBindings last cleared
            // the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // A value of the wrong type makes the cast throw ClassCastException; an unknown variableId
        // leaves everything unchanged and returns false.
        if (17 == variableId) {
            setPageKey((Integer) variable);
        }
        else if (16 == variableId) {
            setLoadingState((Integer) variable);
        }
        else if (7 == variableId) {
            setInitLoading((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPageKey(@Nullable Integer PageKey) {
        this.mPageKey = PageKey;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property observers with the same id that setVariable maps to pageKey, then
        // schedules a rebind.
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setLoadingState(@Nullable Integer LoadingState) {
        this.mLoadingState = LoadingState;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setInitLoading(@Nullable Boolean InitLoading) {
        this.mInitLoading = InitLoading;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since the constructor passes a local field count of 0,
        // so there is never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing under the lock means a setter that runs during binding sets a
        // fresh bit and triggers another pass, instead of its change being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer pageKey = mPageKey;
        java.lang.Integer loadingState = mLoadingState;
        int visibilityBtnRetry = 0;
        int visibilityInitLoading = 0;
        java.lang.String loadingStateText = null;
        java.lang.Boolean initLoading = mInitLoading;
        int visibilityStatusContainer = 0;
        boolean pageKeyIsOne = false;
        boolean loadingStateAboveOk = false;
        boolean loadingStateLoadingError = false;

        // 0xb is loadingState, pageKey and all combined; the status container depends on both
        // variables, so this block runs when any of the three bits is set.
        if ((dirtyFlags & 0xbL) != 0) {
                    // A null loadingState unboxes to 0.
                    int loadingStateValue = ViewDataBinding.safeUnbox(loadingState);
                // 0xa is loadingState plus all. For example, setLoadingState(LoadingError) leaves
                // the flags at 0x2, so the retry button becomes VISIBLE and the text
                // search_check_or_retry. Any other state hides the button and shows
                // search_no_result.
                if ((dirtyFlags & 0xaL) != 0) {
                    // read loadingState == LoadingError
                    loadingStateLoadingError = loadingStateValue == VMLoadingState.LoadingError;
                    if(loadingStateLoadingError) {
                            dirtyFlags |= 0x200L | 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x100L | 0x400L;
                    }
                    // read loadingState == LoadingError ? View.VISIBLE : View.GONE
                    visibilityBtnRetry = ((loadingStateLoadingError) ? (View.VISIBLE) : (View.GONE));
                    // read loadingState == LoadingError ? @string/search_check_or_retry : @string/search_no_result
                    loadingStateText = mboundView3.getResources().getString((loadingStateLoadingError) ? (R.string.search_check_or_retry) : (R.string.search_no_result));
                }

                    // read loadingState > LoadingOk
                    loadingStateAboveOk = loadingStateValue > VMLoadingState.LoadingOk;
                // The 0x20 bit set here records that the state is above LoadingOk; later it is the
                // gate that allows pageKey to be read.
                if((dirtyFlags & 0xbL) != 0) {
                    if(loadingStateAboveOk) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
        }
        // 0xc is initLoading plus all; a null initLoading unboxes to false and sets the loading
        // group to GONE.
        if ((dirtyFlags & 0xcL) != 0) {
                    // read safeUnbox(initLoading)
                    boolean initLoading_ = ViewDataBinding.safeUnbox(initLoading);
                if((dirtyFlags & 0xcL) != 0) {
                    if(initLoading_) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }

                    // read safeUnbox(initLoading) ? View.VISIBLE : View.GONE
                    visibilityInitLoading = ((initLoading_) ? (View.VISIBLE) : (View.GONE));
        }
        // pageKey is read only when the state is above LoadingOk; otherwise pageKeyIsOne stays
        // false.
        if ((dirtyFlags & 0x20L) != 0) {
                    // read safeUnbox(pageKey) == 1
                    pageKeyIsOne = ViewDataBinding.safeUnbox(pageKey) == 1;
        }
        if ((dirtyFlags & 0xbL) != 0) {
                    // Example: a state above LoadingOk with pageKey 1 shows statusContainer. A
                    // pageKey of 2, or a state at or below LoadingOk, sets it to GONE.
                    boolean statusContainerVisible = loadingStateAboveOk && pageKeyIsOne;
                if((dirtyFlags & 0xbL) != 0) {
                    if(statusContainerVisible) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                    // read (loadingState > LoadingOk && pageKey == 1) ? View.VISIBLE : View.GONE
                    visibilityStatusContainer = (statusContainerVisible) ? (View.VISIBLE) : (View.GONE);
        }

        // Each view is written only under the same mask that computed its value, so outputs whose
        // inputs did not change are left untouched.
        if ((dirtyFlags & 0xaL) != 0) {
            this.btnRetry.setVisibility(visibilityBtnRetry);
            TextViewBindingAdapter.setText(this.mboundView3, loadingStateText);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.loadingLayout.setVisibility(visibilityInitLoading);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            this.statusContainer.setVisibility(visibilityStatusContainer);
        }
    }
}
