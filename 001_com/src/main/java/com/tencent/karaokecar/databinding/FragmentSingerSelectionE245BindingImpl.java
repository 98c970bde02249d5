/*
 * Binds the E245 singer selection layout to a VMSingerE245 by forwarding three of the model's
 * observables, page key, initial loading flag and search state, into an included loading-state
 * binding. Six dirty bits track what changed: one per observable, one for the nested binding, one
 * for a new model and one for a full invalidate. setVmSinger and the observable callbacks only set
 * bits and request a rebind; executeBindings snapshots and clears the bits, re-reads only the
 * inputs whose masks hit, pushes them into loadingState and then runs the nested binding's pending
 * work. Invalidation, pending checks and the lifecycle owner are passed down to the nested binding
 * as well.
 */
package com.tencent.karaokecar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.tencent.karaokecar.R;

public class FragmentSingerSelectionE245BindingImpl extends FragmentSingerSelectionE245Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 18 is the slot array size; the loading-state layout included under the root view, slot
        // 0, is bound into slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(0, 
            new String[] {"common_loading_state"},
            new int[] {1},
            new int[] {R.layout.common_loading_state});
        // Slots 2 to 17 are views reached by id, giving 18 slots together with the root and the
        // include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.back_iv, 2);
        sViewsWithIds.put(R.id.all_class, 3);
        sViewsWithIds.put(R.id.no_show, 4);
        sViewsWithIds.put(R.id.radiogroup_area, 5);
        sViewsWithIds.put(R.id.radio_area_all, 6);
        sViewsWithIds.put(R.id.radio_main_land, 7);
        sViewsWithIds.put(R.id.radio_hk_taiwan, 8);
        sViewsWithIds.put(R.id.radio_europe_america, 9);
        sViewsWithIds.put(R.id.radio_japan_korea, 10);
        sViewsWithIds.put(R.id.radio_area_other, 11);
        sViewsWithIds.put(R.id.radiogroup_type, 12);
        sViewsWithIds.put(R.id.radio_type_all, 13);
        sViewsWithIds.put(R.id.radio_type_male, 14);
        sViewsWithIds.put(R.id.radio_type_female, 15);
        sViewsWithIds.put(R.id.radio_type_group, 16);
        sViewsWithIds.put(R.id.rv_singers, 17);
    }
    // views
    @NonNull
    private final com.tencent.karaokecar.layout.PercentConstraintLayout mboundView0;

    public FragmentSingerSelectionE245BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FragmentSingerSelectionE245BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 observed local fields: page key, initial loading and search state at ids 0 to 2, and
        // the nested loadingState at id 3, matching onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (com.tencent.karaokecar.databinding.CommonLoadingStateBinding) bindings[1]
            , (android.view.View) bindings[4]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.RadioButton) bindings[15]
            , (android.widget.RadioButton) bindings[16]
            , (android.widget.RadioButton) bindings[14]
            , (com.tencent.karaokecar.layout.PercentRadioGroup) bindings[5]
            , (com.tencent.karaokecar.layout.PercentRadioGroup) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            );
        // Registers the nested binding as a child so its rebind requests go through this binding.
        setContainedBinding(this.loadingState);
        this.mboundView0 = (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-invalidate bit and is in every mask in executeBindings; the
                // nested binding is invalidated too so its views are rebound in the same pass.
                mDirtyFlags = 0x20L;
        }
        loadingState.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The nested binding can have work pending even when this one has none.
        if (loadingState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 43 is handled, the id setVmSinger notifies; others return false, and a value of
        // another type fails the cast.
        if (43 == variableId) {
            setVmSinger((com.tencent.karaokecar.viewmodel.VMSingerE245) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVmSinger(@Nullable com.tencent.karaokecar.viewmodel.VMSingerE245 VmSinger) {
        this.mVmSinger = VmSinger;
        synchronized(this) {
            // 0x10 marks a new model; it is in all three read masks, so every observable is
            // re-read and re-registered from the new model.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed down so the nested binding observes with the same owner.
        loadingState.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 to 2 follow the updateRegistration calls in executeBindings; 3 is the nested
        // binding itself.
        switch (localFieldId) {
            case 0 :
                return onChangeVmSingerPageKey((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeVmSingerInitLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeVmSingerSearchState((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeLoadingState((com.tencent.karaokecar.databinding.CommonLoadingStateBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmSingerPageKey(androidx.databinding.ObservableInt VmSingerPageKey, int fieldId) {
        // fieldId 0 is the whole-value change an observable reports when set; other ids return
        // false and request no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSingerInitLoading(androidx.databinding.ObservableBoolean VmSingerInitLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSingerSearchState(androidx.databinding.ObservableInt VmSingerSearchState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingState(com.tencent.karaokecar.databinding.CommonLoadingStateBinding LoadingState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot then clear under the lock, so a change arriving during binding sets its bit
            // again for a later pass.
            mDirtyFlags = 0;
        }
        com.tencent.karaokecar.viewmodel.VMSingerE245 vmSinger = mVmSinger;
        int vmSingerPageKeyInt0 = 0;
        boolean vmSingerInitLoadingGet = false;
        int vmSingerSearchStateInt1 = 0;
        androidx.databinding.ObservableInt vmSingerPageKey = null;
        androidx.databinding.ObservableBoolean vmSingerInitLoading = null;
        androidx.databinding.ObservableInt vmSingerSearchState = null;

        // 0x37 is every bit except 0x8, so a change reported only by the nested binding reads
        // nothing from the model here and is handled by executeBindingsOn below.
        if ((dirtyFlags & 0x37L) != 0) {


            // 0x31 is page key, new model or full invalidate; a lone page key change, 0x1, runs
            // this block but skips the initial loading and search state reads.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (vmSinger != null) {
                        // read vmSinger.pageKey
                        vmSingerPageKey = vmSinger.getPageKey();
                    }
                    // Moves the listener to the current page key observable, or drops it when the
                    // model or the observable is null.
                    updateRegistration(0, vmSingerPageKey);


                    if (vmSingerPageKey != null) {
                        // read vmSinger.pageKey.get()
                        vmSingerPageKeyInt0 = vmSingerPageKey.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (vmSinger != null) {
                        // read vmSinger.initLoading
                        vmSingerInitLoading = vmSinger.getInitLoading();
                    }
                    updateRegistration(1, vmSingerInitLoading);


                    if (vmSingerInitLoading != null) {
                        // read vmSinger.initLoading.get()
                        vmSingerInitLoadingGet = vmSingerInitLoading.get();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (vmSinger != null) {
                        // read vmSinger.searchState
                        vmSingerSearchState = vmSinger.getSearchState();
                    }
                    updateRegistration(2, vmSingerSearchState);


                    if (vmSingerSearchState != null) {
                        // read vmSinger.searchState.get()
                        vmSingerSearchStateInt1 = vmSingerSearchState.get();
                    }
            }
        }
        // Without a model or an observable the defaults 0 and false are pushed, so the nested
        // binding receives them instead of keeping earlier values.
        if ((dirtyFlags & 0x34L) != 0) {

            this.loadingState.setLoadingState(vmSingerSearchStateInt1);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.loadingState.setPageKey(vmSingerPageKeyInt0);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            this.loadingState.setInitLoading(vmSingerInitLoadingGet);
        }
        // Runs the nested binding's pending bindings after the new values are set, so it binds
        // them in this same pass.
        executeBindingsOn(loadingState);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vmSinger.pageKey
        flag 1 (0x2L): vmSinger.initLoading
        flag 2 (0x4L): vmSinger.searchState
        flag 3 (0x8L): loadingState
        flag 4 (0x10L): vmSinger
        flag 5 (0x20L): null
    flag mapping end*/
}
