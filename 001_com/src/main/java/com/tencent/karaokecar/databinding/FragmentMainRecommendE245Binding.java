/*
 * Declares the typed view holder for the fragment_main_recommend_e245 layout, bound to a
 * VMSearchInfoE245. It holds the spell input, the history views, two recycler views and an
 * included loading-state binding. As with the other recommend binding, the static inflate and bind
 * factories pass R.layout.fragment_main_recommend_e245 to ViewDataBinding, which returns the
 * layout-specific subclass. That subclass implements setVmSearch and fills the final view fields
 * through this constructor.
 */
package com.tencent.karaokecar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.karaokecar.R;
import com.tencent.karaokecar.layout.PercentConstraintLayout;
import com.tencent.karaokecar.layout.SearchHistoryLayout;
import com.tencent.karaokecar.viewmodel.VMSearchInfoE245;

public abstract class FragmentMainRecommendE245Binding extends ViewDataBinding {
  @NonNull
  public final EditText etSpellInput;

  @NonNull
  public final PercentConstraintLayout historyBox;

  @NonNull
  public final ImageView historyDel;

  @NonNull
  public final ImageView iconBack;

  @NonNull
  public final ImageView ivClearInput;

  @NonNull
  public final ImageView ivIconSearch;

  @NonNull
  public final SearchHistoryLayout llhistory;

  /**
   * This is an included layout exposed as its own binding, so its variables are set through this
   * reference rather than on a plain View.
   */
  @NonNull
  public final CommonLoadingStateBinding loadingState;

  @NonNull
  public final RecyclerView rvRecommand;

  @NonNull
  public final RecyclerView rvSearch;

  @NonNull
  public final PercentConstraintLayout searchAndBackBox;

  @NonNull
  public final PercentConstraintLayout searchInputBox;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final PercentConstraintLayout viewParent;

  /**
   * Null until setVmSearch runs; getVmSearch returns whatever was last stored.
   */
  @Bindable
  protected VMSearchInfoE245 mVmSearch;

  /**
   * Stores references only. The subclass passes views already cast from its mapped tree, in this
   * parameter order.
   */
  protected FragmentMainRecommendE245Binding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etSpellInput, PercentConstraintLayout historyBox,
      ImageView historyDel, ImageView iconBack, ImageView ivClearInput, ImageView ivIconSearch,
      SearchHistoryLayout llhistory, CommonLoadingStateBinding loadingState,
      RecyclerView rvRecommand, RecyclerView rvSearch, PercentConstraintLayout searchAndBackBox,
      PercentConstraintLayout searchInputBox, TextView tvHistory,
      PercentConstraintLayout viewParent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSpellInput = etSpellInput;
    this.historyBox = historyBox;
    this.historyDel = historyDel;
    this.iconBack = iconBack;
    this.ivClearInput = ivClearInput;
    this.ivIconSearch = ivIconSearch;
    this.llhistory = llhistory;
    this.loadingState = loadingState;
    this.rvRecommand = rvRecommand;
    this.rvSearch = rvSearch;
    this.searchAndBackBox = searchAndBackBox;
    this.searchInputBox = searchInputBox;
    this.tvHistory = tvHistory;
    this.viewParent = viewParent;
  }

  /**
   * Abstract so the subclass can mark its bindings stale and schedule a rebind while storing the
   * value.
   */
  public abstract void setVmSearch(@Nullable VMSearchInfoE245 vmSearch);

  @Nullable
  public VMSearchInfoE245 getVmSearch() {
    return mVmSearch;
  }

  /**
   * Uses the default data-binding component. With attachToRoot true the tree is added to root;
   * otherwise root only supplies layout parameters.
   */
  @NonNull
  public static FragmentMainRecommendE245Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMainRecommendE245Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMainRecommendE245Binding>inflateInternal(inflater, R.layout.fragment_main_recommend_e245, root, attachToRoot, component);
  }

  /**
   * Inflates detached with no parent, leaving the caller to add getRoot() to a container.
   */
  @NonNull
  public static FragmentMainRecommendE245Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMainRecommendE245Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMainRecommendE245Binding>inflateInternal(inflater, R.layout.fragment_main_recommend_e245, null, false, component);
  }

  /**
   * Wraps a view already inflated from fragment_main_recommend_e245, using the default component.
   */
  public static FragmentMainRecommendE245Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the base result; the layout id passed here decides which binding class is built.
   */
  @Deprecated
  public static FragmentMainRecommendE245Binding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentMainRecommendE245Binding)bind(component, view, R.layout.fragment_main_recommend_e245);
  }
}
