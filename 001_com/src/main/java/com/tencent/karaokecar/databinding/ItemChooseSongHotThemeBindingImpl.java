/*
 * Binds the hot-theme item layout's text view to a Theme's name. setTheme and invalidateAll mark
 * bits in mDirtyFlags, and executeBindings clears them and writes the name. The image view is
 * found by id only and is never written here. itemView is passed to the base as null.
 */
package com.tencent.karaokecar.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tencent.karaokecar.R;
import com.tencent.karaokecar.layout.PercentConstraintLayout;

public class ItemChooseSongHotThemeBindingImpl extends ItemChooseSongHotThemeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The image view has an id but no binding expression, so mapBindings puts it in slot 2 by
        // id, while the text view fills slot 1 by tag.
        sViewsWithIds.put(R.id.choose_song_hot_theme_iv, 2);
    }
    // views
    @NonNull
    private final PercentConstraintLayout mboundView0;

    public ItemChooseSongHotThemeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root layout, 1 the text view and 2 the image view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemChooseSongHotThemeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base receives the image (slot 2), the text (slot 1) and null for itemView.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , null
            );
        // Only tagged views need their tags cleared; the id-mapped image view is left alone.
        this.chooseSongHotThemeTv.setTag(null);
        this.mboundView0 = (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 forces a full rebind. Mask 0x3 in executeBindings covers it together
                // with the theme bit.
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
        // Only id 30 is accepted; any other id returns false.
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
        java.lang.String themeThemeName = null;
        com.tencent.karaokecar.repository.bean.Theme theme = mTheme;

        // A null theme leaves the name null, so the text view is set with null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (theme != null) {
                    // read theme.theme_name
                    themeThemeName = theme.getTheme_name();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs on a theme change or a full rebind, whichever bit set it.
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
