/*
 * Fills FragmentRecommendSongBinding from an inflated fragment_recommend_song tree, using a 7-slot
 * array from mapBindings, with no included layouts and no observed fields. Its one bound
 * expression sets themeIv to the recommend_song_cover mipmap. That expression runs in
 * executeBindings whenever the 0x2 bit set by invalidateAll is present, while setViewModel only
 * stores the model and marks nothing dirty.
 */
package com.tencent.karaokecar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.karaokecar.R;

public class FragmentRecommendSongBindingImpl extends FragmentRecommendSongBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids map to indices 2 to 6; index 0 is the root and index 1 is themeIv, which is not
        // listed in this map.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.back_iv, 2);
        sViewsWithIds.put(R.id.top_title_tv, 3);
        sViewsWithIds.put(R.id.left_container, 4);
        sViewsWithIds.put(R.id.song_vp, 5);
        sViewsWithIds.put(R.id.banner_indicator, 6);
    }
    private long mDirtyFlags = -1L;
    /**
     * The root view, kept privately because the parent class has no field for it.
     */
    @NonNull
    private final com.tencent.karaokecar.layout.PercentConstraintLayout mboundView0;

    public FragmentRecommendSongBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentRecommendSongBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing in this layout is observed.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (com.tencent.karaokecar.view.BannerIndicatorView2) bindings[6]
            , (android.view.View) bindings[4]
            , (androidx.viewpager2.widget.ViewPager2) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.themeIv.setTag(null);
        setRootTag(root);
        // Sets bit 0x2, so the first executeBindings pass applies the cover image.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 34 is the id of the viewModel variable
        if (34 == variableId) {
            setViewModel((com.tencent.karaokecar.viewmodel.VMThemeDetail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the model: no dirty bit is set, no rebind is requested, and executeBindings
     * never reads mViewModel.
     */
    @Override
    public void setViewModel(@Nullable com.tencent.karaokecar.viewmodel.VMThemeDetail ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, every change notification is ignored.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives during binding
        // is kept for the next pass. For example, right after construction dirtyFlags is 0x2, so
        // the cover image is set; a later pass with flags 0 skips it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

                com.tencent.karaokecar.adapter.DataBindingAdapter.setImageMipmap(this.themeIv, R.mipmap.recommend_song_cover);
        }
    }
}
