/*
 * Declares the views and factory methods of the binding for the fragment_theme_list layout,
 * including a ViewPager2 with a banner indicator and the included loading layout, with
 * VMThemeDetail as its bindable view model. The binding logic and setViewModel come from a
 * subclass. The static inflate and bind overloads without a component use DataBindingUtil's
 * default component and pass the layout id to ViewDataBinding.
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
import androidx.viewpager2.widget.ViewPager2;

import com.tencent.karaokecar.R;
import com.tencent.karaokecar.view.BannerIndicatorView2;
import com.tencent.karaokecar.viewmodel.VMThemeDetail;

public abstract class FragmentThemeListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final BannerIndicatorView2 bannerIndicator;

  @NonNull
  public final View leftContainer;

  /**
   * This is the binding object of the included loading layout, not a view, so its own views are
   * reached through it.
   */
  @NonNull
  public final ViewLoadLayoutBinding loadLayout;

  @NonNull
  public final ImageView themeIv;

  @NonNull
  public final ViewPager2 themeVp;

  @NonNull
  public final TextView topTitleTv;

  /**
   * Written by the subclass's setViewModel; getViewModel returns it and gives null before any view
   * model is set.
   */
  @Bindable
  protected VMThemeDetail mViewModel;

  /**
   * Stores views that a subclass has already located; _localFieldCount is forwarded to
   * ViewDataBinding for its observed-field tracking.
   */
  protected FragmentThemeListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIv, BannerIndicatorView2 bannerIndicator, View leftContainer,
      ViewLoadLayoutBinding loadLayout, ImageView themeIv, ViewPager2 themeVp,
      TextView topTitleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIv = backIv;
    this.bannerIndicator = bannerIndicator;
    this.leftContainer = leftContainer;
    this.loadLayout = loadLayout;
    this.themeIv = themeIv;
    this.themeVp = themeVp;
    this.topTitleTv = topTitleTv;
  }

  public abstract void setViewModel(@Nullable VMThemeDetail viewModel);

  @Nullable
  public VMThemeDetail getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentThemeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentThemeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an existing view inflated from fragment_theme_list instead of inflating a new one.
   */
  public static FragmentThemeListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentThemeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_theme_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentThemeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so layout params that a container would supply are not applied to
    // the root.
    return ViewDataBinding.<FragmentThemeListBinding>inflateInternal(inflater, R.layout.fragment_theme_list, null, false, component);
  }

  @Deprecated
  public static FragmentThemeListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from fragment_theme_list, the layout id passed to bind.
    return (FragmentThemeListBinding)bind(component, view, R.layout.fragment_theme_list);
  }
}
