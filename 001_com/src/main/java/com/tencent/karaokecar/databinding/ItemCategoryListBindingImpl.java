/*
 * Binds a MultiPlayList to the category item views. setTheme stores the theme, sets bit 0x1 and
 * requests a rebind, while invalidateAll sets bit 0x2. On a rebind, either bit makes
 * executeBindings read the cover resource id and theme name and push them to the image and text
 * views. No child objects are observed, so onFieldChange never marks anything.
 */
package com.tencent.karaokecar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemCategoryListBindingImpl extends ItemCategoryListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final com.tencent.karaokecar.layout.PercentConstraintLayout mboundView0;

    public ItemCategoryListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are three slots, all found by view tag because both tables are null: the root, the
        // theme image and the theme name.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemCategoryListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[0];
        // Clears the tags that mapBindings used to locate these three views.
        this.mboundView0.setTag(null);
        this.themeIv.setTag(null);
        this.themeNameTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for a full refresh; it differs from setTheme's 0x1, but both fall
                // inside the 0x3 mask.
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
        // Only variable id 30 is handled, and it is also the property id that setTheme announces.
        if (30 == variableId) {
            setTheme((com.tencent.karaokecar.repository.bean.MultiPlayList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTheme(@Nullable com.tencent.karaokecar.repository.bean.MultiPlayList Theme) {
        this.mTheme = Theme;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells this binding's property observers that the theme changed, then asks for a rebind.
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
        // Reading and clearing under the lock means a setTheme call racing with this pass leaves
        // its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The theme is read once into a local, so both views use the same theme even if setTheme
        // runs during the pass.
        com.tencent.karaokecar.repository.bean.MultiPlayList theme = mTheme;
        int themeCoverResId = 0;
        java.lang.String themeThemeName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null theme leaves cover id 0 and a null name, and both are still passed to the
                // adapters below rather than being skipped.
                if (theme != null) {
                    // read theme.coverResId
                    themeCoverResId = theme.getCoverResId();
                    // read theme.themeName
                    themeThemeName = theme.getThemeName();
                }
        }
        // Example: after setTheme the flags are 0x1 and 0x1 & 0x3 = 0x1; after invalidateAll, 0x2
        // & 0x3 = 0x2; both are nonzero, so both views update.
        if ((dirtyFlags & 0x3L) != 0) {
            com.tencent.karaokecar.adapter.DataBindingAdapter.loadLocalImgRound(this.themeIv, themeCoverResId, 6);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.themeNameTv, themeThemeName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
