/*
 * Binds one Theme to a list row: setTheme stores the theme, marks its bit and asks for a rebind,
 * and executeBindings later reads the theme's picture and name into the two views. The dirty flags
 * are the only state shared between the setters and executeBindings, and both read and write them
 * under the object's lock. The constructor clears the views' tags and calls invalidateAll, so a
 * first bind runs even before any theme is set.
 */
package com.tencent.karaokecar.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for the layout/item_rv_theme_list_0 variant: the theme picture and name, both bound by tag. Dirty bits: 0x1 is
 * theme and 0x2 a full rebind.
 */
public class ItemRvThemeListBindingImpl extends ItemRvThemeListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final com.tencent.karaokecar.layout.PercentConstraintLayout mboundView0;

    public ItemRvThemeListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root, 1 the picture and 2 the name text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemRvThemeListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.themeIv.setTag(null);
        this.themeNameTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a full rebind replaces any pending theme bit;
                // executeBindings tests both bits together either way.
                mDirtyFlags = 0x2L;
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
        // 30 is the only variable id this binding accepts; any other id leaves mTheme unchanged
        // and returns false.
        if (30 == variableId) {
            setTheme((com.tencent.karaokecar.repository.bean.Theme) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTheme(@Nullable com.tencent.karaokecar.repository.bean.Theme Theme) {
        // The field is written before the flag is set, so the rebind this requests sees the new
        // theme.
        this.mTheme = Theme;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags in one locked step means a setTheme arriving mid-bind
            // sets a fresh bit and gets another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String themeThemePic = null;
        java.lang.String themeThemeName = null;
        com.tencent.karaokecar.repository.bean.Theme theme = mTheme;

        // Mask 0x3 covers the theme bit and the full-rebind bit; e.g. flags 0x2 right after
        // construction pass the test, and with no theme both values stay null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (theme != null) {
                    // read theme.theme_pic
                    themeThemePic = theme.getTheme_pic();
                    // read theme.theme_name
                    themeThemeName = theme.getTheme_name();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // This runs even when theme is null, so both views are then given null.
            com.tencent.karaokecar.adapter.DataBindingAdapter.loadRadiusImage(this.themeIv, themeThemePic, 6);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.themeNameTv, themeThemeName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): theme
        flag 1 (0x2L): null
    flag mapping end*/
}
