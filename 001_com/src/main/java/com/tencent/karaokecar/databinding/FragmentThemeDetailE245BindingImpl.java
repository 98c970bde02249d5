/*
 * Binds the E245 theme detail layout to a VMThemeDetail, filling a song count line and a top title
 * whose source depends on the view model's multiPlayType. Setters and field-change callbacks set
 * bits in mDirtyFlags and request a rebind. executeBindings takes a snapshot of those bits and
 * decides, on each pass, whether multiPlayType equals MultiPlayList.themeSong; it records that
 * choice as bit 0x20 or 0x10 to pick which values to read. The included loading layout shares
 * invalidation, pending checks, the lifecycle owner and execution with this binding.
 */
package com.tencent.karaokecar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

public class FragmentThemeDetailE245BindingImpl extends FragmentThemeDetailE245Binding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are ten slots: 0 is the root layout, 1 and 2 are the top title and count texts
        // bound below, 3 is the included view_load_layout, and 4 to 9 are views found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"view_load_layout"},
            new int[] {3},
            new int[] {com.tencent.karaokecar.R.layout.view_load_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.tencent.karaokecar.R.id.back_iv, 4);
        sViewsWithIds.put(com.tencent.karaokecar.R.id.theme_iv, 5);
        sViewsWithIds.put(com.tencent.karaokecar.R.id.line1, 6);
        sViewsWithIds.put(com.tencent.karaokecar.R.id.line2, 7);
        sViewsWithIds.put(com.tencent.karaokecar.R.id.theme_middle_title_tv, 8);
        sViewsWithIds.put(com.tencent.karaokecar.R.id.song_rv, 9);
    }

    // dirty flags: 0x1 viewModel.theme, 0x2 loadLayout, 0x4 viewModel, 0x8 invalidateAll,
    // 0x10 / 0x20 multiPlayType is not / is MultiPlayList.themeSong
    private long mDirtyFlags = -1L;
    /**
     * mapBindings walks the inflated tree once to fill the ten slots that the private constructor
     * unpacks.
     */
    public FragmentThemeDetailE245BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, 
        androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentThemeDetailE245BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2: field 0 tracks the viewModel.theme LiveData and field 1 tracks the
        // included loadLayout, which are the two cases of onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[4]
            , (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[0]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            , (com.tencent.karaokecar.databinding.ViewLoadLayoutBinding) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            );
        // Tags used to locate the bound views are cleared once the views are captured.
        this.layout.setTag(null);
        setContainedBinding(this.loadLayout);
        this.numberTv.setTag(null);
        this.topTitleTv.setTag(null);
        setRootTag(root);
        // The first pass must bind everything, so all bits start dirty here.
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
     * Sets bit 0x4 so the next pass rereads multiPlayType and the song count and, in the themeSong
     * branch, the theme LiveData.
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
    private boolean onChangeViewModelTheme(androidx.lifecycle.MutableLiveData<com.tencent.karaokecar.repository.bean.Theme> ViewModelTheme, int fieldId) {
        // Only fieldId 0 marks the theme as changed; other ids are ignored.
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
        java.lang.String themeMultiPlayTypeThemeName = null;
        com.tencent.karaokecar.viewmodel.VMThemeDetail viewModel = mViewModel;
        java.lang.String multiPlayTypeThemeName = null;
        com.tencent.karaokecar.repository.bean.MultiPlayList themeMultiPlayTypeThemeSong = null;
        boolean viewModelMultiPlayTypeThemeSong = false;
        int viewModelTotalSongNumber = 0;
        androidx.lifecycle.LiveData<com.tencent.karaokecar.repository.bean.Theme> viewModelTheme = null;
        java.lang.String songCountText = null;
        java.lang.String viewModelThemeThemeName = null;
        com.tencent.karaokecar.repository.bean.Theme viewModelThemeValue = null;

        if ((dirtyFlags & 0xdL) != 0) {



                // A null view model leaves multiPlayType null; the comparison below is by
                // reference against the MultiPlayList.themeSong constant.
                if (viewModel != null) {
                    // read viewModel.multiPlayType
                    themeMultiPlayTypeThemeSong = viewModel.getMultiPlayType();
                }


                // read (viewModel.multiPlayType == MultiPlayList.themeSong)
                viewModelMultiPlayTypeThemeSong = (themeMultiPlayTypeThemeSong) == (com.tencent.karaokecar.repository.bean.MultiPlayList.themeSong);
            // Records the branch in the local flags: 0x20 reads the name from the theme LiveData,
            // and 0x10 reads the multiPlayType's own themeName. For example, a change of only the
            // theme value (0x1) still matches 0xd, so the comparison is redone and one branch is
            // chosen.
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelMultiPlayTypeThemeSong) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // The count text is rebuilt only for a viewModel change or full invalidation (0xc),
            // not for a theme change alone. With a total of 12 it reads 官方伴奏12首, and a null view
            // model gives 官方伴奏0首.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.totalSongNumber
                        viewModelTotalSongNumber = viewModel.getTotalSongNumber();
                    }

                    // "官方伴奏" + viewModel.totalSongNumber + "首"
                    songCountText = "官方伴奏" + viewModelTotalSongNumber + "首";
                }
        }

        // This branch handles a multiPlayType other than themeSong; a null multiPlayType leaves
        // the name null.
        if ((dirtyFlags & 0x10L) != 0) {

                    if (themeMultiPlayTypeThemeSong != null) {
                        // read viewModel.multiPlayType.themeName
                        themeMultiPlayTypeThemeName = themeMultiPlayTypeThemeSong.getThemeName();
                    }
        }
        if ((dirtyFlags & 0x20L) != 0) {

                if (viewModel != null) {
                    // read viewModel.theme
                    viewModelTheme = viewModel.getTheme();
                }
                // The theme LiveData is registered as field 0 only in this themeSong branch, so
                // its changes start triggering rebinds only after a pass has taken this branch.
                updateLiveDataRegistration(0, viewModelTheme);


                if (viewModelTheme != null) {
                    // read viewModel.theme.getValue()
                    viewModelThemeValue = viewModelTheme.getValue();
                }


                if (viewModelThemeValue != null) {
                    // read viewModel.theme.getValue().getTheme_name()
                    viewModelThemeThemeName = viewModelThemeValue.getTheme_name();
                }
        }

        // Picks the title source from the branch chosen above; in the themeSong branch with no
        // theme value, the title is set to null.
        if ((dirtyFlags & 0xdL) != 0) {

            // read (viewModel.multiPlayType == MultiPlayList.themeSong) ? viewModel.theme.getValue().getTheme_name() : viewModel.multiPlayType.themeName
            if (viewModelMultiPlayTypeThemeSong) {
                    multiPlayTypeThemeName = viewModelThemeThemeName;
            }
            else {
                    multiPlayTypeThemeName = themeMultiPlayTypeThemeName;
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.numberTv, songCountText);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.topTitleTv, multiPlayTypeThemeName);
        }
        // The included loading layout is executed at the end of every pass.
        executeBindingsOn(loadLayout);
    }
}
