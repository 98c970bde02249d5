/*
 * Concrete binding for the hot-song layout. The static tables map views to slots in a bindings
 * array, and the private constructor reads them back by the same indices. The layout declares no
 * variables, so executeBindings only clears the dirty mask and forwards the pass to the included
 * loadLayout binding. Changes reported by loadLayout arrive through onFieldChange and set bit 0x1.
 * invalidateAll sets bit 0x2 and also invalidates the child, so parent and child are rebound
 * together.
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

public class FragmentChooseSongHotSongBindingImpl extends FragmentChooseSongHotSongBinding {
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Four slots: 0 is the root PercentConstraintLayout, 1 the included view_load_layout, 2 the
    // title and 3 the recycler view; the include is declared under the view in slot 0.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, 
        new String[] {"view_load_layout"},
        new int[] {1},
        new int[] {R.layout.view_load_layout});
    // Views with ids are matched to slots 2 and 3; the constructor casts bindings[2] and
    // bindings[3] to TextView and RecyclerView, so these indices must stay in step.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_tv, 2);
    sViewsWithIds.put(R.id.hot_song_rv, 3);
  }

  public FragmentChooseSongHotSongBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private FragmentChooseSongHotSongBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 1 reserves observer slot 0 for loadLayout, matching case 0 in
    // onFieldChange.
    super(bindingComponent, root, 1
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (com.tencent.karaokecar.databinding.ViewLoadLayoutBinding) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[0]
        );
    // Makes loadLayout a child of this binding so that its rebind requests go through this
    // binding.
    setContainedBinding(this.loadLayout);
    this.topListBg.setTag(null);
    setRootTag(root);
    // Runs last, once every field is assigned, so the first pass sees a complete binding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so a pending 0x1 is replaced by 0x2; either nonzero value still
        // counts as pending.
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
    // The own mask may be clear while the included layout still has work of its own.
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
   * fieldId 0 marks the whole object as changed and sets bit 0x1; any other id returns false and
   * leaves the mask alone.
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
    loadLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // The mask is cleared before the child runs, so a change reported during the child pass
        // sets a fresh bit and schedules another pass.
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
