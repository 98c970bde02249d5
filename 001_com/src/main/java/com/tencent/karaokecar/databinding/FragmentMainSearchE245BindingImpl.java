/*
 * Binds the E245 search fragment layout to a VMSearchInfoE245 view model, whose values are passed
 * only to a nested loading-state binding. Static tables give the root, the included layout's
 * binding and six id-only views slots in a 9-entry bindings array, and the constructor casts them
 * into the base class fields. Three observables of the view model plus the nested binding are
 * tracked under local field ids 0 to 3, and each change sets a bit in mDirtyFlags. executeBindings
 * takes and clears the bits, re-reads the matching observables and passes initLoading, loading
 * state and pageKey to the nested binding, then runs its pending bindings.
 */
package com.tencent.karaokecar.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.karaokecar.R;

/**
 * DataBinder impl
 */
public class FragmentMainSearchE245BindingImpl extends FragmentMainSearchE245Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots: the root in 0, the included binding in 1, and id-only views in 2 to 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The include lives directly in the root view (slot 0), and its binding takes slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"common_loading_state"},
            new int[] {1},
            new int[] {R.layout.common_loading_state});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_and_back_box, 2);
        sViewsWithIds.put(R.id.icon_back, 3);
        sViewsWithIds.put(R.id.search_input_box, 4);
        sViewsWithIds.put(R.id.iv_clear_input, 5);
        sViewsWithIds.put(R.id.iv_icon_search, 6);
        sViewsWithIds.put(R.id.etSpellInput, 7);
        sViewsWithIds.put(R.id.rv_search, 8);
    }

    public FragmentMainSearchE245BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentMainSearchE245BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 matches the four local field ids handled in onFieldChange. For example, slot 7
        // holds the EditText and slot 0 the root layout.
        super(bindingComponent, root, 4
            , (android.widget.EditText) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (com.tencent.karaokecar.databinding.CommonLoadingStateBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[2]
            , (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[4]
            , (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[0]
            );
        // Links the nested binding so it is rebound along with this one.
        setContainedBinding(this.loadingState);
        this.viewParent.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is set only here. It is part of every read mask, so the next pass re-reads
                // all three observables.
                mDirtyFlags = 0x40L;
        }
        loadingState.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work can be in this binding's own flags or, when those are clear, in the
            // nested binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (loadingState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Uses the same ids, 36 and 42, as the other search binding, but id 42 here expects
        // VMSearchInfoE245, so passing any other type fails the cast.
        if (36 == variableId) {
            setVmInput((com.tencent.karaokecar.viewmodel.VMSearchingInput) variable);
        }
        else if (42 == variableId) {
            setVmSearch((com.tencent.karaokecar.viewmodel.VMSearchInfoE245) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVmInput(@Nullable com.tencent.karaokecar.viewmodel.VMSearchingInput VmInput) {
        // Stores the value without setting a dirty bit or requesting a rebind.
        this.mVmInput = VmInput;
    }
    @Override
    public void setVmSearch(@Nullable com.tencent.karaokecar.viewmodel.VMSearchInfoE245 VmSearch) {
        this.mVmSearch = VmSearch;
        synchronized(this) {
            // Bit 0x20 is in every read mask, so a new view model re-reads and re-registers all
            // three observables.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        loadingState.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids match the updateRegistration calls in executeBindings: 0 is initLoading, 1 the view
        // model's loading state, 3 pageKey; 2 is the nested binding.
        switch (localFieldId) {
            case 0 :
                return onChangeVmSearchInitLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeVmSearchLoadingState((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeLoadingState((com.tencent.karaokecar.databinding.CommonLoadingStateBinding) object, fieldId);
            case 3 :
                return onChangeVmSearchPageKey((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmSearchInitLoading(androidx.databinding.ObservableBoolean VmSearchInitLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSearchLoadingState(androidx.databinding.ObservableInt VmSearchLoadingState, int fieldId) {
        // Only fieldId 0, a whole-value change, marks bit 0x2; other ids return false without
        // scheduling a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingState(com.tencent.karaokecar.databinding.CommonLoadingStateBinding LoadingState, int fieldId) {
        // Bit 0x4 is in none of the read masks, so this only marks the binding as pending.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSearchPageKey(androidx.databinding.ObservableInt VmSearchPageKey, int fieldId) {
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
        // Clearing under the lock lets changes made during binding set bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tencent.karaokecar.viewmodel.VMSearchInfoE245 vmSearch = mVmSearch;
        androidx.databinding.ObservableBoolean initLoading = null;
        boolean initLoadingGet = false;
        // Named loadingState1 so it does not shadow the nested binding field loadingState.
        androidx.databinding.ObservableInt loadingState1 = null;
        int loadingStateGet = 0;
        androidx.databinding.ObservableInt pageKey = null;
        int pageKeyGet = 0;
        if ((dirtyFlags & 0x6bL) != 0) {

            if ((dirtyFlags & 0x61L) != 0) {

                    if (vmSearch != null) {
                        // read vmSearch.initLoading
                        initLoading = vmSearch.getInitLoading();
                    }
                    // Registers even when initLoading is null, which removes the listener from an
                    // earlier view model's observable.
                    updateRegistration(0, initLoading);


                    if (initLoading != null) {
                        // read vmSearch.initLoading.get()
                        initLoadingGet = initLoading.get();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (vmSearch != null) {
                        // read vmSearch.loadingState
                        loadingState1 = vmSearch.getLoadingState();
                    }
                    updateRegistration(1, loadingState1);


                    // A missing view model or observable leaves loadingStateGet at 0, and that 0
                    // is what the nested binding receives.
                    if (loadingState1 != null) {
                        // read vmSearch.loadingState.get()
                        loadingStateGet = loadingState1.get();
                    }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (vmSearch != null) {
                        // read vmSearch.pageKey
                        pageKey = vmSearch.getPageKey();
                    }
                    // pageKey uses local id 3, not 2, because id 2 is taken by the nested binding.
                    updateRegistration(3, pageKey);


                    if (pageKey != null) {
                        // read vmSearch.pageKey.get()
                        pageKeyGet = pageKey.get();
                    }
            }
        }
        // Each setter runs only when its observable's bit, 0x20 or 0x40 is set. For example, a
        // pageKey change alone (0x8) updates only setPageKey.
        if ((dirtyFlags & 0x62L) != 0) {

            this.loadingState.setLoadingState(loadingStateGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            this.loadingState.setPageKey(pageKeyGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.loadingState.setInitLoading(initLoadingGet);
        }
        // Applies the values just set on the nested binding within this same pass.
        executeBindingsOn(loadingState);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
