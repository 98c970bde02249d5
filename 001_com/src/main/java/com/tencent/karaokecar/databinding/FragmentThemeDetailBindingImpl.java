/*
 * Binds the theme detail layout to a VMThemeDetail. Views are located once by index. Changes from
 * the view model, from its theme LiveData or from the included loading layout set bits in
 * mDirtyFlags, and executeBindings later reads those bits to push only the affected values into
 * the views. The static tables feed mapBindings, and the constructor clears binding tags and calls
 * invalidateAll. Each setter or field-change callback marks a bit and lets the base class schedule
 * a rebind. The included loadLayout binding is invalidated, checked for pending work, given the
 * lifecycle owner and executed together with this one.
 */
package com.tencent.karaokecar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

public class FragmentThemeDetailBindingImpl extends FragmentThemeDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are ten binding slots, indexes 0 to 9: slot 0 is the root, slots 1 to 3 are the
        // views bound by expressions, slot 4 holds the included view_load_layout binding, and
        // slots 5 to 9 are plain views found by the id table below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        // The include sits inside the root view (index 0), and its binding is stored at slot 4,
        // which the constructor casts to ViewLoadLayoutBinding.
        sIncludes.setIncludes(0, 
            new String[] {"view_load_layout"},
            new int[] {4},
            new int[] {com.tencent.karaokecar.R.layout.view_load_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.tencent.karaokecar.R.id.back_iv, 5);
        sViewsWithIds.put(com.tencent.karaokecar.R.id.left_container, 6);
        sViewsWithIds.put(com.tencent.karaokecar.R.id.refresh_loading, 7);
        sViewsWithIds.put(com.tencent.karaokecar.R.id.theme_vp, 8);
        sViewsWithIds.put(com.tencent.karaokecar.R.id.banner_indicator, 9);
    }
    // views
    @NonNull
    private final com.tencent.karaokecar.layout.PercentConstraintLayout rootLayout;

    // dirty flags: 0x1 viewModel.theme, 0x2 loadLayout, 0x4 viewModel, 0x8 invalidateAll,
    // 0x10 / 0x20 theme value absent / present
    private long mDirtyFlags = -1L;
    /**
     * mapBindings walks the inflated tree once and fills the ten-slot array, which the private
     * constructor then unpacks into typed fields.
     */
    public FragmentThemeDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, 
        androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentThemeDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields: field 0 is the viewModel.theme LiveData and
        // field 1 is the loadLayout binding, matching the two cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[5]
            , (com.tencent.karaokecar.view.BannerIndicatorView2) bindings[9]
            , (android.view.View) bindings[6]
            , (com.tencent.karaokecar.databinding.ViewLoadLayoutBinding) bindings[4]
            , (com.tencent.karaokecar.layout.RefreshLayout) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.viewpager2.widget.ViewPager2) bindings[8]
            , (android.widget.TextView) bindings[1]
            );
        // Makes loadLayout a child of this binding, so rebind requests from the included layout
        // are routed through this one.
        setContainedBinding(this.loadLayout);
        this.rootLayout = (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[0];
        // Tags placed in the layout so mapBindings could find the bound views are cleared once the
        // views are captured.
        this.rootLayout.setTag(null);
        this.themeIv.setTag(null);
        this.themeMiddleTitleTv.setTag(null);
        this.topTitleTv.setTag(null);
        setRootTag(root);
        // Starts with everything dirty so the first pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            setViewModel((com.tencent.karaokecar.viewmodel.VMThemeDetail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x4 and requests a rebind. A null view model is accepted: on the next pass it gives
     * cover id 0, null texts and a hidden middle title.
     */
    public void setViewModel(@Nullable com.tencent.karaokecar.viewmodel.VMThemeDetail ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        loadLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTheme((androidx.lifecycle.MutableLiveData<com.tencent.karaokecar.repository.bean.Theme>) object, fieldId);
            case 1 :
                return onChangeLoadLayout((com.tencent.karaokecar.databinding.ViewLoadLayoutBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the theme as dirty (0x1); any other id is ignored and triggers no
     * rebind.
     */
    private boolean onChangeViewModelTheme(androidx.lifecycle.MutableLiveData<com.tencent.karaokecar.repository.bean.Theme> ViewModelTheme, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadLayout(com.tencent.karaokecar.databinding.ViewLoadLayoutBinding LoadLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
            mDirtyFlags = 0;
        }
        int viewModelMultiPlayTypeCoverResId = 0;
        java.lang.String themeTheme_pic = null;
        java.lang.String themeTheme_name = null;
        com.tencent.karaokecar.viewmodel.VMThemeDetail viewModel = mViewModel;
        java.lang.String viewModelMultiPlayTypeThemeName = null;
        int themeNameVisibility = 0;
        com.tencent.karaokecar.repository.bean.MultiPlayList viewModelMultiPlayType = null;
        androidx.lifecycle.LiveData<com.tencent.karaokecar.repository.bean.Theme> viewModelTheme = null;
        int viewModelThemeValue = 0;
        com.tencent.karaokecar.repository.bean.Theme themeValue = null;

        if ((dirtyFlags & 0xdL) != 0) {

            if ((dirtyFlags & 0xcL) != 0) {

                if (viewModel != null) {
                    // read viewModel.multiPlayType
                    viewModelMultiPlayType = viewModel.getMultiPlayType();
                }


                if (viewModelMultiPlayType != null) {
                    // read viewModel.multiPlayType.themeName
                    viewModelMultiPlayTypeThemeName = viewModelMultiPlayType.getThemeName();
                    // read viewModel.multiPlayType.coverResId
                    viewModelMultiPlayTypeCoverResId = viewModelMultiPlayType.getCoverResId();
                }
            }

                if (viewModel != null) {
                    // read viewModel.theme
                    viewModelTheme = viewModel.getTheme();
                }
                // Moves the local field 0 observer onto the current theme LiveData, or clears it
                // when that is null, so swapping the view model also swaps the observed LiveData.
                updateLiveDataRegistration(0, viewModelTheme);


                if (viewModelTheme != null) {
                    // read viewModel.theme.getValue()
                    themeValue = viewModelTheme.getValue();
                }


                if (themeValue != null) {
                    // read viewModel.theme.getValue().getTheme_pic()
                    themeTheme_pic = themeValue.getTheme_pic();
                    // read viewModel.theme.getValue().getTheme_name()
                    themeTheme_name = themeValue.getTheme_name();
                }


                // read (viewModel.theme.getValue() != null)
                viewModelThemeValue = (themeValue != null) ? 1 : 0;
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelThemeValue != 0) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read (viewModel.theme.getValue() != null) ? View.VISIBLE : View.GONE
                themeNameVisibility = ((viewModelThemeValue != 0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        if ((dirtyFlags & 0xcL) != 0) {

            // The bundled cover resource is applied before the theme picture load below; both
            // target themeIv, and any pass that runs this block also runs that one.
            com.tencent.karaokecar.adapter.DataBindingAdapter.setImageMipmap(this.themeIv, viewModelMultiPlayTypeCoverResId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.topTitleTv, viewModelMultiPlayTypeThemeName);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            com.tencent.karaokecar.adapter.DataBindingAdapter.loadRadiusImage(this.themeIv, themeTheme_pic, 24);
            // The title text and its visibility are bound together: with no theme value the
            // picture url and name are null and the middle title is GONE.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.themeMiddleTitleTv, themeTheme_name);
            this.themeMiddleTitleTv.setVisibility(themeNameVisibility);
        }
        // The included loading layout is bound at the end of every pass, even when none of this
        // binding's bits were set.
        executeBindingsOn(loadLayout);
    }
}
