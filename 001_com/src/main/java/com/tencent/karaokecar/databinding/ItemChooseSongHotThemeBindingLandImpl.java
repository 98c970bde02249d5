/*
 * Binds the hot-theme item layout to a Theme, loading its picture into the image view and its name
 * into the text view. All three views, including the root passed as itemView, are found by tag.
 * setTheme and invalidateAll mark bits that executeBindings clears before updating both views
 * together.
 */
package com.tencent.karaokecar.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemChooseSongHotThemeBindingLandImpl extends ItemChooseSongHotThemeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public ItemChooseSongHotThemeBindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root layout, passed as itemView; 1 is the image view and 2 is the
        // text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemChooseSongHotThemeBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order here differs from the portrait-style subclass: the image is in slot 1 and
        // the text in slot 2.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[0]
            );
        // All three views were found by tag, so each tag is cleared.
        this.chooseSongHotThemeIv.setTag(null);
        this.chooseSongHotThemeTv.setTag(null);
        this.itemView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 forces a full rebind and, with the theme bit, forms mask 0x3.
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
        this.mTheme = Theme;
        synchronized(this) {
            // Bit 0x1 marks that the theme changed.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String themeThemePic = null;
        java.lang.String themeThemeName = null;
        com.tencent.karaokecar.repository.bean.Theme theme = mTheme;

        // A null theme leaves both the picture URL and the name null, and both are still passed
        // on.
        if ((dirtyFlags & 0x3L) != 0) {



                if (theme != null) {
                    // read theme.theme_pic
                    themeThemePic = theme.getTheme_pic();
                    // read theme.theme_name
                    themeThemeName = theme.getTheme_name();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Passes the picture URL and the number 6 to the app's image-loading adapter.
            com.tencent.karaokecar.adapter.DataBindingAdapter.loadRadiusImage(this.chooseSongHotThemeIv, themeThemePic, 6);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chooseSongHotThemeTv, themeThemeName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): theme
        flag 1 (0x2L): null
    flag mapping end*/
}
