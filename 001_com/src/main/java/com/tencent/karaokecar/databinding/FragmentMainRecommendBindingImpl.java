/*
 * Keeps the views of fragment_main_recommend in step with a VMHotRecommend. onFieldChange handles
 * observable changes in the view model by setting a bit in mDirtyFlags, and the base class then
 * schedules a rebind. executeBindings takes and clears those bits and reads only the view-model
 * fields they touch. It pushes loading state, page key and init-loading into the included binding
 * and shows or hides recommendBox. The constructor runs invalidateAll so the first pass binds
 * everything, and the flags are read and written under the instance lock.
 */
package com.tencent.karaokecar.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.karaokecar.R;
import com.tencent.karaokecar.adapter.DataBindingAdapter;
import com.tencent.karaokecar.layout.PercentConstraintLayout;
import com.tencent.karaokecar.layout.SearchHistoryLayout;
import com.tencent.karaokecar.view.FitHeightTextView;
import com.tencent.karaokecar.viewmodel.VMHotRecommend;
import com.tencent.karaokecar.viewmodel.VMLoadingState;

public class FragmentMainRecommendBindingImpl extends FragmentMainRecommendBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  /**
   * Bit set of pending work as listed in the flag mapping at the end. The initial -1 marks
   * everything stale until the constructor's invalidateAll narrows it to 0x20.
   */
  private long mDirtyFlags = -1L;
  static {
    // There are 24 slots, one per bound view. Slot 1 (adjustWidth) hosts the common_loading_state
    // include, whose binding lands in slot 5.
    sIncludes = new ViewDataBinding.IncludedLayouts(24);
    sIncludes.setIncludes(1, 
            new String[] {"common_loading_state"},
            new int[] {5},
            new int[] {R.layout.common_loading_state});
    // Ids map views to slots 6 to 23. Slots 0 to 4 have no entry here and are found through the
    // tags that the constructor clears afterwards.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.icon_back, 6);
    sViewsWithIds.put(R.id.viewInput, 7);
    sViewsWithIds.put(R.id.search_input_view, 8);
    sViewsWithIds.put(R.id.ivClearInput, 9);
    sViewsWithIds.put(R.id.ivSearchTxt, 10);
    sViewsWithIds.put(R.id.ivSearchIcon, 11);
    sViewsWithIds.put(R.id.etSpellInput, 12);
    sViewsWithIds.put(R.id.historyView, 13);
    sViewsWithIds.put(R.id.historyTv, 14);
    sViewsWithIds.put(R.id.no_history_tv, 15);
    sViewsWithIds.put(R.id.llHistoryView, 16);
    sViewsWithIds.put(R.id.historyDel, 17);
    sViewsWithIds.put(R.id.hot_singer_box, 18);
    sViewsWithIds.put(R.id.rvSinger, 19);
    sViewsWithIds.put(R.id.bottomBarSinger, 20);
    sViewsWithIds.put(R.id.hot_song_box, 21);
    sViewsWithIds.put(R.id.rvSong, 22);
    sViewsWithIds.put(R.id.bottomBar, 23);
  }

  public FragmentMainRecommendBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
  }
  private FragmentMainRecommendBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 4 is the number of observable slots handled in onFieldChange (0 to 3). Each array index
    // here must agree with sIncludes and sViewsWithIds above.
    super(bindingComponent, root, 4
      , (PercentConstraintLayout) bindings[1]
      , (ImageView) bindings[23]
      , (ImageView) bindings[20]
      , (EditText) bindings[12]
      , (ImageView) bindings[17]
      , (FitHeightTextView) bindings[14]
      , (PercentConstraintLayout) bindings[13]
      , (PercentConstraintLayout) bindings[18]
      , (PercentConstraintLayout) bindings[21]
      , (ImageView) bindings[6]
      , (ImageView) bindings[9]
      , (ImageView) bindings[11]
      , (ImageView) bindings[10]
      , (SearchHistoryLayout) bindings[16]
      , (CommonLoadingStateBinding) bindings[5]
      , (FitHeightTextView) bindings[15]
      , (PercentConstraintLayout) bindings[2]
      , (RecyclerView) bindings[19]
      , (RecyclerView) bindings[22]
      , (PercentConstraintLayout) bindings[8]
      , (FitHeightTextView) bindings[3]
      , (FitHeightTextView) bindings[4]
      , (PercentConstraintLayout) bindings[7]
      , (PercentConstraintLayout) bindings[0]
      );
    this.adjustWidth.setTag(null);
    setContainedBinding(this.loadingState);
    this.recommendBox.setTag(null);
    this.tvHotSinger.setTag(null);
    this.tvHotSong.setTag(null);
    this.viewParent.setTag(null);
    setRootTag(root);
    // Forces a full first pass. Bit 0x20 is part of every mask tested in executeBindings, so every
    // view-model field is read and the paint width is applied.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, because a full pass covers every other bit. The included
        // binding is invalidated too, so it rebinds with the values passed down.
        mDirtyFlags = 0x20L;
    }
    loadingState.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (loadingState.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 35, the id setVmHot notifies with, is accepted. Any other id returns false,
    // so the caller can tell it was not handled.
    if (35 == variableId) {
      setVmHot((VMHotRecommend) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVmHot(@Nullable VMHotRecommend VmHot) {
    this.mVmHot = VmHot;
    synchronized(this) {
      // Flag 4 (0x10) is in every mask that reads from the view model, so a new instance re-reads
      // and re-registers all three observables.
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(35);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    loadingState.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot passed to updateRegistration in executeBindings: 0 is loadingState,
    // 1 is initLoading and 3 is pageKey, while slot 2 is the included binding. Returning true
    // tells the base class a rebind is needed.
    switch (localFieldId) {
      case 0 :
        return onChangeVmHotLoadingState((ObservableInt) object, fieldId);
      case 1 :
        return onChangeVmHotInitLoading((ObservableBoolean) object, fieldId);
      case 2 :
        return onChangeLoadingState((CommonLoadingStateBinding) object, fieldId);
      case 3 :
        return onChangeVmHotPageKey((ObservableInt) object, fieldId);
    }
    return false;
  }
  private boolean onChangeVmHotLoadingState(ObservableInt VmHotLoadingState, int fieldId) {
    // fieldId 0 means the observable's whole value changed. Any other property id is ignored and
    // reports no change.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeVmHotInitLoading(ObservableBoolean VmHotInitLoading, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeLoadingState(CommonLoadingStateBinding LoadingState, int fieldId) {
    // This sets flag 2, which no mask in executeBindings tests. It only makes hasPendingBindings
    // true and leads to the executeBindingsOn call at the end.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeVmHotPageKey(ObservableInt VmHotPageKey, int fieldId) {
    // Flag 3 is in mask 0x39, so a page key change also re-reads loadingState and recomputes
    // recommendBox visibility.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    ObservableInt vmHotLoadingState = null;
    int vmHotLoadingStateInt0 = 0;
    boolean vmHotLoadingStateAboveLoadingOk = false;
    boolean vmHotPageKey1Int1 = false;
    boolean recommendBoxHidden = false;
    int recommendBoxVisibility = 0;
    boolean vmHotInitLoading = false;
    ObservableBoolean vmHotInitLoading1 = null;
    int vmHotPageKey = 0;
    ObservableInt vmHotPageKey1 = null;

    // Snapshot and clear under the lock. A change that lands during binding then sets fresh bits
    // for the next pass instead of being lost.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    VMHotRecommend VmHot = mVmHot;
    if ((dirtyFlags & 0x3bL) != 0) {


        if ((dirtyFlags & 0x39L) != 0) {

            if (VmHot != null) {
                // read VmHot.loadingState
                vmHotLoadingState = VmHot.getLoadingState();
            }
            // Re-registering on each read moves the listener to whichever observable is current;
            // with VmHot null the value stays 0.
            updateRegistration(0, vmHotLoadingState);


            if (vmHotLoadingState != null) {
                // read VmHot.loadingState.get()
                vmHotLoadingStateInt0 = vmHotLoadingState.get();
            }


            // read VmHot.loadingState > VMLoadingState.LoadingOk
            vmHotLoadingStateAboveLoadingOk = vmHotLoadingStateInt0 > VMLoadingState.LoadingOk;
            // Records which side of LoadingOk the value fell on, in derived bit 8 or 9. Bit 9
            // (0x200) gates the second page-key read below.
            if((dirtyFlags & 0x39L) != 0) {
                if(vmHotLoadingStateAboveLoadingOk) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {

            if (VmHot != null) {
                // read VmHot.initLoading
                vmHotInitLoading1 = VmHot.getInitLoading();
            }
            updateRegistration(1, vmHotInitLoading1);


            if (vmHotInitLoading1 != null) {
                // read VmHot.initLoading.get()
                vmHotInitLoading = vmHotInitLoading1.get();
            }
        }
        if ((dirtyFlags & 0x38L) != 0) {

            if (VmHot != null) {
                // read VmHot.pageKey
                vmHotPageKey1 = VmHot.getPageKey();
            }
            updateRegistration(3, vmHotPageKey1);


            if (vmHotPageKey1 != null) {
                // read VmHot.pageKey.get()
                vmHotPageKey = vmHotPageKey1.get();
            }
        }
    }
    // the page key only matters once the loading state is past LoadingOk
    if ((dirtyFlags & 0x200L) != 0) {

            // This reads pageKey even when 0x38 is clear, because a loading-state change alone
            // must still evaluate pageKey == 1. At or below LoadingOk, vmHotPageKey1Int1 stays
            // false.
            if (VmHot != null) {
                // read VmHot.pageKey
                vmHotPageKey1 = VmHot.getPageKey();
            }
            updateRegistration(3, vmHotPageKey1);


            if (vmHotPageKey1 != null) {
                // read VmHot.pageKey.get()
                vmHotPageKey = vmHotPageKey1.get();
            }


        // read VmHot.pageKey == 1
        vmHotPageKey1Int1 = (vmHotPageKey) == (1);
    }
    // Example: a loadingState above LoadingOk with pageKey 1 gives GONE. The same state with
    // pageKey 2, or any state at or below LoadingOk, gives VISIBLE. Bits 6 and 7 only record the
    // outcome.
    if ((dirtyFlags & 0x39L) != 0) {

        // read VmHot.loadingState > VMLoadingState.LoadingOk && VmHot.pageKey == 1
        recommendBoxHidden = vmHotLoadingStateAboveLoadingOk && vmHotPageKey1Int1;
        if((dirtyFlags & 0x39L) != 0) {
            if(recommendBoxHidden) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        }


        recommendBoxVisibility = ((recommendBoxHidden) ? (View.GONE) : (View.VISIBLE));
    }
    if ((dirtyFlags & 0x31L) != 0) {
        this.loadingState.setLoadingState(vmHotLoadingStateInt0);
    }
    if ((dirtyFlags & 0x38L) != 0) {
        this.loadingState.setPageKey(vmHotPageKey);
    }
    if ((dirtyFlags & 0x32L) != 0) {
        this.loadingState.setInitLoading(vmHotInitLoading);
    }
    if ((dirtyFlags & 0x39L) != 0) {
        this.recommendBox.setVisibility(recommendBoxVisibility);
    }
    // Runs only on full invalidation: the 0.9 paint width is a constant, so it needs applying just
    // once per invalidateAll.
    if ((dirtyFlags & 0x20L) != 0) {
        DataBindingAdapter.setPaintWidth(this.tvHotSinger, 0.9f);
        DataBindingAdapter.setPaintWidth(this.tvHotSong, 0.9f);
    }
    // Runs the included binding's pending pass after the values above were set on it, so it binds
    // them in this same pass.
    executeBindingsOn(loadingState);
  }
  /* flag mapping
      flag 0 (0x1L): vmHot.loadingState
      flag 1 (0x2L): vmHot.initLoading
      flag 2 (0x4L): loadingState
      flag 3 (0x8L): vmHot.pageKey
      flag 4 (0x10L): vmHot
      flag 5 (0x20L): null
      flag 6 (0x40L): recommendBox visible
      flag 7 (0x80L): recommendBox gone (loadingState > LoadingOk && pageKey == 1)
      flag 8 (0x100L): vmHot.loadingState <= VMLoadingState.LoadingOk
      flag 9 (0x200L): vmHot.loadingState > VMLoadingState.LoadingOk
    flag mapping end*/
}
