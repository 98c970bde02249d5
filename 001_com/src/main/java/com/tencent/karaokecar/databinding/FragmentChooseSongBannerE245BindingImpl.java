/*
 * Binds the e245 choose-song banner layout, whose only live content is the included load layout;
 * every other view is found once by index and passed to the base class. A dirty-flag long records
 * pending work, set by invalidateAll and by changes from the included binding. executeBindings
 * clears it and rebinds the included layout. The view model is stored when set but read by no
 * expression here, so setting it schedules no rebind.
 */
package com.tencent.karaokecar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.karaokecar.R;

public class FragmentChooseSongBannerE245BindingImpl extends FragmentChooseSongBannerE245Binding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fourteen slots; root slot 0 includes view_load_layout, whose binding lands at index 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"view_load_layout"},
            new int[] {1},
            new int[] {R.layout.view_load_layout});
        // Id-only views take indexes 2 to 13, which the private constructor casts back in the same
        // positions.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.banner_bg_view, 2);
        sViewsWithIds.put(R.id.banner_vp_layout, 3);
        sViewsWithIds.put(R.id.banner_vp, 4);
        sViewsWithIds.put(R.id.banner_indicator, 5);
        sViewsWithIds.put(R.id.love_bg_iv, 6);
        sViewsWithIds.put(R.id.love_song_iv, 7);
        sViewsWithIds.put(R.id.collect_bg_iv, 8);
        sViewsWithIds.put(R.id.collect_song_iv, 9);
        sViewsWithIds.put(R.id.qmusic_bg_iv, 10);
        sViewsWithIds.put(R.id.qmusic_song_iv, 11);
        sViewsWithIds.put(R.id.record_bg_iv, 12);
        sViewsWithIds.put(R.id.record_song_iv, 13);
    }
    // views
    @NonNull
    private final com.tencent.karaokecar.layout.PercentConstraintLayout mboundView0;

    public FragmentChooseSongBannerE245BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentChooseSongBannerE245BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only one observed local field, slot 0 for the included layout; the view model is not
        // observed.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[2]
            , (com.tencent.karaokecar.view.BannerIndicatorView) bindings[5]
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (com.tencent.karaokecar.databinding.ViewLoadLayoutBinding) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            );
        setContainedBinding(this.loadLayout);
        // The root is kept separately because the base class has no field for it.
        this.mboundView0 = (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // A full invalidate at the end of construction makes the first frame bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites pending bits with 0x4, the full-invalidate marker kept apart from 0x1
                // for included-layout changes.
                mDirtyFlags = 0x4L;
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
        // Counts the included binding's pending work, since executeBindings rebinds it.
        if (loadLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 34 is accepted; any other id returns false, so the caller knows the variable was
        // not taken.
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
        // Stores without setting a dirty bit or requesting a rebind.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoadLayout((com.tencent.karaokecar.databinding.ViewLoadLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadLayout(com.tencent.karaokecar.databinding.ViewLoadLayoutBinding LoadLayout, int fieldId) {
        // fieldId 0 means the included binding as a whole changed; it marks 0x1 and asks for a
        // rebind by returning true.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner to the included binding so its LiveData follows the same lifecycle.
        loadLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared without being read, since no expression here depends on the bits; the only
            // work is rebinding the included layout.
            mDirtyFlags = 0;
        }
        executeBindingsOn(loadLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
