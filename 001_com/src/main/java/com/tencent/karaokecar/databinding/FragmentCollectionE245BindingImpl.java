/*
 * Fills FragmentCollectionE245Binding's ten view fields from one pass over the view tree, using a
 * static table of slot indexes. All binding work goes to the included loadLayout: this class has
 * no bound expressions of its own, and executeBindings runs only that child. Pending state is held
 * in mDirtyFlags, where bit 0x2 means invalidated and bit 0x1 means loadLayout reported a change.
 * Both bits are set and cleared under the binding's own lock.
 */
package com.tencent.karaokecar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentCollectionE245BindingImpl extends FragmentCollectionE245Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten slots: 0 for the root, 1 for the included load layout, and 2 through 9 for the views
        // found by id, and the size passed to mapBindings must match.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"view_load_layout"},
            new int[] {1},
            new int[] {com.tencent.karaokecar.R.layout.view_load_layout});
        // Every index here must agree with a cast below; for example number_tv is stored at 8 and
        // cast to TextView for the numberTv argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.tencent.karaokecar.R.id.back_iv, 2);
        sViewsWithIds.put(com.tencent.karaokecar.R.id.top_title_tv, 3);
        sViewsWithIds.put(com.tencent.karaokecar.R.id.theme_iv, 4);
        sViewsWithIds.put(com.tencent.karaokecar.R.id.line1, 5);
        sViewsWithIds.put(com.tencent.karaokecar.R.id.line2, 6);
        sViewsWithIds.put(com.tencent.karaokecar.R.id.theme_middle_title_tv, 7);
        sViewsWithIds.put(com.tencent.karaokecar.R.id.number_tv, 8);
        sViewsWithIds.put(com.tencent.karaokecar.R.id.song_rv, 9);
    }

    public FragmentCollectionE245BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentCollectionE245BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not the index order: backIv is read from
        // slot 2, layout from the root at 0, then slots 5, 6, 1, 8, 9, 4, 7 and 3.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[0]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (ViewLoadLayoutBinding) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tag on the root layout before setRootTag associates this binding with the
        // root view.
        this.layout.setTag(null);
        setContainedBinding(this.loadLayout);
        setRootTag(root);
        // Runs after every field is set, so the requested rebind never meets an unassigned view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated together with this binding, so both of them report pending work
        // until the next execution.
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
        // A clear own flag does not mean nothing is pending: the included binding is asked as
        // well.
        if (loadLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The same owner, even null, is passed down so that the included binding follows the same
        // lifecycle as this one.
        loadLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // localFieldId 0 is the only registered field, and any other id returns false,
                // which means no rebind.
                return onChangeLoadLayout((ViewLoadLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadLayout(ViewLoadLayoutBinding ViewLoadLayout, int fieldId) {
        switch (fieldId) {
            // field id 0 stands for a change of any property
            case 0: {
                synchronized(this) {
                        // OR keeps an invalidate bit that is already set: 0x2 becomes 0x3.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Reset before delegating, so changes that arrive while loadLayout executes remain
            // pending.
            mDirtyFlags = 0;
        }
        executeBindingsOn(loadLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loadLayout
        flag 1 (0x2L): null
    flag mapping end*/
}
