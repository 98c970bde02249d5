/*
 * Drives the choose-song banner's one live rule: the progress bar is visible only while the view
 * model's connectState LiveData holds 1. It observes two local fields, the included load layout in
 * slot 0 and connectState in slot 1, and tracks pending work in a bit set: 0x1 load layout
 * changed, 0x2 connectState changed, 0x4 view model replaced, 0x8 full invalidate. setViewModel,
 * the LiveData observer and invalidateAll set bits and request a rebind. executeBindings snapshots
 * and clears the bits, recomputes visibility when any of 0x2, 0x4 or 0x8 is set, and then rebinds
 * the included layout.
 */
package com.tencent.karaokecar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.karaokecar.R;

public class FragmentChooseSongBannerBindingImpl extends FragmentChooseSongBannerBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fourteen binding slots; the root in slot 0 includes view_load_layout, whose binding goes
        // to index 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"view_load_layout"},
            new int[] {2},
            new int[] {R.layout.view_load_layout});
        // Views that have ids but no expressions take indexes 3 to 13; index 1, the progress bar,
        // is left out because an expression binds it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.banner_bg_view, 3);
        sViewsWithIds.put(R.id.banner_vp_layout, 4);
        sViewsWithIds.put(R.id.banner_vp, 5);
        sViewsWithIds.put(R.id.banner_indicator, 6);
        sViewsWithIds.put(R.id.mic_state_bg_iv, 7);
        sViewsWithIds.put(R.id.mic_state_title_tv, 8);
        sViewsWithIds.put(R.id.mic_state_content_tv, 9);
        sViewsWithIds.put(R.id.scan_code_bg_iv, 10);
        sViewsWithIds.put(R.id.scan_code_title_tv, 11);
        sViewsWithIds.put(R.id.scan_code_content_tv, 12);
        sViewsWithIds.put(R.id.qr_code_iv, 13);
    }
    // views
    @NonNull
    private final com.tencent.karaokecar.layout.PercentConstraintLayout mboundView0;

    public FragmentChooseSongBannerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentChooseSongBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: 0 is the included layout, 1 is connectState.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[3]
            , (com.tencent.karaokecar.view.BannerIndicatorView) bindings[6]
            , (androidx.viewpager2.widget.ViewPager2) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (com.tencent.karaokecar.databinding.ViewLoadLayoutBinding) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            );
        setContainedBinding(this.loadLayout);
        // The root is kept in its own field because the base class exposes no view for it.
        this.mboundView0 = (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-invalidate bit; it falls inside the 0xe mask, so the next
                // executeBindings recomputes visibility.
                mDirtyFlags = 0x8L;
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
        if (34 == variableId) {
            setViewModel((com.tencent.karaokecar.viewmodel.VMChooseSong) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.tencent.karaokecar.viewmodel.VMChooseSong ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 makes the next executeBindings re-read connectState from the new view model and
            // move the LiveData registration to it.
            mDirtyFlags |= 0x4L;
        }
        // 34 matches the id accepted by setVariable, so listeners on this binding hear about the
        // new view model.
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoadLayout((com.tencent.karaokecar.databinding.ViewLoadLayoutBinding) object, fieldId);
            case 1 :
                return onChangeViewModelConnectState((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the included binding as a whole changed; it sets 0x1, which lies outside the
     * 0xe mask, so visibility is not recomputed for it.
     */
    private boolean onChangeLoadLayout(com.tencent.karaokecar.databinding.ViewLoadLayoutBinding LoadLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Called when the registered connectState LiveData emits; sets 0x2 so visibility is recomputed
     * on the next pass.
     */
    private boolean onChangeViewModelConnectState(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelConnectState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so bits set while binding runs stay pending for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tencent.karaokecar.viewmodel.VMChooseSong viewModel = mViewModel;
        int viewModelConnectStateGetValueUnboxViewModelConnectStateJavaLangIntegerViewModelInt10 = 0;
        boolean viewModelConnectStateEqual = false;
        int viewModelConnectStateGetValueUnboxViewModelConnectStateJavaLangIntegerViewModelInt1 = 0;
        java.lang.Integer viewModelConnectStateGetValueJavaLangInteger = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelConnectState = null;

        // 0xe is 0x2 | 0x4 | 0x8, meaning connectState changed, view model replaced or full
        // invalidate; a change in the included layout alone (0x1) skips this block.
        if ((dirtyFlags & 0xeL) != 0) {

                    // read viewModel != null
                    boolean viewModelJavaLangObjectNull = false;

                    viewModelJavaLangObjectNull = (viewModel) != (null);
                    if (viewModelJavaLangObjectNull) {
                        // read viewModel.connectState
                        viewModelConnectState = viewModel.getConnectState();
                    }
                    // Points slot 1 at the current LiveData, replacing any earlier one; with a
                    // null view model the value is null and the old observer is dropped.
                    updateLiveDataRegistration(1, viewModelConnectState);

                    if (viewModelConnectState != null) {
                        // read viewModel.connectState.getValue()
                        viewModelConnectStateGetValueJavaLangInteger = viewModelConnectState.getValue();
                    }

                    // safeUnbox turns a null value into 0, so an unset LiveData counts as not
                    // equal to 1.
                    viewModelConnectStateGetValueUnboxViewModelConnectStateJavaLangIntegerViewModelInt1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelConnectStateGetValueJavaLangInteger);

                    // Example: a value of 1 gives true and VISIBLE; a value of 0, 2 or null gives
                    // false and GONE.
                    viewModelConnectStateEqual = (viewModelConnectStateGetValueUnboxViewModelConnectStateJavaLangIntegerViewModelInt1) == (1);
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelConnectStateEqual) {
                            // Branch bits 0x20 (equal) and 0x10 (not equal) go into the local
                            // snapshot only, not into mDirtyFlags.
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                    // progress bar is shown only while the connect state is 1
                    viewModelConnectStateGetValueUnboxViewModelConnectStateJavaLangIntegerViewModelInt10 = ((viewModelConnectStateEqual) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Runs only when visibility was recomputed, so the progress bar is left alone on a
            // load-layout-only change.
            this.progressBar.setVisibility(viewModelConnectStateGetValueUnboxViewModelConnectStateJavaLangIntegerViewModelInt10);
        }
        // The included binding is rebound last on every pass, whatever bits were set.
        executeBindingsOn(loadLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
