/*
 * Concrete binding for the hot-theme layout. mapBindings fills a four-slot array from the static
 * tables, and the private constructor casts each slot into the parent's fields. No variables are
 * declared, so the only binding work is forwarding executeBindings to the included loadLayout. A
 * bit mask records pending work: 0x1 when loadLayout reports a change through onFieldChange, and
 * 0x2 after invalidateAll, which also invalidates the child.
 */
package com.tencent.karaokecar.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.tencent.karaokecar.R;

public class FragmentChooseSongHotThemeBindingImpl extends FragmentChooseSongHotThemeBinding {
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is the root layout, slot 1 the included view_load_layout, and slots 2 and 3 the title
    // and recycler view; the include is declared under slot 0.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, 
        new String[] {"view_load_layout"},
        new int[] {1},
        new int[] {R.layout.view_load_layout});
    // The id-to-slot pairs must match the indices the private constructor casts: 2 for the
    // TextView and 3 for the RecyclerView.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.hot_theme_title_tv, 2);
    sViewsWithIds.put(R.id.hot_theme_rv, 3);
  }

  public FragmentChooseSongHotThemeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private FragmentChooseSongHotThemeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 1 gives loadLayout observer slot 0, which is the only case
    // onFieldChange handles.
    super(bindingComponent, root, 1
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[0]
        , (com.tencent.karaokecar.databinding.ViewLoadLayoutBinding) bindings[1]
        );
    // Clears the root's tag; setRootTag then tags the root with this binding.
    this.layout.setTag(null);
    setContainedBinding(this.loadLayout);
    setRootTag(root);
    // Runs after every field is set, so the first scheduled pass has a complete binding to work
    // on.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites the mask with 0x2 instead of OR-ing, which drops any pending 0x1; either bit
        // still makes hasPendingBindings return true.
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
    // Work may still be pending inside the included layout even when this mask is zero.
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeLoadLayout((com.tencent.karaokecar.databinding.ViewLoadLayoutBinding) object, fieldId);
    }
    return false;
  }
  /**
   * Only fieldId 0, a change of the whole object, sets bit 0x1 and returns true; other ids leave
   * the mask unchanged.
   */
  private boolean onChangeLoadLayout(ViewLoadLayoutBinding LoadLayout, int fieldId) {
    switch (fieldId) {
      // 0 is the id that stands for all fields
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the owner down, otherwise LiveData-based bindings inside the load layout would have
    // no lifecycle to observe with.
    loadLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Cleared before the child runs, so a change that arrives during the child pass sets a new
        // bit and triggers another pass.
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
