/*
 * Binds a SingerInfo to both views of the hot-singer item. The cover string goes through
 * DataBindingAdapter.loadRound into the image view, and the singer name goes into the text view.
 * sViewsWithIds is null, so mapBindings fills all three slots from the layout's binding tags: the
 * root at 0, the image at 1 and the text at 2. The dirty-flag protocol follows the same pattern:
 * setSingerInfo sets 0x1 and requests a rebind, and invalidateAll sets 0x4. executeBindings clears
 * the flags under the lock and updates both views when either bit is set.
 */
package com.tencent.karaokecar.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.karaokecar.repository.bean.SingerInfo;

public class ItemChooseSongHotSingerBindingLandImpl extends ItemChooseSongHotSingerBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // With no id map, every child view must carry a binding tag in the layout, or its slot stays
    // null and the casts below hand null views to the base class.
    sViewsWithIds = null;
  }
  @NonNull
  private final com.tencent.karaokecar.layout.PercentConstraintLayout mboundView0;

  public ItemChooseSongHotSingerBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ItemChooseSongHotSingerBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    // The tags that mapBindings used to find the views are cleared, so the views no longer carry
    // layout markers.
    this.chooseSongHotSingerIv.setTag(null);
    this.chooseSongHotSingerTv.setTag(null);
    this.mboundView0 = (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets 0x4, so the first pass calls loadRound and setText even before any singer is set,
    // passing null to both.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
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
    if (23 == variableId) {
      setSingerInfo((SingerInfo) variable);
    }
    else if (20 == variableId) {
      // The cast fails with ClassCastException if the value is not an Integer; null passes.
      setPosition((Integer) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setSingerInfo(@Nullable SingerInfo SingerInfo) {
    this.mSingerInfo = SingerInfo;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(23);
    // Notifying property 23 lets registered property-change callbacks react before the views are
    // refreshed.
    super.requestRebind();
  }

  @Override
  public void setPosition(@Nullable Integer position) {
    // Position is kept only for getPosition and never triggers a rebind.
    this.mPosition = position;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking the snapshot and clearing it together means bits set by a concurrent setter survive
      // for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.tencent.karaokecar.repository.bean.SingerInfo singerInfo = mSingerInfo;
    java.lang.String singerInfoSinger_cover = null;
    java.lang.String singerInfoSinger_name = null;

    // Both getters run inside one null check, so a null SingerInfo leaves both strings null and
    // both views are cleared together rather than one keeping stale content.
    if ((dirtyFlags & 0x5L) != 0) {
            if (singerInfo != null) {
                // read singerInfo.singer_cover
                singerInfoSinger_cover = singerInfo.getSinger_cover();
                // read singerInfo.singer_name
                singerInfoSinger_name = singerInfo.getSinger_name();
            }
    }
    if ((dirtyFlags & 0x5L) != 0) {
        // The cover is passed even when null, so the adapter alone decides what an empty image
        // looks like.
        com.tencent.karaokecar.adapter.DataBindingAdapter.loadRound(this.chooseSongHotSingerIv, singerInfoSinger_cover);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chooseSongHotSingerTv, singerInfoSinger_name);
    }
  }
  // dirty flag: 0x1L singerInfo changed, 0x4L full rebind
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
