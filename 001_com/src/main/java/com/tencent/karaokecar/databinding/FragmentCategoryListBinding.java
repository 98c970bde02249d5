/*
 * Base binding for the category list fragment, exposing its back icon, container layout, included
 * load-layout binding, list and title. It also holds one bindable view model. The subclass stores
 * the view model through setViewModel, and getViewModel returns the same field. The static inflate
 * and bind methods turn the fragment_category_list layout into this binding, filling in the
 * default component and a null, unattached parent when the caller leaves them out.
 */
package com.tencent.karaokecar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.tencent.karaokecar.viewmodel.VMThemeDetail;

public abstract class FragmentCategoryListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final PercentConstraintLayout layout;

  /**
   * The included loading layout is exposed as its own binding rather than as a plain view, so its
   * views are reached through this field.
   */
  @NonNull
  public final ViewLoadLayoutBinding loadLayout;

  @NonNull
  public final RecyclerView themeRv;

  @NonNull
  public final TextView topTitleTv;

  /**
   * Marked bindable so the generated id for the view model can be used to notify observers when it
   * changes.
   */
  @Bindable
  protected VMThemeDetail mViewModel;

  /**
   * The subclass supplies every view. The local field count sets how many observable slots the
   * base class tracks.
   */
  protected FragmentCategoryListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIv, PercentConstraintLayout layout, ViewLoadLayoutBinding loadLayout,
      RecyclerView themeRv, TextView topTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.layout = layout;
    this.loadLayout = loadLayout;
    this.themeRv = themeRv;
    this.topTitleTv = topTitleTv;
  }

  /**
   * Left abstract so the generated subclass can store the value, mark it dirty and request a
   * rebind.
   */
  public abstract void setViewModel(@Nullable VMThemeDetail viewModel);

  @Nullable
  public VMThemeDetail getViewModel() {
    // Returns the last value passed to the setter, which is null before any is set.
    return mViewModel;
  }

  @NonNull
  public static FragmentCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCategoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both deprecated inflate forms end here, with the layout id that selects this binding class.
    return ViewDataBinding.<FragmentCategoryListBinding>inflateInternal(inflater, R.layout.fragment_category_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCategoryListBinding>inflateInternal(inflater, R.layout.fragment_category_list, null, false, component);
  }

  public static FragmentCategoryListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCategoryListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from the fragment_category_list layout for this cast to hold.
    return (FragmentCategoryListBinding)bind(component, view, R.layout.fragment_category_list);
  }
}
