/*
 * Concrete binding for the language layout. mapBindings collects seven views into an array, and
 * the constructor assigns them to the parent's fields and to mboundView0. No includes, variables
 * or observed fields are declared, so onFieldChange always returns false. executeBindings only
 * clears the dirty mask, so a binding pass does not change any view. The single bit 0x1 is set by
 * invalidateAll and records that such a pass is pending.
 */
package com.tencent.karaokecar.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.tencent.karaokecar.R;

public class FragmentChooseSongLanguageBindingImpl extends FragmentChooseSongLanguageBinding {
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0 is the root layout; slots 1 to 6 are the title and the five language views, found by
    // id.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_tv, 1);
    sViewsWithIds.put(R.id.language_tv1, 2);
    sViewsWithIds.put(R.id.language_tv2, 3);
    sViewsWithIds.put(R.id.language_tv3, 4);
    sViewsWithIds.put(R.id.language_tv4, 5);
    sViewsWithIds.put(R.id.language_tv5, 6);
  }
  // views
  @NonNull
  private final com.tencent.karaokecar.layout.PercentConstraintLayout mboundView0;

  public FragmentChooseSongLanguageBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Seven slots, the root plus the six id-mapped text views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private FragmentChooseSongLanguageBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 0 means no observable is watched, which is why onFieldChange never
    // has a case to handle.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[1]
        );
    // The root is held here because the parent class has no field for it; its tag is cleared so
    // setRootTag can tag the root with this binding.
    this.mboundView0 = (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only one flag exists, so invalidateAll always leaves the mask at exactly 0x1 until the
        // next pass.
        mDirtyFlags = 0x1L;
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
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Nothing is bound, so the pass only clears the mask, and hasPendingBindings reports false
    // afterwards.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
