/*
 * Landscape implementation of the hot-theme binding, with the same structure as the default one.
 * mapBindings fills a four-slot array from the static tables, and the private constructor casts
 * those slots into the parent's fields. With no variables in the layout, executeBindings only
 * clears the dirty mask and runs the included loadLayout binding. Bit 0x1 is set when loadLayout
 * reports a change through onFieldChange. Bit 0x2 is set by invalidateAll, which also invalidates
 * the child.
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

public class FragmentChooseSongHotThemeBindingLandImpl extends FragmentChooseSongHotThemeBinding {
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Four slots: 0 the root layout, 1 the included view_load_layout, 2 the title and 3 the
    // recycler view; the include is declared under the slot 0 view.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, 
        new String[] {"view_load_layout"},
        new int[] {1},
        new int[] {R.layout.view_load_layout});
    // These slot numbers must agree with the casts in the private constructor, bindings[2] to
    // TextView and bindings[3] to RecyclerView.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.hot_theme_title_tv, 2);
    sViewsWithIds.put(R.id.hot_theme_rv, 3);
  }

  public FragmentChooseSongHotThemeBindingLandImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private FragmentChooseSongHotThemeBindingLandImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // A local field count of 1 reserves observer slot 0 for loadLayout, the case onFieldChange
    // handles.
    super(bindingComponent, root, 1
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (android.widget.TextView) bindings[2]
        , (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[0]
        , (com.tencent.karaokecar.databinding.ViewLoadLayoutBinding) bindings[1]
        );
    this.layout.setTag(null);
    // Makes loadLayout a child of this binding so that its rebind requests go through this
    // binding.
    setContainedBinding(this.loadLayout);
    setRootTag(root);
    // Runs last, after the fields and the root tag are set, so the first pass sees a complete
    // binding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assignment, not OR, so a pending 0x1 is replaced by 0x2; any nonzero mask still counts
        // as pending.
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
    // The child can hold pending work of its own while this mask is zero.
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
   * fieldId 0 means the whole object changed and sets 0x1; other field ids return false without
   * marking anything dirty.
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
    // The child gets the same owner so that observers inside the load layout follow this
    // fragment's lifecycle.
    loadLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Clearing before the child pass means a change raised during that pass sets a new bit and
        // causes a further pass.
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
