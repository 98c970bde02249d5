/*
 * Binds a theme-list screen layout by sorting the inflated views into slots, handing them to the
 * parent binding class, and, on each rebind, setting a fixed cover image and forwarding work to
 * the included load layout. Dirty bits record what changed. 0x4 comes from invalidateAll and is
 * the only bit that sets the image. 0x1 comes from a change reported by the included layout and
 * only leads to a pass over that child. Flags are read and cleared under the instance lock, and
 * the bindings then run outside it.
 */
package com.tencent.karaokecar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.tencent.karaokecar.R;

public class FragmentThemeListBindingImpl extends FragmentThemeListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are eight slots: slots 0 and 1 are found by view tag, the included load layout
        // fills slot 2 inside root slot 0, and the id table below puts five id-only views in slots
        // 3 to 7.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"view_load_layout"},
            new int[] {2},
            new int[] {R.layout.view_load_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.back_iv, 3);
        sViewsWithIds.put(R.id.top_title_tv, 4);
        sViewsWithIds.put(R.id.left_container, 5);
        sViewsWithIds.put(R.id.theme_vp, 6);
        sViewsWithIds.put(R.id.banner_indicator, 7);
    }
    @NonNull
    private final com.tencent.karaokecar.layout.PercentConstraintLayout mboundView0;

    public FragmentThemeListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentThemeListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0 for the included load layout, which
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (com.tencent.karaokecar.view.BannerIndicatorView2) bindings[7]
            , (android.view.View) bindings[5]
            , (com.tencent.karaokecar.databinding.ViewLoadLayoutBinding) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        // Registers the included binding as a child of this one.
        setContainedBinding(this.loadLayout);
        this.mboundView0 = (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[0];
        // Clears the tags that mapBindings used to locate these views.
        this.mboundView0.setTag(null);
        this.themeIv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment replaces the flags rather than ORing into them, so any pending
                // 0x1 bit is dropped; 0x4 alone is enough for executeBindings to set the image.
                mDirtyFlags = 0x4L;
        }
        // The child is invalidated too, so hasPendingBindings stays true until both bindings have
        // rebound.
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
        // Only variable id 34 is accepted, and it is cast to the view model type, so a value of
        // another type throws ClassCastException; any other id returns false so the caller can
        // tell it was ignored.
        if (34 == variableId) {
            setViewModel((com.tencent.karaokecar.viewmodel.VMThemeDetail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.tencent.karaokecar.viewmodel.VMThemeDetail ViewModel) {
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
    /**
     * Field id 0 marks the whole child binding as changed, sets bit 0x1 and returns true so a
     * rebind is requested; other field ids are ignored.
     */
    private boolean onChangeLoadLayout(com.tencent.karaokecar.databinding.ViewLoadLayoutBinding LoadLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so the included layout observes with the same lifecycle.
        loadLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a snapshot and clearing under the lock means a change that arrives mid-pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after invalidateAll the flags are 0x4, 0x4 & 0x4 is nonzero and the cover is
        // set; after only a child change the flags are 0x1, 0x1 & 0x4 is 0, and the image is left
        // alone.
        if ((dirtyFlags & 0x4L) != 0) {
            com.tencent.karaokecar.adapter.DataBindingAdapter.setImageMipmap(this.themeIv, R.mipmap.theme_list_cover);
        }
        // Runs the child's pending bindings on every pass, whatever bits were set.
        executeBindingsOn(loadLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
