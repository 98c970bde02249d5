/*
 * Binds the singer's name to the hot-singer item's text view. setSingerInfo stores the object,
 * sets dirty bit 0x1, notifies property 23 and requests a rebind. executeBindings later takes a
 * snapshot of the flags and clears them under the lock. If bit 0x1 or 0x4 is set, it reads
 * getSinger_name, which stays null when the info is null, and sets that text. The image view is
 * mapped into slot 2 but no binding here writes to it. setPosition only stores the value.
 */
package com.tencent.karaokecar.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tencent.karaokecar.R;
import com.tencent.karaokecar.repository.bean.SingerInfo;

public class ItemChooseSongHotSingerBindingImpl extends ItemChooseSongHotSingerBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the image view needs an id entry; the text view reaches slot 1 without one and has its
    // tag cleared in the constructor.
    sViewsWithIds.put(R.id.choose_song_hot_singer_iv, 2);
  }
  @NonNull
  private final com.tencent.karaokecar.layout.PercentConstraintLayout mboundView0;

  public ItemChooseSongHotSingerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ItemChooseSongHotSingerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slots are in the opposite order from the landscape-named binding: here the image is slot
    // 2 and the text is slot 1.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.chooseSongHotSingerTv.setTag(null);
    this.mboundView0 = (com.tencent.karaokecar.layout.PercentConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets 0x4, so the first pass writes the name, or null if no singer has been set yet.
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
    // Ids 23 and 20 route to the two setters; any other id returns false, so the caller knows the
    // variable was not consumed.
    if (23 == variableId) {
      setSingerInfo((SingerInfo) variable);
    }
    else if (20 == variableId) {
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
    // Only schedules executeBindings instead of updating views at once, so several sets before the
    // next frame cost one pass.
    super.requestRebind();
  }

  @Override
  public void setPosition(@Nullable Integer position) {
    // Sets no dirty bit and requests no rebind, so a position change alone never refreshes any
    // view.
    this.mPosition = position;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and resetting inside the lock means a setter that runs during binding sets fresh
      // bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.tencent.karaokecar.repository.bean.SingerInfo singerInfo = mSingerInfo;
    java.lang.String singerInfoSinger_name = null;

    // 0x5 is 0x1 | 0x4. After setSingerInfo the flags are 0x1 and 0x1 & 0x5 = 1, so the branch
    // runs; after invalidateAll they are 0x4; the initial all-ones value also matches.
    if ((dirtyFlags & 0x5L) != 0) {
            if (singerInfo != null) {
                // read singerInfo.singer_name
                singerInfoSinger_name = singerInfo.getSinger_name();
            }
    }
    if ((dirtyFlags & 0x5L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chooseSongHotSingerTv, singerInfoSinger_name);
    }
  }
  // dirty flag: 0x1L singerInfo changed, 0x4L full rebind
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
