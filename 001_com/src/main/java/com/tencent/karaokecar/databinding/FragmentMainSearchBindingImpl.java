/*
 * Binds the main search fragment's views to a VMSearchingInfo view model and to a nested common
 * loading-state binding. Static tables give each tagged view, id-only view and included layout a
 * slot in the bindings array, and the constructor casts those slots into the base class fields.
 * Observables inside the view model are registered under local field ids 0 to 5, and their change
 * callbacks set bits in mDirtyFlags. executeBindings takes and clears those bits, re-reads only
 * the values whose bits are set, then pushes visibilities and loading values onto views and the
 * nested binding. setVmInput only stores its value, so what is shown on screen comes from
 * setVmSearch and the one-time text width setup.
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
public class FragmentMainSearchBindingImpl extends FragmentMainSearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 20 is the total number of binding slots, the same count passed to mapBindings in the
        // constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        // The include sits inside the view in slot 1 (adjustWidth), and its
        // CommonLoadingStateBinding lands in slot 7.
        sIncludes.setIncludes(1, 
            new String[] {"common_loading_state"},
            new int[] {7},
            new int[] {R.layout.common_loading_state});
        // Views that have an id but no binding expression take slots 8 to 19, after the tagged
        // views in slots 0 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon_back, 8);
        sViewsWithIds.put(R.id.viewInput, 9);
        sViewsWithIds.put(R.id.ivClearInput, 10);
        sViewsWithIds.put(R.id.ivSearchTxt, 11);
        sViewsWithIds.put(R.id.ivSearchIcon, 12);
        sViewsWithIds.put(R.id.etSpellInput, 13);
        sViewsWithIds.put(R.id.rvSinger, 14);
        sViewsWithIds.put(R.id.singer_bottom, 15);
        sViewsWithIds.put(R.id.song_box, 16);
        sViewsWithIds.put(R.id.refresh_loading, 17);
        sViewsWithIds.put(R.id.vpSong, 18);
        sViewsWithIds.put(R.id.bottomBar, 19);
    }

    public FragmentMainSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentMainSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the local field count, which matches the six cases in onFieldChange. Each cast
        // takes the slot that the static tables assigned; for example, etSpellInput comes from
        // slot 13.
        super(bindingComponent, root, 6
            , (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[1]
            , (com.tencent.karaokecar.view.BannerIndicatorView2) bindings[6]
            , (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[19]
            , (android.widget.EditText) bindings[13]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (com.tencent.karaokecar.databinding.CommonLoadingStateBinding) bindings[7]
            , (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[2]
            , (com.tencent.karaokecar.layout.RefreshLayout) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.view.View) bindings[15]
            , (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[3]
            , (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[16]
            , (com.tencent.karaokecar.view.FitHeightTextView) bindings[4]
            , (com.tencent.karaokecar.view.FitHeightTextView) bindings[5]
            , (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[9]
            , (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[0]
            , (androidx.viewpager2.widget.ViewPager2) bindings[18]
            );
        // Clears the tags that mapBindings used to find these views, so they are left as plain
        // views.
        this.adjustWidth.setTag(null);
        this.bannerIndicator.setTag(null);
        // Links the included binding to this one, so its changes and rebinds follow this binding.
        setContainedBinding(this.loadingState);
        this.recommendBox.setTag(null);
        this.singerBox.setTag(null);
        this.tvHotSinger.setTag(null);
        this.tvHotSong.setTag(null);
        this.viewParent.setTag(null);
        // The root's tag is set to this binding (setRootTag), so later lookups from the root view
        // can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs 0x100. Every read mask in executeBindings includes this
                // bit, so the next pass recomputes every value, including the one-time 0.9f paint
                // width.
                mDirtyFlags = 0x100L;
        }
        loadingState.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked under the lock first; if they are clear, the answer comes from
            // the nested binding.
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
        // Ids 36 and 42 select the two variables. Any other id leaves the state unchanged and
        // returns false, so the caller can tell the variable does not belong to this layout.
        if (36 == variableId) {
            setVmInput((com.tencent.karaokecar.viewmodel.VMSearchingInput) variable);
        }
        else if (42 == variableId) {
            setVmSearch((com.tencent.karaokecar.viewmodel.VMSearchingInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVmInput(@Nullable com.tencent.karaokecar.viewmodel.VMSearchingInput VmInput) {
        // Only stores the value: no dirty bit is set and no rebind is requested, and
        // executeBindings never reads mVmInput.
        this.mVmInput = VmInput;
    }
    @Override
    public void setVmSearch(@Nullable com.tencent.karaokecar.viewmodel.VMSearchingInfo VmSearch) {
        // Bit 0x80 is in every read mask, so a new view model causes all five observables to be
        // read from it again and re-registered.
        this.mVmSearch = VmSearch;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // Uses the same id 42 that setVariable maps to vmSearch, so observers of this binding see
        // the change.
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwards the owner so the included binding observes with the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        loadingState.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the first argument given to updateRegistration. For example, a change on
        // the searchState observable arrives as id 4 and sets dirty bit 0x10.
        switch (localFieldId) {
            case 0 :
                return onChangeVmSearchInitLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeVmSearchPageNum((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeVmSearchPageKey((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeLoadingState((com.tencent.karaokecar.databinding.CommonLoadingStateBinding) object, fieldId);
            case 4 :
                return onChangeVmSearchSearchState((androidx.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeVmSearchSingerNum((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmSearchInitLoading(androidx.databinding.ObservableBoolean VmSearchInitLoading, int fieldId) {
        // fieldId 0 is the whole-value change that an observable primitive reports; any other
        // fieldId is ignored and returns false, so no rebind is scheduled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSearchPageNum(androidx.databinding.ObservableInt VmSearchPageNum, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSearchPageKey(androidx.databinding.ObservableInt VmSearchPageKey, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 3 belongs to the nested binding itself. Its bit 0x8 is in none of the read masks, so it
     * only marks this binding as pending.
     */
    private boolean onChangeLoadingState(com.tencent.karaokecar.databinding.CommonLoadingStateBinding LoadingState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSearchSearchState(androidx.databinding.ObservableInt VmSearchSearchState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSearchSingerNum(androidx.databinding.ObservableInt VmSearchSingerNum, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes the flags and clears them under the lock, so a change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so the whole pass uses one view model even if setVmSearch runs
        // during it.
        com.tencent.karaokecar.viewmodel.VMSearchingInfo vmSearch = mVmSearch;
        androidx.databinding.ObservableBoolean initLoading = null;
        boolean initLoadingGet = false;
        androidx.databinding.ObservableInt pageNum = null;
        int pageNumGet = 0;
        boolean pageNumGetGreaterThan1 = false;
        int pageNumGetGreaterThan1ViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableInt pageKey = null;
        int pageKeyGet = 0;
        androidx.databinding.ObservableInt searchState = null;
        int searchStateGet = 0;
        boolean searchStateGetComTencentKaraokecarViewmodelVMLoadingStateLoadingOk = false;
        androidx.databinding.ObservableInt singerNum = null;
        int singerNumGet = 0;
        boolean singerNumGetJavaLangIntegerSingerNum0 = false;
        int singerNumGetJavaLangIntegerSingerNum0ViewVISIBLEViewGONE = 0;
        boolean pageKeyGetEquals1 = false;
        boolean searchStateGetLoadingOkAndPageKeyGetEquals1 = false;
        int searchStateGetLoadingOkAndPageKeyGetEquals1ViewGONEViewVISIBLE = 0;
        if ((dirtyFlags & 0x1b7L) != 0) {

            if ((dirtyFlags & 0x181L) != 0) {

                    if (vmSearch != null) {
                        // read vmSearch.initLoading
                        initLoading = vmSearch.getInitLoading();
                    }
                    // Runs even when initLoading is null. Registering null drops the listener on
                    // the previous view model's observable.
                    updateRegistration(0, initLoading);


                    if (initLoading != null) {
                        // read vmSearch.initLoading.get()
                        initLoadingGet = initLoading.get();
                    }
            }
            if ((dirtyFlags & 0x182L) != 0) {

                    if (vmSearch != null) {
                        // read vmSearch.pageNum
                        pageNum = vmSearch.getPageNum();
                    }
                    updateRegistration(1, pageNum);
                    // read vmSearch.pageNum.get()
                    pageNumGet = pageNum != null ? pageNum.get() : 0;
                    // read vmSearch.pageNum.get() > 1
                    pageNumGetGreaterThan1 = (pageNumGet) > (1);
                if((dirtyFlags & 0x182L) != 0) {
                    if(pageNumGetGreaterThan1) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // read vmSearch.pageNum.get() > 1 ? View.VISIBLE : View.GONE
                    pageNumGetGreaterThan1ViewVISIBLEViewGONE = ((pageNumGetGreaterThan1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x184L) != 0) {

                    if (vmSearch != null) {
                        // read vmSearch.pageKey
                        pageKey = vmSearch.getPageKey();
                    }
                    updateRegistration(2, pageKey);


                    if (pageKey != null) {
                        // read vmSearch.pageKey.get()
                        pageKeyGet = pageKey.get();
                    }
            }
            if ((dirtyFlags & 0x194L) != 0) {

                    if (vmSearch != null) {
                        // read vmSearch.searchState
                        searchState = vmSearch.getSearchState();
                    }
                    updateRegistration(4, searchState);


                    if (searchState != null) {
                        // read vmSearch.searchState.get()
                        searchStateGet = searchState.get();
                    }
                    // read (vmSearch.searchState.get()) > (com.tencent.karaokecar.viewmodel.VMLoadingState.LoadingOk)
                    searchStateGetComTencentKaraokecarViewmodelVMLoadingStateLoadingOk = (searchStateGet) > (com.tencent.karaokecar.viewmodel.VMLoadingState.LoadingOk);
                // A searchState above LoadingOk sets 0x400 in the local copy. That bit is the only
                // way the pageKey == 1 test below gets evaluated.
                if((dirtyFlags & 0x194L) != 0) {
                    if(searchStateGetComTencentKaraokecarViewmodelVMLoadingStateLoadingOk) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (vmSearch != null) {
                        // read vmSearch.singerNum
                        singerNum = vmSearch.getSingerNum();
                    }
                    updateRegistration(5, singerNum);


                    if (singerNum != null) {
                        // read vmSearch.singerNum.get()
                        singerNumGet = singerNum.get();
                    }
                    // read vmSearch.singerNum.get() > 0
                    singerNumGetJavaLangIntegerSingerNum0 = (singerNumGet) > (0);
                if((dirtyFlags & 0x1a0L) != 0) {
                    if(singerNumGetJavaLangIntegerSingerNum0) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read vmSearch.singerNum.get() > 0 ? View.VISIBLE : View.GONE
                    singerNumGetJavaLangIntegerSingerNum0ViewVISIBLEViewGONE = ((singerNumGetJavaLangIntegerSingerNum0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // pageKey is read again here because the block above runs only when its own mask matches.
        // When the state is not above LoadingOk, pageKeyGetEquals1 stays false, short-circuiting
        // the && below.
        if ((dirtyFlags & 0x400L) != 0) {

            if (vmSearch != null) {
                // read vmSearch.pageKey
                pageKey = vmSearch.getPageKey();
            }
            updateRegistration(2, pageKey);


            if (pageKey != null) {
                // read vmSearch.pageKey.get()
                pageKeyGet = pageKey.get();
            }
            // read vmSearch.pageKey.get() == 1
            pageKeyGetEquals1 = (pageKeyGet) == (1);
        }

        // Traced: searchState above LoadingOk and pageKey 1 gives true, so recommendBox is GONE;
        // pageKey 2, or a state at or below LoadingOk, gives VISIBLE.
        if ((dirtyFlags & 0x194L) != 0) {

            // read ((vmSearch.searchState.get()) > (com.tencent.karaokecar.viewmodel.VMLoadingState.LoadingOk)) && (vmSearch.pageKey.get() == 1)
            searchStateGetLoadingOkAndPageKeyGetEquals1 = ((searchStateGetComTencentKaraokecarViewmodelVMLoadingStateLoadingOk) && (pageKeyGetEquals1));
            if((dirtyFlags & 0x194L) != 0) {
                if(searchStateGetLoadingOkAndPageKeyGetEquals1) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }


                // read ((vmSearch.searchState.get()) > (com.tencent.karaokecar.viewmodel.VMLoadingState.LoadingOk)) && (vmSearch.pageKey.get() == 1) ? View.GONE : View.VISIBLE
                searchStateGetLoadingOkAndPageKeyGetEquals1ViewGONEViewVISIBLE = ((searchStateGetLoadingOkAndPageKeyGetEquals1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x182L) != 0) {

            // For example, pageNum 3 makes the indicator VISIBLE and passes 3 to setCellSize;
            // pageNum 1 hides it and passes 1.
            this.bannerIndicator.setVisibility(pageNumGetGreaterThan1ViewVISIBLEViewGONE);
            com.tencent.karaokecar.adapter.DataBindingAdapter.setCellSize(this.bannerIndicator, pageNumGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            // The mask leaves out pageKey's bit 0x4, so a pageKey change alone does not resend the
            // loading state.
            this.loadingState.setLoadingState(searchStateGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            this.loadingState.setPageKey(pageKeyGet);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            this.loadingState.setInitLoading(initLoadingGet);
        }
        if ((dirtyFlags & 0x194L) != 0) {

            this.recommendBox.setVisibility(searchStateGetLoadingOkAndPageKeyGetEquals1ViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            this.singerBox.setVisibility(singerNumGetJavaLangIntegerSingerNum0ViewVISIBLEViewGONE);
        }
        // Only a full invalidation sets 0x100 without a view model change, so the paint width is
        // applied when the binding is first set up or fully rebound.
        if ((dirtyFlags & 0x100L) != 0) {

            com.tencent.karaokecar.adapter.DataBindingAdapter.setPaintWidth(this.tvHotSinger, 0.9f);
            com.tencent.karaokecar.adapter.DataBindingAdapter.setPaintWidth(this.tvHotSong, 0.9f);
        }
        // Runs after the setters above, so the nested binding applies the values it was just given
        // in the same pass.
        executeBindingsOn(loadingState);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
