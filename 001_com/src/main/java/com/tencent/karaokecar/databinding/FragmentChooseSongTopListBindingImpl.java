/*
 * Binds the top-list layout's views and passes bind work on to its included loading layout.
 * mapBindings sorts the tree into four slots, the private constructor casts them into the parent's
 * fields, and invalidateAll queues the first pass. Bit 0x1 of mDirtyFlags is set by a change in
 * the included binding and bit 0x2 by invalidateAll. executeBindings clears both and runs only the
 * included layout's bindings.
 */
package com.tencent.karaokecar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.karaokecar.R;
import com.tencent.karaokecar.layout.PercentConstraintLayout;

public class FragmentChooseSongTopListBindingImpl extends FragmentChooseSongTopListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  private long mDirtyFlags = -1L;
  static {
    // Slot 0, the background layout, contains the include; slot 1 receives its binding from
    // R.layout.view_load_layout.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, 
            new String[] {"view_load_layout"},
            new int[] {1},
            new int[] {R.layout.view_load_layout});
    sViewsWithIds = new SparseIntArray();
    // Id lookups: top_list_title_tv fills slot 2 and top_list_rv fills slot 3.
    sViewsWithIds.put(R.id.top_list_title_tv, 2);
    sViewsWithIds.put(R.id.top_list_rv, 3);
  }

  public FragmentChooseSongTopListBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private FragmentChooseSongTopListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (ViewLoadLayoutBinding) bindings[1]
        , (PercentConstraintLayout) bindings[0]
        , (RecyclerView) bindings[3]
        , (TextView) bindings[2]
        );
    // Routes the included binding's rebind requests through this binding.
    setContainedBinding(this.loadLayout);
    this.topListBg.setTag(null);
    setRootTag(root);
    // Queues the first pass once every field is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // Checked outside the lock; pending work in the include counts as pending here.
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
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    loadLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeLoadLayout((ViewLoadLayoutBinding) object, fieldId);
    }
    return false;
  }
  /**
   * Only field id 0 sets the 0x1 bit; other ids change nothing and return false.
   */
  private boolean onChangeLoadLayout(ViewLoadLayoutBinding LoadLayout, int fieldId) {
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
      mDirtyFlags = 0;
    }
    executeBindingsOn(loadLayout);
  }
  /* flag mapping
      flag 0 (0x1L): loadLayout
      flag 1 (0x2L): null
  flag mapping end*/
}
