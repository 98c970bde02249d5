/*
 * Fills FragmentRecommendTopicBinding from an inflated fragment_recommend_topic tree, using an
 * 8-slot array from mapBindings. The included loadLayout binding is observed as local field 0, and
 * its changes raise bit 0x1 through onFieldChange. invalidateAll sets bit 0x4, and executeBindings
 * uses that bit to set themeIv to the recommend_topic_cover mipmap, then always runs loadLayout's
 * pending bindings. setViewModel only stores the model, and the invalidate, pending-check and
 * lifecycle calls are each forwarded to loadLayout as well.
 */
package com.tencent.karaokecar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.karaokecar.R;

public class FragmentRecommendTopicBindingImpl extends FragmentRecommendTopicBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots in all; the root includes view_load_layout, and its binding goes to index 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"view_load_layout"},
            new int[] {2},
            new int[] {com.tencent.karaokecar.R.layout.view_load_layout});
        // Ids map to indices 3 to 7, because index 0 is the root, index 1 is themeIv and index 2
        // is the include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.back_iv, 3);
        sViewsWithIds.put(R.id.top_title_tv, 4);
        sViewsWithIds.put(R.id.left_container, 5);
        sViewsWithIds.put(R.id.topic_vp, 6);
        sViewsWithIds.put(R.id.banner_indicator, 7);
    }
    private long mDirtyFlags = -1L;
    @NonNull
    private final com.tencent.karaokecar.layout.PercentConstraintLayout mboundView0;

    public FragmentRecommendTopicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentRecommendTopicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves local field 0 for loadLayout, which onFieldChange
        // handles.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (com.tencent.karaokecar.view.BannerIndicatorView2) bindings[7]
            , (android.view.View) bindings[5]
            , (com.tencent.karaokecar.databinding.ViewLoadLayoutBinding) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (androidx.viewpager2.widget.ViewPager2) bindings[6]
            );
        // Registers loadLayout as this binding's child before the first invalidateAll, so its
        // rebind requests go through this binding.
        setContainedBinding(this.loadLayout);
        this.mboundView0 = (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.themeIv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the bit that executeBindings tests for the cover image, while loadLayout
                // changes raise 0x1, so the two causes stay apart.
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
        // Returns true for any nonzero own flag; otherwise the answer depends only on the child.
        if (loadLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 34 is the id of the viewModel variable
        if (34 == variableId) {
            setViewModel((com.tencent.karaokecar.viewmodel.VMThemeDetail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.tencent.karaokecar.viewmodel.VMThemeDetail ViewModel) {
        // Only stores the model: no dirty bit is set, no rebind is requested, and executeBindings
        // never reads mViewModel.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is also handed to loadLayout, so the included layout's observers follow the
        // same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        loadLayout.setLifecycleOwner(lifecycleOwner);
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
     * Only a whole-object change (fieldId 0) sets bit 0x1; any other field id returns false and
     * requests no rebind.
     */
    private boolean onChangeLoadLayout(com.tencent.karaokecar.databinding.ViewLoadLayoutBinding LoadLayout, int fieldId) {
        // 0 stands for "all properties changed"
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
        // The flags are copied and cleared under the lock. For example, right after construction
        // they are 0x4, so the cover is set; if only 0x1 is present, the image is skipped but
        // loadLayout is still rebound on the last line.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {

                com.tencent.karaokecar.adapter.DataBindingAdapter.setImageMipmap(this.themeIv, R.mipmap.recommend_topic_cover);
        }
        executeBindingsOn(loadLayout);
    }
}
