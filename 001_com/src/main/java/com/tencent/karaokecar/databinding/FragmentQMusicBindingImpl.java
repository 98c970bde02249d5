/*
 * Fills FragmentQMusicBinding from an inflated fragment_q_music tree. mapBindings walks the root
 * and puts each listed view into a 16-slot array, and the private constructor casts those slots
 * into the parent's fields. The layout binds no variables, so the only state tracked is
 * mDirtyFlags plus the included loadLayout, which is observed as local field 0. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each also act on loadLayout, so the
 * child is marked, queried, given the owner and rebound together with this binding.
 */
package com.tencent.karaokecar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.karaokecar.R;

public class FragmentQMusicBindingImpl extends FragmentQMusicBinding {

    /**
     * Slot 0, the root, includes view_load_layout, and its binding goes to array index 1; the size
     * 16 matches the slot count given to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0, 
            new String[] {"view_load_layout"},
            new int[] {1},
            new int[] {com.tencent.karaokecar.R.layout.view_load_layout});
        // Maps view ids to array indices 2 to 15, because indices 0 and 1 are already taken by the
        // root and the include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.back_iv, 2);
        sViewsWithIds.put(R.id.top_title_tv, 3);
        sViewsWithIds.put(R.id.theme_iv, 4);
        sViewsWithIds.put(R.id.line1, 5);
        sViewsWithIds.put(R.id.line2, 6);
        sViewsWithIds.put(R.id.number_tv, 7);
        sViewsWithIds.put(R.id.song_rv, 8);
        sViewsWithIds.put(R.id.retry_tv, 9);
        sViewsWithIds.put(R.id.song_group, 10);
        sViewsWithIds.put(R.id.fail_title_tv, 11);
        sViewsWithIds.put(R.id.fail_content_tv, 12);
        sViewsWithIds.put(R.id.retry_btn, 13);
        sViewsWithIds.put(R.id.fail_iv, 14);
        sViewsWithIds.put(R.id.fail_group, 15);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x2, and bit
     * 0x1 is added when loadLayout reports a change.
     */
    private long mDirtyFlags = -1L;

    public FragmentQMusicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentQMusicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, which leaves room for the observed loadLayout. Slots are
        // cast by index, matching sViewsWithIds: for example, bindings[2] holds back_iv and
        // bindings[12] holds fail_content_tv.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.Group) bindings[15]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[0]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (com.tencent.karaokecar.databinding.ViewLoadLayoutBinding) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.Button) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.Group) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.layout.setTag(null);
        // Makes loadLayout a child of this binding, so its rebind requests go through this
        // binding.
        setContainedBinding(this.loadLayout);
        // Stores this binding on the root so DataBindingUtil can find it again from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidate bit, and it differs from 0x1 so that a change in
                // loadLayout stays distinguishable from it.
                mDirtyFlags = 0x2L;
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
        // The child is asked only after this binding's own flags turn out to be zero, and outside
        // the lock.
        if (loadLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable id is handled here: any id is reported as set, and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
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
     * Only a whole-object change (fieldId 0) marks this binding dirty; for any other field id the
     * method returns false and no rebind follows.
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
        synchronized(this) {
            // The flags are cleared without being read, since no expression in this layout uses
            // them; the only work left is running loadLayout's pending bindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(loadLayout);
    }
}
