/*
 * Binds the landscape form of the loading, error and empty-data layout, whose one extra view,
 * choose_song_btn, gives thirteen id'd views. The constructor maps them with mapBindings and
 * passes them to the base class in field order. It then calls invalidateAll, whose rebind reaches
 * executeBindings, which clears the dirty flags and writes no view. The three variables, set
 * directly or through setVariable, are stored without raising a flag, so assigning them changes
 * nothing on screen.
 */
package com.tencent.karaokecar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.karaokecar.R;

public class ViewLoadLayoutBindingLandImpl extends ViewLoadLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, and these thirteen ids take slots 1 to 13. choose_song_btn sits at
        // 12, which pushes none_data_layout to 13, one slot later than in the portrait table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.loading_error_title, 1);
        sViewsWithIds.put(R.id.loading_error_content, 2);
        sViewsWithIds.put(R.id.none_network_img, 3);
        sViewsWithIds.put(R.id.check_net_btn, 4);
        sViewsWithIds.put(R.id.reload_btn, 5);
        sViewsWithIds.put(R.id.load_error_layout, 6);
        sViewsWithIds.put(R.id.loading_pb, 7);
        sViewsWithIds.put(R.id.loading_tv, 8);
        sViewsWithIds.put(R.id.loading_layout, 9);
        sViewsWithIds.put(R.id.none_data_iv, 10);
        sViewsWithIds.put(R.id.none_data_tv, 11);
        sViewsWithIds.put(R.id.choose_song_btn, 12);
        sViewsWithIds.put(R.id.none_data_layout, 13);
    }
    // views
    @NonNull
    private final com.tencent.karaokecar.layout.PercentConstraintLayout mboundView0;

    public ViewLoadLayoutBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots, the root plus thirteen ids, so bindings[13] below is in range. Adding an id to
        // the table means raising this count as well.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ViewLoadLayoutBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The second argument is choose_song_btn from slot 12; the portrait binding passes null
        // there. none_data_layout is read from slot 13 to match the shifted table.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[12]
            , (androidx.constraintlayout.widget.Group) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.Group) bindings[9]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (androidx.constraintlayout.widget.Group) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.Button) bindings[5]
            );
        this.mboundView0 = (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[0];
        // Removes the tag the inflated root carried before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value marks pending work. 0x8 is the only bit this class ever sets,
                // and executeBindings resets it to 0.
                mDirtyFlags = 0x8L;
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
        // Dispatches by variable id: 17 to setPageKey, 16 to setLoadingState, 7 to setInitLoading.
        // A value of the wrong type throws ClassCastException. An unknown id returns false rather
        // than throwing.
        if (17 == variableId) {
            setPageKey((Integer) variable);
        }
        else if (16 == variableId) {
            setLoadingState((Integer) variable);
        }
        else if (7 == variableId) {
            setInitLoading((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPageKey(@Nullable Integer PageKey) {
        // Only stores the value. There is no dirty bit and no rebind request, so the layout does
        // not react.
        this.mPageKey = PageKey;
    }
    @Override
    public void setLoadingState(@Nullable Integer LoadingState) {
        this.mLoadingState = LoadingState;
    }
    @Override
    public void setInitLoading(@Nullable Boolean InitLoading) {
        this.mInitLoading = InitLoading;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound here, so every field change reports false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flags and binds nothing, leaving the views exactly as inflated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
