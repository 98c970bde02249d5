/*
 * Declares the abstract data binding for the e245 theme-list layout. Public fields expose the back
 * button, the root layout, the included load-layout binding, the theme RecyclerView and the title,
 * and a bindable view model field backs getViewModel. Every static inflate and bind method ends in
 * ViewDataBinding's inflateInternal or bind with this layout's resource id, using
 * DataBindingUtil's default component when none is passed. The generated subclass supplies
 * setViewModel and the binding logic.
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

public abstract class FragmentThemeListE245Binding extends ViewDataBinding {
  @NonNull
  public final ImageView backIv;

  @NonNull
  public final PercentConstraintLayout layout;

  @NonNull
  public final ViewLoadLayoutBinding loadLayout;

  @NonNull
  public final RecyclerView themeRv;

  @NonNull
  public final TextView topTitleTv;

  @Bindable
  protected VMThemeDetail mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the view references
   * arrive already located by the subclass and are stored as given.
   */
  protected FragmentThemeListE245Binding(Object _bindingComponent, View _root, int _localFieldCount,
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
   * Implemented by the subclass, which decides whether setting the model triggers a rebind.
   */
  public abstract void setViewModel(@Nullable VMThemeDetail viewModel);

  @Nullable
  public VMThemeDetail getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentThemeListE245Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentThemeListE245Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentThemeListE245Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentThemeListE245Binding>inflateInternal(inflater, R.layout.fragment_theme_list_e245, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentThemeListE245Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and attachment is off, so the returned binding's root stays detached
    // until the caller adds it.
    return ViewDataBinding.<FragmentThemeListE245Binding>inflateInternal(inflater, R.layout.fragment_theme_list_e245, null, false, component);
  }

  public static FragmentThemeListE245Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentThemeListE245Binding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated as this layout, without inflating again.
    return (FragmentThemeListE245Binding)bind(component, view, R.layout.fragment_theme_list_e245);
  }
}
