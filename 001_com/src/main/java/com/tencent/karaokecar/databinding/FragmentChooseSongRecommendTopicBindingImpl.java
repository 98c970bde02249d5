/*
 * Binds the recommended-topic layout's views and forwards bind work to its included loading
 * layout. mapBindings sorts the inflated tree into four slots, the private constructor casts them
 * into the parent's fields, and invalidateAll starts the first pass. The dirty bits are set when
 * the included binding reports change 0 or when invalidateAll runs. executeBindings clears them
 * and then rebinds only the included layout.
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

public class FragmentChooseSongRecommendTopicBindingImpl extends FragmentChooseSongRecommendTopicBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * -1 marks everything dirty until the constructor's invalidateAll sets it to 0x2.
   */
  private long mDirtyFlags = -1L;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    // Slot 0 is the layout containing the include; its binding fills slot 1 and is inflated from
    // R.layout.view_load_layout.
    sIncludes.setIncludes(0, 
            new String[] {"view_load_layout"},
            new int[] {1},
            new int[] {R.layout.view_load_layout});
    sViewsWithIds = new SparseIntArray();
    // Views matched by id: title_tv goes to slot 2 and recommend_rv to slot 3.
    sViewsWithIds.put(R.id.title_tv, 2);
    sViewsWithIds.put(R.id.recommend_rv, 3);
  }

  public FragmentChooseSongRecommendTopicBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private FragmentChooseSongRecommendTopicBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (ViewLoadLayoutBinding) bindings[1]
        , (PercentConstraintLayout) bindings[0]
        , (RecyclerView) bindings[3]
        , (TextView) bindings[2]
        );
    setContainedBinding(this.loadLayout);
    // Clears the tag mapBindings used to find the root layout; setRootTag then stores this binding
    // on root.
    this.recommendLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    // The included binding is invalidated as well, so both sides bind on the next pass.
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
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Keeps the included binding on the same lifecycle as this one.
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
      // Flags are cleared before the child runs, so a change reported during the child's pass sets
      // a new bit rather than being wiped.
      mDirtyFlags = 0;
    }
    executeBindingsOn(loadLayout);
  }
  /* flag mapping
      flag 0 (0x1L): loadLayout
      flag 1 (0x2L): null
  flag mapping end*/
}
