/*
 * Binds the singer selection fragment layout to a VMSinger view model, keeping the banner
 * indicator's cell size in step with the model's observable page number. The constructor maps the
 * inflated view tree into a slot array, hands the typed views to the base class and marks
 * everything dirty. setVmSinger and changes to the observed page number only set bits in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears those bits under the
 * instance lock, re-registers the listener on the current page number and pushes its value to the
 * indicator.
 */
package com.tencent.karaokecar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.karaokecar.R;

public class FragmentSingerSelectionBindingImpl extends FragmentSingerSelectionBinding {

    /**
     * No included layouts here, so slot mapping needs no nested bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slots 0 and 1, the root and the banner
     * indicator, are not listed because they are found by their binding tags, which the
     * constructor then clears with setTag(null).
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.adjust_width, 2);
        sViewsWithIds.put(R.id.back_iv, 3);
        sViewsWithIds.put(R.id.top_title_tv, 4);
        sViewsWithIds.put(R.id.bottom_container, 5);
        sViewsWithIds.put(R.id.radiogroup_area, 6);
        sViewsWithIds.put(R.id.radio_area_all, 7);
        sViewsWithIds.put(R.id.radio_main_land, 8);
        sViewsWithIds.put(R.id.radio_hk_taiwan, 9);
        sViewsWithIds.put(R.id.radio_europe_america, 10);
        sViewsWithIds.put(R.id.radio_japan_korea, 11);
        sViewsWithIds.put(R.id.radio_area_other, 12);
        sViewsWithIds.put(R.id.radiogroup_type, 13);
        sViewsWithIds.put(R.id.radio_type_all, 14);
        sViewsWithIds.put(R.id.radio_type_male, 15);
        sViewsWithIds.put(R.id.radio_type_female, 16);
        sViewsWithIds.put(R.id.radio_type_group, 17);
        sViewsWithIds.put(R.id.Eng_filter, 18);
        sViewsWithIds.put(R.id.filter_letters, 19);
        sViewsWithIds.put(R.id.refresh_loading, 20);
        sViewsWithIds.put(R.id.singer_vp, 21);
    }
    // views
    @NonNull
    private final com.tencent.karaokecar.layout.PercentConstraintLayout mboundView0;

    public FragmentSingerSelectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the slot array size, one more than the highest slot, 21, used above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentSingerSelectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, matching the single pageNum listener at
        // local id 0; the other arguments pick views by slot, so each index must agree with the id
        // mapped to it above, for example slot 18 is Eng_filter.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[18]
            , (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (com.tencent.karaokecar.view.BannerIndicatorView2) bindings[1]
            , (android.view.View) bindings[5]
            , (com.tencent.karaokecar.view.FitHeightTextView) bindings[19]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[14]
            , (android.widget.RadioButton) bindings[16]
            , (android.widget.RadioButton) bindings[17]
            , (android.widget.RadioButton) bindings[15]
            , (com.tencent.karaokecar.layout.PercentRadioGroup) bindings[6]
            , (com.tencent.karaokecar.layout.PercentRadioGroup) bindings[13]
            , (com.tencent.karaokecar.layout.RefreshLayout) bindings[20]
            , (androidx.viewpager2.widget.ViewPager2) bindings[21]
            , (com.tencent.karaokecar.view.FitHeightTextView) bindings[4]
            );
        this.bannerIndicator.setTag(null);
        this.mboundView0 = (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // Schedules the first bind so the indicator gets its initial cell size.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-everything bit; the checks in executeBindings use mask
                // 0x7, which includes it, so every read reruns.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending while any dirty bit is still set, that is until executeBindings has taken
            // them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 43 is handled, the same id setVmSinger notifies; any other id returns false so
        // the caller knows this layout has no such variable, and an argument of another type fails
        // the cast.
        if (43 == variableId) {
            setVmSinger((com.tencent.karaokecar.viewmodel.VMSinger) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVmSinger(@Nullable com.tencent.karaokecar.viewmodel.VMSinger VmSinger) {
        // The field is written before the flag so the rebind it triggers reads the new model.
        this.mVmSinger = VmSinger;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells property-change callbacks registered on this binding that variable 43 changed.
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 is the pageNum observable registered in executeBindings.
                return onChangeVmSingerPageNum((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmSingerPageNum(androidx.databinding.ObservableInt VmSingerPageNum, int fieldId) {
        // fieldId 0 is the whole-value change an ObservableInt reports when set; other ids return
        // false and request no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot then clear under the lock, so a change arriving during binding sets its bit
            // afresh and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.tencent.karaokecar.viewmodel.VMSinger vmSinger = mVmSinger;
        androidx.databinding.ObservableInt vmSingerPageNum = null;
        int vmSingerPageNumInt0 = 0;

        if ((dirtyFlags & 0x7L) != 0) {
                if (vmSinger != null) {
                    // read vmSinger.pageNum
                    vmSingerPageNum = vmSinger.getPageNum();
                }
                // Moves the change listener from any earlier observable to the current one, or
                // drops it when the model or its pageNum is null.
                updateRegistration(0, vmSingerPageNum);


                if (vmSingerPageNum != null) {
                    // read vmSinger.pageNum.get()
                    vmSingerPageNumInt0 = vmSingerPageNum.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // With no model or no pageNum the value stays 0, so the indicator is sized with 0;
            // with pageNum at 5 the call is setCellSize(bannerIndicator, 5).
            com.tencent.karaokecar.adapter.DataBindingAdapter.setCellSize(this.bannerIndicator, vmSingerPageNumInt0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vmSinger.pageNum
        flag 1 (0x2L): vmSinger
        flag 2 (0x4L): null
    flag mapping end*/
}
